/*
 * Fills the five ranking slots with 50 down to 10 points, levels 9 down to 5 and names J0 to J4,
 * then checks where Game.jugadorDentroDelRanking puts coreGame.score.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** Game.jugadorDentroDelRanking: where a finished game's score goes. */
public class ReglasRankingTest extends Telefono
{
	@Before
	public void preparar()
	{
		sinJuego();
		int[] puntos = { 50, 40, 30, 20, 10 };
		for (int i = 0; i < 5; i++) {
			coreGame.puntosRecordDelJugador[i] = puntos[i];
			coreGame.nivelRecordDelJugador[i] = 9 - i;
			coreGame.nombresDeLosJugadores[i] = "J" + i;
		}
	}

	@Test
	public void unEmpateVaDelanteYElUltimoSale()
	{
		coreGame.score = 40;
		coreGame.nivelActual = 6;
		// The score of 40 goes ahead of the existing 40 at index 1. The stored level is
		// nivelActual plus 1, which is 7. The entries below shift down and the 10 drops out. The
		// name at index 1 is left as J1.
		assertTrue(Game.jugadorDentroDelRanking());
		assertEquals(1, Game.posicionDentroDelRanking);
		assertArrayEquals(new int[] { 50, 40, 40, 30, 20 }, coreGame.puntosRecordDelJugador);
		assertArrayEquals(new int[] { 9, 7, 8, 7, 6 }, coreGame.nivelRecordDelJugador);
		assertArrayEquals(new String[] { "J0", "J1", "J1", "J2", "J3" }, coreGame.nombresDeLosJugadores);
	}

	@Test
	public void unaPuntuacionBajaQuedaFuera()
	{
		coreGame.score = 9;
		// A score of 9, below the lowest 10, enters nowhere and changes nothing.
		assertFalse(Game.jugadorDentroDelRanking());
		assertArrayEquals(new int[] { 50, 40, 30, 20, 10 }, coreGame.puntosRecordDelJugador);
	}
}
