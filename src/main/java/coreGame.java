import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Canvas that runs the whole game: a thread requests a repaint at a fixed rate, and paint hands
 * each frame to one update method per value of currentState. State, input masks and loaded images
 * are static.
 */
public class coreGame extends Canvas implements Runnable {

	/** Instancia de la clase para instanciar los sonidos.*/
	public Sonidos sonidos;

	/** Indica si el dispositivo permite la vibración en su configuración.*/
	public static boolean soportaVibracion = false;

	/** Indica que la pantalla debe repintarse completamente.*/
	public static boolean redrawAll;

	/** Indica el estado en el que se encuentra el juego.*/
	public static int currentState;

	/** Indica el estado anterior en el que se encontraba el juego.*/
	public static int lastState;

	/** Indica si el juego se encuentra en pausa o en ejecución.*/
	private boolean pausado = true;

	/** Número de fotogramas por segundo en que se actualiza el juego.*/
	private int fps = 16;

	/** Tiempo en milisegundos del tiempo de repintado del último fotograma.*/
	private long tiempoUltimoFrame;

	/** Lleva la cuenta de los fotogramas actualizados.*/
	public static int frameCounter;

	/** Indica cuando los recursos del estado actual deben inicializarse.*/
	private static boolean necesitaInicializar;

	/** Paso de carga actual.*/
	public static int currentStepLoad;

	/** Indica que se ha elegido reanudar la partida guardada; se restablece al terminar la carga.*/
	public static boolean continuandoJuego = false;

	/** Próximo estado del juego.*/
	public static int nextState;

	/** **********************************
	 * Teclas de teléfonos inalámbricos *
	 ********************************** */
	public static final int key_0 = 0x0001;
	/**
	 * Digit masks are 1 << digit, from key_0 = 1 << 0 to key_9 = 1 << 9. UserNameFromKeyboard
	 * relies on this to turn a loop index into both the key mask and the row of letrasTeclas.
	 */
	public static final int key_1 = 0x0002;
	public static final int key_2 = 0x0004;
	public static final int key_3 = 0x0008;
	public static final int key_4 = 0x0010;
	public static final int key_5 = 0x0020;
	public static final int key_6 = 0x0040;
	public static final int key_7 = 0x0080;
	public static final int key_8 = 0x0100;
	public static final int key_9 = 0x0200;

	/**
	 * Every key has its own bit, so masks combine with | and are tested with &.
	 */
	public static final int key_STAR = 0x0400;
	public static final int key_POUND = 0x0800;

	public static final int key_UP = 0x1000;
	public static final int key_DOWN = 0x2000;
	public static final int key_LEFT = 0x4000;
	public static final int key_RIGHT = 0x8000;
	public static final int key_FIRE = 0x10000;

	public static final int key_SOFT_LEFT = 0x20000;
	public static final int key_SOFT_RIGHT = 0x40000;

	/**
	 * Bit for any key not listed above.
	 */
	public static final int ANOTHER_KEY = 0x80000;

	public static final int key_1_PHONE = '1';
	public static final int key_2_PHONE = '2';
	public static final int key_3_PHONE = '3';
	public static final int key_4_PHONE = '4';
	public static final int key_5_PHONE = '5';
	public static final int key_6_PHONE = '6';
	public static final int key_7_PHONE = '7';
	public static final int key_8_PHONE = '8';
	public static final int key_9_PHONE = '9';
	public static final int key_0_PHONE = '0';

	public static final int key_STAR_PHONE = '*';
	public static final int key_POUND_PHONE = '#';

	/**
	 * Raw key codes matched in getKey when getGameAction gives no direction.
	 */
	public static final int key_UP_PHONE = -1;
	public static final int key_DOWN_PHONE = -2;
	public static final int key_LEFT_PHONE = -3;
	public static final int key_RIGHT_PHONE = -4;
	public static final int key_FIRE_PHONE = -5;
	public static final int key_SOFT_LEFT_PHONE = -6;
	public static final int key_SOFT_RIGHT_PHONE = -7;

	/** *************************************************
	 * Acciones para los jugadores a través del teclado *
	 ************************************************* */
	public static final int keys_MOVE_LEFT = key_LEFT | key_4;
	/**
	 * Each move accepts both the arrow and the matching keypad digit.
	 */
	public static final int keys_MOVE_RIGHT = key_RIGHT | key_6;
	public static final int keys_MOVE_DOWN = key_DOWN | key_8;
	public static final int keys_MOVE_UP = key_UP | key_2;
	public static final int keys_MOVE_FIRE = key_FIRE | key_5;
	/**
	 * Menu selection accepts fire, keypad 5 and the left soft key.
	 */
	public static final int keys_MENU_SELECT = keys_MOVE_FIRE | key_SOFT_LEFT;
	public static final int keys_MENU_BACK = key_SOFT_RIGHT;

	/** Representa las teclas que se mantiene presionadas, con unos y ceros.*/
	public static int KeyCurrent = 0;

	/** Representa las teclas que están pulsadas en ese frame, con unos y ceros.*/
	public static int KeyPressed = 0;

	/** Representa las teclas que están liberadas en ese frame, con unos y ceros.*/
	public static int KeyReleased = 0;

	/** Representa las últimas teclas que fueron pulsadas, succeptibles a teclas multiples.*/
	public static int LastKeyPressed = 0;

	/** Representa las últimas teclas que fueron liberadas, succeptibles a teclas multiples.*/
	public static int LastKeyReleased = 0;

	/** Última tecla pulsada distinta de cero.*/
	private static int ultimaTeclaPulsada = 0;

	/**Tiempo en milisegundos transcurrido entre dos pulsaciones de teclas.*/
	private static long msEntreTeclas = System.currentTimeMillis();

	/** Tiempo en milisegundoso en el que se pulso una tecla por última vez.*/
	private static long momentoUltimaTecla = System.currentTimeMillis();

	/** Imagen de animación completa que contiene las distintas acciones que puede ejecutar de las softkeys.*/
	public static osSprite spriteSoftkeys;

	/** Indica que no se dibuja ninguna softkey*/
	public static final int SOFTKEY_NONE = -1;

	/** Especifica un acción de las softkeys que se ejecuta al aceptar*/
	public static final int SOFTKEY_SELECT = 0;

	/** Especifica un acción de las softkeys que se ejecuta al regresar a un menu anterior*/
	public static final int SOFTKEY_BACK = 1;

	/** Especifica un acción de las softkeys que se ejecuta un menu*/
	public static final int SOFTKEY_MENU = 2;

	/** Especifica un acción de las softkeys que se ejecuta al salir del juego*/
	public static final int SOFTKEY_EXIT = 3;

	/** Identificadores para las diferentes imagenes del juego usadas por la clase.*/

	public static final int INDEX_LOGOKITMAKER_IMAGE = 0;

	/**
	 * Each constant is both the position of its path in rutasImagenes and its slot in
	 * imagesForGame, so the two must change together.
	 */
	public static final int INDEX_SOPORTE_IMAGE = 1;

	public static final int INDEX_FONTSMALLNONSELECTED_IMAGE = 2;

	public static final int INDEX_FONTSMALLSELECTED_IMAGE = 3;

	public static final int INDEX_RUNNER1_IMAGE = 4;

	public static final int INDEX_RUNNER2_IMAGE = 5;

	public static final int INDEX_RUNNER3_IMAGE = 6;

	public static final int INDEX_RUNNER4_IMAGE = 7;

	public static final int INDEX_MAIN_BACKGROUND_IMAGE = 8;

	public static final int INDEX_FLECHAS_IMAGE = 9;

	public static final int INDEX_SPLASH_IMAGE = 10;

	public static final int INDEX_SELECTOR_RANKING_IMAGE = 11;

	public static final int INDEX_FLECHAS_RANKING_IMAGE = 12;

	public static final int INDEX_ELIGE_RUNNER1_IMAGE = 13;

	public static final int INDEX_ELIGE_RUNNER2_IMAGE = 14;

	public static final int INDEX_ELIGE_RUNNER3_IMAGE = 15;

	public static final int INDEX_ELIGE_RUNNER4_IMAGE = 16;

	public static final int INDEX_SOFTKEY_IMAGE = 17;

	public static final int INDEX_BACKGROUND_DE_DIA_IMAGE = 18;

	public static final int INDEX_BACKGROUND_DE_TARDE_IMAGE = 19;

	public static final int INDEX_BACKGROUND_DE_NOCHE_IMAGE = 20;

	public static final int INDEX_BACKGROUND_NUBLADO_IMAGE = 21;

	public static final int INDEX_PISOS_NIVEL_1_IMAGE = 22;

	public static final int INDEX_PISOS_NIVEL_2_IMAGE = 23;

	public static final int INDEX_PISOS_NIVEL_3_IMAGE = 24;

	public static final int INDEX_PISOS_NIVEL_4_IMAGE = 25;

	public static final int INDEX_PISOS_NIVEL_5_IMAGE = 26;

	public static final int INDEX_PISOS_NIVEL_6_IMAGE = 27;

	public static final int INDEX_PISOS_NIVEL_7_IMAGE = 28;

	public static final int INDEX_PISOS_NIVEL_8_IMAGE = 29;

	public static final int INDEX_PISOS_NIVEL_9_IMAGE = 30;

	public static final int INDEX_PISOS_NIVEL_10_IMAGE = 31;

	public static final int INDEX_EDIFICIO_NIVEL_1_IMAGE = 32;

	public static final int INDEX_EDIFICIO_1_NIVEL_2_IMAGE = 33;

	public static final int INDEX_EDIFICIO_2_NIVEL_2_IMAGE = 34;

	public static final int INDEX_EDIFICIO_NIVEL_3_IMAGE = 35;

	public static final int INDEX_EDIFICIO_1_NIVEL_4_IMAGE = 36;

	public static final int INDEX_EDIFICIO_2_NIVEL_4_IMAGE = 37;

	public static final int INDEX_EDIFICIO_3_NIVEL_4_IMAGE = 38;

	public static final int INDEX_EDIFICIO_1_NIVEL_5_IMAGE = 39;

	public static final int INDEX_EDIFICIO_2_NIVEL_5_IMAGE = 40;

	public static final int INDEX_EDIFICIO_1_NIVEL_6_IMAGE = 41;

	public static final int INDEX_EDIFICIO_2_NIVEL_6_IMAGE = 42;

	public static final int INDEX_EDIFICIO_3_NIVEL_6_IMAGE = 43;

	public static final int INDEX_EDIFICIO_1_NIVEL_8_IMAGE = 44;

	public static final int INDEX_EDIFICIO_2_NIVEL_8_IMAGE = 45;

	public static final int INDEX_EDIFICIO_3_NIVEL_8_IMAGE = 46;

	public static final int INDEX_NUBE_IMAGE = 47;

	public static final int INDEX_EDIFICIO_1_NIVEL_9_IMAGE = 48;

	public static final int INDEX_EDIFICIO_2_NIVEL_9_IMAGE = 49;

	public static final int INDEX_EDIFICIO_1_NIVEL_10_IMAGE = 50;

	public static final int INDEX_EDIFICIO_1_NIVEL_11_IMAGE = 51;

	public static final int INDEX_EDIFICIO_2_NIVEL_11_IMAGE = 52;

	public static final int INDEX_EDIFICIO_1_NIVEL_12_IMAGE = 53;

	public static final int INDEX_EDIFICIO_2_NIVEL_12_IMAGE = 54;

	public static final int INDEX_EDIFICIO_3_NIVEL_12_IMAGE = 55;

	public static final int INDEX_EDIFICIO_1_NIVEL_13_IMAGE = 56;

	public static final int INDEX_EDIFICIO_1_NIVEL_14_IMAGE = 57;

	public static final int INDEX_EDIFICIO_2_NIVEL_14_IMAGE = 58;

	public static final int INDEX_EDIFICIO_1_NIVEL_15_IMAGE = 59;

	public static final int INDEX_EDIFICIO_1_NIVEL_16_IMAGE = 60;

	public static final int INDEX_EDIFICIO_2_NIVEL_16_IMAGE = 61;

	public static final int INDEX_EDIFICIO_3_NIVEL_16_IMAGE = 62;

	public static final int INDEX_EDIFICIO_1_NIVEL_17_IMAGE = 63;

	public static final int INDEX_EDIFICIO_2_NIVEL_17_IMAGE = 64;

	public static final int INDEX_EDIFICIO_1_NIVEL_18_IMAGE = 65;

	public static final int INDEX_EDIFICIO_2_NIVEL_18_IMAGE = 66;

	public static final int INDEX_EDIFICIO_1_NIVEL_19_IMAGE = 67;

	public static final int INDEX_EDIFICIO_1_NIVEL_20_IMAGE = 68;

	public static final int INDEX_EDIFICIO_1_NIVEL_21_IMAGE = 69;

	public static final int INDEX_EDIFICIO_2_NIVEL_21_IMAGE = 70;

	public static final int INDEX_EDIFICIO_3_NIVEL_21_IMAGE = 71;

	public static final int INDEX_EDIFICIO_1_NIVEL_22_IMAGE = 72;

	public static final int INDEX_EDIFICIO_2_NIVEL_22_IMAGE = 73;

	public static final int INDEX_EDIFICIO_3_NIVEL_22_IMAGE = 74;

	public static final int INDEX_EDIFICIO_1_NIVEL_23_IMAGE = 75;

	public static final int INDEX_EDIFICIO_2_NIVEL_23_IMAGE = 76;

	public static final int INDEX_EDIFICIO_1_NIVEL_25_IMAGE = 77;

	public static final int INDEX_EDIFICIO_1_NIVEL_26_IMAGE = 78;

