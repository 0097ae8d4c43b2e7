/*
 * Builds a sprite on a solid red 4×4 sheet, with a two-frame anim 0 and a blank anim 1, then
 * checks how updateAnim counts repeats and ends an anim, and that Render paints nothing for the
 * blank frame.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** osSprite's animation: repeat count, the end of an anim, and a blank frame. */
public class ReglasSpriteTest extends Telefono
{
	osSprite sprite;

	@Before
	public void preparar()
	{
		sinJuego();
		Image hoja = Image.createImage(4, 4);
		Graphics g = hoja.getGraphics();
		g.setColor(0xFF0000);
		g.fillRect(0, 0, 4, 4);
		// anim 0: frames 0 and 1, each shown 2 updates; anim 1: a blank frame
		sprite = new osSprite(hoja, new short[][] { { 0, 0, 4, 4 } }, new short[][][] { { { 0, 0, 0, 0 } }, { { 0, 2, 0, 0 } } },
				new short[][][] { { { 0, 1, 0, 0, 0 }, { 1, 1, 0, 0, 0 } }, { { -1, 0, 0, 0, 0 } } });
	}

	@Test
	public void seRepiteLasVecesPedidasYSeQuedaEnElUltimoFrame()
	{
		// With repeat 2, the frame set here plus one update show 0, frame 1 holds for two updates,
		// 0 for two more, then 1 stays, so the anim plays twice and isAnimOver turns true.
		sprite.setAnim(0, 0, 2);
		int[] frames = new int[9];
		for (int i = 0; i < frames.length; i++) {
			sprite.updateAnim();
			frames[i] = sprite.getCurrentFrameInAnim();
		}
		assertArrayEquals(new int[] { 0, 1, 1, 0, 0, 1, 1, 1, 1 }, frames);
		assertTrue(sprite.isAnimOver());
		sprite.setAnim(0, 0, 0);
		for (int i = 0; i < 20; i++) {
			sprite.updateAnim();
		}
		assertFalse("repeat 0 loops for ever", sprite.isAnimOver());
	}

	@Test
	public void unFrameEnBlancoNoPinta()
	{
		// A new mutable image is all white, so white everywhere after Render means nothing was
		// painted.
		Image pantalla = Image.createImage(8, 8);
		sprite.setAnim(1, 0, 0);
		sprite.Render(pantalla.getGraphics(), 0, 0);
		int[] pixeles = new int[64];
		pantalla.getRGB(pixeles, 0, 8, 0, 0, 8, 8);
		for (int i = 0; i < 64; i++) {
			assertEquals(0xFFFFFF, pixeles[i] & 0xFFFFFF);
		}
		sprite.setAnim(0, 0, 0);
		sprite.Render(pantalla.getGraphics(), 0, 0);
		pantalla.getRGB(pixeles, 0, 8, 0, 0, 8, 8);
		assertEquals("a drawn frame", 0xFF0000, pixeles[0] & 0xFFFFFF);
	}
}
