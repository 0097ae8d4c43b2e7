/*
 * Loads every listed MIDI resource into memory at construction and plays them through one MMAPI
 * Player at a time. PlaySound only records a request, except for VIBRATE, which vibrates at once.
 * updateSound, called later, plays the one pending sound, and a newer request made before that
 * replaces the older one. realPlaySound closes the previous player, builds a new one from the
 * stored bytes and loops it for INTRO or when asked.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Sonidos
{
	public Player player;

	/**
	 * The order must match the INTRO, GAMEPLAY, GAME_WIN, GAME_OVER and TROPEZON indices.
	 */
	private String[] soundFiles = {
        "/audio/titulo.mid",
        "/audio/gamePlay.mid",
		"/audio/game_win.mid",
		"/audio/game_over.mid",
        "/audio/tropezon.mid"};


	public static final int NO_CURRENT_SOUND = -2;

	public static final int VIBRATE = -1;
	public static final int INTRO = 0;
    public static final int GAMEPLAY = 1;
	public static final int GAME_WIN = 2;
	public static final int GAME_OVER = 3;     
    public static final int TROPEZON = 4; 

	public static byte[][] soundsByte;
	public static int num_sounds;
	private boolean	soundPending;
	private int	pendingSound;
	public boolean	needLoop;


    
    
        
	public Sonidos() {
		loadSonidos();
	}

	public void loadSonidos() 
	{
		soundPending = false;
        num_sounds = soundFiles.length;
		loadByteSounds();
	}

	public void loadByteSounds() 
	{
        
		// Any exception ends the loop and is swallowed, so the failing entry and every later one
		// stay null, and LoadSound leaves player null for them.
		soundsByte = new byte[num_sounds][];
		try 
		{
			for (int i = 0; i < num_sounds; i++) 
			{
				InputStream is = this.getClass().getResourceAsStream(soundFiles[i]);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[40];
				int bytesBuffer = 0;
                while (true) 
		        {
					Thread.yield();
					for (int ics=0; ics<40; ics++) {
						buffer[ics] = 0;
					}
	   
					// read returns -1 at the end of the stream, which ends the copy.
					bytesBuffer = is.read(buffer, 0, buffer.length);
					if (bytesBuffer == -1) { 
						break; 
					}
					baos.write(buffer, 0, bytesBuffer);
                }
				is.close();
				soundsByte[i] = baos.toByteArray();
			   
			}
		}
		catch (Exception e) 
        {}
                          
	}

	public void updateSound() {

		if (soundPending) 
		{
			soundPending = false;
			realPlaySound(pendingSound);
		}
	}

	public void LoadSound(int numSound) 
	{   
        try 
		{   
           ByteArrayInputStream bais = new ByteArrayInputStream(soundsByte[numSound]);
		   player=Manager.createPlayer(bais, "audio/midi");
		   player.realize();
		
			if (player.getState() != Player.REALIZED) 
			{
				Thread.yield();
			}
			bais.close();
		}
		catch(Exception e) 
		{
			// A failed create or realize leaves player null, which realPlaySound checks before
			// use.
			player = null;
		}
	}

	public void PlaySound(int numSound)
	{
		this.PlaySound(numSound, false);
	}

	public void PlaySound(int numSound, boolean needLoop) 
	{
		
		if(numSound==VIBRATE) 
		{
			realVibrate(numSound);
		}
		else 
		{
			soundPending = true;
			pendingSound = numSound;
			this.needLoop = needLoop;
		}

		
	}

	public void realVibrate(int numSound)
	{
		if( coreGame.vibracion != 1 && numSound == VIBRATE)
		{
           Display.getDisplay(SaltosExtremosMidlet.myMIDlet).vibrate(700);
		   return;
		}
	}

	public void realPlaySound(int numSound) 
	{
		// Indexes outside the loaded range, including NO_CURRENT_SOUND and VIBRATE, are ignored.
		// Every sound is also ignored when coreGame.sonido is 1.
		if (coreGame.sonido != 1 && numSound >= 0 && numSound < num_sounds)
		{
			try 
			{
                if (player != null) { stopSound(); player.close(); }
                
				LoadSound(numSound);
           		if (player != null) 
				{
					// A loop count of -1 repeats without end; needLoop is cleared so that it
					// applies to one sound only.
					if( numSound == INTRO || needLoop)
					{
						needLoop = false;
						player.setLoopCount(-1);
					}

					if(player.getState() != Player.PREFETCHED) 
					{
						player.prefetch();
					}

					player.start();
				}
			} 
			catch (Exception ex) 
            {}
		}

		
	}


	public void stopSound()
	{
		if (player != null)
		{
			try
			{
				if (player.getState() == Player.STARTED)
				{
					player.stop();
				}
			} 
			catch(Exception e)		{ 	}
		}
	}
}