	public static final int INDEX_EDIFICIO_2_NIVEL_26_IMAGE = 79;

	public static final int INDEX_EDIFICIO_1_NIVEL_27_IMAGE = 80;

	public static final int INDEX_EDIFICIO_2_NIVEL_27_IMAGE = 81;

	public static final int INDEX_EDIFICIO_3_NIVEL_27_IMAGE = 82;

	public static final int INDEX_EDIFICIO_1_NIVEL_29_IMAGE = 83;

	public static final int INDEX_EDIFICIO_2_NIVEL_29_IMAGE = 84;

	public static final int INDEX_EDIFICIO_3_NIVEL_29_IMAGE = 85;

	public static final int INDEX_EDIFICIO_1_NIVEL_30_IMAGE = 86;

	public static final int INDEX_EDIFICIO_2_NIVEL_30_IMAGE = 87;

	public static final int INDEX_EDIFICIO_3_NIVEL_30_IMAGE = 88;

	public static final int INDEX_EDIFICIO_1_NIVEL_31_IMAGE = 89;

	public static final int INDEX_EDIFICIO_1_NIVEL_32_IMAGE = 90;

	public static final int INDEX_EDIFICIO_1_NIVEL_33_IMAGE = 91;

	public static final int INDEX_EDIFICIO_1_NIVEL_34_IMAGE = 92;

	public static final int INDEX_EDIFICIO_1_NIVEL_35_IMAGE = 93;

	public static final int INDEX_EDIFICIO_2_NIVEL_35_IMAGE = 94;

	public static final int INDEX_EDIFICIO_1_NIVEL_36_IMAGE = 95;

	public static final int INDEX_EDIFICIO_2_NIVEL_36_IMAGE = 96;

	public static final int INDEX_EDIFICIO_3_NIVEL_36_IMAGE = 97;

	public static final int INDEX_EDIFICIO_1_NIVEL_37_IMAGE = 98;

	public static final int INDEX_EDIFICIO_2_NIVEL_37_IMAGE = 99;

	public static final int INDEX_EDIFICIO_3_NIVEL_37_IMAGE = 100;

	public static final int INDEX_EDIFICIO_1_NIVEL_38_IMAGE = 101;

	public static final int INDEX_EDIFICIO_2_NIVEL_38_IMAGE = 102;

	public static final int INDEX_EDIFICIO_3_NIVEL_38_IMAGE = 103;

	public static final int INDEX_EDIFICIO_1_NIVEL_39_IMAGE = 104;

	public static final int INDEX_EDIFICIO_2_NIVEL_39_IMAGE = 105;

	public static final int INDEX_GAMEOVER_RUNNER1_IMAGE = 106;

	public static final int INDEX_GAMEOVER_RUNNER2_IMAGE = 107;

	public static final int INDEX_GAMEOVER_RUNNER3_IMAGE = 108;

	public static final int INDEX_GAMEOVER_RUNNER4_IMAGE = 109;

	public static final int INDEX_GAMEVICTORY_RUNNER1_IMAGE = 110;

	public static final int INDEX_GAMEVICTORY_RUNNER2_IMAGE = 111;

	public static final int INDEX_GAMEVICTORY_RUNNER3_IMAGE = 112;

	public static final int INDEX_GAMEVICTORY_RUNNER4_IMAGE = 113;

	public static final int INDEX_BACKGROUND_GAMEVICTORY_IMAGE = 114;

	public static final int INDEX_LIFE_IMAGE = 115;

	/**
	 * Last index; imagesForGame holds 117 slots, one per index.
	 */
	public static final int INDEX_MENU_IMAGE = 116;

	/** Contiene las imagenes que se utilizan durante el transcurso del juego.*/
	public static Image[] imagesForGame = new Image[117];

	/** Rutas de las 117 imagenes usadas en el juego.*/
	private static final String[] rutasImagenes = { "/image/l.b", "/image/w.b", "/image/fsn.b", "/image/fss.b", "/image/r1.b", "/image/r2.b", "/image/r3.b", "/image/r4.b", "/image/bg.b",
			"/image/fle.b", "/image/sp.b", "/image/sr.b", "/image/arr.b", "/image/er1.b", "/image/er2.b", "/image/er3.b", "/image/er4.b", "/image/sk.b", "/image/bgdia.b", "/image/bgtar.b",
			"/image/bgno.b", "/image/bgnu.b", "/image/pl1.b", "/image/pl2.b", "/image/pl3.b", "/image/pl4.b", "/image/pl5.b", "/image/pl6.b", "/image/pl7.b", "/image/pl8.b", "/image/pl9.b",
			"/image/pl10.b", "/image/el1.b", "/image/el2_1.b", "/image/el2_2.b", "/image/el3.b", "/image/el4_1.b", "/image/el4_2.b", "/image/el4_3.b", "/image/el5_1.b", "/image/el5_2.b",
			"/image/el6_1.b", "/image/el6_2.b", "/image/el6_3.b", "/image/el8_1.b", "/image/el8_2.b", "/image/el8_3.b", "/image/nu.b", "/image/el9_1.b", "/image/el9_2.b", "/image/el10.b",
			"/image/el11_1.b", "/image/el11_2.b", "/image/el12_1.b", "/image/el12_2.b", "/image/el12_3.b", "/image/el13.b", "/image/el14_1.b", "/image/el14_2.b", "/image/el15.b",
			"/image/el16_1.b", "/image/el16_2.b", "/image/el16_3.b", "/image/el17_1.b", "/image/el17_2.b", "/image/el18_1.b", "/image/el18_2.b", "/image/el19.b", "/image/el20.b",
			"/image/el21_1.b", "/image/el21_2.b", "/image/el21_3.b", "/image/el22_1.b", "/image/el22_2.b", "/image/el22_3.b", "/image/el23_1.b", "/image/el23_2.b", "/image/el25.b",
			"/image/el26_1.b", "/image/el26_2.b", "/image/el27_1.b", "/image/el27_2.b", "/image/el27_3.b", "/image/el29_1.b", "/image/el29_2.b", "/image/el29_3.b", "/image/el30_1.b",
			"/image/el30_2.b", "/image/el30_3.b", "/image/el31.b", "/image/el32.b", "/image/el33.b", "/image/el34.b", "/image/el35_1.b", "/image/el35_2.b", "/image/el36_1.b", "/image/el36_2.b",
			"/image/el36_3.b", "/image/el37_1.b", "/image/el37_2.b", "/image/el37_3.b", "/image/el38_1.b", "/image/el38_2.b", "/image/el38_3.b", "/image/el39_1.b", "/image/el39_2.b",
			"/image/gor1.b", "/image/gor2.b", "/image/gor3.b", "/image/gor4.b", "/image/gvr1.b", "/image/gvr2.b", "/image/gvr3.b", "/image/gvr4.b", "/image/bggv.b", "/image/life.b",
			"/image/menu.b", };

	/** Contiene las cadenas de texto en el idioma seleccionado por el usuario, leídas desde un archivo de texto.*/
	public static String[] Strings;

	/** Contiene el idioma del juego que el usuario seleccionó al inicio del programa.*/
	public static byte lenguaje = 0x00;

	/** Opción de sonido elegida en el menú; el valor 0 indica sonido activado.*/
	public static byte sonido = 0x01;

	/** Opción de vibración del dispositivo elegida por el usuario.*/
	public static byte vibracion = 0x01;

	/** Indica si existe una partida guardada y pendiente por reanudar; un valor mayor o igual a 0 indica que existe.*/
	public static byte partidaPendiente = -1;

	/** Indica si el juego ya se ha ejecutado antes, para saltar la selección de idioma y sonido al iniciar.*/
	public static byte juegoEjecutado = 0;

	/** Contiene los niveles mas altos alcanzados por cada jugador del ranking.*/
	public static int[] nivelRecordDelJugador = new int[5];

	/** Contiene los puntajes mas altos para cada jugador guardado en el mismo orden que el valor del campo 'nombresDeLosJugadores'.*/
	public static int[] puntosRecordDelJugador = new int[5];

	/** Contiene cadenas de texto con los nombres de los jugadores, en el mismo orden que el valor de 'puntosRecordDelJugador'.*/
	public static String[] nombresDeLosJugadores = { "N/A", "N/A", "N/A", "N/A", "N/A" };

	/** Indice del corredor que esta siendo usado por el jugador.*/
	public static byte corredorActual;

	/** Número de vidas restantes del jugador.*/
	public static byte numeroDeVidas;

	/** Nivel actual de la partida.*/
	public static byte nivelActual;

	/** Puntaje acumulado en el juego, desde que se inicio desde 0 puntos.*/
	public static int score;

	/** Indica si el juego debe ejecutar el tutorial cuando se realice un cargado de recursos cuando se inicia un juego nuevo.*/
	public static byte ejecutarTutorial = 1;

	/** Nombre del Record Store donde se guardan todos los datos que deben persistir.*/
	public String nombreRecordStore = "SALEXTKITMML";

	/** Indice de escritura y/o lecutra para la persistencia de datos.*/
	private static int indiceBytes;

	/** *************************************** *
	 *              LOGO STATE                 *
	 *************************************** **/

	/** Momento en milisegundos en que se inició el temporizador con 'startTimer'.*/
	private static long inicioTemporizador;

	/** Duración del temporizador medida en milisegundos.*/
	private static long duracionTemporizador;

	/** indica si el temporizador esta en ejecución o no.*/
	public static boolean startTimer;

	/** Sprite del corredor que recorre la pantalla en la presentación del logo*/
	public static osSprite runner;

	/** Posición en 'x' donde debe ser dibujado el sprite del corredor que recorre en la presentación acompañado del logo*/
	public int runnerX;

	/** Sprite que es usado para indicar las flechas de izquierda y derecha durante la elección del corredor inicial para el jugador*/
	public static osSprite flechas;

	/** *************************************** *
	 *           MENU IDIOMA STATE             *
	 *************************************** **/
	/** Arreglo string que mostraran los idiomas disponibles, se muestran según su orden*/
	public int[] menuIdioma = { StringsConstants.INGLES, StringsConstants.ESPAÑOL, StringsConstants.FRANCES, StringsConstants.ITALIANO, StringsConstants.PORTUGUES, StringsConstants.POLACO };

	/** *************************************** *
	 *           MENU SONIDO STATE             *
	 *************************************** **/
	/** Arreglo string que mostraran las opciones para el sonido, se muestran según su orden*/
	public int[] menuSonido = { StringsConstants.SI, StringsConstants.NO };

	/** *************************************** *
	 *           MAIN LOADING STATE            *
	 *************************************** **/
	/** Paso actual en los estados de carga y descarga.*/
	public static int stepLoading;

	/** *************************************** *
	 *           MENU PRINCIPAL STATE          *
	 *************************************** **/
	/** Arreglo string que mostraran las distintas opciones para seleccionar durante el menú principal, se muestran según su orden, esta versión es usado cuando se va a mostrar cuando no existe una partida guardada anteriormente.*/
	public int[] menuPrincipalSinPartida = { StringsConstants.NUEVO, StringsConstants.RANKING, StringsConstants.OPCIONES, StringsConstants.INFO, StringsConstants.MAS_JUEGOS };

	/** Arreglo string que mostraran las distintas opciones para seleccionar durante el menú principal, se muestran según su orden, esta versión es usado cuando se va a mostrar cuando existe una partida guardada anteriormente.*/
	public int[] menuPrincipalConPartida = { StringsConstants.CONTINUAR, StringsConstants.NUEVO, StringsConstants.RANKING, StringsConstants.OPCIONES, StringsConstants.INFO, StringsConstants.MAS_JUEGOS };

	/** *************************************** *
	 *          CONFIRMACION SALIR STATE       *
	 *************************************** **/
	/** URL del sitio web que es mostrado cuando no se puede abrir el navegador del dispositivo*/
	public static final String urlGMG = "http://wap.publisher.example";

	/** Arreglo string que mostraran la opción de 'Si' y 'No', separados por el orden en el que se veran*/
	public static final int[] menuSiNo = { StringsConstants.SI, StringsConstants.NO };

	/** *************************************** *
	 *          MENU DE INFORMACIÓN            *
	 *************************************** **/
	/** Arreglo string que mostraran las distintas opciones para seleccionar durante el menú de información del juego, se muestran según su orden.*/
	public int[] menuInfo = { StringsConstants.CONTROLES, StringsConstants.OBJETIVO, StringsConstants.ACERCA_DE };

	/** *************************************** *
	 *         MENU ELECCION JUGADOR           *
	 *************************************** **/
	/** Indica los indices de las imagenes de los corredores que deben usarse al momento de elegir el jugador inicial para la nueva partida*/
	public static int[] corredoresParaElegir = { INDEX_ELIGE_RUNNER1_IMAGE, INDEX_ELIGE_RUNNER2_IMAGE, INDEX_ELIGE_RUNNER3_IMAGE, INDEX_ELIGE_RUNNER4_IMAGE };

	/** indice del corredor que esta siendo usado y dibujado actualmente*/
	public static int corredorActualParaElegir;

	/** Posición en 'x' en la que esta siendo dibujado el corredor actual*/
	public int xCorredorElegir = 0;

	/** Indica si el corredor que se muestra para elegir debe dejar de ser mostrado y mover al siguiente corredor desde la izquierda o derecha, según sea el caso*/
	public boolean corredorMoviendose;

	/** Estado 0: mostrando corredores quieto en su posición.*/
	public static final int MOSTRANDO_JUGADOR = 0;

	/** Estado 1: moviendo el corredor hacia la derecha.*/
	public static final int MOVIENDO_A_LA_DERECHA = 1;

