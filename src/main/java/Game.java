/*
 * Runs the in-game part of the game as a static state machine. updateGame is called once per frame
 * with the Graphics to draw on and branches on currentGameplayState; each state does its one-time
 * setup on the first frame after setGameplayState raises needGameplayStateConfig. Levels are
 * indexed by coreGame.nivelActual and come in groups of four that share one screen, one level per
 * horizontal band ending at a quarter, half, three-quarter and full screen height. The per-level
 * tables give hole, building and cloud positions as x offsets from the screen centre, and the
 * collision methods test them against the runner's position and animation frame. The load and
 * unload helpers keep coreGame's image slots in step with nivelActual, and jugadorDentroDelRanking
 * writes the final score into coreGame's record tables before name entry.
 */
import javax.microedition.lcdui.Graphics;

public class Game 
{
	/**
	 * Gameplay sub-states held in currentGameplayState; the values 0 to 7 are the case labels that
	 * updateGame switches on.
	 */
	public static final byte FASE_ACCION = 0;
	public static final byte SCORE_ALCANZADO = 1;
	public static final byte GAME_OVER = 2;
	public static final byte GAMEPLAY_SUPERADO = 3;
	public static final byte MENU_PAUSA = 4;
	public static final byte EDITAR_NOMBRE_USUARIO = 5;
	public static final byte NO_POSICION_DENTRO_DEL_RANKING = 6;
	public static final byte TUTORIAL = 7;
	
	/**
	 * While this is true, setGameplayState stops overwriting oldGameplayState. The pause menu sets
	 * it on its first frame, so the state recorded before the pause stays recorded.
	 */
	public static boolean fromIngameMenu;
	
	/**
	 * oldGameplayState holds the state that was current at the last setGameplayState call made
	 * with fromIngameMenu false. currentGameplayState selects the updateGame branch.
	 */
	public static int oldGameplayState;
	public static int currentGameplayState;
	/**
	 * Raised by setGameplayState and cleared by the new state's branch in updateGame once it has
	 * run its one-time setup, such as loading images or starting a sound.
	 */
	public static boolean needGameplayStateConfig;
	
	/**
	 * Ambience codes stored in ambienteEnLosNiveles; each code is also the index into
	 * imagenesParaElBackground, so the two orders must match.
	 */
	public static final byte SOLEADO = 0;
	public static final byte ATARDECER = 1;
	public static final byte NOCHE = 2;
	public static final byte NUBLADO = 3;
	
	/**
	 * This array and imagenesDeGameVictory are indexed by coreGame.corredorActual, so that value
	 * must stay within 0 to 3 for the game-over and victory screens.
	 */
	public static final int imagenesDeGameOver[] = {coreGame.INDEX_GAMEOVER_RUNNER1_IMAGE, coreGame.INDEX_GAMEOVER_RUNNER2_IMAGE, coreGame.INDEX_GAMEOVER_RUNNER3_IMAGE, coreGame.INDEX_GAMEOVER_RUNNER4_IMAGE};
	
	public static final int imagenesDeGameVictory[] = {coreGame.INDEX_GAMEVICTORY_RUNNER1_IMAGE, coreGame.INDEX_GAMEVICTORY_RUNNER2_IMAGE, coreGame.INDEX_GAMEVICTORY_RUNNER3_IMAGE, coreGame.INDEX_GAMEVICTORY_RUNNER4_IMAGE};
	
	/**
	 * On the GAMEPLAY_SUPERADO screen the score grows by numeroDeVidas times this value, so 3
	 * remaining lives add 15 points.
	 */
	public static final byte puntosPorVidaRestante = 5;
	
	public static final byte puntosPorNivel[][] = {{2, 3}, {2, 3}, {2, 3}
			                                 ,{4, 3}, {4, 4}, {4, 4}	
			                                 ,{5, 4}, {5, 4}, {5, 5}
			                                 ,{5, 5}, {6, 5}, {6, 5}
			                                 ,{6, 6}, {6, 6}, {7, 6}
			                                 ,{7, 6}, {7, 7}, {7, 7}
			                                 ,{8, 7}, {8, 7}, {8, 8}
			                                 ,{8, 8}, {9, 8}, {9, 9}
			                                 ,{10, 9}, {10, 9}, {11, 10}
			                                 ,{11, 10}, {11, 11}, {12, 11}
			                                 ,{12, 12}, {12, 12}, {13, 13}
			                                 ,{15, 14} ,{17, 15}, {19, 16}
			                                 ,{21, 18}, {24, 20}, {27, 23}
			                                 ,{30, 30}};
	
	/**
	 * One row per group of four levels. loadBackground reads only column 0 of row nivelActual / 4,
	 * so the 10 rows cover levels 0 to 39.
	 */
	public static final byte ambienteEnLosNiveles[][] = {{SOLEADO,SOLEADO,SOLEADO,SOLEADO}
		                                          ,{ATARDECER,ATARDECER,ATARDECER,ATARDECER}
		                                          ,{NOCHE,NOCHE,NOCHE,NOCHE}
		                                          ,{NUBLADO,NUBLADO,NUBLADO,NUBLADO}
		                                          ,{ATARDECER,ATARDECER,ATARDECER,ATARDECER}
		                                          ,{NOCHE,NOCHE,NOCHE,NOCHE}
		                                          ,{SOLEADO,SOLEADO,SOLEADO,SOLEADO}
		                                          ,{ATARDECER,ATARDECER,ATARDECER,ATARDECER}
		                                          ,{NOCHE,NOCHE,NOCHE,NOCHE}
		                                          ,{NUBLADO,NUBLADO,NUBLADO,NUBLADO}};
	
	/**
	 * Background image slots, in the same order as the SOLEADO to NUBLADO codes.
	 */
	public static final int imagenesParaElBackground[] = {coreGame.INDEX_BACKGROUND_DE_DIA_IMAGE, coreGame.INDEX_BACKGROUND_DE_TARDE_IMAGE, coreGame.INDEX_BACKGROUND_DE_NOCHE_IMAGE, coreGame.INDEX_BACKGROUND_NUBLADO_IMAGE};
	
	/**
	 * One floor image per group of four levels, indexed by nivelActual / 4. Each image holds four
	 * strips stacked vertically, one per band, which drawPiso cuts apart.
	 */
	public static final int imagenesParaLosPisos[] = {coreGame.INDEX_PISOS_NIVEL_1_IMAGE, coreGame.INDEX_PISOS_NIVEL_2_IMAGE, coreGame.INDEX_PISOS_NIVEL_3_IMAGE, coreGame.INDEX_PISOS_NIVEL_4_IMAGE, coreGame.INDEX_PISOS_NIVEL_5_IMAGE
	                                                 ,coreGame.INDEX_PISOS_NIVEL_6_IMAGE, coreGame.INDEX_PISOS_NIVEL_7_IMAGE, coreGame.INDEX_PISOS_NIVEL_8_IMAGE, coreGame.INDEX_PISOS_NIVEL_9_IMAGE, coreGame.INDEX_PISOS_NIVEL_10_IMAGE};
	
