/**
 * Holds six text resource paths under /text/, a NUMERO_DE_CADENAS_IN_BOOK count of 165, and named
 * int constants that run from 0 to 45 without gaps or repeats. STRING_VOID is -1, outside that
 * range. Menu.drawOptions compares the menu title against STRING_VOID and draws no title when they
 * match, so passing it to setMenu gives a menu without a heading. Because the constants are plain
 * ints in an interface, any class that implements it can use the names without a prefix.
 */
public interface StringsConstants
{
  
    final static String[] NAMES_FOR_FILES_TEXT = {"/text/gtbEN.b","/text/gtbES.b","/text/gtbFR.b","/text/gtbIT.b","/text/gtbPT.b","/text/gtbPO.b"};
	final static int    NUMERO_DE_CADENAS_IN_BOOK= 165;
	final static int    STRING_VOID = -1;
    final static int	INGLES		= 0;
	final static int	POLACO		= 1;
    final static int	ESPAÑOL		= 2;
    final static int    FRANCES     = 3;
    final static int    ITALIANO    = 4;
    final static int    PORTUGUES   = 5;
    final static int    RUSO        = 6;
    final static int	SI			= 7;
	final static int	NO			= 8;
    final static int	SONIDO		= 9;
	final static int	CARGANDO	= 10;
	final static int    PULSA_TECLA     = 11;
    final static int	NUEVO		= 12;
	final static int	CONTINUAR	= 13;
	final static int	OPCIONES	= 14;
    final static int	RANKING	= 15;
	final static int	INFO	= 16;
	final static int	MAS_JUEGOS	= 17;
    final static int	CONTROLES	= 18;
    final static int    OBJETIVO = 19;
    final static int    ACERCA_DE   = 20;
    final static int    COPYRIGHT   = 21;
    final static int    DESCRIPCION_AYUDA           = 22;
    final static int    DESCRIPCION_CONTROLES     = 23;
	final static int	IDIOMA 		= 24;
    final static int	REINICIAR	= 25;
    final static int	CONFIRMACION_REINICIAR  = 26;
    final static int    AVISO_REINICIO          = 27;
    final static int	SALIR_DEL_JUEGO = 28;
    final static int	NIVEL = 29;
    final static int	ELIGE_TU_CORREDOR = 30;
    final static int	SCORE = 31;
    final static int	VIDAS = 32;
	final static int	PULSA_5 = 33;
    final static int	FELIDADES_ESTAS_EN_EL_RANKING = 34;
    final static int	PRESIONA_ASTERISCO_PARA_BORRAR = 35;
    final static int	JUGADOR = 36;
	final static int    NO_POSICION_EN_EL_RANKING = 37;
	final static int	MENU_PRINCIPAL = 38;
	final static int	REGRESAR_AL_MENU_PRINCIPAL = 39;
	final static int	SALIR = 40;
	final static int	TUTORIAL = 41;
	final static int	TUTORIAL_OPCION = 42;
	final static int	NUNCA = 43;
	final static int    UNA_VEZ = 44;
	final static int    SIEMPRE = 45;

}
