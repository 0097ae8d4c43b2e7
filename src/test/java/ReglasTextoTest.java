/*
 * Paints a blue screen, draws a ten-word paragraph into the box at x 40, y 20, 80 wide and 180
 * tall, and scans every pixel: ink must stay between x 40 and 121, form at least three separate
 * runs of rows and sit vertically centred.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** FontSystem.drawPage: a paragraph wrapped into its box. */
public class ReglasTextoTest extends Telefono
{
	@Test
	public void unParrafoSeParteEnLineasDentroDeSuCaja()
	{
		sinJuego();
		Image pantalla = Image.createImage(176, 220);
		Graphics g = pantalla.getGraphics();
		g.setColor(0x0000FF);
		g.fillRect(0, 0, 176, 220);
		FontSystem.setFont(0);
		FontSystem.drawPage(g, "uno dos tres cuatro cinco seis siete ocho nueve diez", 40, 20, 80, 180, 1);

		int[] pixeles = new int[176 * 220];
		pantalla.getRGB(pixeles, 0, 176, 0, 0, 176, 220);
		int arriba = 220, abajo = 0, filas = 0;
		boolean enFila = false;
		for (int y = 0; y < 220; y++) {
			boolean tinta = false;
			for (int x = 0; x < 176; x++) {
				if ((pixeles[y * 176 + x] & 0xFFFFFF) != 0x0000FF) {
					assertTrue("x " + x + " outside the box", x >= 40 && x <= 121);
					tinta = true;
				}
			}
			if (tinta) {
				arriba = Math.min(arriba, y);
				abajo = y;
				filas += enFila ? 0 : 1;
			}
			enFila = tinta;
		}
		assertTrue("several lines: " + filas, filas >= 3);
		// The box ends at y 200; ink spanning rows 80 to 139 leaves margins of 60 and 61, within
		// one font height.
		assertTrue("centred in the box", Math.abs((arriba - 20) - (200 - abajo)) <= FontSystem.FONT_HEIGHT[0]);
	}
}