	/**
	 * Forty rows, one per level, each holding pairs of left and right hole edges as x offsets from
	 * the screen centre; colisionConElPiso reads them two at a time. A row of just {-1000} marks a
	 * level with no holes, and row 0 gives one hole running from centre+18 to centre+38.
	 */
	public static final short posicionDeLosAgujerosEnElPiso[][] = {{18, 38} ,{-1000}                                  ,{-38, -20}                        ,{-1000}
		                                                    ,{52, 64}       ,{-1000}                                  ,{-63, -49, -36, -24, -8, 5, 36, 47, 60, 72}                                  ,{-1000}
		                                                    ,{12, 30}       ,{9, 40}                                  ,{-3, 18}                        ,{19, 33}
		                                                    ,{7, 36}        ,{-1000}                                  ,{-26, 5, 20, 41}                                  ,{-1000}
		                                                    ,{0, 24, 42, 62},{31, 45}                                  ,{11, 31, 51, 70}                                  ,{-42, -27, -13, 7, 56, 74}
		                                                    ,{-1000}        ,{-1000}                                  ,{-68, -42, 0, 11}                                  ,{-58, -44, -29, -7, 9, 31, 47, 56}
		                                                    ,{21, 54}       ,{-18, -7, 54, 74}                                  ,{-1000}        ,{-56, -43, -23, -8, 4, 18, 34, 52}
		                                                    ,{-1000}      ,{12, 44}                                  ,{-73, -60, 33, 63}                                        ,{-1000}
		                                                    ,{-1000}        ,{-56, -45, 20, 50}                                  ,{9, 40}                        ,{-1000}
		                                                    ,{-1000}        ,{-68, -44, -17, 9}                                  ,{-3, 11, 33, 55}                                  ,{-67, -54, -35, -12, 2, 14, 27, 42, 56, 74}};
	
	/**
	 * coreGame image slot of the background chosen by loadBackground. drawBackground and
	 * unloadCurrentBackground both use this slot.
	 */
	public static int backgroundActual;
	
	/**
	 * The single runner in play, created by loadCorredor and set to null by unloadCorredor. The
	 * action and tutorial branches and both level-change paths dereference it, so it must exist
	 * while those states run.
	 */
	public static corredor freeRunner;
	
	/**
	 * Loads the building images for all four levels in the group that contains nivelActual,
	 * because drawEdificios draws the whole group at once.
	 */
	public static void loadEdificiosNivelActualMasCuatro()
	{
		// Rounds down to the first level of the group: nivelActual 6 gives 6 - 2 = 4, so levels 4
		// to 7 are loaded.
		int fromNivel = coreGame.nivelActual - (coreGame.nivelActual%4);
		int toNivel = fromNivel + 4;
		for(int s = fromNivel ; s < toNivel ; s++)
		{
			for(int i = 0 ; i < Game.imagenesDeLosEdificiosPorNivel[s].length ; i++)
			{
				coreGame.loadImage(Game.imagenesDeLosEdificiosPorNivel[s][i]);
			}
		}
	}
	
	/**
	 * Releases the building images of every level in the table, not only the current group, so it
	 * works whichever group was loaded.
	 */
	public static void unloadEdificios()
	{
		for(int s = 0 ; s < Game.imagenesDeLosEdificiosPorNivel.length ; s++)
		{
			for(int i = 0 ; i < Game.imagenesDeLosEdificiosPorNivel[s].length ; i++)
			{
				coreGame.unloadImage(Game.imagenesDeLosEdificiosPorNivel[s][i]);
			}
		}
	}
	
	/**
	 * Loads the one floor image shared by the four levels of the current group; levels 8 to 11,
	 * for example, use imagenesParaLosPisos[2].
	 */
	public static void loadCurrentPisoParaCuatroNiveles()
	{
		coreGame.loadImage(Game.imagenesParaLosPisos[coreGame.nivelActual/4]);
	}
	
	/**
	 * Must run while nivelActual still names the group whose floor was loaded, or a different slot
	 * is released.
	 */
	public static void unloadCurrentPisoParaCuatroNiveles()
	{
		coreGame.unloadImage(Game.imagenesParaLosPisos[coreGame.nivelActual/4]);
	}
	
	public static void unloadAllPisos()
	{
		for(int i = 0 ; i < Game.imagenesParaLosPisos.length ; i++)
		{
			coreGame.unloadImage(Game.imagenesParaLosPisos[i]);
		}
	}
	
	/**
	 * Builds a fresh runner from the runner chosen for this game and the current level.
	 */
	public static void loadCorredor()
	{
		Game.freeRunner = new corredor(coreGame.corredorActual,coreGame.nivelActual); //--------APARECERÁ EN EL NIVEL ACTUAL
	}
	
	/**
	 * Releases the runner's resources and drops the reference. freeRunner must not be null here,
	 * since unload is called on it directly.
	 */
	public static void unloadCorredor()
	{
		Game.freeRunner.unload();
		Game.freeRunner = null;
	}
	
	/**
	 * Chooses the background from the ambience of the current group and loads it into coreGame.
	 */
	public static void loadBackground()
	{
		// The row index is nivelActual divided by the row width of 4. Level 13 gives row 3, which
		// is NUBLADO, so imagenesParaElBackground[3] is loaded.
		Game.backgroundActual =  Game.imagenesParaElBackground[Game.ambienteEnLosNiveles[coreGame.nivelActual/Game.ambienteEnLosNiveles[0].length][0]];
		coreGame.loadImage(Game.backgroundActual);
	}
	
	public static void unloadCurrentBackground()
	{
		coreGame.unloadImage(Game.backgroundActual);
	}
	
	/**
	 * Unloads all four background slots, so the caller need not know which ambience was active.
	 */
	public static void unloadAllBackgrounds()
	{
		for(int i = 0 ; i < imagenesParaElBackground.length ; i++)
		{
			coreGame.unloadImage(Game.imagenesParaElBackground[i]);
		}
	}
	
	/**
	 * Frees the current group's scenery before a results or end screen. Backgrounds and buildings
	 * are released wholesale, but the floor slot is found from nivelActual, so this must run
	 * before nivelActual is advanced.
	 */
	public static void unloadAllForCurrentLevels()
	{
		Game.unloadAllBackgrounds();
		Game.unloadCurrentPisoParaCuatroNiveles();
		Game.unloadEdificios();
		
		// Asks the VM to reclaim the freed images before the next screen loads its own.
		System.gc();
	}
	
	/**
	 * Counterpart of unloadAllForCurrentLevels. It reads nivelActual, so it must run after the
	 * level number has been updated.
	 */
	public static void loadAllForCurrentLevels()
	{
		Game.loadBackground();
		Game.loadCurrentPisoParaCuatroNiveles();
		Game.loadEdificiosNivelActualMasCuatro();
	}
	
	/**
	 * Resets the per-game counters to level 0, score 0 and 10 lives, and copies the runner picked
	 * in the selection screen. It neither creates the runner nor loads any images.
	 */
	public static void iniciarValoresNuevaPartida()
	{
		coreGame.nivelActual = 0;    //Y POSTERIORMENTE SE DEFINE EL CORREDOR QUE SE VA A UTILIZAR...
		coreGame.score = 0;
		coreGame.corredorActual = (byte)coreGame.corredorActualParaElegir;
		coreGame.numeroDeVidas = 10;
	}
	
