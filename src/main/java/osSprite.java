/*
 * Draws animated sprites from one image using three tables. Modules are rectangles in the image.
 * Frames list modules with offsets and transform flags. Animations list frames with durations,
 * offsets and flags. setAnim selects an animation, updateAnim advances it by one tick, and Render
 * draws its current frame through paintFrame and paintModule, which calls coreGame.drawRegion.
 * When Load received any null argument, or after unload, sinDatos is set and setAnim, updateAnim,
 * Render, paintFrame and paintModule return without doing anything.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class osSprite {
	/**
	 * True while the sprite has no usable data; checked before each use of the tables.
	 */
	private boolean sinDatos = true;
	/**
	 * currentTime counts ticks on the current frame. A repeatLimit of 0 means the animation loops
	 * forever.
	 */
	private int currentAnim, currentFrame, repeatLimit, loopCount;
	public short[][] modules;		// [ModuleIndex][x, y, w, h]
	public short[][][] frames;		// [FrameIndex][fr, x, y, flag]
	public short[][][] anims;		// [AnimIndex ][fr, time, x, y, flag ]
	private int currentTime;
	private Image image;	
	private boolean animOver;
	
	public static final int MODULE_X	 = 0;
	public static final int MODULE_Y	 = 1;
	public static final int MODULE_W	 = 2;
	public static final int MODULE_H	 = 3;
	
	public static final int FRAME_MODULE = 0;
	public static final int FRAME_X		 = 1;
	public static final int FRAME_Y		 = 2;
	public static final int FRAME_FLAG	 = 3;
	
	public static final int ANIM_FRAME	 = 0;
	public static final int ANIM_TIME	 = 1;
	public static final int ANIM_X		 = 2;
	public static final int ANIM_Y		 = 3;
	public static final int ANIM_FLAG	 = 4;

	// Traduce el indice de transformacion de los datos a la transformacion de MIDP
	public static final int [] J2MEtransforms = { 0, 2, 1, 3, 5, 7, 4, 6 };

	/**
	 * Set by each updateAnim call: true when that call moved to another frame.
	 */
	public boolean cambioDeFrame;
	
	public osSprite(Image image, short[][] modules, short[][][] frames, short[][][] anims) {
		Load(image, modules, frames, anims);
	}
	public void Load(Image image, short[][] modules, short[][][] frames, short[][][] anims){
		// Non-short-circuit & evaluates all four checks. If any argument is null, the old tables
		// stay but sinDatos disables them.
		if (((image != null) & (modules != null) & (frames != null) & (anims != null)))
		{
			this.image = image;
			sinDatos = false;
			this.modules = modules;
			this.frames = frames;
			this.anims  = anims;
		}
		else 
			sinDatos = true;
		// An animation reads as finished until setAnim starts one.
		animOver = true;
	}
	public void unload() {
		sinDatos = true;
		image = null;
		modules = null;
		frames  = null;
		anims   = null;
	}
	public void setImage(Image img) {
		image = img;
	}
	
	public void setAnim(int anim, int frame, int repeat) {
		if (sinDatos)
			return;
		
		// An index at or past the end falls back to 0. Negative indices are not checked.
		currentAnim = anim >= anims.length ? 0 : anim;
		currentFrame = frame >= anims[currentAnim].length ? 0 : frame;
		repeatLimit = repeat;		
		currentTime = 0;
		loopCount = 0;
		animOver = false;
	}
	public void updateAnim() {
		if (sinDatos)
			return;
		
		// A frame lasts ANIM_TIME + 1 calls. For example, with time 2, calls one and two leave
		// currentTime at 1 and 2, and the third call makes it 3 > 2 and advances.
		if (anims[currentAnim][currentFrame][ANIM_TIME]  < ++currentTime) {
			currentTime = 0;
			currentFrame++;
			if(currentFrame > (anims[currentAnim].length -1) ) {
				// The | operator means loopCount is incremented even when repeatLimit is 0. With
				// repeat 1, ++loopCount gives 1, which is not < 1, so the sprite stays on its last
				// frame with animOver true.
				if( (repeatLimit == 0) | ( ++loopCount < repeatLimit) ) {
					currentFrame = 0;
					animOver = false;
				}
				else {
					currentFrame = anims[currentAnim].length-1;
					animOver = true;
				}
			}
			cambioDeFrame = true;
		}
		else cambioDeFrame = false;
	}

	public boolean cambioDeFrameEnAnimacion()
	{
		return cambioDeFrame;
	}
	
	public void Render(Graphics g, int X, int Y) {
		Render(g, X, Y, false);
	}
	
	public void Render(Graphics g, int X, int Y, boolean pixelArte) {
		if (sinDatos)
			return;
		
		int currentDrawingFrame = anims[currentAnim][currentFrame][ANIM_FRAME];
		
		// A negative frame index marks a blank step in the animation.
		if (currentDrawingFrame < 0)
			return;
		
		paintFrame(g, currentDrawingFrame, X + anims[currentAnim][currentFrame][ANIM_X],
										   Y + anims[currentAnim][currentFrame][ANIM_Y],
										       anims[currentAnim][currentFrame][ANIM_FLAG], pixelArte);
		
	}

	/**
	 * Combines a module's transform flag with the animation's flag into one 3-bit index for
	 * J2MEtransforms. Bit 0x04 gets special handling. For example, trfFrame 1 and trfAnim 2 skip
	 * both branches and give 1 ^ 2 = 3.
	 */
	public int getMask(int trfFrame, int trfAnim) {
		int rmask = trfAnim;

		if (((trfFrame & 0x04) != 0) && ((trfAnim & 0x04) == 0)) {
			if (((trfAnim & 0x01) != 0) && ((trfAnim & 0x02) == 0))
				rmask =  (~trfAnim) & 0x07;
			if (((trfAnim & 0x02) != 0) && ((trfAnim & 0x01) == 0))
				rmask =  (~trfAnim) & 0x07;
		}
		if( ((trfFrame & 0x04) != 0) && ((trfAnim & 0x04) != 0) ) {
			rmask = ( (~trfAnim) ) & (~trfFrame) & 0x07;
			return rmask;
		}		
		rmask = (trfFrame ^ rmask) | ( ((trfFrame & 0x04) != 0 && ((trfAnim & 0x04) == 0)) ? 0x04 : 0);
		return rmask;
	}

	public void paintFrame(Graphics g, int frame, int X, int Y, int trfAnim) {
		paintFrame(g, frame, X, Y, trfAnim, false);
	}
	
	public void paintFrame(Graphics g, int frame, int X, int Y, int trfAnim, boolean pixelArte) {
		if (sinDatos)
			return;

		for (int i = 0; i < frames[frame].length; i++) {
			int x, y; 
			int m = getMask(frames[frame][i][FRAME_FLAG], trfAnim);
			int trfApliedToModule = J2MEtransforms[ m ];
			int trfSelectedAnim = J2MEtransforms[trfAnim];
			// MIDP transforms 0..3 keep the axes. For the mirrored values 2 and 3, the offset is
			// negated and the module's extent is subtracted so the module lands on the flipped
			// side. Values 4..7 swap axes, so the frame's x offset feeds y and its y feeds x, and
			// width and height trade places when the module itself is rotated.
			if(trfSelectedAnim <=3)
			{
				if(trfSelectedAnim <= 1)
					x = X + frames[frame][i][FRAME_X];
				else
					x = X + (-frames[frame][i][FRAME_X] - (trfApliedToModule <= 3 ? modules[frames[frame][i][FRAME_MODULE]][MODULE_W] : modules[frames[frame][i][FRAME_MODULE]][MODULE_H]));
				if(trfSelectedAnim %2 == 0)
					y = Y + frames[frame][i][FRAME_Y];
				else
					y = Y + (-frames[frame][i][FRAME_Y] - (trfApliedToModule <= 3 ? modules[frames[frame][i][FRAME_MODULE]][MODULE_H] : modules[frames[frame][i][FRAME_MODULE]][MODULE_W]));
			}
			else
			{
				if(trfSelectedAnim <=5)
					y = Y + frames[frame][i][FRAME_X];				
				else
					y = Y + (-frames[frame][i][FRAME_X] - (trfApliedToModule <= 3 ? modules[frames[frame][i][FRAME_MODULE]][MODULE_H] : modules[frames[frame][i][FRAME_MODULE]][MODULE_W]));

				if(trfSelectedAnim %2 == 0)
					x = X + frames[frame][i][FRAME_Y];
				else
					x = X + (-frames[frame][i][FRAME_Y] - (trfApliedToModule <= 3 ? modules[frames[frame][i][FRAME_MODULE]][MODULE_W] : modules[frames[frame][i][FRAME_MODULE]][MODULE_H]));
			}
			paintModule(g, frames[frame][i][FRAME_MODULE], x, y, trfApliedToModule,pixelArte);
		}
	}
	public void paintModule(Graphics g, int mod, int X, int Y, int trfAnim) {
		paintModule(g, mod, X, Y, trfAnim,false);
	}	
	public void paintModule(Graphics g, int mod, int X, int Y, int trfAnim, boolean pixelArte) {
		if (sinDatos)
			return;
			
		// With pixelArte set, nothing is drawn.
		if(pixelArte)
			return;	
		
		// Anchor 0 is TOP|LEFT in MIDP, so X and Y are the module's top-left corner after the
		// transform.
		coreGame.drawRegion(g, image, modules[mod][MODULE_X], modules[mod][MODULE_Y], modules[mod][MODULE_W], modules[mod][MODULE_H], trfAnim, X, Y, 0);
	}
	
	public int getCurrentAnim() {
		return currentAnim;
	}
	
	public int getCurrentFrameInAnim() {
		return currentFrame;
	}
	
	public int getCurrentTimeInFrameInAnim() {
		return currentTime;
	}
	
	public boolean isAnimOver() {
		return animOver;
	}
}
