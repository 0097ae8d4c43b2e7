/**
 * Sprite tables in the layout osSprite documents: modules {x, y, w, h} in the sprite's image,
 * frames {module, x, y, flag} and anims {frame, time, x, y, flag}. The art they cut is the blank
 * placeholder art under /image.
 */
public class MatrixSprites
{
	/**
	 * Back, menu, exit and select keys, an idle and a pressed module each. Select is painted at
	 * (0, SCREEN_HEIGHT), so its frames lie above and right of that point; the others are painted at
	 * (SCREEN_WIDTH, SCREEN_HEIGHT), so theirs lie above and left of it.
	 */
	public static final short[][] MODULE_SPRITE_SOFTKEYS = {
		{0, 0, 28, 14}, {28, 0, 28, 14}, {56, 0, 28, 14}, {84, 0, 28, 14},
		{112, 0, 28, 14}, {140, 0, 28, 14}, {168, 0, 28, 14}, {196, 0, 28, 14}};
	public static final short[][][] FRAMES_SPRITE_SOFTKEYS = {
		{{0, -28, -14, 0}}, {{1, -28, -14, 0}}, {{2, -28, -14, 0}}, {{3, -28, -14, 0}},
		{{4, -28, -14, 0}}, {{5, -28, -14, 0}}, {{6, 0, -14, 0}}, {{7, 0, -14, 0}}};
	public static final short[][][] ANIMES_SPRITE_SOFTKEYS = {{{0, 0, 0, 0, 0}}};

	/**
	 * Menu arrows: frame 0 lies right of its anchor and frame 1 left of it, both centred on it.
	 */
	public static final short[][] MODULE_SPRITE_FLECHAS = {{0, 0, 5, 9}, {5, 0, 5, 9}};
	public static final short[][][] FRAMES_SPRITE_FLECHAS = {{{0, 0, -4, 0}}, {{1, -5, -4, 0}}};
	public static final short[][][] ANIMES_SPRITE_FLECHAS = {{{0, 0, 0, 0, 0}}};

	/**
	 * A runner stands on its (X, Y) point, 6 px wide and 16 px tall; module 1 is the runner lying
	 * down after a crash or a fall.
	 */
	private static final short[][] MODULE_CORREDOR = {{0, 0, 6, 16}, {6, 10, 16, 6}};
	private static final short[][][] FRAMES_CORREDOR = {{{0, -3, -16, 0}}, {{1, -8, -6, 0}}};

	/**
	 * Anims of every runner: 0 stand, 1 run, 2 short jump, 6 long jump, 8 crash, 9 fall; the other
	 * slots are one-frame copies of the stand. Each jump frame is placed at its point of
	 * screenConstants.centrosDeGravedadSaltoChico (11 frames) or centrosDeGravedadSaltoGrande (15
	 * frames), since X and Y stay at the take-off point during a jump.
	 */
	private static final short[][][] ANIMES_CORREDOR = {
		{{0, 0, 0, 0, 0}},
		{{0, 0, 0, 0, 0}},
		{{0, 1, 0, 0, 0}, {0, 1, 2, -10, 0}, {0, 1, 5, -16, 0}, {0, 1, 10, -20, 0}, {0, 1, 21, -21, 0}, {0, 1, 28, -21, 0}, {0, 1, 33, -19, 0}, {0, 1, 38, -15, 0}, {0, 1, 41, -8, 0}, {0, 1, 41, -1, 0}, {0, 1, 41, -1, 0}},
		{{0, 0, 0, 0, 0}},
		{{0, 0, 0, 0, 0}},
		{{0, 0, 0, 0, 0}},
		{{0, 1, 0, 0, 0}, {0, 1, 3, -5, 0}, {0, 1, 7, -15, 0}, {0, 1, 11, -21, 0}, {0, 1, 14, -29, 0}, {0, 1, 28, -35, 0}, {0, 1, 38, -34, 0}, {0, 1, 45, -30, 0}, {0, 1, 51, -25, 0}, {0, 1, 53, -23, 0}, {0, 1, 55, -19, 0}, {0, 1, 57, -13, 0}, {0, 1, 58, -8, 0}, {0, 1, 57, -1, 0}, {0, 1, 57, -1, 0}},
		{{0, 0, 0, 0, 0}},
		{{0, 2, 0, 0, 0}, {1, 2, 0, 0, 0}, {1, 4, 0, 0, 0}},
		{{0, 1, 0, 0, 0}, {1, 1, 0, 0, 0}, {1, 4, 0, 0, 0}}};
	public static final short[][] MODULE_SPRITE_RUNNER1 = MODULE_CORREDOR;
	public static final short[][][] FRAMES_SPRITE_RUNNER1 = FRAMES_CORREDOR;
	public static final short[][][] ANIMES_SPRITE_RUNNER1 = ANIMES_CORREDOR;
	public static final short[][] MODULE_SPRITE_RUNNER2 = MODULE_CORREDOR;
	public static final short[][][] FRAMES_SPRITE_RUNNER2 = FRAMES_CORREDOR;
	public static final short[][][] ANIMES_SPRITE_RUNNER2 = ANIMES_CORREDOR;
	public static final short[][] MODULE_SPRITE_RUNNER3 = MODULE_CORREDOR;
	public static final short[][][] FRAMES_SPRITE_RUNNER3 = FRAMES_CORREDOR;
	public static final short[][][] ANIMES_SPRITE_RUNNER3 = ANIMES_CORREDOR;
	public static final short[][] MODULE_SPRITE_RUNNER4 = MODULE_CORREDOR;
	public static final short[][][] FRAMES_SPRITE_RUNNER4 = FRAMES_CORREDOR;
	public static final short[][][] ANIMES_SPRITE_RUNNER4 = ANIMES_CORREDOR;
}