	/**
	 * Only records the change. The new state's setup runs on the next updateGame call, because
	 * needGameplayStateConfig is set.
	 */
	public static void setGameplayState(int newState)
	{
		// While the pause menu is active the recorded previous state stays frozen, so the state
		// from before the menu is kept.
		if(!Game.fromIngameMenu)
		{
			Game.oldGameplayState = Game.currentGameplayState;
		}
		
		Game.currentGameplayState = newState;
		Game.needGameplayStateConfig = true;
	}
	
	public static void updateGame(Graphics g)
	{
		switch(Game.currentGameplayState)
		{
		case FASE_ACCION:
			if(Game.needGameplayStateConfig)
			{
				Game.needGameplayStateConfig = false;
			}
			
			// Layers are drawn back to front: sky, clouds, floor strips, buildings, then the HUD.
			// The runner comes last so it appears over all of them.
			Game.drawBackground(g);
			Game.drawNubes(g);
			Game.drawPiso(g);
			Game.drawEdificios(g);
			Game.drawScoreyVidas(g);
			
			// update runs before paint, so each frame shows the position computed in that same
			// frame.
			Game.freeRunner.update();
			Game.freeRunner.paint(g);
			
			//Este botón estará del lado inf izquierdo
			g.drawImage(coreGame.imagesForGame[coreGame.INDEX_MENU_IMAGE], 2, screenConstants.SCREEN_HEIGHT - coreGame.imagesForGame[coreGame.INDEX_MENU_IMAGE].getHeight(), 0);
			
			// The left soft key opens the pause menu; the runner has already been updated for this
			// frame.
			if(coreGame.WasKeyPressed(coreGame.key_SOFT_LEFT))
			{
				Game.setGameplayState(Game.MENU_PAUSA);
			}
			
			break;
		// Level-complete report shown between levels.
		case SCORE_ALCANZADO:
			
			// Setup frees the finished group's scenery while nivelActual still holds its old
			// value, loads the main background image and plays the win sound once.
			if(Game.needGameplayStateConfig)
			{
				Game.unloadAllForCurrentLevels();
				
				coreGame.loadImage(coreGame.INDEX_MAIN_BACKGROUND_IMAGE);
				
				Game.needGameplayStateConfig = false;
				
				SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.GAME_WIN, false);
			}
			
			int separacionEnY;
			
			coreGame.drawDefaultBackGround(g);
			
			separacionEnY = screenConstants.SCREEN_QUARTER_HEIGHT;
			
			FontSystem.setFont(0);
			
			FontSystem.drawString(g, coreGame.Strings[StringsConstants.NIVEL], screenConstants.offsetXParaReporte, separacionEnY, Graphics.TOP | Graphics.LEFT);
			FontSystem.drawString(g, Integer.toString(coreGame.nivelActual + 1), screenConstants.SCREEN_WIDTH - screenConstants.offsetXParaReporte, separacionEnY, Graphics.TOP | Graphics.RIGHT);
			
			// Each line is placed below the previous one by adding the current font's height plus
			// its line spacing to separacionEnY.
			separacionEnY += FontSystem.FONT_HEIGHT[FontSystem.currentFont] + FontSystem.FONT_SPACE_BEETWEN_LINES[FontSystem.currentFont];
			
			FontSystem.drawString(g, coreGame.Strings[StringsConstants.VIDAS], screenConstants.offsetXParaReporte, separacionEnY, Graphics.TOP | Graphics.LEFT);
			FontSystem.drawString(g, Integer.toString(coreGame.numeroDeVidas), screenConstants.SCREEN_WIDTH - screenConstants.offsetXParaReporte, separacionEnY, Graphics.TOP | Graphics.RIGHT);
			
			// Before the score line the gap is two font heights, which sets the score apart from
			// the level and lives rows.
			separacionEnY += (FontSystem.FONT_HEIGHT[FontSystem.currentFont]) << 1;
			
			FontSystem.setFont(1);
			
			FontSystem.drawString(g, coreGame.Strings[StringsConstants.SCORE], screenConstants.offsetXParaReporte, separacionEnY, Graphics.TOP | Graphics.LEFT);
			FontSystem.drawString(g, Integer.toString(coreGame.score), screenConstants.SCREEN_WIDTH - screenConstants.offsetXParaReporte, separacionEnY, Graphics.TOP | Graphics.RIGHT);
			
			separacionEnY += (FontSystem.FONT_HEIGHT[FontSystem.currentFont] + FontSystem.FONT_SPACE_BEETWEN_LINES[FontSystem.currentFont]);
			
			// The prompt blinks. It is drawn only when frameCounter modulo 10 is 5 to 9, so it
			// shows for 5 frames and hides for 5.
			if((coreGame.frameCounter % 10) >= 5)
			{
				FontSystem.setFont(0);
				FontSystem.drawPage(g,coreGame.Strings[StringsConstants.PULSA_TECLA],5, separacionEnY, screenConstants.SCREEN_WIDTH - 10, screenConstants.SCREEN_HEIGHT - separacionEnY, 1);
			}
			
			// On any key the next level is set up. The main background is released, and
			// nivelActual is advanced first so that loadAllForCurrentLevels loads the new level's
			// group. The runner is then reset before play resumes.
			if(coreGame.WasAnyKeyPressed())
			{
				coreGame.unloadImage(coreGame.INDEX_MAIN_BACKGROUND_IMAGE);
				coreGame.nivelActual++;
				Game.loadAllForCurrentLevels();
				Game.freeRunner.reiniciarCorredorEnElNivel(true);
				Game.setGameplayState(Game.FASE_ACCION);
				
				return;
			}
			
			break;
		// Game over. Setup sets partidaPendiente to -1, frees the level images, loads the main
		// background and the picture for the current runner, and plays the game-over sound once.
		case GAME_OVER:
			if(Game.needGameplayStateConfig)
			{
				coreGame.partidaPendiente = -1;
				
				Game.unloadAllForCurrentLevels();
				coreGame.loadImage(coreGame.INDEX_MAIN_BACKGROUND_IMAGE);
				coreGame.loadImage(Game.imagenesDeGameOver[coreGame.corredorActual]);
				
				Game.needGameplayStateConfig = false;
				
				SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.GAME_OVER, false);
			}
			
			coreGame.drawDefaultBackGround(g);
			
			g.drawImage(coreGame.imagesForGame[Game.imagenesDeGameOver[coreGame.corredorActual]], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT, g.HCENTER | g.VCENTER);
			
			if((coreGame.frameCounter % 10) >= 5)
			{
				FontSystem.setFont(1);
				FontSystem.drawPage(g,coreGame.Strings[StringsConstants.PULSA_TECLA],10,0,screenConstants.SCREEN_WIDTH - 20,screenConstants.SCREEN_HEIGHT, 1);
			}
			
			// The game-over picture is freed before the ranking check. jugadorDentroDelRanking
			// writes the score into the record tables when it qualifies, and its result chooses
			// between name entry and the no-rank message.
			if(coreGame.WasAnyKeyPressed())
			{
				coreGame.unloadImage(Game.imagenesDeGameOver[coreGame.corredorActual]);
				if(Game.jugadorDentroDelRanking())
				{
					Game.setGameplayState(Game.EDITAR_NOMBRE_USUARIO);		
					return;
				}
				else
				{
					Game.setGameplayState(Game.NO_POSICION_DENTRO_DEL_RANKING);
					return;
				}
			}
			
