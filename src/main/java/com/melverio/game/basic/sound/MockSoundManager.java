package com.melverio.game.basic.sound;

/**
 * The sound manager while sound is switched off: it plays nothing.
 */
public class MockSoundManager implements SoundManager {

	public void playSoundEffect(Type type) {
	}

	public void release() {
	}

	public void playBackground() {
	}

	public void stopBackground() {
	}
}
