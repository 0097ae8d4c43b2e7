/*
 * Runs one runner as a state machine. update() acts on the current state once per tick: waiting to
 * start, running with floor and building checks, short or long jumps, a crash, a fall, and
 * blinking before a restart or game over. paint() maps each state to a sprite animation and draws
 * it. The jump, crash and fall states in update() wait for animation frames and for isAnimOver(),
 * and only paint() advances the animation, so both must be called each tick. Level, score, lives,
 * the timer and the gameplay and tutorial states are static fields of coreGame and Game, shared
 * with the rest of the game.
 */
import javax.microedition.lcdui.Graphics;

public class corredor {

    /**
     * State values held in currentState. PARADO (0) and CORRIENDO (1) are also passed to setAnim
     * as animation indices. The jump, crash and fall states use animations 2, 6, 8 and 9 instead.
     */
    public static final int CORREDOR_PARADO = 0;
    public static final int CORREDOR_CORRIENDO = 1;
    public static final int CORREDOR_SALTO_CORTO = 2;
    public static final int CORREDOR_SALTO_GRANDE = 3;
    public static final int CORREDOR_CHOCANDO_DE_FRENTE = 4;
    public static final int CORREDOR_CAYENDO = 5;
    public static final int CORREDOR_PARPADEANTE = 6;
    
    /**
     * Written only by update() and reiniciarCorredorEnElNivel(), and read by paint() to choose the
     * animation.
     */
    public int currentState;
    /**
     * Index 0..3 into the four parallel tables below; any other value throws
     * ArrayIndexOutOfBoundsException in the constructor.
     */
    public int tipoDeCorredor;
    public osSprite spriteCorredor;
    
    /**
     * Pixel position passed to Render. YPisoActual keeps the floor Y from the last placement, so a
     * fall can be clamped a quarter screen below it.
     */
    public int X, Y, YPisoActual;
    /**
     * Four parallel tables, one entry per runner type, giving the image slot and the sprite data
     * for that runner.
     */
    public static int[] imagenesParaLosCorredores = new int[]{coreGame.INDEX_RUNNER1_IMAGE, coreGame.INDEX_RUNNER2_IMAGE, coreGame.INDEX_RUNNER3_IMAGE, coreGame.INDEX_RUNNER4_IMAGE};
    public static short[][][] modulosParaLosCorredores = new short[][][]{MatrixSprites.MODULE_SPRITE_RUNNER1, MatrixSprites.MODULE_SPRITE_RUNNER2, MatrixSprites.MODULE_SPRITE_RUNNER3, MatrixSprites.MODULE_SPRITE_RUNNER4};
    public static short[][][][] framesParaLosCorredores = new short[][][][]{MatrixSprites.FRAMES_SPRITE_RUNNER1, MatrixSprites.FRAMES_SPRITE_RUNNER2, MatrixSprites.FRAMES_SPRITE_RUNNER3, MatrixSprites.FRAMES_SPRITE_RUNNER4};
    public static short[][][][] animesParaLosCorredores = new short[][][][]{MatrixSprites.ANIMES_SPRITE_RUNNER1, MatrixSprites.ANIMES_SPRITE_RUNNER2, MatrixSprites.ANIMES_SPRITE_RUNNER3, MatrixSprites.ANIMES_SPRITE_RUNNER4};

    
    /**
     * The image is loaded into the shared coreGame.imagesForGame slot only if it is still empty,
     * so a second runner of the same type reuses it.
     */
    public corredor(int _tipoDeCorredor, int nivel) {
        this.tipoDeCorredor = _tipoDeCorredor;

        if (coreGame.imagesForGame[imagenesParaLosCorredores[tipoDeCorredor]] == null) {
            coreGame.loadImage(imagenesParaLosCorredores[tipoDeCorredor]);
        }
        spriteCorredor = new osSprite(coreGame.imagesForGame[imagenesParaLosCorredores[tipoDeCorredor]], modulosParaLosCorredores[tipoDeCorredor], framesParaLosCorredores[tipoDeCorredor], animesParaLosCorredores[tipoDeCorredor]);
        // Repeat 0 makes the idle animation loop without end.
        spriteCorredor.setAnim(CORREDOR_PARADO, 0, 0);
        X = screenConstants.offsetCorredorX;

        // The position within each group of four levels chooses the floor height: 0 is a quarter
        // screen down, 1 half, 2 three quarters, and 3 the bottom. For example, nivel 6 gives 6 %
        // 4 = 2, so Y = SCREEN_HEIGHT - SCREEN_QUARTER_HEIGHT. A negative nivel gives a negative
        // remainder and falls to default.
        switch (nivel % 4) {
            case 0:
                Y = screenConstants.SCREEN_QUARTER_HEIGHT;
                break;
            case 1:
                Y = screenConstants.SCREEN_HALF_HEIGHT;
                break;
            case 2:
                Y = screenConstants.SCREEN_HEIGHT - screenConstants.SCREEN_QUARTER_HEIGHT;
                break;
            default:
                Y = screenConstants.SCREEN_HEIGHT;
                break;
        }
        // The runner offset is added after the floor choice, so every floor gets the same vertical
        // offset.
        Y += screenConstants.offsetCorredorY;
        YPisoActual = Y;
        currentState = CORREDOR_PARADO;
    }