			break;
		// Victory screen. The background and the runner's picture are both drawn centred on the
		// screen, with the runner on top.
		case GAMEPLAY_SUPERADO:
			if(Game.needGameplayStateConfig)
			{
				coreGame.partidaPendiente = -1;
				
				Game.unloadAllForCurrentLevels();
				coreGame.loadImage(coreGame.INDEX_BACKGROUND_GAMEVICTORY_IMAGE);
				coreGame.loadImage(Game.imagenesDeGameVictory[coreGame.corredorActual]);
				
				Game.needGameplayStateConfig = false;
				
				SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.GAME_WIN, false);
			}
			
			g.drawImage(coreGame.imagesForGame[coreGame.INDEX_BACKGROUND_GAMEVICTORY_IMAGE], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT, g.HCENTER | g.VCENTER);
			g.drawImage(coreGame.imagesForGame[Game.imagenesDeGameVictory[coreGame.corredorActual]], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT, g.HCENTER | g.VCENTER);
			
			if((coreGame.frameCounter % 10) >= 5)
			{
				FontSystem.setFont(1);
				FontSystem.drawPage(g,coreGame.Strings[StringsConstants.PULSA_TECLA],10,0,screenConstants.SCREEN_WIDTH - 20,screenConstants.SCREEN_HEIGHT, 1);
			}
			
			if(coreGame.WasAnyKeyPressed())
			{
				coreGame.unloadImage(coreGame.INDEX_BACKGROUND_GAMEVICTORY_IMAGE);
				coreGame.unloadImage(Game.imagenesDeGameVictory[coreGame.corredorActual]);
				
				// The life bonus is added before the ranking check so the stored record includes
				// it; with 4 lives left the score grows by 4 * 5 = 20.
				coreGame.score += coreGame.numeroDeVidas*Game.puntosPorVidaRestante;
				
				if(Game.jugadorDentroDelRanking())
				{
					Game.setGameplayState(Game.EDITAR_NOMBRE_USUARIO);
					return;
				}
				else
				{
					Game.setGameplayState(Game.NO_POSICION_DENTRO_DEL_RANKING);
					return;
				}
			}
			
			break;
		// Pause menu. Setup unloads every background slot and loads the main one for the menu.
		// Floors and buildings stay loaded, so resuming only needs loadBackground.
		case MENU_PAUSA:
			if(Game.needGameplayStateConfig)
			{
				Game.unloadAllBackgrounds();
				coreGame.loadImage(coreGame.INDEX_MAIN_BACKGROUND_IMAGE);
				
				// menuPause lists the four option strings in order, and the optionMenu cases below
				// use the same indices 0 to 3.
				Menu.setMenu(Game.menuPause, 0, StringsConstants.STRING_VOID);
				
				SaltosExtremosMidlet.myGame.sonidos.stopSound();
				
				// From this point setGameplayState leaves oldGameplayState unchanged.
				Game.fromIngameMenu = true;
				Game.needGameplayStateConfig = false;
			}
			
			// When updateMenu returns true, optionMenu is read. Options 1 to 3 leave the gameplay
			// state machine through coreGame.setState.
			if(Menu.updateMenu(g))
			{
				switch(Menu.optionMenu)
				{
				case 0: //Reanudar
					// The background was unloaded on entering the menu, so it is loaded again
					// before play resumes, and the gameplay music restarts in a loop.
					Game.loadBackground();
					Game.setGameplayState(Game.FASE_ACCION);
					SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.GAMEPLAY,true);
					break;
				case 1:
					coreGame.setState(States.OPCIONES_STATE);
					break;
				case 2:
					coreGame.setState(States.CONFIRMAR_REGRESAR_A_MENU_PRINCIPAL);
					break;
				case 3:
					coreGame.setState(States.CONFIRMAR_SALIR_DEL_JUEGO);
					break;
				}
			}
			
			// The right soft key starts the menu's cancel step. Once Menu reports that the cancel
			// has finished, play resumes exactly as with option 0.
			if(coreGame.WasKeyPressed(coreGame.key_SOFT_RIGHT))
			{
				Menu.pasoActualEnElMenu = Menu.CANCELANDO_MENU;
			}
			
			if(Menu.cancelacionEnElMenuTerminada)
			{
				Game.loadBackground();
				Game.setGameplayState(Game.FASE_ACCION);
				SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.GAMEPLAY,true);
			}	
			
			coreGame.drawSoftKeys(g, coreGame.SOFTKEY_SELECT, coreGame.SOFTKEY_EXIT);
			
			break;
		// Name entry for a new record is drawn and handled each frame by the midlet object.
		case EDITAR_NOMBRE_USUARIO:
			SaltosExtremosMidlet.myGame.updateEditarNombreDeUsuario(g);
			break;
		// Shown when the final score did not reach the ranking.
		case NO_POSICION_DENTRO_DEL_RANKING:
			
			if(Game.needGameplayStateConfig)
			{
				coreGame.loadImage(coreGame.INDEX_MAIN_BACKGROUND_IMAGE);
				Game.needGameplayStateConfig = false;
			}
			
			coreGame.drawDefaultBackGround(g);
			
			FontSystem.setFont(0);
			
			FontSystem.drawPage(g, coreGame.Strings[StringsConstants.NO_POSICION_EN_EL_RANKING], 10, 0, screenConstants.SCREEN_WIDTH - 20, screenConstants.SCREEN_HEIGHT, 1); 
			
			// Only the select key leaves this screen, handing control to the global UNLOAD_GAME
			// state.
			if(coreGame.WasKeyPressed(coreGame.keys_MENU_SELECT))
			{
				coreGame.setState(States.UNLOAD_GAME);
			}
			
			coreGame.drawSoftKeys(g, coreGame.SOFTKEY_SELECT, coreGame.SOFTKEY_NONE);
			
			break;
		// Tutorial shown over the first band of the scene. The drawing helpers check for this
		// state and draw only the top band, leaving the rest for the text box.
		case TUTORIAL:
			if(Game.needGameplayStateConfig)
			{
				coreGame.setTimer(3000);
				coreGame.startTimer();
				Game.currentTutorialState = 0;
				Game.needGameplayStateConfig = false;
			}
			
			Game.drawBackground(g);
			Game.drawNubes(g);
			Game.drawPiso(g);
			Game.drawEdificios(g);
			
			Game.freeRunner.update();
			Game.freeRunner.paint(g);
			
			int y;
			
			g.setColor(0xFF0000);
			
			// The box top sits 5 px below the first floor strip. That strip is a quarter of the
			// floor image drawn centred on SCREEN_QUARTER_HEIGHT, so its lower edge is at quarter
			// + height/8; a 40 px floor image gives y = quarter + 5 + 5. Floor image 0 is used
			// whatever the level.
			y = screenConstants.SCREEN_QUARTER_HEIGHT + (coreGame.imagesForGame[Game.imagenesParaLosPisos[0]].getHeight() >> 3) + 5;
			g.drawRect(5, y, screenConstants.SCREEN_WIDTH - 10, screenConstants.SCREEN_HEIGHT - 5 - y);
			// The outer rectangle lies 3 px outside the inner one on every side: left 2 against 5,
			// top y-3 against y, right W-2 against W-5, bottom H-2 against H-5.
			g.drawRect(2, y - 3, screenConstants.SCREEN_WIDTH - 4, screenConstants.SCREEN_HEIGHT+1 - y);
			
			FontSystem.setFont(0);
			FontSystem.drawPage(g, coreGame.Strings[StringsConstants.TUTORIAL], 6, y, screenConstants.SCREEN_WIDTH - 12, screenConstants.SCREEN_HEIGHT - 5 - y, 1);
			
			coreGame.drawSoftKeys(g, coreGame.SOFTKEY_NONE, coreGame.SOFTKEY_BACK);
			
			// The runner keeps updating during the tutorial, so leaving it resets the runner
			// before the action phase starts.
			if(coreGame.WasKeyPressed(coreGame.key_SOFT_RIGHT))
			{
				Game.freeRunner.reiniciarCorredorEnElNivel(true);
				Game.setGameplayState(Game.FASE_ACCION);
			}
			
			break;
			
		}
		
	}
	
	/**
	 * Fills the four bands with the same background image, each copy anchored at the top of its
	 * band: 0, a quarter, a half and three-quarters of the screen height.
	 */
	public static void drawBackground(Graphics g)
	{
		g.drawImage(coreGame.imagesForGame[Game.backgroundActual], screenConstants.SCREEN_HALF_WIDTH, 0, g.HCENTER | g.TOP);
		
		if(Game.currentGameplayState != Game.TUTORIAL)
		{
			g.drawImage(coreGame.imagesForGame[Game.backgroundActual], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_QUARTER_HEIGHT, g.HCENTER | g.TOP);
			g.drawImage(coreGame.imagesForGame[Game.backgroundActual], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT, g.HCENTER | g.TOP);
			g.drawImage(coreGame.imagesForGame[Game.backgroundActual], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HEIGHT - screenConstants.SCREEN_QUARTER_HEIGHT, g.HCENTER | g.TOP);
		}
		else
		{
			// In the tutorial only the top band gets the image; black fills the rest behind the
			// tutorial text box.
			g.setColor(0x000000);
			g.fillRect(0, screenConstants.SCREEN_QUARTER_HEIGHT, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT - screenConstants.SCREEN_QUARTER_HEIGHT);
		}
	}
	
