/**
 * Holds the screen-size-dependent layout values and the fixed per-frame tables for the two jump
 * lengths, all as static fields shared across the program. The final soft-key sizes are read from
 * MatrixSprites when the class loads. The other non-final ints stay at 0 until updateSize copies
 * the canvas size from SaltosExtremosMidlet.myGame and derives halves, quarters and the ranking
 * and selection spacing from it. updateSize must therefore run before any of those fields are read
 * for layout, and again whenever the canvas size changes. The jump tables are built once and pair
 * up by frame index: 11 frames for the short jump and 15 for the long one.
 */
public class screenConstants
{
   /**
    * Zero until updateSize runs; every derived screen field below is computed from this and
    * SCREEN_HEIGHT, so it must be assigned first.
    */
   public static int SCREEN_WIDTH;
   public static int SCREEN_HEIGHT;
   public static int SCREEN_HALF_WIDTH;
   public static int SCREEN_HALF_HEIGHT;
   public static int SCREEN_QUARTER_WIDTH;
   public static int SCREEN_QUARTER_HEIGHT;

   /**
    * The first soft key module gives the height and the width. Both
    * are fixed when this class is first loaded, so MatrixSprites must be initialisable by then.
    */
   public static final int softKeyHeight = MatrixSprites.MODULE_SPRITE_SOFTKEYS[0][osSprite.MODULE_H];
   public static final int softKeyWidth = MatrixSprites.MODULE_SPRITE_SOFTKEYS[0][osSprite.MODULE_W];
   
   /**
    * Fixed key cell size in pixels, 17 high and 13 wide, independent of the screen size.
    */
   public static final int altoDeTeclaParaTecladoVirtual = 17;
   public static final int anchoDeTeclaParaTecladoVirtual = 13;
    
   /**
    * updateSize does not assign these three, so nothing in this class gives them a value other
    * than 0.
    */
   public static int tecladoVirtualPrimerX ;
   public static int tecladoVirtualSegundaX ;
   public static int tecladoVirtualTercerX ;
   
   /**
    * Row pitch of the ranking list in pixels; updateSize uses it both as the divisor that counts
    * how many rows fit and as the spacing used to centre them.
    */
   public static final int altoDelSelectorDelRanking = 15;
   /**
    * Set only by updateSize; capped at 6, and 0 or negative when the screen is not taller than two
    * soft keys.
    */
   public static int numeroDeFilasEnRanking  ;
   public static int yInicialEnRanking ;
   
   /**
    * Assigned in updateSize as an eighth of the screen width, for example 30 on a 240-pixel-wide
    * screen.
    */
   public static  int incrementoEnSeleccionarCorredor  ;
   
   // saltador   
   public static final int offsetCorredorY = -2;
   /**
    * These offsets are compile-time constants, unlike the screen fields, so they do not change
    * when updateSize runs.
    */
   public static final int offsetCorredorX = 3;
   public static final int velocidadDelCorredor = 2;
   /**
    * Equals the final x of centrosDeGravedadSaltoChico (41), so the short jump ends exactly this
    * many pixels ahead; change both together.
    */
   public static final int longitudSaltoCorto=41;
   /**
    * Equals the final x of centrosDeGravedadSaltoGrande (57), so the long-jump distance and the
    * last table entry must be kept in step.
    */
   public static final int longitudSaltoLargo=57;
   public static final int anchoDelCorredor = 6;
   public static final int offsetXParaReporte = 20;
   /**
    * Written as a literal instead of anchoDelCorredor / 2; 6 / 2 gives 3, so editing the width
    * requires editing this value too.
    */
   public static final int mitadDelAnchoDelCorredor = 3;
   /**
    * Set by updateSize to a fifth of a quarter of the height, so it scales with the screen instead
    * of being a fixed pixel count.
    */
   public static  int decrementoEnYAlCaer;
   
