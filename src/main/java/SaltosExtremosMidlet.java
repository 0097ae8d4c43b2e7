/*
 * Ties the MIDlet lifecycle to one static coreGame. The first startApp builds the game, shows it
 * and starts it, and later startApp calls resume it. pauseApp pauses the game. destroyApp records
 * progress, stops sound and switches to EXIT_STATE before notifying the platform.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;


public class SaltosExtremosMidlet extends MIDlet
{
  public static SaltosExtremosMidlet myMIDlet;
  public static coreGame myGame;

	public void startApp()
	{
		if( myGame == null )
		{
			myMIDlet = this;
			myGame = new coreGame();
			Display.getDisplay(this).setCurrent(myGame);
                        
                        // Display.vibrate returns false when vibration cannot be controlled, so
                        // this short pulse also serves as the support check.
                        coreGame.soportaVibracion=Display.getDisplay(this).vibrate(50);
                         
			myGame.startGame();
		} else {
            
			myGame.resumeGame();
		}
	}

	public void pauseApp()
	{
		myGame.pauseGame();
	}

        

	public void destroyApp(boolean unconditional )
	{
           
		if(myGame != null )
		{
                    
                                if (coreGame.currentState==States.GAMEPLAY_STATE)
                                {
                                    // This marks a game as pending for every gameplay substate
                                    // except the four that end a game.
                                    if(Game.currentGameplayState != Game.GAME_OVER
                                       && Game.currentGameplayState != Game.GAMEPLAY_SUPERADO
                                       && Game.currentGameplayState != Game.EDITAR_NOMBRE_USUARIO
                                       &&  Game.currentGameplayState != Game.NO_POSICION_DENTRO_DEL_RANKING)  coreGame.partidaPendiente=1;
                                    // On the score screen the level number is advanced before saving.
                                    if(Game.currentGameplayState == Game.SCORE_ALCANZADO)
                                    {
                                          // The cast to byte wraps, so a level of 127 becomes
                                          // -128.
                                          coreGame.nivelActual =  (byte) (coreGame.nivelActual+1);
                                    }
                               }
                                // This runs after the pending flag and the level are updated, so
                                // it sees their new values.
                                myGame.RecordStore(true);
                                
                                if ( myGame.sonidos != null)
                                            myGame.sonidos.stopSound();
                    
                        if (coreGame.currentState != States.EXIT_STATE)coreGame.currentState = States.EXIT_STATE;
			// Clearing the reference makes a later startApp build a new game instead of resuming.
			myGame = null;
		}
                
		notifyDestroyed();
		
	}
        
        
}