    /**
     * spriteCorredor is null after this call, so update() and paint() must not run on this runner
     * again.
     */
    public void unload() {
        spriteCorredor = null;
        coreGame.unloadImage(imagenesParaLosCorredores[tipoDeCorredor]);
    }

    /**
     * With true the runner is placed standing at offsetCorredorX. With false it is placed at
     * -offsetCorredorX and keeps running, which is how incrementarNivel makes it enter the next
     * floor from the left. The floor comes from coreGame.nivelActual, not from a parameter.
     */
    public void reiniciarCorredorEnElNivel(boolean empezarjuego) {
        X = empezarjuego ? screenConstants.offsetCorredorX : -screenConstants.offsetCorredorX;
        switch (coreGame.nivelActual % 4) {
            case 0:
                Y = screenConstants.SCREEN_QUARTER_HEIGHT;
                break;
            case 1:
                Y = screenConstants.SCREEN_HALF_HEIGHT;
                break;
            case 2:
                Y = screenConstants.SCREEN_HEIGHT - screenConstants.SCREEN_QUARTER_HEIGHT;
                break;
            default:
                Y = screenConstants.SCREEN_HEIGHT;
                break;
        }
        Y += screenConstants.offsetCorredorY;
        YPisoActual = Y;
        if (empezarjuego) {
            currentState = CORREDOR_PARADO;
            // Outside the tutorial the runner waits for a key. In the tutorial, update() starts it
            // when the 3000 timer armed here expires. Every restart in the tutorial, including one
            // after a crash, advances currentTutorialState, and the third restart switches to
            // FASE_ACCION.
            if (Game.currentGameplayState != Game.TUTORIAL) {
                SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.GAMEPLAY, true);
            } else {
                coreGame.setTimer(3000);
                coreGame.startTimer();

                Game.currentTutorialState = Game.currentTutorialState + 1;

                if (Game.currentTutorialState >= 3) {
                    Game.setGameplayState(Game.FASE_ACCION);
                }
            }
        } else {
            currentState = CORREDOR_CORRIENDO;
        }
    }

    /**
     * Adds one life and the sum of every entry in puntosPorNivel for the current level. For
     * example, entries {10, 20} add 30 to score. numeroDeVidas is a byte, so it wraps past 127.
     */
    public void incrementarScoreYVidas() {
        coreGame.numeroDeVidas = (byte) (coreGame.numeroDeVidas + 1);
        for (int i = 0; i < Game.puntosPorNivel[coreGame.nivelActual].length; i++) {
            coreGame.score = coreGame.score + Game.puntosPorNivel[coreGame.nivelActual][i];
        }
    }

    /**
     * Called when the runner passes the right edge. In the tutorial no score is given and the
     * runner restarts standing on the same level. Through reiniciarCorredorEnElNivel, that restart
     * also advances the tutorial state.
     */
    public void incrementarNivel() {
        if (Game.currentGameplayState != Game.TUTORIAL) {
            incrementarScoreYVidas();
            // Levels come in groups of four. Within a group the next level follows straight away.
            // At the last level of a group (nivel % 4 == 3) control passes to SCORE_ALCANZADO, or
            // to GAMEPLAY_SUPERADO from level 39 on, and nivelActual is not raised.
            if ((coreGame.nivelActual % 4) < 3) {
                // The byte cast is enough because the level never rises past 39 here.
                coreGame.nivelActual = (byte) (coreGame.nivelActual + 1);
                // Passing false keeps the runner running, so play continues onto the next floor
                // without a pause.
                reiniciarCorredorEnElNivel(false);
            } else {
                if (coreGame.nivelActual < 39) {
                    Game.setGameplayState(Game.SCORE_ALCANZADO);
                } else {
                    Game.setGameplayState(Game.GAMEPLAY_SUPERADO);
                }
            }
        } else {
            reiniciarCorredorEnElNivel(true);
        }

    }

    /**
     * Called once per tick. Each state either changes state or changes position. Collision tests
     * go through the static Game helpers, which read this runner's fields.
     */
    public void update() {
        switch (currentState) {
            // Outside the tutorial the fire key starts the run. In the tutorial the 3000 timer
            // armed on restart starts it.
            case CORREDOR_PARADO:
                if (Game.currentGameplayState != Game.TUTORIAL) {
                    if (coreGame.WasKeyPressed(coreGame.keys_MOVE_FIRE)) {
                        currentState = CORREDOR_CORRIENDO;
                    }
                } else {
                    if (coreGame.updateTimer()) {
                        currentState = CORREDOR_CORRIENDO;
                    }
                }
                break;
            case CORREDOR_CORRIENDO:
                // Moves right by a fixed step per tick.
                X = X + screenConstants.velocidadDelCorredor;

                // Passing the right edge by half the runner's width counts as finishing the floor.
                // There is no break, so the floor and building checks below still run in this tick
                // with the position set by incrementarNivel.
                if (X > (screenConstants.SCREEN_WIDTH + screenConstants.mitadDelAnchoDelCorredor)) {
                    incrementarNivel();
                }
                // The floor is tested first, so a gap wins over a building hit in the same tick.
                boolean hayEdificio = Game.colisionConElPiso(this);
                if (!hayEdificio) {
                    SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.TROPEZON, false);
                    currentState = CORREDOR_CAYENDO;
                } else if (Game.colisionConLosEdificios(this)) {
                    SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.TROPEZON, false);
                    currentState = CORREDOR_CHOCANDO_DE_FRENTE;
                } else {

                    // RIGHT is checked first, so if both keys register in the same tick the short
                    // jump is taken.
                    if (Game.currentGameplayState != Game.TUTORIAL) {
                        if (coreGame.WasKeyPressed(coreGame.keys_MOVE_RIGHT)) {
                            currentState = CORREDOR_SALTO_CORTO;
                        } else if (coreGame.WasKeyPressed(coreGame.keys_MOVE_LEFT)) {
                            currentState = CORREDOR_SALTO_GRANDE;
                        }
                    } else {

                        // En el tutorial el corredor salta solo al acercarse al obstaculo
                        switch (Game.currentTutorialState) {
                            case 0: {
                                // The building window for the level is offset from the screen
                                // centre. The jump starts 20 px before the middle of that window.
                                // For example, with half width 120 and range [-40, 40], the window
                                // is 80..160, the lower bound is 80 + 40 - 20 = 100, and a short
                                // jump is taken while 100 < X < 160.
                                int limiteIzquierdoColisionDeTodosLosEdificios = screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][0];
                                int limiteDerechoColisionDeTodosLosEdificios = screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][1];
                                int limiteIzquierdoColisionEdificio = limiteIzquierdoColisionDeTodosLosEdificios + ((limiteDerechoColisionDeTodosLosEdificios - limiteIzquierdoColisionDeTodosLosEdificios) >> 1) - 20;
                                int limiteDerechoColisionEdificio = limiteDerechoColisionDeTodosLosEdificios;
                                if ((limiteIzquierdoColisionEdificio < X) && (X < limiteDerechoColisionEdificio)) {
                                    currentState = CORREDOR_SALTO_CORTO;
                                }
                                // Holes use the same scheme with a 28 px lead. This test runs
                                // after the building test, so when X lies in both windows the long
                                // jump wins.
                                int limiteIzquierdoColisionDeTodosLosAgujeros = screenConstants.SCREEN_HALF_WIDTH + Game.posicionDeLosAgujerosEnElPiso[coreGame.nivelActual][0];
                                int limiteDerechoColisionDeTodosLosAgujeros = screenConstants.SCREEN_HALF_WIDTH + Game.posicionDeLosAgujerosEnElPiso[coreGame.nivelActual][1];
                                int limiteIzquierdoColisionAgujero = limiteIzquierdoColisionDeTodosLosAgujeros + ((limiteDerechoColisionDeTodosLosAgujeros - limiteIzquierdoColisionDeTodosLosAgujeros) >> 1) - 28;
                                int limiteDerechoColisionAgujero = limiteDerechoColisionDeTodosLosAgujeros;
                                if ((limiteIzquierdoColisionAgujero < X) && (X < limiteDerechoColisionAgujero)) {
                                    currentState = CORREDOR_SALTO_GRANDE;
                                }
                            }
                            break;
                            // The second tutorial step checks only buildings, with a wider 41 px
                            // lead before the midpoint. Other tutorial states never jump on their
                            // own.
                            case 1:
                                int limiteIzquierdoColisionDeTodosLosEdificios = screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][0];
                                int limiteDerechoColisionDeTodosLosEdificios = screenConstants.SCREEN_HALF_WIDTH + Game.colisionesDeLosNivelesEdificios[coreGame.nivelActual][1];
                                int limiteIzquierdoColisionEdificio = limiteIzquierdoColisionDeTodosLosEdificios + ((limiteDerechoColisionDeTodosLosEdificios - limiteIzquierdoColisionDeTodosLosEdificios) >> 1) - 41;
                                int limiteDerechoColisionEdificio = limiteDerechoColisionDeTodosLosEdificios;
                                if ((limiteIzquierdoColisionEdificio < X) && (X < limiteDerechoColisionEdificio)) {
                                    currentState = CORREDOR_SALTO_CORTO;
                                }
                                break;
                        }
                    }
                }
                break;
            case CORREDOR_SALTO_CORTO:
                // The right-edge test uses X plus the current jump frame's centre of gravity,
                // because during a jump the sprite's body is drawn away from X. The break skips
                // every collision test after the level changes.
                if ((X + screenConstants.centrosDeGravedadSaltoChico[spriteCorredor.getCurrentFrameInAnim()][0]) > (screenConstants.SCREEN_WIDTH + screenConstants.mitadDelAnchoDelCorredor)) {
                    incrementarNivel();
                    break;
                }

                // On a crash, the current frame's centre-of-gravity offset is added to X and Y.
                // This moves the runner to where the jumping body was drawn, so the crash
                // animation starts there.
                if (Game.colisionConLosEdificios(this)) {
                    SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.TROPEZON, false);
                    currentState = CORREDOR_CHOCANDO_DE_FRENTE;
                    X = X + screenConstants.centrosDeGravedadSaltoChico[spriteCorredor.getCurrentFrameInAnim()][0];
                    Y = Y + screenConstants.centrosDeGravedadSaltoChico[spriteCorredor.getCurrentFrameInAnim()][1];
                } else if (Game.colisionConLasNubes(this)) {
                    SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.TROPEZON, false);
                    currentState = CORREDOR_CHOCANDO_DE_FRENTE;
                    X = X + screenConstants.centrosDeGravedadSaltoChico[spriteCorredor.getCurrentFrameInAnim()][0];
                    Y = Y + screenConstants.centrosDeGravedadSaltoChico[spriteCorredor.getCurrentFrameInAnim()][1];
                } else {

                    // On the second-to-last frame the landing point is tested. X is moved by the
                    // jump length, the floor is checked, and X is put back if the floor is there.
                    // With no floor the runner falls at the landing X.
                    if (spriteCorredor.getCurrentFrameInAnim() == (spriteCorredor.anims[spriteCorredor.getCurrentAnim()].length - 2)) {
                        X += screenConstants.longitudSaltoCorto;

                        if (!Game.colisionConElPiso(this)) {
                            SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.TROPEZON, false);
                            currentState = CORREDOR_CAYENDO;
                            break;
                        }
                        X -= screenConstants.longitudSaltoCorto;
                    }
                    // The jump animation plays once (repeat 1), so animOver marks landing. Here
                    // the jump length is added to X for good.
                    if (spriteCorredor.isAnimOver()) {
                        X += screenConstants.longitudSaltoCorto;

                        currentState = CORREDOR_CORRIENDO;
                    }
                }
                break;
            //Salto Grande
            case CORREDOR_SALTO_GRANDE:

                // Same structure as the short jump, using the long-jump centres of gravity and
                // longitudSaltoLargo.
                if ((X + screenConstants.centrosDeGravedadSaltoGrande[spriteCorredor.getCurrentFrameInAnim()][0]) > (screenConstants.SCREEN_WIDTH + screenConstants.mitadDelAnchoDelCorredor)) {
                    incrementarNivel();
                    break;
                }
                
                if (Game.colisionConLosEdificios(this)) {
                    SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.TROPEZON, false);
                    currentState = CORREDOR_CHOCANDO_DE_FRENTE;
                    X = X + screenConstants.centrosDeGravedadSaltoGrande[spriteCorredor.getCurrentFrameInAnim()][0];
                    Y = Y + screenConstants.centrosDeGravedadSaltoGrande[spriteCorredor.getCurrentFrameInAnim()][1];
                } else if (Game.colisionConLasNubes(this)) {
                    currentState = CORREDOR_CHOCANDO_DE_FRENTE;
                    SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.TROPEZON, false);
                    X = X + screenConstants.centrosDeGravedadSaltoGrande[spriteCorredor.getCurrentFrameInAnim()][0];
                    Y = Y + screenConstants.centrosDeGravedadSaltoGrande[spriteCorredor.getCurrentFrameInAnim()][1];
                } else {

                    // Tests the landing point on the second-to-last frame, as the short jump does.
                    if (spriteCorredor.getCurrentFrameInAnim() == (spriteCorredor.anims[spriteCorredor.getCurrentAnim()].length - 2)) {
                        X += screenConstants.longitudSaltoLargo;

                        if (!Game.colisionConElPiso(this)) {
                            currentState = CORREDOR_CAYENDO;
                            SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.TROPEZON, false);
                            break;
                        }
                        X -= screenConstants.longitudSaltoLargo;
                    }
                    // After the final X shift the floor is tested again, and a missing floor
                    // starts a fall instead of running.
                    if (spriteCorredor.isAnimOver()) {
                        X += screenConstants.longitudSaltoLargo;

                        if (!Game.colisionConElPiso(this)) {
                            currentState = CORREDOR_CAYENDO;
                            SaltosExtremosMidlet.myGame.sonidos.PlaySound(Sonidos.TROPEZON, false);
                            break;
                        }
                        currentState = CORREDOR_CORRIENDO;
                    }
                }

                break;
            // Waits for the crash animation to play through once, then arms a 1500 tick timer for
            // the blinking phase.
            case CORREDOR_CHOCANDO_DE_FRENTE:
                if (spriteCorredor.isAnimOver()) {
                    coreGame.setTimer(1500);
                    coreGame.startTimer();
                    currentState = CORREDOR_PARPADEANTE;
                }
                break;
            case CORREDOR_CAYENDO:
                // Y grows downward on screen, so adding the step moves the runner down.
                Y = Y + screenConstants.decrementoEnYAlCaer;
                // The fall stops a quarter screen below the floor. Only then does paint advance
                // the fall animation, so animOver can only become true after the clamp.
                if (Y > (YPisoActual + screenConstants.SCREEN_QUARTER_HEIGHT)) {
                    Y = YPisoActual + screenConstants.SCREEN_QUARTER_HEIGHT;

                    if (spriteCorredor.isAnimOver()) {
                        coreGame.setTimer(1500);
                        coreGame.startTimer();
                        currentState = CORREDOR_PARPADEANTE;
                    }
                }
                break;
            case CORREDOR_PARPADEANTE:
                // A life is lost when the 1500 timer expires. With 0 lives the pre-decrement gives
                // -1, which leads to GAME_OVER. In the tutorial the && skips the decrement, so
                // no life is lost.
                if (coreGame.updateTimer()) {
                    if (Game.currentGameplayState != Game.TUTORIAL && --coreGame.numeroDeVidas < 0) {
                        Game.setGameplayState(Game.GAME_OVER);
                    } else {
                        reiniciarCorredorEnElNivel(true);
                    }
                }
                break;
        }
    }

    /**
     * Each animated state calls setAnim only when the animation index differs. Calling it every
     * frame would restart the animation and animOver would never be reached.
     */
    public void paint(Graphics g) {
        switch (currentState) {
            case CORREDOR_PARADO:
                if (spriteCorredor.getCurrentAnim() != CORREDOR_PARADO) {
                    spriteCorredor.setAnim(CORREDOR_PARADO, 0, 0);
                }
                spriteCorredor.updateAnim();
                spriteCorredor.Render(g, X, Y);
                if (Game.currentGameplayState != Game.TUTORIAL) {
                    // The start prompt shows during 5 of every 10 frames, so it blinks.
                    if ((coreGame.frameCounter % 10) >= 5) {
                        FontSystem.setFont(1);
                        FontSystem.drawPage(g, coreGame.Strings[StringsConstants.PULSA_5], 5, 0, screenConstants.SCREEN_WIDTH - 10, screenConstants.SCREEN_HEIGHT, 1);
                    }
                }
                break;
            case CORREDOR_CORRIENDO:
                if (spriteCorredor.getCurrentAnim() != CORREDOR_CORRIENDO) {
                    spriteCorredor.setAnim(CORREDOR_CORRIENDO, 0, 0);
                }
                spriteCorredor.updateAnim();
                spriteCorredor.Render(g, X, Y);
                break;
            case CORREDOR_SALTO_CORTO:
                // Repeat 1 plays the jump once and then sets animOver, which update() uses as the
                // landing signal. Here the frame is drawn before the animation advances, unlike
                // the idle and run states.
                if (spriteCorredor.getCurrentAnim() != 2) {
                    spriteCorredor.setAnim(2, 0, 1);
                }
                spriteCorredor.Render(g, X, Y);
                spriteCorredor.updateAnim();
                return;
            case CORREDOR_SALTO_GRANDE:
                if (spriteCorredor.getCurrentAnim() != 6) {
                    spriteCorredor.setAnim(6, 0, 1);
                }
                spriteCorredor.Render(g, X, Y);
                spriteCorredor.updateAnim();
                return;
            case CORREDOR_CHOCANDO_DE_FRENTE:
                if (spriteCorredor.getCurrentAnim() != 8) {
                    spriteCorredor.setAnim(8, 0, 1);
                }
                spriteCorredor.Render(g, X, Y);
                spriteCorredor.updateAnim();
                return;
            case CORREDOR_CAYENDO:
                if (spriteCorredor.getCurrentAnim() != 9) {
                    spriteCorredor.setAnim(9, 0, 1);
                }
                // The fall animation is held on its current frame until update() has clamped Y at
                // the lowest point.
                if (Y == (YPisoActual + screenConstants.SCREEN_QUARTER_HEIGHT)) {
                    spriteCorredor.updateAnim();
                }
                spriteCorredor.Render(g, X, Y);
                return;
            case CORREDOR_PARPADEANTE:
                // No setAnim call is made here, so the finished crash or fall animation stays on
                // its last frame. Once it is over, the frame is drawn only when frameCounter % 6 <
                // 3, giving 3 frames on and 3 off.
                if ((!spriteCorredor.isAnimOver()) || (coreGame.frameCounter % 6) < 3) {
                    spriteCorredor.Render(g, X, Y);
                }
                break;
        }
    }
}
