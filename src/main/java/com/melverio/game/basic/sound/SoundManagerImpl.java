/*
 * Plays effects through one SoundPool with up to 8 simultaneous streams and loops an asset track
 * through a MediaPlayer. The constructor loads every Type into the pool and stores each returned
 * id on its enum constant, which playSoundEffect reads back. release clears the singleton, so the
 * next getInstance rebuilds and reloads everything.
 */
package com.melverio.game.basic.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

public class SoundManagerImpl implements SoundManager {

	private static SoundManagerImpl INSTANCE;

	public static SoundManagerImpl getInstance(Context ctx) {
		if (INSTANCE == null) {
			// The second null check inside the lock stops two threads that both saw null from each
			// building a manager.
			synchronized (SoundManagerImpl.class) {
				if (INSTANCE == null) {
					INSTANCE = new SoundManagerImpl(ctx);
				}
			}
		}
		return INSTANCE;
	}

	private static final String BACKGROUND_MUSIC_NAME = "music_background.ogg";
	private MediaPlayer player;

	private SoundManagerImpl(Context ctx) {
		Type[] sounds = Type.values();
		for (Type type : sounds) {
			int resid = type.getResid();
			// Field initializers run before the constructor body, so _soundPool already exists
			// here although it is declared further down.
			int soundId = _soundPool.load(ctx, resid, 1);
			type.setSoundId(soundId);
		}
		streamVolume = 1.0f;
		 
		// Background music
		ctx = ctx.getApplicationContext();
		try {
			AssetFileDescriptor afd = ctx.getAssets().openFd(BACKGROUND_MUSIC_NAME);
			player = new MediaPlayer();
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			player.setLooping(true);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected SoundPool _soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC,
			0);
	private float streamVolume;

	/**
	 * Plays a sound.
	 */
	public void playSoundEffect(Type soundType) {
		// Both channels at streamVolume, priority 1, loop 0 (play once) and rate 1f (normal
		// speed).
		_soundPool.play(soundType.getSoundId(), streamVolume, streamVolume, 1, 0,
				1f);
	}

	/**
	 * Releases the sound effects and the background music player. The next getInstance builds a
	 * new manager.
	 */
	public void release() {
		INSTANCE = null;
		// Release all the sounds.
		_soundPool.release();
		if (null != player) {
			player.stop();
			player.release();
		}
	}

	public void playBackground() {
		try {
			if (!player.isPlaying())
				player.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	public void stopBackground() {
		if (player.isPlaying())
			player.pause();
	}
}