   /**
    * Eleven frames, one per entry of centrosDeGravedadSaltoChico, so the same frame index can
    * address both tables. Each frame is a ragged list of {x, y} pairs with between 4 and 11
    * points, so loops must use each frame's own length rather than a shared count. The y values
    * are 0 or negative and x grows from frame to frame, so the points move forward and back down
    * toward y = -1 in the last frame. Every value fits in a byte (-128..127).
    */
   public static final byte [][][] COLISIONES_FRAMES_SALTO_CHICO =
              new byte[][][] {
                            { {  4, -5},
                             { -3, -9},
                             { -3, -11},
                             { -3, -13},
                             { -2, -15},
                             { 0, -16},
                            },
                            {  {  5, -10},
                             {  6, -12},
                             { -3, -11},
                             { -3, -13},
                             { -2, -15},
                             { -2, -17},
                             { -1, -19},
                             { -1, -21},
                             {  0, -23},
                             {  5, -8},
                            },
                            {  {  8 ,-15},
                              {  10 ,-17},
                              {  -2 ,-16},
                              {  -2 ,-18},
                              {  -1 ,-19},
                              {  -1 ,-21},
                              {  0 ,-22},
                              {  1 ,-24},
                              {  2 ,-26},
                              {  4 ,-28},
                              {  7 ,-13},
                            },                                                        
                            {
                              { 11  ,  -18},
                              { 13  ,  -19},
                              { 15  ,  -20},
                             { 5 ,-29},
                             { 6 ,-30},
                             { 8 ,-31},
                             { 10 ,-31},
                             { 12 ,-32},
                            }, 
                       
                           {
                               { 16 ,-20},
                               { 18 ,-21},
                               { 20 ,-21},
                               { 22 ,-21},
                               { 23 ,-20},
                               { 14 ,-32},
                               { 16 ,-32},
                               { 18 ,-32},
                               { 20 ,-32},
                               { 22 ,-32},
                               { 24 ,-32},
                            },
                                 
                            {
                               { 25 ,-20},
                                   { 26 ,-31},
                                   { 28 ,-31},
                                   { 30 ,-31},
                                   { 31 ,-30},
                             }, 
                             
                            {
                                   { 27 ,-19},
                                   { 29 ,-18},
                                   { 30 ,-17},
                                   { 33 ,-30},
                                   { 35 ,-29},
                                   { 36 ,-28},
                             }, 

                            {
                                   { 31 ,-16},
                                   { 33 ,-14},
                                   { 38 ,-27},
                                   { 40 ,-25},
                                   { 42 ,-23},
                                   { 43 ,-21},
                                    { 43 ,-20},
                                   { 41 ,-24},
                                   { 40 ,-20},
                             },                                                           
                            {
                                  {34,-12},
                                  {35,-10},
                                  { 35 ,-8},
                                   { 44 ,-19},
                                   { 44 ,-17},
                                   { 45 ,-15},
                                   { 45 ,-13},
                                   { 45 ,-11},
                                   { 42 ,-9},
                             },    
                             
                            { {46,-10},
                                    {46,-8},
                                    { 36 ,-6},
                                    { 42 ,-5},
                               },
                            { {36,-4},
                                    { 36 ,-1},
                                     { 46 ,-6},
                                     { 46 ,-4},
                                     { 46 ,-1},
                                     { 42 ,-1},
                               }, 
                            } ;
 /**
  * Fifteen {x, y} entries, one per frame of COLISIONES_FRAMES_SALTO_GRANDE. The first entry is
  * {0,0} and the last two are both {57,-1}, so the final frame adds no further movement. The
  * lowest y is -35 at index 5, and the final x matches longitudSaltoLargo.
  */
 public static final byte centrosDeGravedadSaltoGrande[][] = new byte[][]{ 
    					{0,0},	
    					{3,-5},		
    					 { 7  ,-15} ,      				
    					 {11  ,-21} ,   
    					 {14  ,-29} ,
    					 { 28  ,-35} ,
    					 { 38  ,-34} ,   
    					 {45  ,-30} ,    					 
    					 {51  ,-25} ,    					 
    					 {53  ,-23} ,    					 
    					 {55  ,-19} ,    					 
    					 {57  ,-13} ,    					 
    					 { 58  ,-8} ,    					 
    					  {57  ,-1} ,  
    					  {57  ,-1} ,    					   					 
    					 };   
    					 
