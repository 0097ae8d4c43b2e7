/*
 * Plays the whole game on one emulated phone, in one fixed order: JUnit runs the tests in name
 * order, j01 to j16, and each test starts from the screen, settings and saved data the one before
 * it left. Reordering, renaming or removing a test therefore breaks the tests after it. Between
 * frames and key presses the asserts read the static state of coreGame, Game and Menu directly.
 * The level plans in PLANES feed saltar and jugarNivel. Sound players are swapped for proxies from
 * reproductor, which count stops in a paradas array. j14 wraps the emulator to catch
 * platformRequest.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Common;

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
	/**
	 * Runs once for the whole class, so all sixteen tests share one started game rather than
	 * getting a fresh one each.
	 */
	@BeforeClass
	public static void arrancar()
	{
		encender();
	}

	@Test
	public void j01_logoConCorredorYCargaDeDatos()
	{
		assertEquals(States.LOGO_STATE, coreGame.currentState);
		// The X is read before any frame runs, so three frames later a larger X shows the runner
		// moving right.
		int x = SaltosExtremosMidlet.myGame.runnerX;
		cuadros(3);
		assertTrue("the runner crosses", SaltosExtremosMidlet.myGame.runnerX > x);
		// The exit timer is taken only once the runner has crossed the full screen width.
		esperar(() -> SaltosExtremosMidlet.myGame.runnerX >= screenConstants.SCREEN_WIDTH, 10000);
		long salida = System.currentTimeMillis();
		hastaEstado(States.IDIOMA_STATE);
		// The logo holds for 1.5 s, and the check allows 100 ms less.
		assertTrue("the logo stays 1.5 s", System.currentTimeMillis() - salida >= 1400);
		// The English strings and both font heights are already loaded at this point, before any
		// language has been chosen.
		assertEquals("English", coreGame.Strings[StringsConstants.INGLES]);
		assertTrue(FontSystem.FONT_HEIGHT[0] > 0 && FontSystem.FONT_HEIGHT[1] > 0);
	}
	@Test
	public void j02_primerArranqueIdiomaYSonido()
	{
		cuadros(1);
		// These are the language entries as string ids. Entry 1 is the one that sets lenguaje 1
		// and the Spanish strings.
		assertArrayEquals(new int[] { 0, 2, 3, 4, 5, 1 }, Menu.menu);
		elegir(1);
		assertEquals(States.SOUND_STATE, coreGame.currentState);
		assertEquals(1, coreGame.lenguaje);
		assertEquals("Nueva partida", coreGame.Strings[StringsConstants.NUEVO]);
		cuadros(1);
		// The sound menu opens on the value it already holds, and sonido 1 is off.
		assertEquals("the choice shown is the current one: off", 1, Menu.optionMenu);
		elegir(1);
		assertEquals(1, coreGame.sonido);
		// Either state passes, since the loading may already have moved on by the time the choice
		// returns.
		assertTrue("the sound choice ends the first launch", coreGame.currentState == States.MAIN_LOADING_STATE
				|| coreGame.currentState == States.PRESS_ANY_KEY_STATE);
	}

	@Test
	public void j03_cargaSplashYTeclaParaElMenu()
	{
		hastaEstado(States.PRESS_ANY_KEY_STATE);
		cuadros(1);
		// j15 later expects this flag to be saved in the record.
		assertEquals("loading marks the game as launched", 1, coreGame.juegoEjecutado);
		assertEquals(6, coreGame.stepLoading);
		assertNotNull("the splash", coreGame.imagesForGame[coreGame.INDEX_SPLASH_IMAGE]);
		// Ten frames with no key leave the game on the press-any-key screen.
		cuadros(10);
		assertEquals(States.PRESS_ANY_KEY_STATE, coreGame.currentState);
		pulsar('1');
		assertEquals(States.MAIN_MENU, coreGame.currentState);
	}

	@Test
	public void j04_menuPrincipalSinPartida()
	{
		cuadros(1);
		// The main menu with no pending game has five entries.
		assertArrayEquals(new int[] { 12, 15, 14, 16, 17 }, Menu.menu);
		// '8' and the down key each move one entry, 0 to 1 to 2. '2' and up then go 2, 1, 0, and
		// wrap to 4.
		pulsar('8');
		pulsar(ABAJO);
		assertEquals(2, Menu.optionMenu);
		pulsar('2');
		pulsar(ARRIBA);
		pulsar(ARRIBA);
		assertEquals("up wraps to the last entry", 4, Menu.optionMenu);
		// From the main menu the right soft key asks before exiting. Option 1 declines, and the
		// game returns to the menu.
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
		// Each move is waited out until the runner is shown again, and only then is the next key
		// pressed.
		esperar(() -> SaltosExtremosMidlet.myGame.estadoPersonaje == coreGame.MOSTRANDO_JUGADOR, 3000);
		assertEquals(1, coreGame.corredorActualParaElegir);
		pulsar(IZQUIERDA);
		esperar(() -> SaltosExtremosMidlet.myGame.estadoPersonaje == coreGame.MOSTRANDO_JUGADOR, 3000);
		pulsar('4');
		esperar(() -> SaltosExtremosMidlet.myGame.estadoPersonaje == coreGame.MOSTRANDO_JUGADOR, 3000);
		// Left and '4' go 1, 0, 3: the choice wraps within four runners.
		assertEquals("left wraps to the last runner", 3, coreGame.corredorActualParaElegir);
		pulsar(SOFT_DER);
		assertEquals(States.MAIN_MENU, coreGame.currentState);
		// On reopening, the choice starts again at runner 0, so two moves right pick runner 2.
		elegir(0);
		pulsar(DERECHA);
		esperar(() -> SaltosExtremosMidlet.myGame.estadoPersonaje == coreGame.MOSTRANDO_JUGADOR, 3000);
		pulsar(DERECHA);
		esperar(() -> SaltosExtremosMidlet.myGame.estadoPersonaje == coreGame.MOSTRANDO_JUGADOR, 3000);
		pulsar('5');
		assertEquals(States.LOAD_GAME, coreGame.currentState);
		hastaEstado(States.GAMEPLAY_STATE);
		assertEquals(2, coreGame.corredorActual);
		// A new game starts on level 0 with 10 lives and a score of 0.
		assertEquals(0, coreGame.nivelActual);
		assertEquals(10, coreGame.numeroDeVidas);
		assertEquals(0, coreGame.score);
	}

	@Test
	public void j06_tutorialTresCarrerasYEmpiezaElJuego()
	{
		cuadros(1);
		assertEquals(Game.TUTORIAL, Game.currentGameplayState);
		// The value 0 is the "never" setting, which j12 later finds selected in the tutorial menu.
		assertEquals("the tutorial runs once", 0, coreGame.ejecutarTutorial);
		// Flags are collected on every polled frame, because each jump state lasts only while that
		// jump plays.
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
		// Nothing in the tutorial costs a life or moves the level.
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
			// The wait needs an exact X. A plan's X must therefore be a value that the running
			// runner actually passes, as the parity rule above ensures.
			esperar(() -> Game.freeRunner.currentState == corredor.CORREDOR_CORRIENDO && Game.freeRunner.X == paso[0], 15000);
			tocar(paso[1]);
		}
	}

	static void jugarNivel(int[][] plan)
	{
		// The level is read first, so the end of the level is seen as a change of level or as
		// leaving FASE_ACCION, whichever comes first.
		int nivel = coreGame.nivelActual;
		saltar(plan);
		esperar(() -> coreGame.nivelActual != nivel || Game.currentGameplayState != Game.FASE_ACCION, 15000);
	}

	static void perderVida(int vidas)
	{
		// A lost life shows first as blinking and then as standing. The life count is checked only
		// after both.
		esperar(() -> Game.freeRunner.currentState == corredor.CORREDOR_PARPADEANTE, 15000);
		esperar(() -> Game.freeRunner.currentState == corredor.CORREDOR_PARADO, 5000);
		assertEquals(vidas, coreGame.numeroDeVidas);
	}

	@Test
	public void j07_jugarChoqueCaidaYCuatroNiveles()
	{
		// A run with no jump hits level 0's first building.
		pulsar('5');
		esperar(() -> Game.freeRunner.currentState == corredor.CORREDOR_CHOCANDO_DE_FRENTE, 15000);
		assertTrue("it runs into the building", Game.freeRunner.X > 50);
		perderVida(9);
		// After a lost life, the runner restarts at X 3 and waits for a key.
		assertEquals(3, Game.freeRunner.X);
		tocar(FUEGO);
		// Only the first two jumps of level 0's plan are made. Without the third, the runner falls
		// into the hole.
		saltar(new int[][] { { 3, '6' }, { 46, '6' } });
		esperar(() -> Game.freeRunner.currentState == corredor.CORREDOR_CAYENDO, 15000);
		perderVida(8);
		tocar('5');
		jugarNivel(PLANES[0]);
		assertEquals("the next band", 1, coreGame.nivelActual);
		// Each level cleared here adds a life. The 8 lives become 9 after level 0 and 12 after
		// level 3, and the score goes from 0 to 5, then to 22.
		assertEquals(9, coreGame.numeroDeVidas);
		assertEquals(5, coreGame.score);
		jugarNivel(PLANES[1]);
		jugarNivel(PLANES[2]);
		jugarNivel(PLANES[3]);
		// After level 3 the score-reached screen appears, and the level stays at 3 until '0' moves
		// on to level 4 with a new background and floor.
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
	@Test
	public void j08_pausaYSusCuatroOpciones()
	{
		// With sonido 0 (on), resuming has to start the gameplay music again.
		coreGame.sonido = 0;
		int[] paradas = new int[2];
		SaltosExtremosMidlet.myGame.sonidos.player = reproductor(paradas);
		pulsar(SOFT_IZQ);
		assertEquals(Game.MENU_PAUSA, Game.currentGameplayState);
		cuadros(1);
		assertArrayEquals(Game.menuPause, Menu.menu);
		pulsar(SOFT_DER);
		assertEquals("the right soft key resumes", Game.FASE_ACCION, Game.currentGameplayState);
		// the gameplay music starts again, and the stopped player is closed before it is replaced
		esperar(() -> paradas[1] == 1, 5000);
		// The counting proxy has been replaced by a real player.
		assertFalse(Proxy.isProxyClass(SaltosExtremosMidlet.myGame.sonidos.player.getClass()));
		// With the sound off, the pause and options steps below play no music.
		coreGame.sonido = 1;
		pulsar(SOFT_IZQ);
		elegir(1);
		assertEquals(States.OPCIONES_STATE, coreGame.currentState);
		cuadros(1);
		// Options reached from the pause offer only sound and language, and backing out returns to
		// the pause menu.
		assertArrayEquals("sound and language only", new int[] { 9, 24 }, Menu.menu);
		pulsar(SOFT_DER);
		assertEquals(Game.MENU_PAUSA, Game.currentGameplayState);
		elegir(3);
		assertEquals("exit asks", States.CONFIRMAR_SALIR_DEL_JUEGO, coreGame.currentState);
		// Declining the exit returns to gameplay with the pause menu still open, so elegir(2) acts
		// on it next.
		elegir(1);
		assertEquals(States.GAMEPLAY_STATE, coreGame.currentState);
		elegir(2);
		assertEquals("main menu asks", States.CONFIRMAR_REGRESAR_A_MENU_PRINCIPAL, coreGame.currentState);
		elegir(0);
		hastaEstado(States.MAIN_MENU);
		// Leaving for the main menu keeps the game as pending and swaps in the main menu that
		// offers it.
		assertEquals("the game is kept", 1, coreGame.partidaPendiente);
		cuadros(2);
		assertArrayEquals(SaltosExtremosMidlet.myGame.menuPrincipalConPartida, Menu.menu);
	}

	@Test
	public void j09_continuarLaPartidaGuardada()
	{
		elegir(0);
		hastaEstado(States.GAMEPLAY_STATE);
		cuadros(2);
		assertEquals("no tutorial", Game.FASE_ACCION, Game.currentGameplayState);
		assertEquals(4, coreGame.nivelActual);
		assertEquals(12, coreGame.numeroDeVidas);
		assertEquals(22, coreGame.score);
		assertEquals(2, Game.freeRunner.tipoDeCorredor);
		// Continuing restores level, lives, score and runner as j07 left them, skips the tutorial,
		// and sets partidaPendiente to -1.
		assertEquals(-1, coreGame.partidaPendiente);
	}

	/** Runs into the level's first obstacle with no life left. */
	static void perderLaUltimaVida()
	{
		// With 0 lives, the next crash ends the game.
		coreGame.numeroDeVidas = 0;
		// Like '5' in j07, this starts a run with no jump, which crashes into the level's first
		// obstacle.
		tocar('5');
		esperar(() -> Game.currentGameplayState == Game.GAME_OVER, 15000);
		cuadros(2);
		pulsar('1');
	}

	@Test
	public void j10_finDelJuegoRankingYVictoria()
	{
		perderLaUltimaVida();
		assertEquals(Game.EDITAR_NOMBRE_USUARIO, Game.currentGameplayState);
		cuadros(1);
		// The default name is "Jugador" followed by the level. This game ended on level 4, yet the
		// record keeps level 5.
		assertEquals("the default name", "Jugador4", coreGame.nombresDeLosJugadores[0]);
		// Multi-tap input: '2' twice gives B and '3' once gives D. Then '*' removes the D, so
		// typing replaces the default name.
		pulsar('2');
		pulsar('2');
		pulsar('3');
		assertEquals("BD", coreGame.nombreUsuarioParaEditar.toString());
		pulsar('*');
		pulsar(FUEGO);
		hastaEstado(States.MAIN_MENU);
		assertEquals("B", coreGame.nombresDeLosJugadores[0]);
		assertEquals(22, coreGame.puntosRecordDelJugador[0]);
		assertEquals(5, coreGame.nivelRecordDelJugador[0]);

		// a game saved at the last level
		coreGame.partidaPendiente = 1;
		// These fields are set by hand to stand for a game saved on level 39.
		coreGame.nivelActual = 39;
		coreGame.numeroDeVidas = 3;
		coreGame.score = 100;
		// Information is opened and left again, so the main menu is shown anew with the pending
		// game at entry 0.
		elegir(3);
		pulsar(SOFT_DER);
		hastaEstado(States.MAIN_MENU);
		elegir(0);
		hastaEstado(States.GAMEPLAY_STATE);
		cuadros(2);
		tocar('5');
		// Level 39 uses the same jumps as level 0's plan.
		jugarNivel(new int[][] { { 3, '6' }, { 46, '6' }, { 89, '6' }, { 132, '4' } });
		assertEquals(Game.GAMEPLAY_SUPERADO, Game.currentGameplayState);
		cuadros(2);
		pulsar('1');
		// The level ends the game. The total is 100 carried in, plus 60, plus 5 for each of 4
		// lives (the 3 set above and the one the level adds), which makes 180.
		assertEquals("5 points a life left", 100 + 60 + 4 * 5, coreGame.score);
		assertEquals(Game.EDITAR_NOMBRE_USUARIO, Game.currentGameplayState);
		pulsar(SOFT_DER);
		hastaEstado(States.MAIN_MENU);
		assertEquals("Jugador39", coreGame.nombresDeLosJugadores[0]);
		assertEquals(180, coreGame.puntosRecordDelJugador[0]);
		// The new 180 enters first and pushes B down to second place.
		assertEquals("B", coreGame.nombresDeLosJugadores[1]);

		// a full ranking that a score of 0 does not enter
		coreGame.puntosRecordDelJugador[2] = coreGame.puntosRecordDelJugador[3] = coreGame.puntosRecordDelJugador[4] = 1;
		elegir(0);
		pulsar('5');
		hastaEstado(States.GAMEPLAY_STATE);
		cuadros(2);
		perderLaUltimaVida();
		assertEquals(Game.NO_POSICION_DENTRO_DEL_RANKING, Game.currentGameplayState);
		pulsar(FUEGO);
		hastaEstado(States.MAIN_MENU);
		// The ranking is left unchanged by the game that scored 0.
		assertArrayEquals(new int[] { 180, 22, 1, 1, 1 }, coreGame.puntosRecordDelJugador);
	}

	@Test
	public void j11_ranking()
	{
		elegir(1);
		assertEquals(States.RANKING, coreGame.currentState);
		cuadros(1);
		assertEquals(0, SaltosExtremosMidlet.myGame.indiceRanking);
		// The ranking index moves 0, 1, 2 on down and '8', then 2, 1, 0 on '2' and up, and wraps
		// to the fifth entry, index 4.
		pulsar(ABAJO);
		pulsar('8');
		assertEquals(2, SaltosExtremosMidlet.myGame.indiceRanking);
		pulsar('2');
		pulsar(ARRIBA);
		pulsar(ARRIBA);
		assertEquals("up wraps to the last", 4, SaltosExtremosMidlet.myGame.indiceRanking);
		pulsar(SOFT_DER);
		assertEquals(States.MAIN_MENU, coreGame.currentState);
	}

	@Test
	public void j12_opciones()
	{
		elegir(2);
		assertEquals(States.OPCIONES_STATE, coreGame.currentState);
		int[] paradas = new int[2];
		elegir(0);
		cuadros(1);
		// The player is swapped only after the sound menu's frame, so the test's proxy is the one
		// the choice acts on.
		SaltosExtremosMidlet.myGame.sonidos.player = reproductor(paradas);
		// Choosing on stops the old player once and starts a real one in its place.
		elegir(0);
		assertEquals(0, coreGame.sonido);
		esperar(() -> paradas[0] == 1, 5000);
		esperar(() -> !Proxy.isProxyClass(SaltosExtremosMidlet.myGame.sonidos.player.getClass()), 5000);
		assertEquals(States.OPCIONES_STATE, coreGame.currentState);
		elegir(0);
		cuadros(1);
		SaltosExtremosMidlet.myGame.sonidos.player = reproductor(paradas);
		elegir(1);
		assertEquals(1, coreGame.sonido);
		// Choosing off stops the second proxy, which brings the shared count to 2.
		assertEquals("the music stops", 2, paradas[0]);

		elegir(1);
		assertEquals(States.IDIOMA_STATE, coreGame.currentState);
		elegir(2);
		assertEquals(States.OPCIONES_STATE, coreGame.currentState);
		// Language entry 2 loads the French strings. j15 expects this choice to survive a restart.
		assertEquals("Nouvelle partie", coreGame.Strings[StringsConstants.NUEVO]);

		elegir(2);
		assertEquals("reset asks", States.REINICIAR_STATE, coreGame.currentState);
		elegir(0);
		cuadros(1);
		assertEquals(States.JUEGO_REINICIADO_CONFIRMACION, coreGame.currentState);
		// Confirming the reset sets every score to 0 and every name to "N/A".
		assertArrayEquals(new int[5], coreGame.puntosRecordDelJugador);
		assertEquals("N/A", coreGame.nombresDeLosJugadores[0]);
		pulsar(SOFT_DER);

		elegir(3);
		assertEquals(States.MENU_TUTORIAL, coreGame.currentState);
		cuadros(1);
		assertEquals("never, as it was left after the first one", 0, Menu.optionMenu);
		elegir(2);
		// Option 2 stores 2, the "always" setting, which j15 relies on.
		assertEquals(2, coreGame.ejecutarTutorial);
		pulsar(SOFT_DER);
		assertEquals(States.MAIN_MENU, coreGame.currentState);
	}

	@Test
	public void j13_informacion()
	{
		elegir(3);
		assertEquals(States.INFO_STATE, coreGame.currentState);
		int[] paginas = { States.CONTROLES_STATE, States.AYUDA_STATE, States.ACERCA_DE_STATE };
		for (int i = 0; i < 3; i++) {
			elegir(i);
			assertEquals(paginas[i], coreGame.currentState);
			pulsar(SOFT_DER);
			assertEquals(States.INFO_STATE, coreGame.currentState);
		}
		pulsar(SOFT_DER);
		assertEquals(States.MAIN_MENU, coreGame.currentState);
	}

	@Test
	public void j14_masJuegos()
	{
		MicroEmulator telefono = MIDletBridge.getMicroEmulator();
		String[] pedido = new String[1];
		boolean[] rechaza = new boolean[1];
		// The proxy records each URL passed to platformRequest and, once rechaza is set, throws as
		// a phone without a browser would. Every other call goes to the real emulator.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { MicroEmulator.class }, (p, m, a) -> {
			if (m.getName().equals("platformRequest")) {
				pedido[0] = (String) a[0];
				if (rechaza[0]) {
					throw new ConnectionNotFoundException();
				}
			}
			return m.invoke(telefono, a);
		}));
		try {
			elegir(4);
			assertEquals(coreGame.urlGMG, pedido[0]);
			assertEquals(States.MAIN_MENU, coreGame.currentState);
			rechaza[0] = true;
			elegir(4);
			// When the request fails, the address is shown on a screen of its own instead.
			assertEquals("the address is shown", States.MOSTRAR_GMG, coreGame.currentState);
			pulsar(SOFT_DER);
			assertEquals(States.MAIN_MENU, coreGame.currentState);
		} finally {
			// The real emulator is put back even if an assert fails, so the tests after this one
			// use it.
			MIDletBridge.setMicroEmulator(telefono);
		}
	}

	@Test
	public void j15_salirGuardaYElSiguienteArranqueRestaura() throws Exception
	{
		elegir(0);
		pulsar('5');
		hastaEstado(States.GAMEPLAY_STATE);
		cuadros(2);
		// The tutorial plays because j12 set it to always.
		assertEquals("the tutorial, always", Game.TUTORIAL, Game.currentGameplayState);
		pulsar(SOFT_DER);
		assertEquals("skipped", Game.FASE_ACCION, Game.currentGameplayState);
		// The pause menu's exit is confirmed with FUEGO, and the game object is cleared once the
		// MIDlet has quit.
		pulsar(SOFT_IZQ);
		elegir(3);
		cuadros(1);
		tocar(FUEGO);
		esperar(() -> SaltosExtremosMidlet.myGame == null, 10000);

		// The saved record is read straight from the record store: 173 bytes, with the settings in
		// the first five and the tutorial setting in the last.
		RecordStore rs = RecordStore.openRecordStore("SALEXTKITMML", false);
		byte[] registro = rs.getRecord(rs.enumerateRecords(null, null, false).nextRecordId());
		rs.closeRecordStore();
		assertEquals(173, registro.length);
		assertArrayEquals("language, sound, vibration, pending game, launched", new byte[] { 2, 1, 1, 1, 1 }, Arrays.copyOf(registro, 5));
		assertEquals("tutorial always", 2, registro[172]);

		esperar(() -> !(MIDletBridge.getCurrentMIDlet() instanceof SaltosExtremosMidlet), 10000);
		// These statics are overwritten so that the values asserted after the restart can only
		// come from the record.
		coreGame.lenguaje = 0;
		coreGame.partidaPendiente = -1;
		coreGame.ejecutarTutorial = 1;
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		esperar(() -> SaltosExtremosMidlet.myGame != null, 10000);
		hastaEstado(States.MAIN_LOADING_STATE);
		// The game reached loading with IDIOMA_STATE as its previous state, having passed the
		// language and sound screens without stopping.
		assertEquals("language and sound are skipped", States.IDIOMA_STATE, coreGame.lastState);
		assertEquals(2, coreGame.lenguaje);
		assertEquals("Nouvelle partie", coreGame.Strings[StringsConstants.NUEVO]);
		assertEquals(2, coreGame.ejecutarTutorial);
		hastaEstado(States.PRESS_ANY_KEY_STATE);
		pulsar(FUEGO);
		cuadros(2);
		assertArrayEquals("the pending game", SaltosExtremosMidlet.myGame.menuPrincipalConPartida, Menu.menu);
	}

	@Test
	public void j16_pausaYReanudacionDelTelefono() throws Exception
	{
		elegir(0);
		hastaEstado(States.GAMEPLAY_STATE);
		cuadros(2);
		coreGame juego = SaltosExtremosMidlet.myGame;
		int[] paradas = new int[2];
		juego.sonidos.player = reproductor(paradas);
		pausarMidlet();
		// Pausing the MIDlet stops the sound once. Resuming keeps the same game object on the
		// gameplay screen, and a run can start again.
		assertEquals("the sound stops", 1, paradas[0]);
		reanudarMidlet();
		assertSame(juego, SaltosExtremosMidlet.myGame);
		assertEquals(States.GAMEPLAY_STATE, coreGame.currentState);
		tocar('5');
		esperar(() -> Game.freeRunner.X > 10, 5000);
	}
}
