/*
 * Returns the shared real manager when the sound preference is on, otherwise a new
 * MockSoundManager on each call.
 */
package com.melverio.game.basic.sound;

import android.content.Context;

import com.melverio.game.forestmen.global.Preference;

public class SoundManagerFactory {
	public static SoundManager getInstance(Context context){
		if(Preference.isSoundEffortEnable(context)){
			return SoundManagerImpl.getInstance(context);
		}else{
			return new MockSoundManager(); 
		}
	}
}