	/** Estado 2: moviendo el corredor hacia la izquierda.*/
	public static final int MOVIENDO_A_LA_IZQUIERDA = 2;

	/** Estado actual en el que se encuentra el menu de elección inicial del jugador.*/
	public int estadoPersonaje;

	/** *************************************** *
	 *         MENU DE OPCIONES               *
	 *************************************** **/
	/** Arreglo que contiene las opciones que se muestran en el menu de opciones*/
	public int[] menuOpciones = { StringsConstants.SONIDO, StringsConstants.IDIOMA, StringsConstants.REINICIAR, StringsConstants.TUTORIAL_OPCION };

	/** Arreglo que contiene las opciones que se muestran en el menu de opciones cuando esta es llamada en partida*/
	public int[] menuOpcionesIngame = { StringsConstants.SONIDO, StringsConstants.IDIOMA };

	/** *************************************** *
	 *       MENU DE SI Y NO TUTORIAL        *
	 *************************************** **/
	/** Arreglo que contiene las opciones que se muestran en el tutotial*/
	public int[] menuTutorial = { StringsConstants.NUNCA, StringsConstants.UNA_VEZ, StringsConstants.SIEMPRE };

	/** *************************************** *
	 *          RANKING STATE                  *
	 *************************************** **/
	/** Índice del jugador seleccionado y resaltado en el ranking*/
	public int indiceRanking;

	/** Indice de la primera fila del ranking que se muestra en pantalla.*/
	public int primeraFilaRanking;

	/** indice que indica que fila del ranking esta al final, este indice se usa para el termino del ciclo*/
	public int ultimaFilaRanking;

	/** Posición en 'x' donde debe empezar el texto de la fila en el ranking.*/
	public int xTextoRanking;

	/** *************************************** *
	 *      EDITAR NOMBRE DE USUARIO STATE     *
	 *************************************** **/
	/** Desplazamiento del texto que se desplaza en la parte inferior de la pantalla de edición*/
	public int desplazamientoNombre;

	/** Contiene el nombre que puede escribirse en la opción con una longitud máxima de 10 caracteres, al aceptar se establece este valor en el arreglo de 'nombresDeLosJugadores'*/
	public static StringBuffer nombreUsuarioParaEditar;

	/** Letras disponibles para cada tecla numérica*/
	public static final char[][] letrasTeclas = { { '0' }, { '1', ' ' }, { 'A', 'B', 'C', '2', 'a', 'b', 'c', '2' }, { 'D', 'E', 'F', '3', 'd', 'e', 'f', '3' },
			{ 'G', 'H', 'I', '4', 'g', 'h', 'i', '4' }, { 'J', 'K', 'L', '5', 'j', 'k', 'l', '5' }, { 'M', 'N', 'O', '6', 'm', 'n', 'o', '6' },
			{ 'P', 'Q', 'R', 'S', '7', 'p', 'q', 'r', 's', '7' }, { 'T', 'U', 'V', '8', 't', 'u', 'v', '8' }, { 'W', 'X', 'Y', 'Z', '9', 'w', 'x', 'y', 'z', '9' } };

	/** Contiene el indice usado para recorrer las letras disponibles en un caracter usando 'letrasTeclas[]'*/
	private int indiceLetra = 0;

	/** Indica la posición del cursor dentro de la cadena de texto en 'nombreUsuarioParaEditar' definiendo cuantos caracteres ha sido agregados*/
	private int posicionCursor;

	/** ****************************************
	 * Metodo constructor (solo se usa una vez)*
	 **************************************** */
	public coreGame() {

		// Full-screen mode gives the canvas the bottom strip where the soft keys are drawn.
		this.setFullScreenMode(true);
		// Created here so pauseGame and the states can use it from the first frame.
		this.sonidos = new Sonidos();
	}

	/** ***********************************
	 * Establece el nuevo estado del juego*
	 * @param value nuevo estado del juego
	 *********************************** */
	public static void setState(int value) {

		// lastState lets the language and sound screens tell first launch (coming from state 1 or
		// 2) from the options menu. Calling setState twice in one frame leaves lastState at the
		// state in between.
		lastState = currentState;
		currentState = value;
		// Each update method runs its setup block on the next frame and clears this flag.
		// redrawAll asks for a full background redraw.
		necesitaInicializar = true;
		redrawAll = true;
	}

	/** *******************************************************
	 * Establece el nuevo estado del juego y el estado siguiente*
	 * @param value nuevo estado del juego
	 ******************************************************* */
	public static void setState(int value, int nextState) {

		lastState = currentState;
		currentState = value;
		// Only this overload stores nextState; setState(int) leaves it as it is.
		coreGame.nextState = nextState;
		necesitaInicializar = true;
		redrawAll = true;
	}

	/** ****************************************
	 * Pone en marcha al principal hilo del juego*
	 **************************************** */
	public void startGame() {

		// pausado must be false before the thread starts, or the loop only sleeps.
		pausado = false;
		new Thread(this).start();
	}

	/** **********************************************************
	 * Reanuda el juego forzando el repintado completo*
	 *********************************************************** */
	public void resumeGame() {

		redrawAll = true;

	}

	/** **********************************************************
	 * Pausa el juego deteniendo el sonido*
	 *********************************************************** */
	public void pauseGame() {

		sonidos.stopSound();
	}

	/** ************************************
	 * Hilo principal de ejecución del juego*
	 ************************************ */
	public void run() {

		// State 1 shows the logo. Screen sizes are computed before the first paint because the
		// states draw from screenConstants.
		coreGame.setState(States.LOGO_STATE);
		screenConstants.updateSize();

		this.tiempoUltimoFrame = System.currentTimeMillis();
		int waitForRender;

		// A state of -1, set by the exit confirmation or the browser request, ends the loop and
		// closes the MIDlet below.
		while (coreGame.currentState != States.EXIT_STATE) {

			// Verificando espera en hilo.
			int esperaEnHilo = 1;// Espera mínima de 1 milisegundo
			// 1000 / fps is 62 ms at 16 fps. tiempoUltimoFrame is taken right after the previous
			// sleep, so the elapsed time covers the painting and sound work of the last frame. If
			// that took 40 ms, the thread sleeps 22 ms. When the frame already ran long, the 1 ms
			// minimum still lets other threads run.
			if ((waitForRender = (1000 / this.fps) - (int) (System.currentTimeMillis() - this.tiempoUltimoFrame)) > 1) {
				esperaEnHilo = waitForRender;// Tiempo restante para completar la duración del fotograma
			}
			try {// Manteniendo la velocidad de fotogramas
				Thread.yield();
				Thread.sleep(esperaEnHilo);
			} catch (Exception e) {
			}
			// Taken after the sleep so the next frame measures only its own work.
			this.tiempoUltimoFrame = System.currentTimeMillis();

			// Si el juego se encuentra fuera de foco entonces saltanos el ciclo sin renderizar nada.
			if (this.pausado) {
				continue;
			}

			coreGame.frameCounter++;// Incrementamos el Frame.

			// serviceRepaints blocks until paint has returned, so the input, state changes and
			// drawing of a frame finish before the sound update.
			this.repaint();
			this.serviceRepaints(); // se mostrará el fotograma
			if (this.sonidos != null) {
				this.sonidos.updateSound();
			}
			// Asks for a collection once free memory falls to a quarter of the total or less.
			if (Runtime.getRuntime().freeMemory() <= (Runtime.getRuntime().totalMemory() / 4)) {
				System.gc();
			}

		}
		SaltosExtremosMidlet.myMIDlet.destroyApp(true);

	}

	/** *******************************************************************
	 * Costea el tiempo transcurrido entre cada presión del usuario a una tecla*
	 * @param keyCode value tecla presionada
	 ******************************************************************* */
	public void keyPressed(int keyCode) {

		// Measured from the previous press of any key. WasKeyDoubleClick checks separately that it
		// was the same key.
		msEntreTeclas = System.currentTimeMillis() - momentoUltimaTecla;
		momentoUltimaTecla = System.currentTimeMillis();
		// Overwrites rather than combines: if two keys are pressed before the next paint, only the
		// later one reaches UpdateKey.
		KeyPressed = getKey(keyCode);
	}

	/** ***********************************************
	 * Establece la ultima tecla liberada por el jugador*
	 * @param keyCode value tecla liberada
	 *********************************************** */
	public void keyReleased(int keyCode) {

		// As with presses, only the last release before the next paint is seen.
		KeyReleased = getKey(keyCode);
	}

	/** ***********************************************
	 * Limpia todas las teclas presionadas anteriormante*
	 *********************************************** */
	public static void ClearKey() {

		// Also clears ultimaTeclaPulsada, so the next press cannot count as the second half of a
		// double click.
		KeyCurrent = 0;
		KeyPressed = 0;
		KeyReleased = 0;
		LastKeyPressed = 0;
		LastKeyReleased = 0;
		ultimaTeclaPulsada = 0;
	}

	/** ***********************************************
	 * Actualiza las teclas presionadas y de ultimo valor*
	 *********************************************** */
	public static void UpdateKey() {

		// Must run before LastKeyPressed is overwritten. It keeps the last non-zero press from an
		// earlier frame, which the double-click checks compare the current press against.
		ultimaTeclaPulsada = LastKeyPressed != 0 ? LastKeyPressed : ultimaTeclaPulsada;
		// A press and a release in the same frame set and then clear the bit. The key is never
		// held, yet LastKeyPressed still reports the press this frame.
		KeyCurrent |= KeyPressed;
		KeyCurrent &= ~KeyReleased;
		LastKeyPressed = KeyPressed;
		LastKeyReleased = KeyReleased;
		// Cleared so each press is seen by WasKeyPressed for exactly one frame.
		KeyPressed = 0;
		KeyReleased = 0;
	}

	/** ************************************************
	 * Verifica si una tecla esta siendo presionado o no*
	 * @param key tecla a revisar
	 * @return cierto si la tecla esta siendo presionada
	 ************************************************ */
	public static boolean isKeyHold(int key) {

		return (key & KeyCurrent) != 0;
	}

	/** ***************************************** *
	 * Verifica si se pulsó alguna tecla en este frame*
	 * @return cierto si alguna tecla fue presionada
	 ***************************************** */
	public static boolean WasAnyKeyPressed() {

		return LastKeyPressed != 0;
	}

	/** ********************************************************** *
	 * Revisa si una tecla presionada es la misma que presiono el usuario*
	 * @param key tecla a revisar
	 * @return cierto si la tecla fue presionada
	 ********************************************************** */
	public static boolean WasKeyPressed(int key) {

		return (key & LastKeyPressed) != 0;
	}

	/** ********************************************************** *
	 * Revisa si una tecla fue liberada en este frame*
	 * @param key tecla a revisar
	 * @return cierto si la tecla fue liberada
	 ********************************************************** */
	public static boolean WasKeyReleassed(int key) {

		return (key & LastKeyReleased) != 0;
	}

	/** ********************************************************** *
	 * Revisa si una tecla esta presionada en este frame*
	 * @param key tecla a revisar
	 * @return cierto si la tecla esta presionada en el frame
	 ********************************************************** */
	public static boolean IsKeyHold(int key) {

		return (key & KeyCurrent) != 0;
	}

	/** *****************************************************************
	 * Revisa si la tecla se pulsó dos veces seguidas en menos de 250 ms*
	 * @param key tecla a revisar
	 * @return cierto si hubo doble pulsación
	 ***************************************************************** */
	public static boolean WasKeyDoubleClickForBarman(int key) {

		// The same key must have been the previous press, must be pressed this frame, and must
		// follow the previous press within 250 ms.
		return (key & ultimaTeclaPulsada) != 0 && WasKeyPressed(key) && msEntreTeclas < 250;
	}

	/** *****************************************************************
	 * Revisa si la tecla se pulsó dos veces seguidas en menos de 900 ms*
	 * @param key tecla a revisar
	 * @return cierto si hubo doble pulsación
	 ***************************************************************** */
	public static boolean WasKeyDoubleClick(int key) {

		// Same rule with a 900 ms window. The name editor uses it to cycle letters.
		return (key & ultimaTeclaPulsada) != 0 && WasKeyPressed(key) && msEntreTeclas < 900;
	}

	/** *************************************************
	 * Convierte el código de tecla en la máscara de tecla del juego*
	 * @param keyCode tecla nueva presionada
	 * @return tecla presionada
	 ************************************************* */
	public static int getKey(int keyCode) {

		try {
			// getGameAction may report a digit key as a direction. The ternaries keep 2, 4, 6, 8
			// and 5 as digits, so name entry gets numbers while the arrow keys still give
			// directions. A code the platform rejects throws and falls through to the raw-code
			// switch below.
			switch (SaltosExtremosMidlet.myGame.getGameAction(keyCode)) {
				case Canvas.UP:
					return keyCode == key_2_PHONE ? key_2 : key_UP;
				case Canvas.DOWN:
					return keyCode == key_8_PHONE ? key_8 : key_DOWN;
				case Canvas.LEFT:
					return keyCode == key_4_PHONE ? key_4 : key_LEFT;
				case Canvas.RIGHT:
					return keyCode == key_6_PHONE ? key_6 : key_RIGHT;
				case Canvas.FIRE:
					return keyCode == key_5_PHONE ? key_5 : key_FIRE;
			}
		} catch (Exception e) {
		}

		switch (keyCode) {
			case '0':
				return key_0;
			case '1':
				return key_1;
			case '2':
				return key_2;
			case '3':
				return key_3;
			case '4':
				return key_4;
			case '5':
				return key_5;
			case '6':
				return key_6;
			case '7':
				return key_7;
			case '8':
				return key_8;
			case '9':
				return key_9;
			case '*':
				return key_STAR;
			case '#':
				return key_POUND;
			default:
				// Negative codes are matched only against the fixed *_PHONE values. Any other
				// negative code ends up as ANOTHER_KEY.
				if (keyCode == key_UP_PHONE) {
					return key_UP;
				} else if (keyCode == key_DOWN_PHONE) {
					return key_DOWN;
				} else if (keyCode == key_LEFT_PHONE) {
					return key_LEFT;
				} else if (keyCode == key_RIGHT_PHONE) {
					return key_RIGHT;
				} else if (keyCode == key_FIRE_PHONE) {
					return key_FIRE;
				} else if (keyCode == key_SOFT_LEFT_PHONE) {
					return key_SOFT_LEFT;
				} else if (keyCode == key_SOFT_RIGHT_PHONE) {
					return key_SOFT_RIGHT;
				}
		}

		// ANOTHER_KEY is non-zero, so an unmapped key still counts for WasAnyKeyPressed.
		return ANOTHER_KEY;
	}

