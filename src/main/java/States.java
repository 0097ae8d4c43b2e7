/**
 * Numbers the screens and phases held in coreGame.currentState, which the MIDlet compares against
 * GAMEPLAY_STATE and sets to EXIT_STATE on shutdown. EXIT_STATE is -1, and the rest run from 1 to
 * 25 without gaps or repeats, so 0 names no state. These values are distinct from the gameplay
 * substates read through Game.currentGameplayState.
 */
public interface States
{
	final static int	EXIT_STATE					= -1;
    final static int	LOGO_STATE					= 1;
	final static int    IDIOMA_STATE                = 2;
    final static int    SOUND_STATE                 = 3;
    final static int	MAIN_LOADING_STATE			= 4;
	final static int	PRESS_ANY_KEY_STATE			= 5;
	final static int	MAIN_MENU					= 6;
	final static int	INFO_STATE					= 7;
    final static int    AYUDA_STATE                 = 8;
	final static int    MENU_TUTORIAL_STATE         = 9;
	final static int	ACERCA_DE_STATE             = 10;
    final static int    CONTROLES_STATE             = 11;
    final static int    MOSTRAR_GMG                 = 12;
    final static int	OPCIONES_STATE              = 13;
	final static int    RANKING                     = 14;
    final static int	CONFIRMAR_SALIR_DEL_JUEGO   = 15;
    final static int	REINICIAR_STATE             = 16;
    final static int	JUEGO_REINICIADO_CONFIRMACION= 17;
    final static int	EDITAR_NOMBRE_USUARIO       = 18;
	final static int	LOAD_GAME                   = 19;
    final static int    GAMEPLAY_STATE              = 20;
	final static int    UNLOAD_GAME                 = 21;
    final static int	CONFIRMAR_REGRESAR_A_MENU_PRINCIPAL = 22;
    final static int	REINICIAR_USUARIO                   = 23;
	final static int    ELEGIR_PERSONAJE            = 24;
	final static int    MENU_TUTORIAL               = 25;
}