    					 /**
    					  * Eleven entries that pair by index with COLISIONES_FRAMES_SALTO_CHICO.
    					  * The path starts at {0,0}, peaks at y = -21 at indices 4 and 5, and ends
    					  * with {41,-1} repeated, matching longitudSaltoCorto.
    					  */
    					 public static final byte centrosDeGravedadSaltoChico[][] = new byte[][]{ 
    	    					{0,0},	
    	    					{2,-10},		
    	    					 { 5  ,-16} ,      				
    	    					 { 10  ,-20} ,   
    	    					 { 21  ,-21} ,
    	    					 { 28  ,-21} ,
    	    					 { 33  ,-19} ,    					 
    	    					 { 38  ,-15} ,
    	    					 { 41  ,-8} ,    
    	    					 { 41  ,-1} ,  
    	    					 { 41  ,-1} ,    					   					 
    	    					 };   
    					 
   /**
    * Fifteen frames, matching the fifteen entries of centrosDeGravedadSaltoGrande, each a ragged
    * list of 4 to 13 {x, y} byte pairs. The points in frame 5 reach y = -44, higher than any in
    * the short-jump table, and those in the last frame return to y = -1 with x up to 62, a few
    * pixels past longitudSaltoLargo.
    */
   public static final byte COLISIONES_FRAMES_SALTO_GRANDE[][][] = 
         new byte[][][] {
                        { 
                         { 4 ,-5},
                         { -2 ,  -1} ,
                         { -2 ,  -3} ,
                         { -2 ,  -5} ,
                         { -2 ,  -7} ,
                         { -2 ,  -9} ,
                         { -1 ,  -11} ,
                         { -1 ,  -13} ,
                         {  0 ,  -15} ,
                         {  0 ,  -17} ,
                         {  0 ,  -17} ,
                         {  4 ,-3},
                    },                         
                   {      
                          { 4 ,-7},
                          { 5 ,-9},
                          { 5 ,-11},
                          { 5 ,-13},
                          { 6 ,-15},
                          { 6 ,-17},
                          { 7 ,-19},
                          { 1 ,-18},
                          { 1 ,-20},                         
                  },                                           
                        {
                          {8   ,-20},
                          { 9   ,-22},
                          { 10   ,-24},
                          { 11   ,-25},
                          { 2   ,-21},
                          { 3  , -23},
                          { 4   ,-25},
                          { 6  , -27},
                          { 7  ,-29},
                        },   
                        { 
                           { 12   ,-26},
                           { 14   ,-28},
                           { 15   ,-29},
                           { 7  ,-30},
                           { 9   ,-32},
                           {  10  , -34},
                           { 12  ,-36},
                        }, 
                        { 
                           { 16   ,-30},
                            { 18   ,-31},
                            { 20  ,-32},
                            { 13   ,-37},
                            { 15   ,-38},
                            { 17   ,-40},
                            { 19   ,-41},
                        },  
            
                        { 
                            { 22   ,-33},
                             { 24  ,-34},
                             { 26   ,-34},
                             { 28   ,-34},
                             { 30   ,-34},
                             { 32 ,-34},
                             { 21   ,-42},
                             {23  ,-43},
                             { 25  ,-43},
                             { 27   ,-44},
                             { 29   ,-44},
                             {31  ,-44},
                             { 33   ,-44},                            
                            },                                                                                                                                                 
                              { 
                                  { 33 ,-33},
                                  { 35 ,-32},
                                  { 37   ,-43},
                                  { 39   ,-42},
                                  { 41  ,-41},
                                  { 35  ,-43},
                              },                                                           
                              { 
                                  { 37   ,  -31},
                                  { 39  ,  -30},
                                  { 41  , -29},
                                  { 43   , -40},
                                  { 45  ,-39},
                                  { 47   ,-37},
                                  { 44   ,-32},
                                  },                            
                              { 
                                  {42 ,-28},
                                  {44  ,-26},
                                  {46 ,-24},
                                  {48 ,-36},
                                  {50  ,-35},
                                  {51  ,-33},
                                  {53  ,-31},                          
                                  {50  ,-27},
                                  },  
                              {
                                 {47  ,-23},
                                  {54  ,-30},
                                  {55  ,-28},
                                  {56  ,-26},
                                  {57  ,-24},
                                  {53  ,-22},
                                 },
                              {
                                  { 48  ,-21},
                                  { 49  ,-19},
                                  {50  ,-17},
                                  {58  ,-23},
                                  {58  ,-21},
                                 {  59 , -19},
                                  {54  ,-19},
                                 },
                              {
                                 { 50 ,-15},
                                 {51  ,-13},
                                 {60  ,-17},
                                 {60  ,-15},
                                 {61  ,-13},
                                 {  57 , -12},
                                 },
                              { 
                                 { 51  ,-11},
                                 {51  ,-9},
                                 { 52 ,-7},                      
                                 {61  ,-12},
                                 { 61  ,-10},
                                 {  57 , -9},
                                 },      
                              {
                                  {  52 ,-6},
                                  {  52 ,-5},
                                  {  57 ,-5},
                                  {  62 ,-8},
                                 },
                              { 
                                  { 52  ,-3},
                                { 52  ,-1},
                                {62  , -6},
                                {62  ,-4},
                                {62  ,-1},
                                { 58  ,-1},
                              }
                       }; 
   
             
  /**
   * Reads the canvas size from SaltosExtremosMidlet.myGame, so that object must already exist or
   * the call fails. It then derives every non-final screen field in dependency order: halves and
   * quarters first, then the ranking rows and their starting y, which depend on the half height
   * and softKeyHeight. It also sets the selection step and the fall step. Calling it again
   * overwrites all of these, so it is the single place to refresh the layout after a size change.
   */
  public static void updateSize()
  {
    SCREEN_WIDTH = SaltosExtremosMidlet.myGame.getWidth(); 
    SCREEN_HEIGHT = SaltosExtremosMidlet.myGame.getHeight();
    
    // A right shift by 1 halves a non-negative size with rounding down, for example 175 becomes
    // 87; shifting by 2 gives the quarter, so 175 becomes 43.
    SCREEN_HALF_WIDTH = SCREEN_WIDTH >> 1;
    SCREEN_HALF_HEIGHT = SCREEN_HEIGHT >> 1;
    
    SCREEN_QUARTER_WIDTH = SCREEN_WIDTH >> 2;
    SCREEN_QUARTER_HEIGHT = SCREEN_HEIGHT >> 2;    
 
    // rows that fit between the top and bottom soft keys, at most 6
    screenConstants.numeroDeFilasEnRanking = (screenConstants.SCREEN_HEIGHT - (screenConstants.softKeyHeight<<1))/ altoDelSelectorDelRanking; 
    // Worked example with softKeyHeight taken as 20 on a 320-pixel screen: (320 - 40) / 15 = 18
    // rows, which the cap reduces to 6.
    if (screenConstants.numeroDeFilasEnRanking > 6) screenConstants.numeroDeFilasEnRanking = 6; 
    // Centres the rows on the half height: with 6 rows and a 320-pixel height, (5 * 15) >> 1 = 37,
    // so the first row is at 160 - 37 = 123 and the last at 198. When no row fits, (0 - 1) * 15 =
    // -15 shifts arithmetically to -8, so the start lands 8 pixels below the centre.
    screenConstants.yInicialEnRanking = screenConstants.SCREEN_HALF_HEIGHT - (((screenConstants.numeroDeFilasEnRanking - 1 ) * altoDelSelectorDelRanking)>> 1);    
    // Integer division of the half width: for a 240-pixel screen, 120 / 4 = 30; widths under 8
    // pixels give 0.
    screenConstants.incrementoEnSeleccionarCorredor = SCREEN_HALF_WIDTH / 4;
    // For a 320-pixel height, the quarter is 80 and 80 / 5 = 16; any height under 20 pixels yields
    // 0.
    screenConstants.decrementoEnYAlCaer =  screenConstants.SCREEN_QUARTER_HEIGHT / 5;
  }
}