/**
 * Building image slots for each of the 40 levels, in the same order as the triples of
 * colisionesDeLosNivelesEdificios, so image i of level s uses triple i. A row may repeat one image
 * to place it at several positions, and {-1} marks a level with no building image, which drawing
 * skips.
 */
public static final int imagenesDeLosEdificiosPorNivel[][] = {{coreGame.INDEX_EDIFICIO_NIVEL_1_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_2_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_2_IMAGE},{coreGame.INDEX_EDIFICIO_NIVEL_3_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_4_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_4_IMAGE}
                                                              ,{coreGame.INDEX_EDIFICIO_1_NIVEL_5_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_5_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_6_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_6_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_6_IMAGE},{-1},{coreGame.INDEX_EDIFICIO_1_NIVEL_8_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_8_IMAGE}
                                                              ,{coreGame.INDEX_EDIFICIO_1_NIVEL_9_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_9_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_10_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_11_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_11_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_12_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_12_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_12_IMAGE}
                                                              ,{coreGame.INDEX_EDIFICIO_1_NIVEL_13_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_14_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_14_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_15_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_16_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_16_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_16_IMAGE}
                                                              ,{coreGame.INDEX_EDIFICIO_1_NIVEL_17_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_17_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_18_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_18_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_19_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_20_IMAGE}
                                                              ,{coreGame.INDEX_EDIFICIO_1_NIVEL_21_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_21_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_21_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_22_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_22_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_22_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_23_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_23_IMAGE},{-1}
                                                              ,{coreGame.INDEX_EDIFICIO_1_NIVEL_25_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_26_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_26_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_27_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_27_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_27_IMAGE},{-1}
                                                              ,{coreGame.INDEX_EDIFICIO_1_NIVEL_29_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_29_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_29_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_30_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_30_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_30_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_31_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_32_IMAGE, coreGame.INDEX_EDIFICIO_1_NIVEL_32_IMAGE, coreGame.INDEX_EDIFICIO_1_NIVEL_32_IMAGE, coreGame.INDEX_EDIFICIO_1_NIVEL_32_IMAGE, coreGame.INDEX_EDIFICIO_1_NIVEL_32_IMAGE}
                                                              ,{coreGame.INDEX_EDIFICIO_1_NIVEL_33_IMAGE, coreGame.INDEX_EDIFICIO_1_NIVEL_33_IMAGE, coreGame.INDEX_EDIFICIO_1_NIVEL_33_IMAGE, coreGame.INDEX_EDIFICIO_1_NIVEL_33_IMAGE, coreGame.INDEX_EDIFICIO_1_NIVEL_33_IMAGE, coreGame.INDEX_EDIFICIO_1_NIVEL_33_IMAGE, coreGame.INDEX_EDIFICIO_1_NIVEL_33_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_34_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_35_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_35_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_36_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_36_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_36_IMAGE}
                                                              ,{coreGame.INDEX_EDIFICIO_1_NIVEL_37_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_37_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_37_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_38_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_38_IMAGE, coreGame.INDEX_EDIFICIO_3_NIVEL_38_IMAGE},{coreGame.INDEX_EDIFICIO_1_NIVEL_39_IMAGE, coreGame.INDEX_EDIFICIO_2_NIVEL_39_IMAGE},{-1}};

/**
 * Per level, one triple per building: left x and right x as offsets from the screen centre, then
 * the height above the runner's floor line. Level 0's {-31, -23, 14} is a block 8 px wide and 14
 * px tall just left of centre. {-1000} marks a level without buildings.
 */
