/*
 * Puts one corredor, built without a running game, into a given level, state, X and jump frame
 * through en, then asks one of Game's collision checks directly. The cases sit one pixel either
 * side of each edge, so a change to an edge rule shows up at once. The expected values match a
 * runner 6 px wide centred on X and 16 px tall, and the jump offsets from the sprite tables.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The rules that decide a crash or a fall, on the 176 px screen (centre at 88). */
public class ReglasColisionesTest extends Telefono
{
	corredor corredor;

	@Before
	public void preparar()
	{
		sinJuego();
		Game.currentGameplayState = Game.FASE_ACCION;
		corredor = new corredor(0, 0);
	}

	void en(int nivel, int estado, int x, int frame)
	{
		coreGame.nivelActual = (byte) nivel;
		corredor.currentState = estado;
		corredor.X = x;
		// Anim 6 is the long jump and anim 2 the short one. Frame 0 of anim 2 sits at offset 0, 0,
		// so the runner stays at X for the states that are not jumps.
		corredor.spriteCorredor.setAnim(estado == corredor.CORREDOR_SALTO_GRANDE ? 6 : 2, frame, 1);
	}

	@Test
	public void elPisoSoloFallaConTodoElCorredorDentroDelAgujero()
	{
		// level 0: a hole from 106 to 126, edges pulled in to 107 and 125
		int[] xs = { 110, 111, 121, 122 };
		// At X 111 the runner spans 108 to 114, wholly inside 107..125, and falls. At X 110 it
		// reaches 107, an edge, and keeps the floor, and likewise at 122 it reaches 125.
		boolean[] piso = { true, false, false, true };
		for (int i = 0; i < xs.length; i++) {
			en(0, corredor.CORREDOR_CORRIENDO, xs[i], 0);
			assertEquals("X " + xs[i], piso[i], Game.colisionConElPiso(corredor));
		}
		en(1, corredor.CORREDOR_CORRIENDO, 116, 0);
		assertTrue("no holes on level 1", Game.colisionConElPiso(corredor));
	}

	@Test
	public void losEdificiosAlCorrerYAlSaltar()
	{
		// level 0: a building from 57 to 65, 14 high
		int[] xs = { 54, 55, 67, 68 };
		// At X 55 the runner spans 52 to 58, overlapping 57..65, and crashes. At X 54 it only
		// touches 57, and at 68 it only touches 65, so neither crashes.
		boolean[] choca = { false, true, true, false };
		for (int i = 0; i < xs.length; i++) {
			en(0, corredor.CORREDOR_CORRIENDO, xs[i], 0);
			assertEquals("X " + xs[i], choca[i], Game.colisionConLosEdificios(corredor));
		}
		en(0, corredor.CORREDOR_PARADO, 60, 0);
		assertFalse("standing never crashes", Game.colisionConLosEdificios(corredor));
		en(6, corredor.CORREDOR_CORRIENDO, 60, 0);
		assertFalse("no buildings on level 6", Game.colisionConLosEdificios(corredor));
		en(0, corredor.CORREDOR_SALTO_CORTO, 55, 0);
		assertTrue("taking off into it", Game.colisionConLosEdificios(corredor));
		// Frame 4 of the short jump is offset (21, -21), which puts the runner at X 64 and 21 px
		// up, above the building's 14.
		en(0, corredor.CORREDOR_SALTO_CORTO, 43, 4);
		assertFalse("over it at the top of the jump", Game.colisionConLosEdificios(corredor));
		en(1, corredor.CORREDOR_SALTO_GRANDE, 100, 0);
		assertTrue("the second building of level 1", Game.colisionConLosEdificios(corredor));
	}

	@Test
	public void lasNubesSoloParanUnSalto()
	{
		// level 13: a cloud at 12..30, from 42 to 25 above the floor
		en(13, corredor.CORREDOR_SALTO_CORTO, 5, 4);
		// Frame 4 puts the runner at X 26 with its top 37 px up, inside the cloud. At frame 0 its
		// top is at 16, below the cloud's 25.
		assertTrue(Game.colisionConLasNubes(corredor));
		en(13, corredor.CORREDOR_SALTO_CORTO, 5, 0);
		assertFalse("below it", Game.colisionConLasNubes(corredor));
		en(13, corredor.CORREDOR_CORRIENDO, 5, 0);
		assertFalse(Game.colisionConLasNubes(corredor));
		en(0, corredor.CORREDOR_SALTO_CORTO, 5, 4);
		assertFalse("no clouds on level 0", Game.colisionConLasNubes(corredor));
	}

	@Test
	public void unSaltoQueSaleDeLaPantallaEmpiezaElNivelSiguienteCorriendo()
	{
		// Frame 10 of the short jump is offset 41, so from X 140 the landing at 181 lies past the
		// 176 px screen.
		en(0, corredor.CORREDOR_SALTO_CORTO, 140, 10);
		while (!corredor.spriteCorredor.isAnimOver()) {
			corredor.spriteCorredor.updateAnim();
		}
		corredor.update();
		assertEquals(1, coreGame.nivelActual);
		assertEquals(corredor.CORREDOR_CORRIENDO, corredor.currentState);
		assertEquals("the jump is not added to the restart", -3, corredor.X);
	}

	@Test
	public void unPuntoDentroDelCuadradoTieneBordesEstrictos()
	{
		// On x, 10 and 20 are both rejected. On y, 21 and 30 are rejected while 22 passes.
		assertTrue(Game.esPuntoDentroDelCuadrado(11, 22, 10, 20, 20, 30));
		assertFalse("left edge", Game.esPuntoDentroDelCuadrado(10, 25, 10, 20, 20, 30));
		assertFalse("right edge", Game.esPuntoDentroDelCuadrado(20, 25, 10, 20, 20, 30));
		assertFalse("one below the top", Game.esPuntoDentroDelCuadrado(15, 21, 10, 20, 20, 30));
		assertFalse("bottom edge", Game.esPuntoDentroDelCuadrado(15, 30, 10, 20, 20, 30));
	}
}
