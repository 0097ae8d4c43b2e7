import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One short test a job of JOBS.md, played in order on one phone, as a player goes from the first
 * launch to the exit and the next start.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JuegoTest extends Telefono
{
	@BeforeClass
	public static void arrancar()
	{
		encender();
	}

	@Test
	public void j01_logoConCorredorYCargaDeDatos()
	{
		assertEquals(States.LOGO_STATE, coreGame.currentState);
		int x = SaltosExtremosMidlet.myGame.runnerX;
		cuadros(3);
		assertTrue("the runner crosses", SaltosExtremosMidlet.myGame.runnerX > x);
		esperar(() -> SaltosExtremosMidlet.myGame.runnerX >= screenConstants.SCREEN_WIDTH, 10000);
		long salida = System.currentTimeMillis();
		hastaEstado(States.IDIOMA_STATE);
		assertTrue("the logo stays 1.5 s", System.currentTimeMillis() - salida >= 1400);
		assertEquals("English", coreGame.Strings[StringsConstants.INGLES]);
		assertTrue(FontSystem.FONT_HEIGHT[0] > 0 && FontSystem.FONT_HEIGHT[1] > 0);
	}
	@Test
	public void j02_primerArranqueIdiomaYSonido()
	{
		cuadros(1);
		assertArrayEquals(new int[] { 0, 2, 3, 4, 5, 1 }, Menu.menu);
		elegir(1);
		assertEquals(States.SOUND_STATE, coreGame.currentState);
		assertEquals(1, coreGame.lenguaje);
		assertEquals("Nueva partida", coreGame.Strings[StringsConstants.NUEVO]);
		cuadros(1);
		assertEquals("the choice shown is the current one: off", 1, Menu.optionMenu);
		elegir(1);
		assertEquals(1, coreGame.sonido);
		assertTrue("the sound choice ends the first launch", coreGame.currentState == States.MAIN_LOADING_STATE
				|| coreGame.currentState == States.PRESS_ANY_KEY_STATE);
	}

	@Test
	public void j03_cargaSplashYTeclaParaElMenu()
	{
		hastaEstado(States.PRESS_ANY_KEY_STATE);
		cuadros(1);
		assertEquals("loading marks the game as launched", 1, coreGame.juegoEjecutado);
		assertEquals(6, coreGame.stepLoading);
		assertNotNull("the splash", coreGame.imagesForGame[coreGame.INDEX_SPLASH_IMAGE]);
		cuadros(10);
		assertEquals(States.PRESS_ANY_KEY_STATE, coreGame.currentState);
		pulsar('1');
		assertEquals(States.MAIN_MENU, coreGame.currentState);
	}

	@Test
	public void j04_menuPrincipalSinPartida()
	{
		cuadros(1);
		assertArrayEquals(new int[] { 12, 15, 14, 16, 17 }, Menu.menu);
		pulsar('8');
		pulsar(ABAJO);
		assertEquals(2, Menu.optionMenu);
		pulsar('2');
		pulsar(ARRIBA);
		pulsar(ARRIBA);
		assertEquals("up wraps to the last entry", 4, Menu.optionMenu);
		pulsar(SOFT_DER);
		assertEquals(States.CONFIRMAR_SALIR_DEL_JUEGO, coreGame.currentState);
		elegir(1);
		assertEquals(States.MAIN_MENU, coreGame.currentState);
	}

	@Test
	public void j05_elegirCorredor()
	{
		elegir(0);
		assertEquals(States.ELEGIR_PERSONAJE, coreGame.currentState);
		pulsar('6');
		esperar(() -> SaltosExtremosMidlet.myGame.estadoPersonaje == coreGame.MOSTRANDO_JUGADOR, 3000);
		assertEquals(1, coreGame.corredorActualParaElegir);
		pulsar(IZQUIERDA);
		esperar(() -> SaltosExtremosMidlet.myGame.estadoPersonaje == coreGame.MOSTRANDO_JUGADOR, 3000);
		pulsar('4');
		esperar(() -> SaltosExtremosMidlet.myGame.estadoPersonaje == coreGame.MOSTRANDO_JUGADOR, 3000);
		assertEquals("left wraps to the last runner", 3, coreGame.corredorActualParaElegir);
		pulsar(SOFT_DER);
		assertEquals(States.MAIN_MENU, coreGame.currentState);
		elegir(0);
		pulsar(DERECHA);
		esperar(() -> SaltosExtremosMidlet.myGame.estadoPersonaje == coreGame.MOSTRANDO_JUGADOR, 3000);
		pulsar(DERECHA);
		esperar(() -> SaltosExtremosMidlet.myGame.estadoPersonaje == coreGame.MOSTRANDO_JUGADOR, 3000);
		pulsar('5');
		assertEquals(States.LOAD_GAME, coreGame.currentState);
		hastaEstado(States.GAMEPLAY_STATE);
		assertEquals(2, coreGame.corredorActual);
		assertEquals(0, coreGame.nivelActual);
		assertEquals(10, coreGame.numeroDeVidas);
		assertEquals(0, coreGame.score);
	}

	@Test
	public void j06_tutorialTresCarrerasYEmpiezaElJuego()
	{
		cuadros(1);
		assertEquals(Game.TUTORIAL, Game.currentGameplayState);
		assertEquals("the tutorial runs once", 0, coreGame.ejecutarTutorial);
		boolean[] salto = new boolean[2];
		esperar(() -> {
			salto[0] |= Game.freeRunner.currentState == corredor.CORREDOR_SALTO_CORTO;
			salto[1] |= Game.freeRunner.currentState == corredor.CORREDOR_SALTO_GRANDE;
			return Game.currentGameplayState != Game.TUTORIAL;
		}, 30000);
		assertTrue("it jumps by itself", salto[0] && salto[1]);
		assertEquals(Game.FASE_ACCION, Game.currentGameplayState);
		assertEquals(3, Game.currentTutorialState);
		assertEquals(corredor.CORREDOR_PARADO, Game.freeRunner.currentState);
		assertEquals(10, coreGame.numeroDeVidas);
		assertEquals(0, coreGame.nivelActual);
	}
	/**
	 * Where a key clears levels 0 to 3 and 39: {X of the running runner, key}. Worked out from the
	 * jump tables; X is odd before a jump and even after it.
	 */
	static final int[][][] PLANES = { { { 3, '6' }, { 46, '6' }, { 89, '6' }, { 132, '4' } }, { { 11, '4' }, { 70, '4' }, { 129, '4' } },
			{ { 3, '6' }, { 46, '6' }, { 89, '4' }, { 148, '6' } }, { { 7, '4' }, { 66, '6' }, { 109, '4' }, { 168, '6' } } };

	/** Presses the plan's keys as the runner reaches each X. */
	static void saltar(int[][] plan)
	{
		for (int[] paso : plan) {
			esperar(() -> Game.freeRunner.currentState == corredor.CORREDOR_CORRIENDO && Game.freeRunner.X == paso[0], 15000);
			tocar(paso[1]);
		}
	}

	static void jugarNivel(int[][] plan)
	{
		int nivel = coreGame.nivelActual;
		saltar(plan);
		esperar(() -> coreGame.nivelActual != nivel || Game.currentGameplayState != Game.FASE_ACCION, 15000);
	}

	static void perderVida(int vidas)
	{
		esperar(() -> Game.freeRunner.currentState == corredor.CORREDOR_PARPADEANTE, 15000);
		esperar(() -> Game.freeRunner.currentState == corredor.CORREDOR_PARADO, 5000);
		assertEquals(vidas, coreGame.numeroDeVidas);
	}

	@Test
	public void j07_jugarChoqueCaidaYCuatroNiveles()
	{
		pulsar('5');
		esperar(() -> Game.freeRunner.currentState == corredor.CORREDOR_CHOCANDO_DE_FRENTE, 15000);
		assertTrue("it runs into the building", Game.freeRunner.X > 50);
		perderVida(9);
		assertEquals(3, Game.freeRunner.X);
		tocar(FUEGO);
		saltar(new int[][] { { 3, '6' }, { 46, '6' } });
		esperar(() -> Game.freeRunner.currentState == corredor.CORREDOR_CAYENDO, 15000);
		perderVida(8);
		tocar('5');
		jugarNivel(PLANES[0]);
		assertEquals("the next band", 1, coreGame.nivelActual);
		assertEquals(9, coreGame.numeroDeVidas);
		assertEquals(5, coreGame.score);
		jugarNivel(PLANES[1]);
		jugarNivel(PLANES[2]);
		jugarNivel(PLANES[3]);
		assertEquals(Game.SCORE_ALCANZADO, Game.currentGameplayState);
		assertEquals(3, coreGame.nivelActual);
		assertEquals(12, coreGame.numeroDeVidas);
		assertEquals(22, coreGame.score);
		cuadros(2);
		pulsar('0');
		assertEquals(Game.FASE_ACCION, Game.currentGameplayState);
		assertEquals(4, coreGame.nivelActual);
		assertEquals("the next background", coreGame.INDEX_BACKGROUND_DE_TARDE_IMAGE, Game.backgroundActual);
		assertNotNull("the next floor", coreGame.imagesForGame[coreGame.INDEX_PISOS_NIVEL_2_IMAGE]);
		assertEquals(corredor.CORREDOR_PARADO, Game.freeRunner.currentState);
	}
}
