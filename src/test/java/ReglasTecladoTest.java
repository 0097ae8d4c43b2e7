/*
 * Checks coreGame.getKey's code-to-mask mapping and the name editor's multi-tap on a game whose
 * thread has ended, so each key is a press and a release with a paint after each, one painted
 * frame taking each half.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Key mapping and the name entry's multi-tap, one painted frame a key. */
public class ReglasTecladoTest extends Telefono
{
	Graphics g;

	@Before
	public void preparar()
	{
		sinJuego();
		// The stopped game is put back in myGame for code that reaches it there, and cleared after
		// each test.
		SaltosExtremosMidlet.myGame = juego;
		g = Image.createImage(176, 220).getGraphics();
		coreGame.ClearKey();
	}

	@After
	public void terminar()
	{
		SaltosExtremosMidlet.myGame = null;
	}

	@Test
	public void getKeyDistingueDigitosDeFlechas()
	{
		int[] codigos = { '5', FUEGO, '2', ARRIBA, '4', IZQUIERDA, '0', '*', '#', SOFT_IZQ, SOFT_DER, 'a', -20 };
		int[] mascaras = { coreGame.key_5, coreGame.key_FIRE, coreGame.key_2, coreGame.key_UP, coreGame.key_4, coreGame.key_LEFT, coreGame.key_0,
				coreGame.key_STAR, coreGame.key_POUND, coreGame.key_SOFT_LEFT, coreGame.key_SOFT_RIGHT, coreGame.ANOTHER_KEY, coreGame.ANOTHER_KEY };
		for (int i = 0; i < codigos.length; i++) {
			assertEquals("code " + codigos[i], mascaras[i], coreGame.getKey(codigos[i]));
		}
	}

	void entrarAlNombre()
	{
		coreGame.currentState = States.GAMEPLAY_STATE;
		Game.posicionDentroDelRanking = 0;
		Game.setGameplayState(Game.EDITAR_NOMBRE_USUARIO);
		juego.paint(g);
	}

	void tecla(int codigo)
	{
		juego.keyPressed(codigo);
		juego.paint(g);
		juego.keyReleased(codigo);
		juego.paint(g);
	}

	String nombre()
	{
		return coreGame.nombreUsuarioParaEditar.toString();
	}

	@Test
	public void multitapDentroDe900ms()
	{
		entrarAlNombre();
		tecla('*');
		assertEquals("* on an empty name", "", nombre());
		for (int i = 0; i < 5; i++) {
			tecla('2');
		}
		assertEquals("A B C 2 a", "a", nombre());
		tecla('3');
		assertEquals("aD", nombre());
		// 950 ms exceeds the 900 ms multi-tap window, so the next '3' adds a second D instead of
		// cycling the first.
		dormir(950);
		tecla('3');
		assertEquals("aDD", nombre());
		tecla('*');
		assertEquals("aD", nombre());
	}

	@Test
	public void diezLetrasComoMucho()
	{
		entrarAlNombre();
		// The first ten alternating keys fill the name; the eleventh then puts A and the twelfth D
		// in the tenth place, since the name stops at ten letters.
		for (int i = 0; i < 12; i++) {
			tecla(i % 2 == 0 ? '2' : '3');
		}
		assertEquals("the last key takes the tenth place", "ADADADADAD", nombre());
	}
}
