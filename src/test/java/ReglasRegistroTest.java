/*
 * Sets every saved field, writes them with RecordStore(true), zeros them and calls
 * reiniciarValores, then reads them back with RecordStore(false) and expects the same values. It
 * also checks coreGame.readLine on CRLF endings, an empty line and the end of the text.
 */
import static org.junit.Assert.*;

import java.io.StringReader;

import org.junit.Before;
import org.junit.Test;

/** The saved record and the text reader. */
public class ReglasRegistroTest extends Telefono
{
	@Before
	public void preparar()
	{
		sinJuego();
	}

	@Test
	public void loGuardadoSeLeeIgual()
	{
		coreGame.lenguaje = 4;
		coreGame.sonido = 0;
		coreGame.vibracion = 1;
		coreGame.partidaPendiente = 1;
		coreGame.juegoEjecutado = 1;
		// These names test trimming of " Ana ", "N/A" kept as it is, and a 26-letter name cut to
		// 20.
		String[] nombres = { " Ana ", "Bruno", "N/A", "abcdefghijklmnopqrstuvwxyz", "Eva" };
		for (int i = 0; i < 5; i++) {
			// Scores up to 500000 do not fit in 16 bits.
			coreGame.puntosRecordDelJugador[i] = 100000 * (5 - i);
			coreGame.nivelRecordDelJugador[i] = 40 - i;
			coreGame.nombresDeLosJugadores[i] = nombres[i];
		}
		coreGame.corredorActual = 3;
		coreGame.numeroDeVidas = 17;
		coreGame.nivelActual = 38;
		coreGame.score = 123456;
		coreGame.ejecutarTutorial = 2;
		juego.RecordStore(true);

		// These are zeroed so that every value asserted below has to come from the record.
		coreGame.lenguaje = coreGame.sonido = coreGame.partidaPendiente = coreGame.corredorActual = coreGame.numeroDeVidas = coreGame.nivelActual = coreGame.ejecutarTutorial = 0;
		coreGame.score = 0;
		juego.reiniciarValores();
		juego.RecordStore(false);

		assertEquals(4, coreGame.lenguaje);
		assertEquals(0, coreGame.sonido);
		assertEquals(1, coreGame.partidaPendiente);
		assertEquals(1, coreGame.juegoEjecutado);
		assertArrayEquals(new int[] { 500000, 400000, 300000, 200000, 100000 }, coreGame.puntosRecordDelJugador);
		assertArrayEquals(new int[] { 40, 39, 38, 37, 36 }, coreGame.nivelRecordDelJugador);
		assertArrayEquals("padded and trimmed, cut at 20", new String[] { "Ana", "Bruno", "N/A", "abcdefghijklmnopqrst", "Eva" }, coreGame.nombresDeLosJugadores);
		assertEquals(3, coreGame.corredorActual);
		assertEquals(17, coreGame.numeroDeVidas);
		assertEquals(38, coreGame.nivelActual);
		assertEquals(123456, coreGame.score);
		assertEquals(2, coreGame.ejecutarTutorial);
	}

	@Test
	public void readLineConCrlfLineaVaciaYFin() throws Exception
	{
		StringReader r = new StringReader("uno\r\ndos\n\ntres");
		// CRLF and LF both end a line without being returned. An empty line gives null just as the
		// end does, yet reading goes on to "tres" after it.
		assertEquals("uno", coreGame.readLine(r));
		assertEquals("dos", coreGame.readLine(r));
		assertNull("an empty line", coreGame.readLine(r));
		assertEquals("tres", coreGame.readLine(r));
		assertNull("the end", coreGame.readLine(r));
	}
}
