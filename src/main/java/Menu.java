/*
 * Runs a vertical text menu as a small state machine that advances once per frame. setMenu stores
 * the option string indices and lays out a centered window of at most MAXIMO_DE_OPCIONES_VISIBLES
 * rows. Each later updateMenu call draws the background and the visible rows, then reacts to the
 * up, down and select keys. All state is static, so only one menu is active at a time and setMenu
 * must run before updateMenu. After select, updateMenu returns true on the following call;
 * CANCELANDO_MENU, which this class never sets itself, only raises cancelacionEnElMenuTerminada.
 */
import javax.microedition.lcdui.Graphics;

public class Menu
{
   
    public static final int ABRIENDO_MENU= 0;
    public static final int PROCESANDO_MENU=1;
    public static final int CERRANDO_MENU=2;
    public static final int CANCELANDO_MENU=3;
    public static int pasoActualEnElMenu;
    public static boolean cancelacionEnElMenuTerminada=false;
    
   
    public static int offsetArribaAbajo	= 10;
	
	public static final int altoDelTitulo = 0;
	public static int offsetSelectorX = 0;
    
    public static int[] menu;
    
    public static int optionMenu;
    
    
    
    public static int MAXIMO_DE_OPCIONES_VISIBLES = 6;
	
	public static boolean needScrollMenu;
	public static int numeroDeOpcionesAMostrar;
	public static int opcionInicial;
	public static int opcionFinal;
	public static int yy;
	public static int yInicial;
	public static int numeroDeOpcionesRestantes;
	public static int yArrowUp, yArrowDown;
	
	
    
	public static final int arrowHeight = 9;
	
	
	/**
	 * The row pitch is one and a half font heights, so a 12-pixel font gives 12 + 6 = 18.
	 */
	public static final int SELECTOR_HEIGHT = FontSystem.FONT_HEIGHT[0] + (FontSystem.FONT_HEIGHT[0] >> 1);
	public static final int SPACE_BEETWEN_OPTIONS = 0;
	public static int MENU_HEIGHT;
	
    public static boolean redrawOldOption;
	public static boolean redrawAllOptions;
    
    public static int lastOption;
    
    public static int titleMenu;
    
	public static boolean optionMenuChanged;
    
    
    /**
     * The menu array must not be empty, and lastOption must be a valid index into it, because the
     * arrow offset reads menu[optionMenu]. The visible window always starts at the first option.
     */
    public static void setMenu(int[] menu, int lastOption, int title)
	{
		Menu.menu = menu;
		optionMenu = lastOption;
		needScrollMenu = (MAXIMO_DE_OPCIONES_VISIBLES < Menu.menu.length);
		numeroDeOpcionesAMostrar = (MAXIMO_DE_OPCIONES_VISIBLES < Menu.menu.length) ? MAXIMO_DE_OPCIONES_VISIBLES : Menu.menu.length;
		opcionInicial = 0;
		opcionFinal = numeroDeOpcionesAMostrar - 1;
		// The box height is the rows plus offsetArribaAbajo above and below; six 18-pixel rows
		// give 108 + 20 = 128.
		MENU_HEIGHT = ((numeroDeOpcionesAMostrar) * (SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS)) + (offsetArribaAbajo << 1);

                
		titleMenu = title;

		// Centers the box in the area below the title, then moves down by the top margin to the
		// first row's center line; on a 320-pixel screen with the 128-pixel box this is 160 - 64 +
		// 10 = 106.
		yy =  altoDelTitulo + ((screenConstants.SCREEN_HEIGHT - altoDelTitulo) >> 1) - (MENU_HEIGHT >> 1) + offsetArribaAbajo;
		yInicial = yy;
		yArrowUp = yInicial - 2 - arrowHeight;
		yArrowDown = yInicial + 2;
		// This counts the options below the first window. The wrap-to-last case in updateMenu uses
		// it to shift yy.
		numeroDeOpcionesRestantes = MAXIMO_DE_OPCIONES_VISIBLES < Menu.menu.length ? Menu.menu.length - MAXIMO_DE_OPCIONES_VISIBLES : 0;
		
		// This is half the selected label's width plus 5 pixels, so arrows drawn at the center
		// plus and minus this value sit 5 pixels outside a centered label; a 60-pixel label gives
		// 35.
		offsetSelectorX = (FontSystem.getStringWidth(coreGame.Strings[menu[optionMenu]]) + 10) >> 1;
        
    cancelacionEnElMenuTerminada=false;
    
        pasoActualEnElMenu=ABRIENDO_MENU;
       
       
		
	}
    
