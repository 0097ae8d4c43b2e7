/*
 * Checks that Sonidos.loadSonidos, given a three-path list swapped in by reflection, stops at the
 * path that fails to load: it must finish, keep the first sound and leave that slot and the next
 * one null.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

/** Sonidos loading its files at start-up. */
public class ReglasSonidosTest extends Telefono
{
	@Test
	public void unArchivoQueFaltaTerminaLaCarga() throws Exception
	{
		sinJuego();
		Sonidos sonidos = new Sonidos();
		Field archivos = Sonidos.class.getDeclaredField("soundFiles");
		archivos.setAccessible(true);
		archivos.set(sonidos, new String[] { "/audio/titulo.mid", "/audio/falta.mid", "/audio/tropezon.mid" });
		// Loading runs on a daemon thread, so a hang fails after the five-second join instead of
		// blocking the run.
		Thread carga = new Thread(sonidos::loadSonidos);
		carga.setDaemon(true);
		carga.start();
		carga.join(5000);
		assertFalse("loading ends", carga.isAlive());
		assertNotNull(Sonidos.soundsByte[0]);
		assertNull("the missing file and the ones after it", Sonidos.soundsByte[1]);
		assertNull(Sonidos.soundsByte[2]);
		new Sonidos();
	}
}
