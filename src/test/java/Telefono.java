import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.media.Player;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The tests' hands on the phone. MicroEmulator's headless entry runs the MIDlet, and the host
 * paints the game's frames itself, as the game thread asks; the tests press keys between frames
 * and watch what the game holds.
 */
public class Telefono
{
	public static final int ARRIBA = -1, ABAJO = -2, IZQUIERDA = -3, DERECHA = -4, FUEGO = -5, SOFT_IZQ = -6, SOFT_DER = -7;

	private static boolean encendido;

	/** The game, kept by sinJuego once its thread has ended. */
	public static coreGame juego;

	/** Starts the emulator once for the whole run; the game shows its logo. */
	public static synchronized void encender()
	{
		if (encendido) {
			return;
		}
		encendido = true;
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--appclassloader", "system", "SaltosExtremosMidlet" });
		esperar(() -> SaltosExtremosMidlet.myGame != null && coreGame.currentState == States.LOGO_STATE, 10000);
	}

	/**
	 * For the rules: the texts, fonts and sprites loaded past the logo, then the game ended, so no
	 * frame of the host touches the game's state while a rule is tried.
	 */
	public static void sinJuego()
	{
		encender();
		if (SaltosExtremosMidlet.myGame != null) {
			esperar(() -> coreGame.Strings != null && coreGame.currentState != States.LOGO_STATE, 10000);
			juego = SaltosExtremosMidlet.myGame;
			coreGame.currentState = States.EXIT_STATE;
			esperar(() -> SaltosExtremosMidlet.myGame == null, 10000);
		}
	}

	/** Waits until the host has painted n whole frames after the one under way. */
	public static void cuadros(int n)
	{
		int f = coreGame.frameCounter;
		esperar(() -> coreGame.frameCounter > f + n, 10000);
	}

	/** A press, taken by the next frame, then its release; returns at once. */
	public static void tocar(int codigo)
	{
		SaltosExtremosMidlet.myGame.keyPressed(codigo);
		esperar(() -> coreGame.KeyPressed == 0, 5000);
		SaltosExtremosMidlet.myGame.keyReleased(codigo);
	}

	/** A press, returning once the frame after the one that took it is done. */
	public static void pulsar(int codigo)
	{
		tocar(codigo);
		cuadros(1);
	}

	public static void hastaEstado(int estado)
	{
		esperar(() -> coreGame.currentState == estado, 15000);
	}

	public static void esperar(BooleanSupplier condicion, long ms)
	{
		long fin = System.currentTimeMillis() + ms;
		while (!condicion.getAsBoolean()) {
			if (System.currentTimeMillis() > fin) {
				fail("timed out in state " + coreGame.currentState + "/" + Game.currentGameplayState);
			}
			dormir(1);
		}
	}

	public static void dormir(long ms)
	{
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	/** Moves the open menu's highlight down to the option and selects it. */
	public static void elegir(int opcion)
	{
		cuadros(1);
		for (int i = 0; Menu.optionMenu != opcion; i++) {
			assertTrue("no such option in state " + coreGame.currentState, i < Menu.menu.length);
			pulsar(ABAJO);
		}
		pulsar(FUEGO);
	}

	/** The phone pausing or starting the MIDlet, as the host does it. */
	public static void pausarMidlet()
	{
		MIDletBridge.getMIDletAccess(SaltosExtremosMidlet.myMIDlet).pauseApp();
	}

	public static void reanudarMidlet() throws Exception
	{
		MIDletBridge.getMIDletAccess(SaltosExtremosMidlet.myMIDlet).startApp();
	}

	/**
	 * The phone's media player, playing until stop() is called; stops[0] counts the stop calls,
	 * stops[1] the close calls.
	 */
	public static Player reproductor(final int[] stops)
	{
		final int[] estado = { Player.STARTED };
		return (Player) Proxy.newProxyInstance(Telefono.class.getClassLoader(), new Class[] { Player.class }, (p, m, a) -> {
			if (m.getName().equals("stop")) {
				stops[0]++;
				estado[0] = Player.PREFETCHED;
			}
			if (m.getName().equals("close")) {
				stops[1]++;
			}
			return m.getName().equals("getState") ? Integer.valueOf(estado[0]) : null;
		});
	}
}
