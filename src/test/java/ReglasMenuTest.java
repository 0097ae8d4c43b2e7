/*
 * Feeds keys to Menu.updateMenu for eight entries, one frame per key, drawn into a 176x220
 * off-screen image. That is more entries than fit, so a window of six is shown. The checks cover
 * wrapping at both ends, the window's first and last option, and yy, which shifts up by one row
 * for each option scrolled. tecla returns what updateMenu returns for that frame.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** Menu.updateMenu with more options than fit: wrap and scroll. */
public class ReglasMenuTest extends Telefono
{
	Graphics g;
	/**
	 * One row's pitch. Each step of the window moves yy by this amount.
	 */
	int fila = Menu.SELECTOR_HEIGHT + Menu.SPACE_BEETWEN_OPTIONS;

	@Before
	public void preparar()
	{
		sinJuego();
		coreGame.loadImage(coreGame.INDEX_MAIN_BACKGROUND_IMAGE);
		g = Image.createImage(176, 220).getGraphics();
		coreGame.ClearKey();
		Menu.setMenu(new int[] { 12, 13, 14, 15, 16, 17, 18, 19 }, 0, StringsConstants.STRING_VOID);
		// One frame runs before any key so that the scroll window is already laid out.
		Menu.updateMenu(g);
	}

	boolean tecla(int codigo)
	{
		juego.keyPressed(codigo);
		coreGame.UpdateKey();
		return Menu.updateMenu(g);
	}

	@Test
	public void subirDesdeElPrimeroVaAlUltimoYDesplaza()
	{
		assertTrue(Menu.needScrollMenu);
		tecla(ARRIBA);
		assertEquals(7, Menu.optionMenu);
		// Wrapping to entry 7 moves the window to 2..7, two rows up.
		assertEquals(2, Menu.opcionInicial);
		assertEquals(7, Menu.opcionFinal);
		assertEquals(Menu.yInicial - 2 * fila, Menu.yy);
		tecla(ABAJO);
		assertEquals("down from the last wraps to the first", 0, Menu.optionMenu);
		assertEquals(0, Menu.opcionInicial);
		assertEquals(Menu.yInicial, Menu.yy);
	}

	@Test
	public void bajarMasAllaDeLaVentanaLaMueveUnaFila()
	{
		// Six steps down reach entry 6, one past the window's 0..5, so the window moves by one.
		for (int i = 0; i < 6; i++) {
			tecla('8');
		}
		assertEquals(6, Menu.optionMenu);
		assertEquals(1, Menu.opcionInicial);
		assertEquals(6, Menu.opcionFinal);
		assertEquals(Menu.yInicial - fila, Menu.yy);
		tecla('2');
		tecla('2');
		tecla('2');
		tecla('2');
		tecla('2');
		tecla('2');
		assertEquals("up past the window's top", 0, Menu.optionMenu);
		assertEquals(0, Menu.opcionInicial);
		assertEquals(Menu.yInicial, Menu.yy);
	}

	@Test
	public void bajarDesdeUnaOpcionFueraDeLaVentanaLaAlcanza()
	{
		// Starting on entry 6, one step down reaches 7, and the window shows 2..7 with yy placed
		// to match.
		Menu.setMenu(new int[] { 12, 13, 14, 15, 16, 17, 18, 19 }, 6, StringsConstants.STRING_VOID);
		Menu.updateMenu(g);
		tecla(ABAJO);
		assertEquals(7, Menu.optionMenu);
		assertEquals(2, Menu.opcionInicial);
		assertEquals("drawn where the window shows it", Menu.yInicial - 2 * fila, Menu.yy);
	}

	@Test
	public void elegirRespondeAlCuadroSiguienteYAtrasNoElige()
	{
		// The left soft key returns false and '1' returns true. With the cancel step set, '1'
		// returns false instead and marks the cancel finished.
		assertFalse(tecla(SOFT_IZQ));
		assertTrue(tecla('1'));
		Menu.setMenu(new int[] { 7, 8 }, 1, StringsConstants.STRING_VOID);
		Menu.updateMenu(g);
		Menu.pasoActualEnElMenu = Menu.CANCELANDO_MENU;
		assertFalse(tecla('1'));
		assertTrue(Menu.cancelacionEnElMenuTerminada);
	}
}
