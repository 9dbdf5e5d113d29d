package com.lorlelia.rect.resource;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Loads the four effects into a pool of at most four simultaneous streams; the static ids are
 * valid only after construction.
 */
public class SoundOutput {
	private SoundPool soundPool;
	private Context context;
	private AudioManager am;
	public static int PLAYER_CHANGE_SIDE;
	public static int PLAYER_END_CHANGE_SIDE;
	public static int PLAYER_SQUEEZE;
	public static int PLAYER_LOSE;
	
	public SoundOutput(Context ctx) {
		this.context = ctx;
		this.soundPool = new SoundPool(4, 
			AudioManager.STREAM_MUSIC, 0);
		this.am = (AudioManager) this.context.
			getSystemService(Context.AUDIO_SERVICE);
		
		try {
			this.loadSounds();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each id comes from SoundPool.load, and a sound may not be ready to play until loading
	 * finishes; SoundPool keeps its own copy of each file descriptor, so each is closed.
	 */
	public void loadSounds() throws IOException {
		AssetFileDescriptor jump = this.context.getAssets().openFd("audio/jump.wav");
		SoundOutput.PLAYER_CHANGE_SIDE = this.soundPool.load(jump, 0);
		jump.close();
		
		AssetFileDescriptor land = this.context.getAssets().openFd("audio/land.wav");
		SoundOutput.PLAYER_END_CHANGE_SIDE = this.soundPool.load(land, 0);
		land.close();
		
		AssetFileDescriptor squeeze = this.context.getAssets().openFd("audio/squeeze.wav");
		SoundOutput.PLAYER_SQUEEZE = this.soundPool.load(squeeze, 0);
		squeeze.close();
		
		AssetFileDescriptor lose = this.context.getAssets().openFd("audio/lose.wav");
		SoundOutput.PLAYER_LOSE = this.soundPool.load(lose, 0);
		lose.close();
	}
	
	public void playSound(int soundId) {
	    // SoundPool expects a volume from 0.0 to 1.0, so the stream volume is taken as a part of its
	    // maximum.
	    float streamVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
	    		/ (float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    this.soundPool.play(soundId, streamVolume, streamVolume, 0, 0, 1.0f);
	}
}