    /**
     * Advances the menu one frame and returns true only while in CERRANDO_MENU, that is, from the
     * call after select onward. The opening step only moves to processing and draws nothing.
     */
    public static boolean updateMenu(Graphics g)
    {
        
        switch(pasoActualEnElMenu)
        {
           case ABRIENDO_MENU: 
               
               pasoActualEnElMenu=PROCESANDO_MENU;
           break;   
           
           case PROCESANDO_MENU: 
               
           // The change flag raised by a key press lives for exactly one frame, because it is
           // cleared here before the next draw.
           if(optionMenuChanged )
            {
                    optionMenuChanged = false;
            }
            
           // Drawing comes before key handling, so a move made on this call shows on the next one.
           drawDefaultBackgroundMenu(g); 
           
           drawOptions(g);
                    
              // down
              if( coreGame.WasKeyPressed(coreGame.keys_MOVE_DOWN))
		{
			lastOption = optionMenu;

            // Moving down past the last option wraps to the first.
            optionMenu = optionMenu < menu.length - 1 ? optionMenu + 1 : 0;
			
			if (needScrollMenu)
			{
				// Wrapping to the top resets the window and yy to their setMenu values.
				if (optionMenu == 0)
				{
					opcionInicial = 0;
					opcionFinal = numeroDeOpcionesAMostrar - 1;
					yy = yInicial;
				}
				else if (optionMenu > opcionFinal)
				{
					opcionFinal = optionMenu;
					opcionInicial = opcionFinal - numeroDeOpcionesAMostrar + 1;
					yy = yInicial - opcionInicial * (SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS);
				}
			}
			
			offsetSelectorX = (FontSystem.getStringWidth(coreGame.Strings[menu[optionMenu]]) + 10) >> 1;
			

            optionMenuChanged = true;
		}
		// up
		else if(coreGame.WasKeyPressed(coreGame.keys_MOVE_UP))
		{
			lastOption = optionMenu;

            optionMenu = optionMenu > 0 ? optionMenu - 1 : menu.length - 1;

			if (needScrollMenu)
			{
				// Wrapping up to the last option shows the final window; with 8 options the window
				// is 2 to 7 and yy moves up by numeroDeOpcionesRestantes = 2 pitches.
				if (optionMenu == menu.length - 1)
				{
					opcionFinal = menu.length - 1;
					opcionInicial = opcionFinal - numeroDeOpcionesAMostrar + 1;
					yy = yInicial - numeroDeOpcionesRestantes * (SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS);
				}
				else if (optionMenu < opcionInicial)
				{
					// Scrolling up one row lowers yy by one pitch, matching the smaller
					// opcionInicial.
					opcionInicial = optionMenu;
					opcionFinal = opcionInicial + numeroDeOpcionesAMostrar - 1;
					yy += (SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS);
				}
			}


			offsetSelectorX = (FontSystem.getStringWidth(coreGame.Strings[menu[optionMenu]]) + 10) >> 1;

            optionMenuChanged = true;
		}
		// select
		else if( coreGame.WasKeyPressed(coreGame.keys_MENU_SELECT))	
		{
                // Select keeps optionMenu as the chosen index, and the next call returns true.
                pasoActualEnElMenu=CERRANDO_MENU;
		}
                
                
                        if(coreGame.redrawAll)
                        {
                            coreGame.redrawAll=false;
                        }
                
            
            
            
            break;     
        
            
          // CERRANDO_MENU falls through into the cancel case, and the shared body tells the two
          // apart by the current step.
          case CERRANDO_MENU:    
                    
          case CANCELANDO_MENU:
                
              
                if(pasoActualEnElMenu==CERRANDO_MENU)    
                {  
                    return true;
                }else
                {
                    cancelacionEnElMenuTerminada=true;
                }
            break;
        }
            
            return false;
    }
    
    
    
	private static void drawOptions(Graphics g)
	{
	
		// The title is drawn only when there is one and the menu has four options or fewer, in the
		// band from the screen top down to the first row.
		if (titleMenu != StringsConstants.STRING_VOID && menu.length <= 4)
		{
			FontSystem.setFont(1);
			FontSystem.drawPage(g, coreGame.Strings[titleMenu], 5,  0, screenConstants.SCREEN_WIDTH - 10, Menu.yy - altoDelTitulo, 1);
		}
	
			int y = yy;

			// Only the window rows are drawn; the selected row uses font 1 and the others font 0.
			for (int i = opcionInicial; i <= opcionFinal; i++)
			{
				FontSystem.setFont(i == optionMenu ? 1 : 0);

				FontSystem.drawString(g, coreGame.Strings[menu[i]], screenConstants.SCREEN_HALF_WIDTH, y + (SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS) * i , Graphics.HCENTER | Graphics.VCENTER);
				if (i == optionMenu)
				{
                    
					// Arrow frames 0 and 1 go to the right and left of the selected row, at the
					// same height.
					coreGame.flechas.paintFrame(g,0,screenConstants.SCREEN_HALF_WIDTH + offsetSelectorX,y + (SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS) * i ,0);
					coreGame.flechas.paintFrame(g,1,screenConstants.SCREEN_HALF_WIDTH - offsetSelectorX,y + (SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS) * i ,0);
				}
			}
	}
    
public static void drawDefaultBackgroundMenu(Graphics g)
{
         coreGame.drawDefaultBackGround(g);
        
}
    
}