	/** *************************************************
	 * Carga la imagen de las softkeys*
	 ************************************************* */
	public static void loadSoftKeys() {

		// Loaded and wrapped in a sprite only once; later calls return at once.
		if (coreGame.imagesForGame[coreGame.INDEX_SOFTKEY_IMAGE] == null) {
			coreGame.loadImage(coreGame.INDEX_SOFTKEY_IMAGE);

			coreGame.spriteSoftkeys = new osSprite(coreGame.imagesForGame[coreGame.INDEX_SOFTKEY_IMAGE], MatrixSprites.MODULE_SPRITE_SOFTKEYS, MatrixSprites.FRAMES_SPRITE_SOFTKEYS,
					MatrixSprites.ANIMES_SPRITE_SOFTKEYS);
		}
	}

	/** *************************************************
	 * Despliega las softkeys en la parte de abajo de la pantalla*
	 * @param g        unidad gráfica del canvas
	 * @param softLeft tipo y acción de tecla del softkey izquierdo
	 * @param softRight tipo y acción de tecla del softkey derecho
	 ************************************************* */

	public static void drawSoftKeys(Graphics g, int softLeft, int softRight) {

		int ClipX = g.getClipX();
		int ClipY = g.getClipY();
		int ClipWidth = g.getClipWidth();
		int ClipHeight = g.getClipHeight();
		// Drawing is limited to the soft key strip at the bottom, and the caller's clip is
		// restored at the end.
		g.setClip(0, screenConstants.SCREEN_HEIGHT - screenConstants.softKeyHeight, screenConstants.SCREEN_WIDTH, screenConstants.softKeyHeight);

		// The side is fixed by type, not by argument: select is drawn at the left edge, back, menu
		// and exit at the right. An even frame is the idle look and the next odd frame the pressed
		// look, shown only in the frame of the press.
		if (softLeft == SOFTKEY_SELECT || softRight == SOFTKEY_SELECT) {
			if ((WasKeyPressed(coreGame.key_SOFT_LEFT)) || (WasKeyPressed(coreGame.key_FIRE))) {
				spriteSoftkeys.paintFrame(g, 7, 0, screenConstants.SCREEN_HEIGHT, 0);
			} else {
				spriteSoftkeys.paintFrame(g, 6, 0, screenConstants.SCREEN_HEIGHT, 0);
			}
		}

		if (softLeft == SOFTKEY_BACK || softRight == SOFTKEY_BACK) {
			if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
				spriteSoftkeys.paintFrame(g, 1, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT, 0);
			} else {
				spriteSoftkeys.paintFrame(g, 0, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT, 0);
			}
		}