public static final short colisionesDeLosNivelesEdificios[][] = {{-31, -23, 14},{-41, -25, 14, 12, 21, 26},{32, 48, 20},{-37, -29, 13, 30, 39, 20, 39, 45, 28}
                                                                                  ,{-49, -20, 3, 33, 40, 10, -45, -23, 13, -41, -25, 21, -36, -31, 25},{-53, -43, 24, 9, 18, 14, 55, 64, 14},{-1000},{-45, -36, 4, 14, 28, 25, -42, -39, 25}
                                                                                  ,{-56, -42, 20, 58, 62, 26},{-48, -28, 25},{-59, -32, 14, 48, 72, 3, 54, 67, 12, 58, 62, 23}
                                                                                  ,{-58, -53, 21, -2, 16, 6, 63, 72, 14, 3, 10, 29},{-35, -16, 8, -29, -23, 30},{-43, -34, 20, 31, 40, 14}
                                                                                  ,{79, 87, 28},{-53, -35, 9, 1, 19, 9, 53, 63, 9, -49, -39, 19, 7, 13, 29},{-49, -39, 12, -14, -3, 13}
                                                                                  ,{-52, -38, 29, 67, 75, 18},{-37, -19, 7, -30, -25, 30},{-61, -45, 4, -55, -50, 28},{-62, -54, 8, -6, 2, 29, 34, 60, 5, 42, 51, 24}
                                                                                  ,{-60, -47, 16, -13, 10, 10, 46, 59, 16, -7, 3, 25},{-12, -1, 27, 48, 63, 25},{-1000},{-60, -36, 4, -56, -41, 11, -51, -47, 23}
                                                                                  ,{-56, -47, 31, 42, 53, 27, -47, -40, 13},{-58, -39, 7, -2, 13, 28, 55, 62, 18, -52, -47, 30},{-1000},{-67, -43, 8, -17, 8, 19, 42, 57, 11, -60, -49, 14, -13, -5, 24}
                                                                                  ,{-64, -57, 19, -47, -36, 19, 66, 73, 20},{-17, 5, 4, -9, -4, 30},{-63, -54, 12, -27, -18, 12, 2, 11, 12, 33, 42, 12, 61, 70, 12},{-70, -61, 11, -58, -49, 11, -28, -19, 11, -15, -6, 11, 3, 12, 11, 33, 42, 11, 62, 71, 11}
                                                                                  ,{-26, 2, 16},{-61, -53, 14, 60, 79, 6, 66, 71, 30},{-60, -47, 26, 20, 26, 14, 67, 77, 25},{-56, -47, 31, -8, 6, 12, 43, 65, 5, -48, -39, 12, 52, 57, 31}
                                                                                  ,{-44, -37, 17, 9, 18, 16, 65, 72, 29},{-53, -48, 29, 74, 94, 10, 82, 86, 30},{-1000}};

/**
 * Per level, eight values per cloud, forming two boxes of x offset from centre, y offset from the
 * floor line, width and height. drawNubes places the image at the first box's x and y, and
 * colisionConLasNubes tests both boxes. {-1000} means the level has no clouds.
 */
public static final short colisionesDeLosNivelesNubes[][] = {{-1000},{-1000},{-1000},{-1000},{-1000},{-1000},{-1000},{-1000}
		                                                , {-1000},{-1000},{-1000},{-1000},{-1000},{-76, -42, 18, 17, -58, -38, 5, 13, 54, -42, 18, 17, 72, -38, 5, 13},{-57, -42, 18, 17, -39, -38, 5, 13},{-1000},{-1000}
		                                                , {-1000},{-80, -42, 18, 17, -62, -38, 5, 13},{24, -42, 18, 17, 42, -38, 5, 13},{-1000},{76, -42, 18, 17, 94, -38, 5, 13},{-1000},{-1000},{-21, -42, 18, 17, -3, -38, 5, 13, 61, -42, 18, 17, 79, -38, 5, 13}
		                                                , {-1000},{-1000},{-1000},{-1000},{-18, -42, 18, 17, 0, -38, 5, 13},{-1000},{-1000},{-1000}
		                                                , {66, -42, 18, 17, 84, -38, 5, 13},{-31, -42, 18, 17, -13, -38, 5, 13},{-18, -42, 18, 17, 0, -38, 5, 13},{-1000},{-1000},{-1000},{-1000}};

/**
 * Option strings of the pause menu; their order fixes the optionMenu indices handled in
 * MENU_PAUSA.
 */
public static int[] menuPause = {StringsConstants.CONTINUAR, StringsConstants.OPCIONES, StringsConstants.MENU_PRINCIPAL, StringsConstants.SALIR};

/**
 * Set to 0 on the tutorial's first frame.
 */
public static int currentTutorialState;

/**
 * Row of the ranking tables where jugadorDentroDelRanking placed the latest score.
 */
public static int posicionDentroDelRanking;

/**
 * Cuts the floor image into four horizontal strips of height/4 and centres strip k vertically on
 * the lower line of band k. For a 40 px image the strips start at y 0, 10, 20 and 30 and are
 * centred on a quarter, a half, three-quarters and the full screen height.
 */
public static void drawPiso(Graphics g)
{
	int tipoPiso = coreGame.nivelActual/4;
	
	g.drawRegion(coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]], 0, 0, coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]].getWidth(), coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]].getHeight() >> 2, 0,screenConstants.SCREEN_HALF_WIDTH,screenConstants.SCREEN_QUARTER_HEIGHT, g.HCENTER | g.VCENTER);
	
	if(Game.currentGameplayState != Game.TUTORIAL)
	{
		g.drawRegion(coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]], 0, coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]].getHeight() >> 2, coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]].getWidth(), coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]].getHeight() >> 2, 0,screenConstants.SCREEN_HALF_WIDTH,screenConstants.SCREEN_HALF_HEIGHT, g.HCENTER | g.VCENTER);
		g.drawRegion(coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]], 0, (coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]].getHeight() >> 1), coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]].getWidth(), coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]].getHeight() >> 2, 0,screenConstants.SCREEN_HALF_WIDTH,screenConstants.SCREEN_HEIGHT -screenConstants.SCREEN_QUARTER_HEIGHT, g.HCENTER | g.VCENTER);
		// The last strip starts at height minus height/4 rather than at 3 * (height/4), so it
		// always ends at the image's bottom edge; a 42 px image gives 32 instead of 30.
		g.drawRegion(coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]], 0,(coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]].getHeight()-(coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]].getHeight() >> 2)), coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]].getWidth(), coreGame.imagesForGame[Game.imagenesParaLosPisos[tipoPiso]].getHeight() >> 2, 0,screenConstants.SCREEN_HALF_WIDTH,screenConstants.SCREEN_HEIGHT, g.HCENTER | g.VCENTER);
	}
}

/**
 * Returns true when the runner has ground under it, and false when its whole width lies inside a
 * hole of the current level.
 */
public static boolean colisionConElPiso(corredor lcorredor)
{
	// A one-element row is the {-1000} no-hole marker, so the runner is always on ground.
	if(Game.posicionDeLosAgujerosEnElPiso[coreGame.nivelActual].length <= 1)
	{
		return true; //No hay agujeros en este nivel
	}
	
	for(int i = 0 ; i < Game.posicionDeLosAgujerosEnElPiso[coreGame.nivelActual].length ; i += 2)
	{
		if(Game.posicionDeLosAgujerosEnElPiso[coreGame.nivelActual][i] != -1000)
		{
			// Both edges are pulled in by 1 px. With SCREEN_HALF_WIDTH 88 and level 0's hole {18,
			// 38}, AE is 107 and AD is 125.
			int AE = screenConstants.SCREEN_HALF_WIDTH + Game.posicionDeLosAgujerosEnElPiso[coreGame.nivelActual][i] + 1; //Izquierda del agujero en el piso
			int AD = screenConstants.SCREEN_HALF_WIDTH + Game.posicionDeLosAgujerosEnElPiso[coreGame.nivelActual][i + 1] - 1; //Derecha del agujero en el piso
			
			// The runner falls only if it fits strictly inside the hole. With a half width of 5, X
			// 116 spans 111 to 121 and falls, while X 104 spans 99 to 109 and stays on the ground.
			if(AE < (lcorredor.X - screenConstants.mitadDelAnchoDelCorredor) && AD > (lcorredor.X + screenConstants.mitadDelAnchoDelCorredor))
			{
				return false; //El corredor está sobre un agujero
			}
		}
	}
	
	return true; //El corredor está sobre el piso
}

