import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws every text of the game. Font 0 is the normal text and font 1 the highlighted one (the
 * selected option, titles and prompts). The font sheets named in coreGame carry no glyph art, so
 * both fonts are the phone's own lcdui fonts, drawn with a dark shadow to stay readable on any
 * background. All state is static, like Menu's, and loadFont must run before the first text.
 */
public class FontSystem
{
	public static final int[] FONT_HEIGHT = new int[2];
	public static final int[] FONT_SPACE_BEETWEN_LINES = { 2, 2 };
	public static int currentFont;

	private static final Font[] fonts = new Font[2];
	private static final int[] colores = { 0xFFFFFF, 0xFFD800 };
	private static final int colorSombra = 0x000000;

	/**
	 * Font 1 differs from font 0 in style and colour, so the highlighted text stands out.
	 */
	public static void loadFont(int font)
	{
		fonts[font] = Font.getFont(Font.FACE_PROPORTIONAL, font == 0 ? Font.STYLE_PLAIN : Font.STYLE_BOLD, Font.SIZE_SMALL);
		FONT_HEIGHT[font] = fonts[font].getHeight();
	}

	public static void setFont(int font)
	{
		currentFont = font;
	}

	public static int getStringWidth(String texto)
	{
		return fonts[currentFont].stringWidth(texto);
	}

	/**
	 * Takes the lcdui anchors, VCENTER included (lcdui's own drawString refuses it), and places the
	 * text itself. An anchor of 0 is TOP|LEFT.
	 */
	public static void drawString(Graphics g, String texto, int x, int y, int anchor)
	{
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= getStringWidth(texto) >> 1;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= getStringWidth(texto);
		}
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= FONT_HEIGHT[currentFont] >> 1;
		} else if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0) {
			y -= FONT_HEIGHT[currentFont];
		}
		g.setFont(fonts[currentFont]);
		g.setColor(colorSombra);
		g.drawString(texto, x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
		g.setColor(colores[currentFont]);
		g.drawString(texto, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws a paragraph wrapped at spaces to fit width, its lines centred in the box x, y, width,
	 * height. A word wider than the box takes a line of its own. Every caller passes mode 1, the
	 * only one there is.
	 */
	public static void drawPage(Graphics g, String texto, int x, int y, int width, int height, int mode)
	{
		int alto = FONT_HEIGHT[currentFont] + FONT_SPACE_BEETWEN_LINES[currentFont];
		int lineas = recorrerLineas(null, texto, 0, 0, width, alto);
		int yInicial = y + ((height - (lineas * alto - FONT_SPACE_BEETWEN_LINES[currentFont])) >> 1);
		recorrerLineas(g, texto, x + (width >> 1), yInicial, width, alto);
	}

	/**
	 * Splits the text into lines that fit width and returns how many there are. With a Graphics it
	 * also draws them, one below the other from y, centred on x.
	 */
	private static int recorrerLineas(Graphics g, String texto, int x, int y, int width, int alto)
	{
		int lineas = 0;
		int inicio = 0;
		int largo = texto.length();
		while (inicio < largo) {
			if (texto.charAt(inicio) == ' ') {
				inicio++;
				continue;
			}
			int fin = inicio;
			while (fin < largo) {
				int siguiente = texto.indexOf(' ', fin + 1);
				if (siguiente < 0) {
					siguiente = largo;
				}
				if (fin > inicio && fonts[currentFont].substringWidth(texto, inicio, siguiente - inicio) > width) {
					break;
				}
				fin = siguiente;
			}
			if (g != null) {
				drawString(g, texto.substring(inicio, fin), x, y + lineas * alto, Graphics.HCENTER);
			}
			lineas++;
			inicio = fin;
		}
		return lineas;
	}
}