		if (softLeft == SOFTKEY_MENU || softRight == SOFTKEY_MENU) {
			if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
				spriteSoftkeys.paintFrame(g, 3, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT, 0);
			} else {
				spriteSoftkeys.paintFrame(g, 2, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT, 0);
			}
		}

		if (softLeft == SOFTKEY_EXIT || softRight == SOFTKEY_EXIT) {
			if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
				spriteSoftkeys.paintFrame(g, 5, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT, 0);
			} else {
				spriteSoftkeys.paintFrame(g, 4, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT, 0);
			}
		}
		g.setClip(ClipX, ClipY, ClipWidth, ClipHeight);

	}

	/** *************************************************
	 * Carga la imagen mencionada por el parametro*
	 * @param index indice de la imagen a cargar
	 ************************************************* */
	public static void loadImage(int index) {

		// Out-of-range indices and images already loaded are ignored, so screens can call this
		// every time they open.
		if (index >= coreGame.imagesForGame.length || index < 0) {
			return;
		}
		if (coreGame.imagesForGame[index] != null) {
			return;
		}

		try {
			// A failed load leaves the slot null, and screens that draw it must cope with null.
			coreGame.imagesForGame[index] = Image.createImage(rutasImagenes[index]);
		} catch (Exception e) { // Si la imagen no se pudo cargar se ignora
			return;
		}
	}

	/** *************************************************
	 * Remueve una imagen del arreglo de imagenes del juego.*
	 * @param index indice de la imagen a descargar
	 ************************************************* */
	public static void unloadImage(int index) {

		if (index >= coreGame.imagesForGame.length || index < 0) {
			return;
		}
		if (coreGame.imagesForGame[index] == null) {
			return;
		}
		// Only the reference is dropped. Memory returns when the collector runs, which is why
		// callers often follow with System.gc().
		coreGame.imagesForGame[index] = null;
	}

	/** *************************************************
	 * Abre los textos según el idioma mencionado como parametro*
	 * @param idioma idioma del juego
	 ************************************************* */
	public void openBook(int idioma) {

		// A new array each time, so a missing file or failed read leaves all 165 entries null
		// rather than the previous language.
		Strings = new String[StringsConstants.NUMERO_DE_CADENAS_IN_BOOK];

		try {
			InputStream is = getClass().getResourceAsStream(StringsConstants.NAMES_FOR_FILES_TEXT[idioma]);
			Reader reader = new InputStreamReader(is, "UTF-8");
			try {
				// Exactly 165 lines are read. Lines past the end of the file, and empty lines,
				// stay null.
				for (int index = 0; index < StringsConstants.NUMERO_DE_CADENAS_IN_BOOK; index++) {
					Strings[index] = readLine(reader);
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				try {
					reader.close();
					is.close();
				} catch (Exception ex) {
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** *************************************************
	 * Lee una linea de texto*
	 * @param reader lector del archivo de textos
	 * @return linea leida de un archivo
	 ************************************************* */
	public static String readLine(Reader reader) throws IOException {

		String linea = null;
		StringBuffer buff = new StringBuffer();
		int c;
		try {
			// '\r' is dropped so files with CRLF line endings give the same text.
			while ((c = reader.read()) != '\n' && c != -1) {

				if (c != '\r') {
					buff.append((char) c);
				}
			}
			// An empty line and the end of the stream both return null.
			if (buff.length() == 0) {
				linea = null;
			} else {
				linea = buff.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return linea;
	}

	/** *************************************************
	 * Reinicia los valores del juego: Momento y opciones *
	 ************************************************* */
	public void reiniciarValores() {

		// Clears the saved game, the current game and the ranking. Language, sound, vibration and
		// the tutorial option are left as they are.
		partidaPendiente = -1;
		corredorActual = 0;
		numeroDeVidas = 0;
		nivelActual = 0;
		score = 0;
		for (int index = 0; index < nombresDeLosJugadores.length; index++) {
			puntosRecordDelJugador[index] = 0;
			nivelRecordDelJugador[index] = 0;
			nombresDeLosJugadores[index] = "N/A";
		}
	}

	/** *************************************************
	 * Guarda o carga todos los datos en el recordstore*
	 * @param guardar true para guardar los datos, false para cargarlos
	 ************************************************* */
	public void RecordStore(boolean guardar) {

		RecordStore rms = null;
		RecordEnumeration re = null;
		try {
			rms = RecordStore.openRecordStore(nombreRecordStore, true);
			re = rms.enumerateRecords(null, null, false);
			if (guardar) {
				// The record has a fixed layout of 173 bytes. It holds 5 option bytes, 5 scores
				// and 5 levels as 4-byte ints (40), six 20-byte name blocks (120), 3 bytes for
				// runner, lives and level, a 4-byte score and the tutorial byte: 5 + 40 + 120 + 3
				// + 4 + 1 = 173. A new field needs the size raised and a matching read at the same
				// position in the load branch.
				byte[] bytes = new byte[173];
				indiceBytes = 0;
				writeByte(bytes, lenguaje);
				writeByte(bytes, sonido);
				writeByte(bytes, vibracion);
				writeByte(bytes, partidaPendiente);
				writeByte(bytes, juegoEjecutado);

				// Guardamos los puntos Mas altos y niveles en cada spot.
				for (int index = 0; index < puntosRecordDelJugador.length; index++) {
					writeInt(bytes, puntosRecordDelJugador[index]);
				}
				for (int index = 0; index < nivelRecordDelJugador.length; index++) {
					writeInt(bytes, nivelRecordDelJugador[index]);
				}
				guardarNombresDeLosJugadores(bytes);

				writeByte(bytes, corredorActual);
				writeByte(bytes, numeroDeVidas);
				writeByte(bytes, nivelActual);
				writeInt(bytes, score);
				writeByte(bytes, ejecutarTutorial);

				// Only one record is kept. The first id the enumeration returns is overwritten,
				// and a record is added only when the store is empty.
				if (re.hasNextElement()) {
					rms.setRecord(re.nextRecordId(), bytes, 0, bytes.length);
				} else {
					rms.addRecord(bytes, 0, bytes.length);
				}
			} else // cargando el archivo
			{
				// With no record stored every field keeps its current value, so the defaults
				// declared on the fields stand on first launch.
				if (re.hasNextElement()) {
					byte[] bytes = rms.getRecord(re.nextRecordId());
					indiceBytes = 0;
					// Reads must follow the exact order of the writes above. indiceBytes is one
					// shared cursor, so a skipped or extra read shifts every later field.
					lenguaje = readByte(bytes);
					sonido = readByte(bytes);
					vibracion = readByte(bytes);
					partidaPendiente = readByte(bytes);
					juegoEjecutado = readByte(bytes);
					for (int index = 0; index < puntosRecordDelJugador.length; index++) {
						puntosRecordDelJugador[index] = readInt(bytes);
					}
					for (int index = 0; index < nivelRecordDelJugador.length; index++) {
						nivelRecordDelJugador[index] = readInt(bytes);
					}
					leerNombresDeLosJugadores(bytes);

					corredorActual = readByte(bytes);
					numeroDeVidas = readByte(bytes);
					nivelActual = readByte(bytes);
					score = readInt(bytes);
					ejecutarTutorial = readByte(bytes);
				}
			}
			// An exception in either branch is printed, and fields keep whatever was read or
			// written before it. The store is still closed below.
			re.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (rms != null) {
				rms.closeRecordStore();
			}
		} catch (Exception e) {
		}
		System.gc();
	}

	/** *************************************************
	 * Guarda un byte en el indice de byte*
	 * @param b bytes donde escribir el valor
	 * @param v valor a guardar
	 ************************************************* */
	public static void writeByte(byte[] b, byte v) {

		// Advances the shared indiceBytes cursor. The caller must reset it to 0 before a sequence
		// and size the array for every write, or an ArrayIndexOutOfBoundsException is thrown.
		b[indiceBytes++] = (byte) (v & 0xff);
	}

	/** *************************************************
	 * Guarda un numero completo en cuatro indices de byte (como dato de 4 bytes)*
	 * @param b bytes donde escribir el valor
	 * @param v valor a guardar
	 ************************************************* */
	public static void writeInt(byte[] b, int v) {

		// Little-endian: 0x01020304 is stored as 04 03 02 01. readInt must use the same order.
		b[indiceBytes++] = (byte) ((v) & 0xff);
		b[indiceBytes++] = (byte) ((v >>> 8) & 0xff);
		b[indiceBytes++] = (byte) ((v >>> 16) & 0xff);
		b[indiceBytes++] = (byte) ((v >>> 24) & 0xff);
	}

	/** *************************************************
	 * Lee el indice actual de byte*
	 * @param b bytes a leer
	 * @return byte leido
	 ************************************************* */
	public static byte readByte(byte[] b) {

		// Masking and casting back to byte leaves the value unchanged, so a negative such as
		// partidaPendiente = -1 reads back as -1.
		return (byte) (b[indiceBytes++] & 0xff);
	}

	/** *************************************************
	 * Lee un numero de 4 bytes desde el indice actual*
	 * @param b bytes a leer
	 * @return numero leido
	 ************************************************* */
	public static int readInt(byte[] b) {

		// Operands are evaluated left to right, so the four increments read bytes 0 to 3 in order
		// and rebuild the little-endian value from writeInt.
		return ((b[indiceBytes++] & 0xff)) | ((b[indiceBytes++] & 0xff) << 8) | ((b[indiceBytes++] & 0xff) << 16) | ((b[indiceBytes++] & 0xff) << 24);
	}

	/** *************************************************
	 * Lee los nombres de los jugadores y los almacena en un arreglo de datos*
	 * @param bytes bytes donde se encuentran almacenados los nombres
	 ************************************************* */
	public void leerNombresDeLosJugadores(byte[] bytes) {

		// Reads six 20-byte blocks to match the writer and keeps only the first five. Each byte
		// becomes one char, and trim removes the padding, so leading or trailing spaces in a name
		// do not survive a save.
		for (int index = 0; index <= nombresDeLosJugadores.length; index++) {
			StringBuffer sbNombre = new StringBuffer();
			for (int index2 = 0; index2 < 20; index2++) {
				sbNombre.append((char) readByte(bytes));
			}
			if (index < nombresDeLosJugadores.length) {
				nombresDeLosJugadores[index] = sbNombre.toString().trim();
			}
		}
	}

	/** *************************************************
	 * Guarda los nombres de los jugadores en bloques de 20 bytes rellenados con espacios*
	 * @param bytes bytes donde se almacenan los nombres
	 ************************************************* */
	public void guardarNombresDeLosJugadores(byte[] bytes) {

		byte[] bytesNombre = null;
		// The loop runs one step past the array, so six 20-byte blocks are written. The sixth
		// repeats the bytes of the last name, because bytesNombre is only reassigned for real
		// indices. leerNombresDeLosJugadores reads the same six blocks and drops the last.
		for (int index = 0; index <= nombresDeLosJugadores.length; index++) {
			try {
				if (index < nombresDeLosJugadores.length) {
					// Names longer than 20 encoded bytes are cut at 20. Shorter ones are padded
					// with spaces, which the reader removes again with trim.
					bytesNombre = nombresDeLosJugadores[index].getBytes("UTF-8");
				}
			} catch (Exception e) {
				if (index < nombresDeLosJugadores.length) {
					bytesNombre = nombresDeLosJugadores[index].getBytes();
				}
			}
			// Si no se completo el buffer se completan espacion en blanco
			for (int index2 = 0; index2 < 20; index2++) {
				writeByte(bytes, index2 < bytesNombre.length ? bytesNombre[index2] : (byte) ' ');
			}
		}
	}

	/** *************************************************
	 * Establece la duración del temporizador*
	 * @param duracionTiempo milisegundos que tardara el temporizador
	 ************************************************* */
	public static void setTimer(int duracionTiempo) {

		// Setting a duration also stops the timer; updateTimer returns false until startTimer is
		// called.
		duracionTemporizador = duracionTiempo;
		startTimer = false;
	}

	/** *************************************************
	 * Establece el tiempo inicial del temporizador*
	 ************************************************* */
	public static void startTimer() {

		startTimer = true;
		inicioTemporizador = System.currentTimeMillis();
	}

	/** *************************************************
	 * Verifica si el tiempo ha sido completado o no*
	 * @return cierto si ya termino el tiempo
	 ************************************************* */
	public static boolean updateTimer() {

		if (startTimer == false) {
			return false;
		}
		// Stays true once reached, until setTimer is called again.
		if ((System.currentTimeMillis() - inicioTemporizador) >= duracionTemporizador) {
			return true;
		} else {
			return false;
		}
	}

	/** *************************************************
	 * Pone el fondo por default (Base general de los menus del juego) en pantalla*
	 * @param g unidad gráfica del canvas
	 ************************************************* */
	public static void drawDefaultBackGround(Graphics g) {

		g.drawImage(imagesForGame[INDEX_MAIN_BACKGROUND_IMAGE], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Draws part of an image through a clip. The anchor is resolved first: with HCENTER, width 40
	 * and x_dest 100, the region starts at 80.
	 */
	public static void drawRegion(Graphics _graphics, Image _image, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {

		if ((anchor & Graphics.VCENTER) != 0) { // VCENTER
			y_dest = y_dest - (height >> 1);
		} else if ((anchor & Graphics.BOTTOM) != 0 || (anchor & Graphics.BASELINE) != 0) { // Bottom
			y_dest = y_dest - height;
		}

		if ((anchor & Graphics.RIGHT) != 0) { // Right
			x_dest = x_dest - width;
		} else if ((anchor & Graphics.HCENTER) != 0) { // HCENTER
			x_dest = x_dest - (width >> 1);
		}

		// Guardamos el estado viejo de clip
		int oldClipX = _graphics.getClipX();
		// The clip is saved so drawing the region leaves the caller's clip unchanged.
		int oldClipY = _graphics.getClipY();
		int oldClipWidth = _graphics.getClipWidth();
		int oldClipHeight = _graphics.getClipHeight();

		// establecemos el nuevo estado
		_graphics.setClip(x_dest, y_dest, width, height);
		// Pintamos la imagen
		_graphics.drawImage(_image, x_dest - x_src, y_dest - y_src, Graphics.LEFT | Graphics.TOP);
		// regresamos a estado antiguo
		_graphics.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
	}

	/** *************************************************
	 * Pinta la imagen, verifica estados y actualiza las teclas que precionan los jugadores*
	 * @param g unidad gráfica del canvas
	 ************************************************* */
	public void paint(Graphics g) {

		try {
			// Latches input once per frame before any state reads it, so every check in the frame
			// sees the same presses.
			coreGame.UpdateKey();// Actualiza las teclas con las opciones
								// siguientes para el proximo FRAME

			// En cada cuadro se restablece el clip a toda la pantalla
			g.setClip(0, 0, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT);

			// The clip was reset to the full screen just before, because several states narrow it.
			// Values without a case draw nothing, and an exception ends only this frame's drawing.
			switch (currentState) {

				case States.LOGO_STATE:
					updateLogoState(g);
					break;
				case States.IDIOMA_STATE:
					updateIdioma(g);
					break;
				case States.SOUND_STATE:
					updateSound(g);
					break;
				case States.MAIN_LOADING_STATE:
					updateMainLoading(g);
					break;
				case States.PRESS_ANY_KEY_STATE:
					updatePressAnyKeyState(g);
					break;
				case States.MAIN_MENU:
					updateMainMenu(g);
					break;
				case States.INFO_STATE:
					updateInfo(g);
					break;
				case States.AYUDA_STATE:
					updateAyuda(g);
					break;
				case States.ACERCA_DE_STATE:
					updateAcercaDe(g);
					break;
				case States.CONTROLES_STATE:
					updateControles(g);
					break;
				case States.MOSTRAR_GMG:
					updateMostrarGMG(g);
					break;
				case States.OPCIONES_STATE:
					updateOpciones(g);
					break;
				case States.RANKING:
					updateRanking(g);
					break;
				case States.CONFIRMAR_SALIR_DEL_JUEGO:
					updateConfirmacionSalirDelJuego(g);
					break;
				case States.REINICIAR_STATE:
					updateReiniciar(g);
					break;
				case States.JUEGO_REINICIADO_CONFIRMACION:
					updateConfirmacionReinicio(g);
					break;
				case States.LOAD_GAME:
					updateLoadGame(g);
					break;
				case States.GAMEPLAY_STATE:
					updateGamePlay(g);
					break;
				case States.UNLOAD_GAME:
					updateUnloadGame(g);
					break;
				case States.CONFIRMAR_REGRESAR_A_MENU_PRINCIPAL:
					updateConfirmacionRegresarAlMenuPrincipal(g);
					break;
				case States.ELEGIR_PERSONAJE:
					updateElegirPersonaje(g);
					break;
				case States.MENU_TUTORIAL:
					updateMenuTutorial(g);
					break;

			}
		} catch (Exception e) {
		}
	}

	public void updateLogoState(Graphics g) {

		// Setup loads the logo, the runner and the soft key and arrow sprites used by later
		// screens. The 1500 ms timer is set here but starts only once the runner has crossed.
		if (necesitaInicializar) {
			loadImage(INDEX_LOGOKITMAKER_IMAGE);
			loadImage(INDEX_SOPORTE_IMAGE);

			loadImage(INDEX_RUNNER1_IMAGE);

			runner = new osSprite(imagesForGame[INDEX_RUNNER1_IMAGE], MatrixSprites.MODULE_SPRITE_RUNNER1, MatrixSprites.FRAMES_SPRITE_RUNNER1, MatrixSprites.ANIMES_SPRITE_RUNNER1);
			runner.setAnim(1, 0, 0);

			loadSoftKeys();

			loadImage(INDEX_FLECHAS_IMAGE);

			flechas = new osSprite(imagesForGame[INDEX_FLECHAS_IMAGE], MatrixSprites.MODULE_SPRITE_FLECHAS, MatrixSprites.FRAMES_SPRITE_FLECHAS, MatrixSprites.ANIMES_SPRITE_FLECHAS);

			setTimer(1500);
			necesitaInicializar = false;
		}

		// Nothing is drawn, and the timer is not started, while the logo image is absent.
		if (imagesForGame[INDEX_LOGOKITMAKER_IMAGE] == null) {
			return;
		}

		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT);

		if (runnerX < screenConstants.SCREEN_WIDTH) {
			// The clip grows with runnerX, uncovering the logo behind the runner from left to
			// right.
			g.setClip(0, 0, runnerX, screenConstants.SCREEN_HEIGHT);
			g.drawImage(imagesForGame[INDEX_LOGOKITMAKER_IMAGE], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT - imagesForGame[INDEX_LOGOKITMAKER_IMAGE].getHeight(),
					Graphics.HCENTER | Graphics.TOP);

			g.setClip(0, 0, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT);
			runner.Render(g, runnerX, screenConstants.SCREEN_HALF_HEIGHT - (imagesForGame[INDEX_LOGOKITMAKER_IMAGE].getHeight() >> 2));

			// The runner crosses in about 45 frames. On a 240-pixel screen it moves 5 pixels per
			// frame.
			runnerX += (screenConstants.SCREEN_WIDTH / 45);

			runner.updateAnim();
		} else {
			// Started once, on the first frame after the runner leaves the screen. The logo then
			// stays for 1500 ms.
			if (startTimer == false) {
				startTimer();
			}

			g.drawImage(imagesForGame[INDEX_SOPORTE_IMAGE], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HEIGHT - 10, Graphics.HCENTER | Graphics.BOTTOM);
			g.drawImage(imagesForGame[INDEX_LOGOKITMAKER_IMAGE], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT - imagesForGame[INDEX_LOGOKITMAKER_IMAGE].getHeight(),
					Graphics.HCENTER | Graphics.TOP);
		}

		if (updateTimer()) {
			runner = null;
			unloadImage(INDEX_LOGOKITMAKER_IMAGE);
			unloadImage(INDEX_SOPORTE_IMAGE);
			unloadImage(INDEX_RUNNER1_IMAGE);

			// Saved data is read before the texts are opened because it supplies lenguaje.
			RecordStore(false);
			openBook(lenguaje);

			FontSystem.loadFont(0);
			FontSystem.loadFont(1);

			loadImage(INDEX_MAIN_BACKGROUND_IMAGE);

			screenConstants.updateSize(); // Adaptando pantalla al celular.

			setState(States.IDIOMA_STATE);
		}
	}

	public void updateIdioma(Graphics g) {

		if (necesitaInicializar) {
			Menu.setMenu(menuIdioma, lenguaje, StringsConstants.STRING_VOID);
			necesitaInicializar = false;
		}
		// On later launches juegoEjecutado is set, so coming from the logo the language and sound
		// screens are skipped.
		if ((juegoEjecutado != 0 && lastState == States.LOGO_STATE)) {
			coreGame.setState(States.MAIN_LOADING_STATE);
			return;
		}

		if (Menu.updateMenu(g)) { // retorna true cuando se elige una opción
			lenguaje = (byte) Menu.optionMenu;
			openBook(lenguaje);
			// From the logo the flow continues to the sound choice; from the options menu it
			// returns there.
			if (lastState == States.LOGO_STATE) {
				coreGame.setState(States.SOUND_STATE);
			} else {
				coreGame.setState(States.OPCIONES_STATE);
			}
		}
		// Back is offered only when opened from the options menu, never on first launch.
		if (WasKeyPressed(coreGame.key_SOFT_RIGHT) && lastState != States.LOGO_STATE) {
			Menu.pasoActualEnElMenu = Menu.CANCELANDO_MENU;
		}

		if (Menu.cancelacionEnElMenuTerminada) {
			coreGame.setState(States.OPCIONES_STATE);
		}

		// currentState is checked as well, because setState above may already have moved on during
		// this frame.
		if (!(lastState == States.LOGO_STATE || currentState == States.SOUND_STATE)) {
			drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
		} else {
			drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_NONE);
		}

	}

	public void updateSound(Graphics g) {

		if (necesitaInicializar) {
			Menu.setMenu(menuSonido, sonido, StringsConstants.SONIDO);
			necesitaInicializar = false;
		}

		if (Menu.updateMenu(g)) // retorna true cuando se elige una opción
		{
			sonido = (byte) Menu.optionMenu;
			// On first launch, coming from the language screen, the choice is only stored and
			// loading begins. From the options menu it takes effect at once.
			if (lastState == States.IDIOMA_STATE) {
				coreGame.setState(States.MAIN_LOADING_STATE);
			} else {
				// 0 means sound on.
				if (sonido == 0) {
					if (Game.fromIngameMenu) {
						sonidos.PlaySound(Sonidos.TROPEZON);
					} else {
						sonidos.PlaySound(Sonidos.INTRO, true);
					}
				} else {
					sonidos.stopSound();
				}
				coreGame.setState(States.OPCIONES_STATE);
			}
		}
		if (WasKeyPressed(coreGame.key_SOFT_RIGHT) && lastState != States.IDIOMA_STATE) {
			Menu.pasoActualEnElMenu = Menu.CANCELANDO_MENU;
		}

		if (Menu.cancelacionEnElMenuTerminada) {
			coreGame.setState(States.OPCIONES_STATE);
		}

		if (!(lastState == States.IDIOMA_STATE || currentState == States.MAIN_LOADING_STATE)) {
			drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
		} else {
			drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_NONE);
		}

	}

	public void updateMainLoading(Graphics g) {

		if (necesitaInicializar) {
			// Marks the game as launched. Once saved, the next start skips the language and sound
			// screens.
			juegoEjecutado = 1;
			stepLoading = 0;
			necesitaInicializar = false;
		}

		// Only step 0 loads anything; steps 1 to 4 just advance the bar. At step 5 the state
		// changes, but this frame is still drawn.
		switch (stepLoading) {
			case 0:
				loadImage(INDEX_SPLASH_IMAGE);
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			default:
				coreGame.setState(States.PRESS_ANY_KEY_STATE);
				break;
		}

		// The background is drawn only on the first frame after setState. Later frames draw the
		// text and bar over it.
		if (redrawAll) {
			drawDefaultBackGround(g);

			redrawAll = false;
		}

		FontSystem.setFont(1);
		FontSystem.drawString(g, Strings[StringsConstants.CARGANDO], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT, Graphics.VCENTER | Graphics.HCENTER);

		// stepLoading is incremented after drawing, so the bar shows only the steps before the
		// current one.
		drawLoadingBar(g, 5);

		stepLoading++;

	}

	public void drawLoadingBar(Graphics g, int totalPasos) {

		g.setColor(0x390809);
		g.fillRect(screenConstants.SCREEN_QUARTER_WIDTH >> 1, screenConstants.SCREEN_HEIGHT - screenConstants.SCREEN_QUARTER_HEIGHT,
				screenConstants.SCREEN_WIDTH - screenConstants.SCREEN_QUARTER_WIDTH, 20);
		g.setColor(0xE83333);
		// The fill width is the inner width divided by totalPasos, then multiplied by the step, so
		// integer division leaves it a little short of full. For a 240-pixel screen the quarter is
		// 60, the box is at x = 30 and 180 wide, and the inner width 178 / 5 = 35, so step 5 fills
		// 175.
		g.fillRect((screenConstants.SCREEN_QUARTER_WIDTH >> 1) + 1, screenConstants.SCREEN_HEIGHT - screenConstants.SCREEN_QUARTER_HEIGHT + 1,
				((screenConstants.SCREEN_WIDTH - screenConstants.SCREEN_QUARTER_WIDTH) - 2) / totalPasos * stepLoading, 18);
	}

	public void updatePressAnyKeyState(Graphics g) {

		if (necesitaInicializar) {
			sonidos.PlaySound(Sonidos.INTRO, true);
			FontSystem.setFont(1);
			necesitaInicializar = false;
		}

		g.drawImage(imagesForGame[INDEX_SPLASH_IMAGE], 0, 0, Graphics.LEFT | Graphics.TOP);

		// Blinks the prompt: shown for 5 frames, hidden for 5.
		if (frameCounter % 10 < 5) {
			FontSystem.drawPage(g, Strings[StringsConstants.PULSA_TECLA], 10, 0, screenConstants.SCREEN_WIDTH - 20,
					screenConstants.SCREEN_HEIGHT, 1);
		}

		if (coreGame.WasAnyKeyPressed()) {
			// The splash image is needed only on this screen.
			unloadImage(INDEX_SPLASH_IMAGE);
			System.gc();
			coreGame.setState(States.MAIN_MENU);
		}
	}

	public void updateMainMenu(Graphics g) {

		if (necesitaInicializar) {
			sonidos.PlaySound(Sonidos.INTRO, true);
			Game.fromIngameMenu = false;
			// The list for a saved game has an extra first entry to continue it.
			Menu.setMenu(partidaPendiente >= 0 ? menuPrincipalConPartida : menuPrincipalSinPartida, 0, StringsConstants.STRING_VOID);
			necesitaInicializar = false;
		}

		if (Menu.updateMenu(g)) { // retorna true cuando se elige una opción
			// Without a saved game the list lacks the continue entry, so the choice is shifted by
			// one to reuse the same cases. For example, the first entry without a saved game is
			// case 1, choosing a runner.
			int indice = partidaPendiente >= 0 ? Menu.optionMenu : Menu.optionMenu + 1;
			switch (indice) {
				case 0:
					// Tells updateLoadGame to resume directly and skip the tutorial.
					continuandoJuego = true;
					coreGame.setState(States.LOAD_GAME);
					break;
				case 1:// Elegir Personaje
					coreGame.setState(States.ELEGIR_PERSONAJE);
					break;
				case 2:
					coreGame.setState(States.RANKING);
					break;
				case 3:
					coreGame.setState(States.OPCIONES_STATE);
					break;
				case 4:
					coreGame.setState(States.INFO_STATE);
					break;
				case 5:// Mostrar GMG
					try {
						// platformRequest returns true when the MIDlet must exit before the
						// request can be handled, so the loop is ended with -1. If the request
						// cannot be handled at all, the address is shown on screen.
						if (SaltosExtremosMidlet.myMIDlet.platformRequest(urlGMG)) {
							coreGame.setState(States.EXIT_STATE);
						} else {
							coreGame.setState(States.MAIN_MENU);
						}
					} catch (Exception e) {
						coreGame.setState(States.MOSTRAR_GMG);
					}
					break;
			}
		}

		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			Menu.pasoActualEnElMenu = Menu.CANCELANDO_MENU;
		}

		if (Menu.cancelacionEnElMenuTerminada) {
			coreGame.setState(States.CONFIRMAR_SALIR_DEL_JUEGO);
		}

		drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_EXIT);

	}

	public static void updateConfirmacionSalirDelJuego(Graphics g) {

		if (necesitaInicializar) {
			Menu.setMenu(menuSiNo, 0, StringsConstants.SALIR_DEL_JUEGO);
			// Opening this screen from inside a game already marks the game as pending, with
			// partidaPendiente >= 0.
			if (Game.fromIngameMenu) {
				coreGame.partidaPendiente = 1;
			}
			necesitaInicializar = false;
		}

		if (Menu.updateMenu(g)) // retorna true cuando se elige una opción
		{
			switch (Menu.optionMenu) {
				case 0:
					if (Game.fromIngameMenu) {
						coreGame.partidaPendiente = 1;
					}
					// -1 ends the main loop in run, which closes the MIDlet.
					coreGame.setState(States.EXIT_STATE);
					break;
				case 1:
					if (Game.fromIngameMenu) {
						// Declining from inside a game returns to play rather than to the main
						// menu.
						coreGame.setState(States.GAMEPLAY_STATE);
						Game.setGameplayState(Game.MENU_PAUSA);
					} else {
						coreGame.setState(States.MAIN_MENU);
					}
					break;
			}
		}
		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			Menu.pasoActualEnElMenu = Menu.CANCELANDO_MENU;
		}

		if (Menu.cancelacionEnElMenuTerminada) {
			if (Game.fromIngameMenu) {
				coreGame.setState(States.GAMEPLAY_STATE);
				Game.setGameplayState(Game.MENU_PAUSA);
			} else {
				coreGame.setState(States.MAIN_MENU);
			}
		}

		drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
	}

	public static void updateConfirmacionRegresarAlMenuPrincipal(Graphics g) {

		if (necesitaInicializar) {
			Menu.setMenu(menuSiNo, 0, StringsConstants.REGRESAR_AL_MENU_PRINCIPAL);
			// The game is flagged as pending as soon as this screen opens, whichever answer
			// follows.
			coreGame.partidaPendiente = 1;
			necesitaInicializar = false;
		}

		if (Menu.updateMenu(g)) // retorna true cuando se elige una opción
		{
			switch (Menu.optionMenu) {
				case 0:
					// Yes unloads the game resources; that state then ends at the main menu.
					coreGame.setState(States.UNLOAD_GAME);
					break;
				case 1:
					coreGame.setState(States.GAMEPLAY_STATE);
					Game.setGameplayState(Game.MENU_PAUSA);
					break;
			}
		}
		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			Menu.pasoActualEnElMenu = Menu.CANCELANDO_MENU;
		}

		if (Menu.cancelacionEnElMenuTerminada) {
			coreGame.setState(States.GAMEPLAY_STATE);
			Game.setGameplayState(Game.MENU_PAUSA);
		}

		drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
	}

	public void updateInfo(Graphics g) {

		if (necesitaInicializar) {
			Menu.setMenu(menuInfo, 0, StringsConstants.INFO);
			necesitaInicializar = false;
		}

		if (Menu.updateMenu(g)) { // retorna true cuando se elige una opción
			switch (Menu.optionMenu) {
				case 0:
					coreGame.setState(States.CONTROLES_STATE);
					break;
				case 1:
					coreGame.setState(States.AYUDA_STATE);
					break;
				case 2:
					coreGame.setState(States.ACERCA_DE_STATE);
					break;
			}
		}
		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			Menu.pasoActualEnElMenu = Menu.CANCELANDO_MENU;
		}

		if (Menu.cancelacionEnElMenuTerminada) {
			coreGame.setState(States.MAIN_MENU);
		}

		drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);

	}

	public void updateControles(Graphics g) {

		if (necesitaInicializar) {
			necesitaInicializar = false;
		}

		drawDefaultBackGround(g);

		FontSystem.setFont(0);
		FontSystem.drawPage(g, Strings[StringsConstants.DESCRIPCION_CONTROLES], 5, 0, screenConstants.SCREEN_WIDTH - 10, screenConstants.SCREEN_HEIGHT - screenConstants.softKeyHeight,
				1);

		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			coreGame.setState(States.INFO_STATE);
		}

		drawSoftKeys(g, SOFTKEY_NONE, SOFTKEY_BACK);

	}

	public void updateAyuda(Graphics g) {

		if (necesitaInicializar) {
			necesitaInicializar = false;
		}

		drawDefaultBackGround(g);

		FontSystem.setFont(0);
		FontSystem.drawPage(g, Strings[StringsConstants.DESCRIPCION_AYUDA], 5, 0, screenConstants.SCREEN_WIDTH - 10, screenConstants.SCREEN_HEIGHT - screenConstants.softKeyHeight,
				1);

		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			coreGame.setState(States.INFO_STATE);
		}

		drawSoftKeys(g, SOFTKEY_NONE, SOFTKEY_BACK);
	}

	public void updateAcercaDe(Graphics g) {

		if (necesitaInicializar) {
			necesitaInicializar = false;
		}

		drawDefaultBackGround(g);

		FontSystem.setFont(0);
		FontSystem.drawPage(g, Strings[StringsConstants.COPYRIGHT], 5, 0, screenConstants.SCREEN_WIDTH - 10, screenConstants.SCREEN_HEIGHT - screenConstants.softKeyHeight,
				1);

		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			coreGame.setState(States.INFO_STATE);
		}

		drawSoftKeys(g, SOFTKEY_NONE, SOFTKEY_BACK);
	}

	public void updateElegirPersonaje(Graphics g) {

		if (necesitaInicializar) {
			// All four runner images are loaded up front so switching never waits on a load. They
			// are freed on back or in the first loading step of the game.
			for (int index = 0; index < corredoresParaElegir.length; index++) {
				loadImage(corredoresParaElegir[index]);
			}
			corredorActualParaElegir = 0;

			estadoPersonaje = MOSTRANDO_JUGADOR;

			xCorredorElegir = screenConstants.SCREEN_HALF_WIDTH;

			corredorMoviendose = false;

			necesitaInicializar = false;
		}

		// Black fill first: during a move the menu background is not drawn, so this clears the
		// previous frame.
		g.setColor(0x000000);
		g.fillRect(0, 0, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT);

		switch (estadoPersonaje) {

			case MOSTRANDO_JUGADOR:
				drawDefaultBackGround(g);// Fondo de menu sin modificar

				// Arrows appear only while the runner stands still; during a move only back is
				// offered.
				flechas.paintFrame(g, 0, 0, screenConstants.SCREEN_HALF_HEIGHT, 0);
				flechas.paintFrame(g, 1, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HALF_HEIGHT, 0);

				if (coreGame.WasKeyPressed(coreGame.keys_MOVE_LEFT)) {
					corredorMoviendose = true;
					estadoPersonaje = MOVIENDO_A_LA_IZQUIERDA;
				} else if (coreGame.WasKeyPressed(coreGame.keys_MOVE_RIGHT)) {
					corredorMoviendose = true;
					estadoPersonaje = MOVIENDO_A_LA_DERECHA;
				} else if (coreGame.WasKeyPressed(coreGame.keys_MENU_SELECT)) {
					// continuandoJuego stays false, so loading ends in a new game.
					coreGame.setState(States.LOAD_GAME);
					Game.iniciarValoresNuevaPartida();
				}

				drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
				break;

			case MOVIENDO_A_LA_DERECHA:

				drawSoftKeys(g, SOFTKEY_NONE, SOFTKEY_BACK);

				xCorredorElegir += screenConstants.incrementoEnSeleccionarCorredor;

				if (corredorMoviendose) {
					// The current runner slides until its center passes SCREEN_WIDTH plus half its
					// width. Then the next runner is placed half its width beyond the left edge
					// and slides in to the center.
					if ((xCorredorElegir) >= screenConstants.SCREEN_WIDTH + (imagesForGame[corredoresParaElegir[corredorActualParaElegir]].getWidth() >> 1)) {
						// Mostrando otro jugador.
						corredorActualParaElegir = ((corredorActualParaElegir + 1) % corredoresParaElegir.length);
						xCorredorElegir = (imagesForGame[corredoresParaElegir[corredorActualParaElegir]].getWidth() >> 1) * -1;
						corredorMoviendose = false;
					}
				} else {
					if ((xCorredorElegir) >= screenConstants.SCREEN_HALF_WIDTH) {
						// Corriendo al centro de la pantalla.
						xCorredorElegir = screenConstants.SCREEN_HALF_WIDTH;
						estadoPersonaje = MOSTRANDO_JUGADOR;
					}
				}
				break;

			case MOVIENDO_A_LA_IZQUIERDA:

				drawSoftKeys(g, SOFTKEY_NONE, SOFTKEY_BACK);

				xCorredorElegir -= screenConstants.incrementoEnSeleccionarCorredor;

				if (corredorMoviendose) {
					// Mirror of the right move. Adding the array length before % keeps the index
					// non-negative: from 0 it gives (0 - 1 + 4) % 4 = 3.
					if (xCorredorElegir <= (imagesForGame[corredoresParaElegir[corredorActualParaElegir]].getWidth() >> 1) * -1) {
						// Mostrando otro jugador.
						corredorActualParaElegir = ((corredorActualParaElegir - 1 + corredoresParaElegir.length) % corredoresParaElegir.length);
						xCorredorElegir = screenConstants.SCREEN_WIDTH + (imagesForGame[corredoresParaElegir[corredorActualParaElegir]].getWidth() >> 1);
						corredorMoviendose = false;
					}
				} else {
					if (xCorredorElegir <= screenConstants.SCREEN_HALF_WIDTH) {
						// Corriendo al centro de la pantalla.
						xCorredorElegir = screenConstants.SCREEN_HALF_WIDTH;
						estadoPersonaje = MOSTRANDO_JUGADOR;
					}
				}
				break;

		}

		g.drawImage(imagesForGame[corredoresParaElegir[corredorActualParaElegir]], xCorredorElegir, screenConstants.SCREEN_HALF_HEIGHT, Graphics.HCENTER | Graphics.VCENTER);

		// The description starts just below the runner image and keeps clear of the soft key areas
		// on both sides.
		int yInicialDesc = (screenConstants.SCREEN_HALF_HEIGHT + (imagesForGame[corredoresParaElegir[corredorActualParaElegir]].getHeight() >> 1));

		FontSystem.setFont(0);
		FontSystem.drawPage(g, Strings[StringsConstants.ELIGE_TU_CORREDOR], screenConstants.softKeyWidth, yInicialDesc, screenConstants.SCREEN_WIDTH
				- (screenConstants.softKeyWidth << 1), screenConstants.SCREEN_HEIGHT - yInicialDesc, 1);

		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			for (int index = 0; index < corredoresParaElegir.length; index++) {
				unloadImage(corredoresParaElegir[index]);
			}
			System.gc();
			coreGame.setState(States.MAIN_MENU);
		}

	}

	public void updateMostrarGMG(Graphics g) {

		if (redrawAll) {
			drawDefaultBackGround(g);
			redrawAll = false;
		}

		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			coreGame.setState(States.MAIN_MENU);
		}

		FontSystem.setFont(1);
		FontSystem.drawString(g, urlGMG, screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT, Graphics.HCENTER);

		drawSoftKeys(g, SOFTKEY_NONE, SOFTKEY_BACK);
	}

	public void updateOpciones(Graphics g) {

		if (necesitaInicializar) {

			// Inside a game only the sound and language entries are offered.
			Menu.setMenu(Game.fromIngameMenu ? menuOpcionesIngame : menuOpciones, 0, StringsConstants.OPCIONES);
			necesitaInicializar = false;
		}

		if (Menu.updateMenu(g)) { // retorna true cuando se elige una opción
			switch (Menu.optionMenu) {
				case 0:// sonido
					coreGame.setState(States.SOUND_STATE);
					break;
				case 1:// Idioma
					coreGame.setState(States.IDIOMA_STATE);
					break;
				case 2:// Reiniciar juego
					coreGame.setState(States.REINICIAR_STATE);
					break;
				case 3: // Ejecutar tutorial
					coreGame.setState(States.MENU_TUTORIAL);
					break;
			}
		}
		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			Menu.pasoActualEnElMenu = Menu.CANCELANDO_MENU;
		}

		if (Menu.cancelacionEnElMenuTerminada) {
			// Back returns to play when the menu was opened from a game.
			if (Game.fromIngameMenu) {
				coreGame.setState(States.GAMEPLAY_STATE);
				Game.setGameplayState(Game.MENU_PAUSA);
			} else {
				coreGame.setState(States.MAIN_MENU);
			}
		}

		drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
	}

	public void updateMenuTutorial(Graphics g) {

		if (necesitaInicializar) {
			// The current ejecutarTutorial value is the selected entry, and the choice becomes the
			// new value.
			Menu.setMenu(menuTutorial, ejecutarTutorial, StringsConstants.TUTORIAL_OPCION);
			necesitaInicializar = false;
		}

		if (Menu.updateMenu(g)) { // retorna true cuando se elige una opción
			ejecutarTutorial = (byte) Menu.optionMenu;
			coreGame.setState(States.OPCIONES_STATE);
		}
		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			Menu.pasoActualEnElMenu = Menu.CANCELANDO_MENU;
		}

		if (Menu.cancelacionEnElMenuTerminada) {
			coreGame.setState(States.OPCIONES_STATE);
		}

		drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
	}

	public void updateReiniciar(Graphics g) {

		if (necesitaInicializar) {
			Menu.setMenu(menuSiNo, 0, StringsConstants.CONFIRMACION_REINICIAR);
			necesitaInicializar = false;
		}

		if (Menu.updateMenu(g)) // retorna true cuando se elige una opción
		{
			switch (Menu.optionMenu) {
				case 0:
					coreGame.setState(States.JUEGO_REINICIADO_CONFIRMACION);
					break;
				case 1:
					coreGame.setState(States.OPCIONES_STATE);
					break;
			}
		}

		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			Menu.pasoActualEnElMenu = Menu.CANCELANDO_MENU;
		}

		if (Menu.cancelacionEnElMenuTerminada) {
			coreGame.setState(States.OPCIONES_STATE);
		}

		drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
	}

	public void updateConfirmacionReinicio(Graphics g) {

		if (necesitaInicializar) {
			// Values are cleared as soon as this screen opens; it then only shows a message and
			// offers back.
			reiniciarValores();
			necesitaInicializar = false;
		}

		drawDefaultBackGround(g);

		FontSystem.setFont(0);
		FontSystem.drawPage(g, Strings[StringsConstants.AVISO_REINICIO], 5, 0, screenConstants.SCREEN_WIDTH - 10, screenConstants.SCREEN_HEIGHT - screenConstants.softKeyHeight,
				1);

		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			coreGame.setState(States.OPCIONES_STATE);
		}

		drawSoftKeys(g, SOFTKEY_NONE, SOFTKEY_BACK);
	}

	public void updateRanking(Graphics g) {

		if (necesitaInicializar) {
			indiceRanking = 0;
			primeraFilaRanking = 0;
			// The first window starts at row 0 with the first entry highlighted.
			ultimaFilaRanking = screenConstants.numeroDeFilasEnRanking;
			loadImage(INDEX_SELECTOR_RANKING_IMAGE);
			loadImage(INDEX_FLECHAS_RANKING_IMAGE);

			// Text starts 5 pixels inside the left edge of the centered selector image; the score
			// is right-aligned at the mirrored position.
			xTextoRanking = screenConstants.SCREEN_HALF_WIDTH - (imagesForGame[INDEX_SELECTOR_RANKING_IMAGE].getWidth() >> 1) + 5;
			necesitaInicializar = false;
		}

		drawDefaultBackGround(g);

		// Con 6 filas se muestra un título; en otro caso las flechas de desplazamiento.
		if (screenConstants.numeroDeFilasEnRanking == 6) {
			// When six rows fit, all five names plus the detail row are visible at once, so a
			// title replaces the scroll arrows.
			FontSystem.setFont(1);
			FontSystem.drawString(g, Strings[StringsConstants.RANKING], screenConstants.SCREEN_HALF_WIDTH, screenConstants.yInicialEnRanking >> 1, Graphics.HCENTER
					| Graphics.VCENTER);
		} else {
			// The up arrow is the top half of the image and the down arrow the bottom half.
			// frameCounter % 4 moves them one pixel in opposite directions every two frames.
			g.drawRegion(imagesForGame[INDEX_FLECHAS_RANKING_IMAGE], 0, 0, imagesForGame[INDEX_FLECHAS_RANKING_IMAGE].getWidth(),
					imagesForGame[INDEX_FLECHAS_RANKING_IMAGE].getHeight() >> 1, 0, screenConstants.SCREEN_HALF_WIDTH, (screenConstants.yInicialEnRanking >> 1)
							+ (frameCounter % 4 > 1 ? -1 : 1), Graphics.HCENTER | Graphics.VCENTER);

			g.drawRegion(
					imagesForGame[INDEX_FLECHAS_RANKING_IMAGE],
					0,
					imagesForGame[INDEX_FLECHAS_RANKING_IMAGE].getHeight() >> 1,
					imagesForGame[INDEX_FLECHAS_RANKING_IMAGE].getWidth(),
					imagesForGame[INDEX_FLECHAS_RANKING_IMAGE].getHeight() >> 1,
					0,
					screenConstants.SCREEN_HALF_WIDTH,
					screenConstants.yInicialEnRanking + ((screenConstants.numeroDeFilasEnRanking - 1) * screenConstants.altoDelSelectorDelRanking) + (screenConstants.yInicialEnRanking >> 1) + (frameCounter % 4 > 1 ? 1 : -1),
					Graphics.HCENTER | Graphics.VCENTER);
		}

		int indexFila = primeraFilaRanking;

		// The list has one row more than there are names, because the level and score of the
		// highlighted entry take the row below it. Rows above the highlight show name indexFila.
		// The highlight row shows name indiceRanking and the next row its details. Rows further
		// down show name indexFila - 1.
		for (int index = 0; indexFila < ultimaFilaRanking; index++, indexFila++) {
			if (indexFila < indiceRanking) {
				FontSystem.setFont(0);
				FontSystem.drawString(g, (indexFila + 1) + ".-" + nombresDeLosJugadores[indexFila], xTextoRanking, screenConstants.yInicialEnRanking + index * screenConstants.altoDelSelectorDelRanking, Graphics.LEFT
						| Graphics.VCENTER);
			}

			if (indexFila == indiceRanking) {// Resalte del nombre
				g.drawImage(imagesForGame[INDEX_SELECTOR_RANKING_IMAGE], screenConstants.SCREEN_HALF_WIDTH, screenConstants.yInicialEnRanking + index * screenConstants.altoDelSelectorDelRanking - 7, Graphics.HCENTER
						| Graphics.TOP);

				FontSystem.setFont(1);
				FontSystem.drawString(g, (indexFila + 1) + ".-" + nombresDeLosJugadores[indexFila], xTextoRanking, screenConstants.yInicialEnRanking + index * screenConstants.altoDelSelectorDelRanking, Graphics.LEFT
						| Graphics.VCENTER);

			}

			if (indexFila == indiceRanking + 1) // Nivel y puntos del jugador resaltado
			{
				FontSystem.setFont(1);
				FontSystem.drawString(g, Strings[StringsConstants.NIVEL] + " " + Integer.toString(nivelRecordDelJugador[indiceRanking]), xTextoRanking, screenConstants.yInicialEnRanking
						+ index * screenConstants.altoDelSelectorDelRanking, Graphics.LEFT | Graphics.VCENTER);
				FontSystem.drawString(g, Integer.toString(puntosRecordDelJugador[indiceRanking]), screenConstants.SCREEN_WIDTH - xTextoRanking, screenConstants.yInicialEnRanking + index
						* screenConstants.altoDelSelectorDelRanking, Graphics.RIGHT | Graphics.VCENTER);

			}

			if (indexFila > indiceRanking + 1) {
				FontSystem.setFont(0);
				// Shifted by one because the detail row sits between the highlighted name and this
				// one. The printed rank, indexFila, is the name index plus one.
				FontSystem.drawString(g, indexFila + ".-" + nombresDeLosJugadores[indexFila - 1], xTextoRanking, screenConstants.yInicialEnRanking + index * screenConstants.altoDelSelectorDelRanking, Graphics.LEFT
						| Graphics.VCENTER);
			}
		}

		if (WasKeyPressed(coreGame.keys_MOVE_DOWN)) {
			// Wraps from the last entry back to the first.
			indiceRanking = indiceRanking < nombresDeLosJugadores.length - 1 ? indiceRanking + 1 : 0;
			// Keeps the highlight near the middle of the window and clamps the window to rows 0 to
			// length. With 5 names and 4 visible rows, selecting index 4 gives 4 - 2 = 2 and the
			// upper limit is 5 + 1 - 4 = 2. Rows 2 to 5 are shown, and the last of them is the
			// detail row.
			primeraFilaRanking = indiceRanking - (screenConstants.numeroDeFilasEnRanking >> 1);
			if (primeraFilaRanking < 0) {
				primeraFilaRanking = 0;
			}
			if (primeraFilaRanking > nombresDeLosJugadores.length + 1 - screenConstants.numeroDeFilasEnRanking) {
				primeraFilaRanking = nombresDeLosJugadores.length + 1 - screenConstants.numeroDeFilasEnRanking;
			}
			ultimaFilaRanking = primeraFilaRanking + screenConstants.numeroDeFilasEnRanking;
		} else if (WasKeyPressed(coreGame.keys_MOVE_UP)) {
			// Wraps from the first entry to the last.
			indiceRanking = indiceRanking > 0 ? indiceRanking - 1 : nombresDeLosJugadores.length - 1;
			primeraFilaRanking = indiceRanking - (screenConstants.numeroDeFilasEnRanking >> 1);
			if (primeraFilaRanking < 0) {
				primeraFilaRanking = 0;
			}
			if (primeraFilaRanking > nombresDeLosJugadores.length + 1 - screenConstants.numeroDeFilasEnRanking) {
				primeraFilaRanking = nombresDeLosJugadores.length + 1 - screenConstants.numeroDeFilasEnRanking;
			}
			ultimaFilaRanking = primeraFilaRanking + screenConstants.numeroDeFilasEnRanking;
		}
		if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			unloadImage(INDEX_SELECTOR_RANKING_IMAGE);
			unloadImage(INDEX_FLECHAS_RANKING_IMAGE);
			System.gc();
			coreGame.setState(States.MAIN_MENU);
		}

		drawSoftKeys(g, SOFTKEY_NONE, SOFTKEY_BACK);

	}

	public void updateEditarNombreDeUsuario(Graphics g) {

		// Runs once per entry into this gameplay state and clears Game.needGameplayStateConfig at
		// the end. The ranking slot first gets a default name of Strings[36] followed by the
		// level, so leaving with the right soft key keeps that default.
		if (Game.needGameplayStateConfig) {
			nombreUsuarioParaEditar = new StringBuffer();
			desplazamientoNombre = 0;
			// Starts at -1 because the buffer is empty. The cursor always equals length - 1.
			posicionCursor = nombreUsuarioParaEditar.length() - 1;
			// Nombre por defecto con el nivel alcanzado
			nombresDeLosJugadores[Game.posicionDentroDelRanking] = Strings[StringsConstants.JUGADOR] + Integer.toString(nivelActual);
			// loadImage does nothing if the background is already present.
			loadImage(INDEX_MAIN_BACKGROUND_IMAGE);
			Game.needGameplayStateConfig = false;
		}

		drawDefaultBackGround(g);

		redrawAll = false;

		FontSystem.setFont(1);
		// Each 'X' in the text becomes the rank position. Only the first digit of the number is
		// used, which covers positions 1 to 9.
		FontSystem.drawPage(g, Strings[StringsConstants.FELIDADES_ESTAS_EN_EL_RANKING].replace('X', Integer.toString(Game.posicionDentroDelRanking + 1).charAt(0)), 5, 0,
				screenConstants.SCREEN_WIDTH - 10, screenConstants.SCREEN_HALF_HEIGHT, 1);

		g.setColor(0xFF0000);
		g.fillRect(screenConstants.SCREEN_QUARTER_WIDTH >> 2, screenConstants.SCREEN_HALF_HEIGHT, screenConstants.SCREEN_WIDTH - (screenConstants.SCREEN_QUARTER_WIDTH >> 1),
				FontSystem.FONT_HEIGHT[FontSystem.currentFont] << 1);// Dos veces el alto de las letras

		g.setColor(0);// Borde negro
		g.drawRect(screenConstants.SCREEN_QUARTER_WIDTH >> 2, screenConstants.SCREEN_HALF_HEIGHT, screenConstants.SCREEN_WIDTH - (screenConstants.SCREEN_QUARTER_WIDTH >> 1),
				FontSystem.FONT_HEIGHT[FontSystem.currentFont] << 1);

		// The clip sits 3 pixels inside each side of the box, so long names stay off the border.
		// It is reset to the full screen right after.
		g.setClip((screenConstants.SCREEN_QUARTER_WIDTH >> 2) + 3, screenConstants.SCREEN_HALF_HEIGHT, screenConstants.SCREEN_WIDTH - (screenConstants.SCREEN_QUARTER_WIDTH >> 1) - 6,
				FontSystem.FONT_HEIGHT[FontSystem.currentFont] << 1);

		// Si la cadena cabe en el rectángulo se alinea a la izquierda, si no a la derecha
		if ((FontSystem.getStringWidth(nombreUsuarioParaEditar.toString())) < screenConstants.SCREEN_WIDTH - (screenConstants.SCREEN_QUARTER_WIDTH >> 1) - 6)
		{
			// While the name fits it is drawn from the left. Once it is wider than the box it is
			// right-aligned, so the newest characters stay visible and the start is clipped.
			FontSystem.drawString(g, nombreUsuarioParaEditar.toString(), (screenConstants.SCREEN_QUARTER_WIDTH >> 2) + 3, screenConstants.SCREEN_HALF_HEIGHT
					+ FontSystem.FONT_HEIGHT[FontSystem.currentFont], Graphics.LEFT | Graphics.VCENTER);
		} else {
			FontSystem.drawString(g, nombreUsuarioParaEditar.toString(), screenConstants.SCREEN_WIDTH - (screenConstants.SCREEN_QUARTER_WIDTH >> 2) - 4, screenConstants.SCREEN_HALF_HEIGHT
					+ FontSystem.FONT_HEIGHT[FontSystem.currentFont], Graphics.RIGHT | Graphics.VCENTER);
		}

		g.setClip(0, 0, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT);

		// Input is handled after the name is drawn, so a typed character appears on the next
		// frame.
		UserNameFromKeyboard(10);

		FontSystem.setFont(0);

		g.setColor(0xFF0000);// Rojo barra de Menus
		g.fillRect(0, screenConstants.SCREEN_HEIGHT - screenConstants.softKeyHeight - FontSystem.FONT_HEIGHT[FontSystem.currentFont] - 1, screenConstants.SCREEN_WIDTH,
				FontSystem.FONT_HEIGHT[FontSystem.currentFont]);

		int x = screenConstants.SCREEN_HALF_WIDTH - desplazamientoNombre;
		FontSystem.drawString(g, Strings[StringsConstants.PRESIONA_ASTERISCO_PARA_BORRAR], x, screenConstants.SCREEN_HEIGHT - screenConstants.softKeyHeight - (FontSystem.FONT_HEIGHT[FontSystem.currentFont] >> 1)
				- 1, Graphics.LEFT | Graphics.VCENTER);

		// Scrolls the hint one pixel every other frame. Once its right end has left the screen,
		// the offset becomes -SCREEN_HALF_WIDTH, so the next x is SCREEN_WIDTH and the text
		// re-enters from the right. For a 240-pixel screen, x restarts at 120 + 120 = 240.
		desplazamientoNombre = (FontSystem.getStringWidth(Strings[StringsConstants.PRESIONA_ASTERISCO_PARA_BORRAR]) * -1) > x ? -screenConstants.SCREEN_HALF_WIDTH
				: (desplazamientoNombre + ((frameCounter % 2 == 0) ? 0 : 1));

		if (WasKeyPressed(coreGame.key_SOFT_LEFT) || WasKeyPressed(coreGame.key_FIRE)) {
			if (nombreUsuarioParaEditar.length() >= 1)// Se requiere de al menos
														// un caracter para
														// continuar.
			{
				// Accepting replaces the default name written on entry. State 21 then unloads the
				// game.
				nombresDeLosJugadores[Game.posicionDentroDelRanking] = nombreUsuarioParaEditar.toString();
				coreGame.setState(States.UNLOAD_GAME);
			}
		} else if (WasKeyPressed(coreGame.key_SOFT_RIGHT)) {
			coreGame.setState(States.UNLOAD_GAME);
			// Returning here keeps drawSoftKeys below from reading the length of the buffer just
			// set to null.
			nombreUsuarioParaEditar = null;
			return;
		}

		// The select soft key appears only once the name holds at least one character, matching
		// the accept rule above.
		drawSoftKeys(g, nombreUsuarioParaEditar.length() >= 1 ? SOFTKEY_SELECT : SOFTKEY_NONE, SOFTKEY_BACK);

	}

	public boolean revizarSiExisteUsuario(String nombre) {

		// Exact, case-sensitive match; a null name throws NullPointerException.
		for (int cont = 0; cont < nombresDeLosJugadores.length; cont++) {
			if (nombre.equals(nombresDeLosJugadores[cont])) {
				return true;
			}
		}
		return false;
	}

	public void UserNameFromKeyboard(int maxCharacters) {

		// Tries digits 0 to 9. The first key that matches handles the input and returns, so at
		// most one character changes per frame.
		for (int indexTecla = 0; indexTecla <= 9; indexTecla++) {

			// Checked before the plain press, because a double click is also a press. Repeating
			// the same digit within 900 ms replaces the last character with the next letter of
			// that key instead of adding one. For example, 2 then 2 gives 'B' and a third 2 gives
			// 'C'; the index wraps to 0 after the last entry of the row.
			if (coreGame.WasKeyDoubleClick((1 << indexTecla))) {
				// posicionCursor is -1 while the name is empty. A double click then falls through,
				// and the press below adds the first character.
				if (posicionCursor >= 0) // Se ha tecleado al menos una vez.
				{
					indiceLetra++;
					if (indiceLetra >= letrasTeclas[indexTecla].length) {
						indiceLetra = 0;
					}

					nombreUsuarioParaEditar.setCharAt(posicionCursor, letrasTeclas[indexTecla][indiceLetra]);
					return;
				}

			}

			if (coreGame.WasKeyPressed((1 << indexTecla))) {
				// A new key always starts at the first letter of its row.
				indiceLetra = 0;

				// With maxCharacters = 10, characters are appended while the cursor is below 9.
				// Once the name holds 10, a new digit overwrites the last character.
				if (posicionCursor < maxCharacters - 1) {
					posicionCursor++;

					nombreUsuarioParaEditar.append(letrasTeclas[indexTecla][indiceLetra]);
					return;
				}
				nombreUsuarioParaEditar.setCharAt(posicionCursor, letrasTeclas[indexTecla][indiceLetra]);

				return;
			}

		}

		if (coreGame.WasKeyPressed(coreGame.key_STAR)) {
			// Star deletes the character under the cursor and moves the cursor back one. On an
			// empty name the cursor is -1 and nothing happens.
			if (posicionCursor >= 0) {
				nombreUsuarioParaEditar.deleteCharAt(posicionCursor--);
			}
		}

	}

	public void updateLoadGame(Graphics g) {

		if (necesitaInicializar) {
			partidaPendiente = -1; // al cargar partida se le indica que no hay
									// partida pendiente
			stepLoading = 0;

			sonidos.stopSound();

			necesitaInicializar = false;
		}

		// One resource group per frame, so the bar is redrawn between loads.
		switch (stepLoading) {
			case 0:

				// The runner selection images are freed first.
				for (int index2 = 0; index2 < corredoresParaElegir.length; index2++) {
					unloadImage(corredoresParaElegir[index2]);
				}
				System.gc();

				loadImage(INDEX_MAIN_BACKGROUND_IMAGE);
				break;
			case 1:
				// The menu background is drawn only on the first frame and is freed before the
				// game backgrounds load.
				unloadImage(INDEX_MAIN_BACKGROUND_IMAGE);
				Game.loadBackground();
				break;
			case 2:

				Game.loadCorredor();
				break;
			case 3:

				Game.loadCurrentPisoParaCuatroNiveles();
				break;
			case 4:

				Game.loadEdificiosNivelActualMasCuatro();
				break;
			case 5:
				loadImage(INDEX_NUBE_IMAGE);
				loadImage(INDEX_LIFE_IMAGE);
				loadImage(INDEX_MENU_IMAGE);
				break;
			default:
				System.gc();

				// A resumed game goes straight to gameplay state 0 and never shows the tutorial.
				if (continuandoJuego) {
					continuandoJuego = false;
					coreGame.setState(States.GAMEPLAY_STATE);
				} else {
					coreGame.setState(States.GAMEPLAY_STATE);
					// ejecutarTutorial 1 runs the tutorial once and is then set to 0. Any other
					// positive value runs it on every new game, and 0 skips it.
					if (ejecutarTutorial > 0) {
						Game.setGameplayState(Game.TUTORIAL);
						if (ejecutarTutorial == 1) {
							ejecutarTutorial = 0;
						}
						return;
					}
				}
				Game.setGameplayState(Game.FASE_ACCION);
				return;// Evitamos cualquier renderizado en este paso.
		}

		if (coreGame.redrawAll) {
			coreGame.drawDefaultBackGround(g);

			coreGame.redrawAll = false;
		}

		FontSystem.setFont(1);
		FontSystem.drawString(g, Strings[StringsConstants.CARGANDO], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT, Graphics.VCENTER | Graphics.HCENTER);

		// Here the step is incremented before the bar is drawn, so the bar already counts the
		// current step. For 240 pixels, 178 / 6 = 29 per step.
		stepLoading++;

		drawLoadingBar(g, 6);
	}

	public void updateUnloadGame(Graphics g) {

		if (necesitaInicializar) {

			sonidos.stopSound();

			Game.fromIngameMenu = false; // desactivando el indicador del menu

			stepLoading = 0;
			necesitaInicializar = false;
		}

		switch (stepLoading) {
			case 0:

				// The menu background is loaded in the same step because this screen draws it on
				// its first frame.
				Game.unloadAllBackgrounds();
				loadImage(INDEX_MAIN_BACKGROUND_IMAGE);
				break;
			case 1:
				break;
			case 2:
				Game.unloadCorredor();
				break;
			case 3:
				Game.unloadAllPisos();
				break;
			case 4:
				Game.unloadEdificios();
				break;
			case 5:
				unloadImage(INDEX_NUBE_IMAGE);
				unloadImage(INDEX_LIFE_IMAGE);
				unloadImage(INDEX_MENU_IMAGE);
				break;
			default:
				System.gc();
				// Ends at the main menu.
				coreGame.setState(States.MAIN_MENU);
				break;
		}

		if (coreGame.redrawAll) {
			coreGame.drawDefaultBackGround(g);

			coreGame.redrawAll = false;
		}

		FontSystem.setFont(1);
		FontSystem.drawString(g, Strings[StringsConstants.CARGANDO], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT, Graphics.VCENTER | Graphics.HCENTER);

		drawLoadingBar(g, 6);

		stepLoading++;

	}

	public void updateGamePlay(Graphics g) {

		if (necesitaInicializar) {
			necesitaInicializar = false;
		}
		Game.updateGame(g);

	}

}