/**
 * Draws the building images of the whole four-level group, each in its own level's band. The y
 * expression picks the band from s % 4 and places the image 2 px above the band's lower line; the
 * BOTTOM anchor makes the image rise upward from there.
 */
public static void drawEdificios(Graphics g)
{
	int fromNivel = coreGame.nivelActual - (coreGame.nivelActual%4);
	int toNivel = fromNivel + 4;
	// In the tutorial only level fromNivel, the first of the group, is drawn, matching the single
	// band that drawBackground and drawPiso show.
	if(Game.currentGameplayState == Game.TUTORIAL)
	{
		toNivel = fromNivel + 1;  //Esto dibujará nada más que los edificios del nivel actual...
	}
	for(int s = fromNivel ; s < toNivel ; s++)
	{
		for(int i = 0 ; i < Game.imagenesDeLosEdificiosPorNivel[s].length ; i++)
		{
			if(Game.imagenesDeLosEdificiosPorNivel[s][i] != -1)
			{
				// x is the screen centre plus the left offset of triple i, so the image's left
				// edge lines up with the building's collision box.
				g.drawImage(coreGame.imagesForGame[Game.imagenesDeLosEdificiosPorNivel[s][i]], screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesEdificios[s][(i*3)+0],(s%4==0)?screenConstants.SCREEN_QUARTER_HEIGHT - 2:(s%4==1)?screenConstants.SCREEN_HALF_HEIGHT - 2:(s%4==2)?screenConstants.SCREEN_HEIGHT - screenConstants.SCREEN_QUARTER_HEIGHT - 2:screenConstants.SCREEN_HEIGHT - 2, g.BOTTOM | g.LEFT);
			}
		}
	}
}

/**
 * Tests the runner against the current level's buildings. Running checks only whether the runner's
 * width overlaps a building in x. A jump tests the collision points of the current animation frame
 * against full boxes, so the runner can clear a building by being above it.
 */
public static boolean colisionConLosEdificios(corredor lcorredor)
{
	// {-1000} marks a level with no buildings. Any runner state other than running or the two
	// jumps also returns false.
	if(Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][0] == -1000)
	{
		return false;
	}
	
	int i;
	
	switch(lcorredor.currentState)
	{
	case corredor.CORREDOR_CORRIENDO: //Corriendo
		
		int extremoIzquierdo;
		int extremoDerecho;
		
		// Triples are read three at a time; the height value is ignored while running.
		for(i = 0 ; i < Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual].length ; i += 3)
		{
			extremoIzquierdo = screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][i + 0]; //Extremo izquierdo en X
			extremoDerecho = screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][i + 1]; //Extremo derecho en X
			
			// The overlap test is strict. With centre 88, level 0's building spans 57 to 65, so a
			// runner at X 60 with half width 5, covering 55 to 65, hits it.
			if((lcorredor.X + screenConstants.mitadDelAnchoDelCorredor) > extremoIzquierdo && (lcorredor.X - screenConstants.mitadDelAnchoDelCorredor) < extremoDerecho)  //lcorredor.X es el punto central del Sprite en la X
			{
				return true;
			}
		}
		
		break;
	case corredor.CORREDOR_SALTO_CORTO: //Es el salto chico
	{
		// Each jump frame has its own list of (x, y) points relative to the runner's X and Y,
		// looked up in screenConstants by the sprite's current frame.
		int frameActualEnElSalto = lcorredor.spriteCorredor.getCurrentFrameInAnim();
		
		for(i = 0 ; i < screenConstants.COLISIONES_FRAMES_SALTO_CHICO[frameActualEnElSalto].length ; i++)
		{
			int PuX = (lcorredor.X + screenConstants.COLISIONES_FRAMES_SALTO_CHICO[frameActualEnElSalto][i][0]);
			int PuY = (lcorredor.Y + screenConstants.COLISIONES_FRAMES_SALTO_CHICO[frameActualEnElSalto][i][1]);   //Corresponde al y de salto...	
			
			for(int j = 0 ; j < Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual].length ; j += 3)
			{
				int EIX = screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][j]; //Esquina izquierda del punto en la X
				int EDX = screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][j + 1]; //Esquina derecha del punto en la X
				// The box runs from the floor line up by the building's height. y grows downward,
				// so the top is the smaller value.
				int EIY = lcorredor.YPisoActual - Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][j + 2]; //Esquina Arriba en Y
				int EDY = lcorredor.YPisoActual; //Esquina Abajo en Y
				
				// A single point inside any building box counts as a hit, and the search stops
				// there.
				if(esPuntoDentroDelCuadrado(PuX,PuY,EIX,EDX,EIY,EDY))
				{
					return true;
				}
			}
		}
		break;
	}
	// Same test as the short jump, using the big jump's points for each frame.
	case corredor.CORREDOR_SALTO_GRANDE: //Es el salto grande
	{
		int frameActualEnElSalto = lcorredor.spriteCorredor.getCurrentFrameInAnim();
		
		for(i = 0 ; i < screenConstants.COLISIONES_FRAMES_SALTO_GRANDE[frameActualEnElSalto].length ; i++)
		{
			int PuX = (lcorredor.X + screenConstants.COLISIONES_FRAMES_SALTO_GRANDE[frameActualEnElSalto][i][0]);
			int PuY = (lcorredor.Y + screenConstants.COLISIONES_FRAMES_SALTO_GRANDE[frameActualEnElSalto][i][1]);   //Corresponde al y de salto...	
			
			for(int j = 0 ; j < Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual].length ; j += 3)
			{
				int EIX = screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][j]; //Esquina izquierda del punto en la X
				int EDX = screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][j + 1]; //Esquina derecha del punto en la X
				int EIY = lcorredor.YPisoActual - Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][j + 2]; //Esquina Arriba en Y
				int EDY = lcorredor.YPisoActual;  //Esquina Abajo en Y
				
				if(esPuntoDentroDelCuadrado(PuX,PuY,EIX,EDX,EIY,EDY))
				{
					return true;
				}
			}
		}
		break;
	}
	}
	
	return false;
}

/**
 * Parameters are left x, right x, top y and bottom y. All bounds are strict, and the top is moved
 * down 1 px. For a box from x 57 to 65 and y 86 to 100, the point (60, 87) is outside and (60, 88)
 * is inside.
 */
public static boolean esPuntoDentroDelCuadrado(int puntoX, int puntoY, int eIX, int eDX, int eSY, int eIY)
{
	if(puntoX > eIX && puntoX < eDX && puntoY > (eSY + 1) && puntoY < eIY)
	{
		return true;
	}
	return false;
}

/**
 * Draws one cloud image per cloud of each level in the group, at centre + x and at the level's
 * band line + y. Anchor 0 puts the image's top-left corner at that point.
 */
public static void drawNubes(Graphics g)
{
	int fromNivel = coreGame.nivelActual - (coreGame.nivelActual%4);
	int toNivel = fromNivel + 4;
	if(Game.currentGameplayState == Game.TUTORIAL)
	{
		toNivel = fromNivel + 1;  //Esto dibujará nada más que las nubes del nivel actual...
	}
	for(int s = fromNivel ; s < toNivel ; s++)
	{
		// Rows of length 1 are the {-1000} marker and draw nothing.
		if(Game.colisionesDeLosNivelesNubes[s].length > 1)
		{
			// A step of 8 moves from one cloud to the next; only the first box's x and y position
			// the image.
			for(int i = 0 ; i < Game.colisionesDeLosNivelesNubes[s].length ; i += 8)
			{
				g.drawImage(coreGame.imagesForGame[coreGame.INDEX_NUBE_IMAGE], screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesNubes[s][i + 0],((s%4==0)?screenConstants.SCREEN_QUARTER_HEIGHT - 2:(s%4==1)?screenConstants.SCREEN_HALF_HEIGHT - 2:(s%4==2)?screenConstants.SCREEN_HEIGHT - screenConstants.SCREEN_QUARTER_HEIGHT - 2:screenConstants.SCREEN_HEIGHT - 2) + Game.colisionesDeLosNivelesNubes[s][i + 1], 0);
			}
		}
	}
}

/**
 * Clouds collide only during the two jumps. Running, or any other runner state, returns false.
 */
public static boolean colisionConLasNubes(corredor lcorredor)
{
	if(Game.colisionesDeLosNivelesNubes[coreGame.nivelActual][0] == -1000)
	{
		return false;
	}
	
	int PuX;
	int PuY;
	int EIX;
	int EDX;
	int EIY;
	int EDY;
	
	int frameActualEnElSalto;
	
	switch(lcorredor.currentState)
	{
	case corredor.CORREDOR_SALTO_CORTO: //Es el salto chico
		
		frameActualEnElSalto = lcorredor.spriteCorredor.getCurrentFrameInAnim();
		
		for(int i = 0 ; i < screenConstants.COLISIONES_FRAMES_SALTO_CHICO[frameActualEnElSalto].length ; i++)
		{
			PuX = (lcorredor.X + screenConstants.COLISIONES_FRAMES_SALTO_CHICO[frameActualEnElSalto][i][0]);
			PuY = (lcorredor.Y + screenConstants.COLISIONES_FRAMES_SALTO_CHICO[frameActualEnElSalto][i][1]);   //Corresponde al y de salto...	
			
			for(int j = 0 ; j < Game.colisionesDeLosNivelesNubes[coreGame.nivelActual].length ; j += 4)
			{
				EIX = screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesNubes[coreGame.nivelActual][j + 0]; 
				EDX = EIX + Game.colisionesDeLosNivelesNubes[coreGame.nivelActual][j + 2]; 
				
				EDY = lcorredor.YPisoActual + Game.colisionesDeLosNivelesNubes[coreGame.nivelActual][j + 1]; 
				EIY = EDY + Game.colisionesDeLosNivelesNubes[coreGame.nivelActual][j + 3]; 
				
				// Here EDY holds the top and EIY the bottom, the opposite of their roles in
				// colisionConLosEdificios, which is why they are passed in this order.
				if(esPuntoDentroDelCuadrado(PuX,PuY,EIX,EDX,EDY,EIY))
				{
					return true;
				}
			}
		}
		break;
	case corredor.CORREDOR_SALTO_GRANDE: //Es el salto grande
		
		frameActualEnElSalto = lcorredor.spriteCorredor.getCurrentFrameInAnim();
		
		for(int i = 0 ; i < screenConstants.COLISIONES_FRAMES_SALTO_GRANDE[frameActualEnElSalto].length ; i++)
		{
			PuX = (lcorredor.X + screenConstants.COLISIONES_FRAMES_SALTO_GRANDE[frameActualEnElSalto][i][0]);
			PuY = (lcorredor.Y + screenConstants.COLISIONES_FRAMES_SALTO_GRANDE[frameActualEnElSalto][i][1]);   //Corresponde al y de salto...	
			
			for(int j = 0 ; j < Game.colisionesDeLosNivelesNubes[coreGame.nivelActual].length ; j += 4)
			{
				EIX = screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesNubes[coreGame.nivelActual][j + 0]; 
				EDX = EIX + Game.colisionesDeLosNivelesNubes[coreGame.nivelActual][j + 2]; 
				
				EDY = lcorredor.YPisoActual + Game.colisionesDeLosNivelesNubes[coreGame.nivelActual][j + 1]; 
				EIY = EDY + Game.colisionesDeLosNivelesNubes[coreGame.nivelActual][j + 3]; 
				
				if(esPuntoDentroDelCuadrado(PuX,PuY,EIX,EDX,EDY,EIY))
				{
					return true;
				}
			}
		}
		break;
	}
	
	return false;
}

/**
 * Heads-up display in the top row: the score text at the left and the lives count right-aligned 4
 * px from the right edge.
 */
public static void drawScoreyVidas(Graphics g)
{
	FontSystem.setFont(0);
	String stringAux = coreGame.Strings[StringsConstants.SCORE] + ": "  + Integer.toString(coreGame.score);
	FontSystem.drawString(g, stringAux, 4, 2, 0);
	
	stringAux = " X " + Integer.toString(coreGame.numeroDeVidas);
	FontSystem.drawString(g,stringAux, screenConstants.SCREEN_WIDTH - 4, 2, Graphics.TOP | Graphics.RIGHT);
	// The lives icon is right-anchored just left of the " X n" text.
	g.drawImage(coreGame.imagesForGame[coreGame.INDEX_LIFE_IMAGE], screenConstants.SCREEN_WIDTH - 4 - FontSystem.getStringWidth(stringAux), 2, Graphics.TOP | Graphics.RIGHT);
}

/**
 * Inserts the current score into the high-score tables if it qualifies and returns whether it did.
 * Scanning from the top, the first row whose score is less than or equal to the current score
 * takes it, so a tie places the new score above the old one. Records 50, 30, 20 and a score of 30
 * stop at row 1: lower rows shift down, 20 drops off, and the tables read 50, 30, 30.
 */
public static boolean jugadorDentroDelRanking()
{
	for(int i = 0 ; i < coreGame.puntosRecordDelJugador.length ; i++)
	{
		if(coreGame.puntosRecordDelJugador[i] <= coreGame.score)
		{
			// Copies run from the bottom up, so each entry is read before it is overwritten, and
			// the last row's entry is discarded. The loop does not run when i is the last row.
			for(int j = coreGame.puntosRecordDelJugador.length - 2 ; j >= i ; j--)
			{
				coreGame.nivelRecordDelJugador[j + 1] = coreGame.nivelRecordDelJugador[j];
				coreGame.puntosRecordDelJugador[j + 1] = coreGame.puntosRecordDelJugador[j];
				coreGame.nombresDeLosJugadores[j + 1] = coreGame.nombresDeLosJugadores[j];
			}
			
			// Row i still holds the name that was shifted down; only the 1-based level and the
			// score are written here.
			coreGame.nivelRecordDelJugador[i] = coreGame.nivelActual + 1;
			coreGame.puntosRecordDelJugador[i] = coreGame.score;
			
			// The tables are changed in place, so a second call with the same qualifying score
			// would insert it again. Each end screen calls this once, on its key press.
			Game.posicionDentroDelRanking = i;
			
			return true;
		}
	}
	
	return false;
}

}
