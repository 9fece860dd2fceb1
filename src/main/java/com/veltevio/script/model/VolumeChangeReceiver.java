/*
 * Turns volume key presses into up or down events for whatever service Router registers as
 * volume_event_receiver. Events come from two sources. One is explicit clicks broadcast by the
 * shell server. The other is the system volume-changed broadcast, where the direction is inferred
 * by comparing six stream volumes with the last values saved in preferences. Once a shell click
 * arrives, a preference flag makes later system broadcasts be ignored.
 */
package com.veltevio.script.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.veltevio.basic_lib.support.AppUtils;
import com.veltevio.config.AppConfig;
import com.veltevio.router.Router;
import com.garrofen.utils.prefs.PrefsUtils;

public class VolumeChangeReceiver extends BroadcastReceiver {

	/**
	 * Seeds the LAST_* baselines read by onReceive; until all six exist, system broadcasts only
	 * record values and send no event.
	 */
	public static void saveVolumes(Context context){
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE); 
		int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);  
		int systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);  
		int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);  
		int voiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);  
		int alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);  
		int notificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);  
		
		PrefsUtils.putInt("LAST_MUSIC_VOLUME", musicVolume);
		PrefsUtils.putInt("LAST_SYSTEM_VOLUME", systemVolume);
		PrefsUtils.putInt("LAST_RING_VOLUME", ringVolume);
		PrefsUtils.putInt("LAST_VOICE_CALL_VOLUME", voiceCallVolume);
		PrefsUtils.putInt("LAST_ALARM_VOLUME", alarmVolume);
		PrefsUtils.putInt("LAST_NOTIFICATION_VOLUME", notificationVolume);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE); 
		// The stored preference falls back to AppConfig.logEnabled when it has never been set.
		boolean isStopSpiritOpen = PrefsUtils.getBoolean("IS_STOP_SPIRIT_BY_VOLUME_KEY_OPEN", AppConfig.logEnabled);
		String action = intent.getAction();
		Log.i("VolumeChangeReceiver", "isStopSpiritOpen is " + isStopSpiritOpen + ", action " + action);
		
		// Shell clicks give the direction directly through the keyVolume extra; values other than
		// up or down send nothing.
		if (action.equals("Action_Shell_Server_Volume_Click_Receiver")) {
			// Set on every shell click and never cleared here, so from then on the system
			// broadcast branch returns early.
			PrefsUtils.putBoolean("IS_USE_CUSTOM_VOLUME_CONTROL_INTENT", true);
			if (intent.hasExtra("keyVolume")) {
				if(intent.getStringExtra("keyVolume").equals("up")){
					sendVolumeEvent(context, true, isStopSpiritOpen);
				}else if(intent.getStringExtra("keyVolume").equals("down")){
					sendVolumeEvent(context, false, isStopSpiritOpen);
				}
			}
		}else if (action.equals("android.media.VOLUME_CHANGED_ACTION")) {
			// Returning here also leaves the saved baselines unchanged from this point on.
			if (PrefsUtils.getBoolean("IS_USE_CUSTOM_VOLUME_CONTROL_INTENT", false)) {
				return;
			}
			int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);  
			int systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);  
			int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);  
			int voiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);  
			int alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);  
			int notificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);  
			
			

			// -1 marks a stream whose volume has never been saved.
			int lastMusicVolume = PrefsUtils.getInt("LAST_MUSIC_VOLUME", -1);
			int lastSystemVolume = PrefsUtils.getInt("LAST_SYSTEM_VOLUME", -1);
			int lastRingVolume = PrefsUtils.getInt("LAST_RING_VOLUME", -1);
			int lastVoiceCallVolume = PrefsUtils.getInt("LAST_VOICE_CALL_VOLUME", -1);
			int lastAlarmVolume = PrefsUtils.getInt("LAST_ALARM_VOLUME", -1);
			int lastNotificationVolume = PrefsUtils.getInt("LAST_NOTIFICATION_VOLUME", -1);

			//只有所有通道前后音量值都合法时才进行比较, 任何一方不合法都不向处理单元发事件
			if (lastMusicVolume != -1 && lastSystemVolume != -1 && lastRingVolume != -1 && lastVoiceCallVolume != -1 && lastAlarmVolume != -1 && lastNotificationVolume != -1) {
				//任一通道当前值大于前值则发音量加事件, 否则有小于前值的则发音量减事件
				if (musicVolume > lastMusicVolume || systemVolume > lastSystemVolume || ringVolume > lastRingVolume || voiceCallVolume > lastVoiceCallVolume || alarmVolume > lastAlarmVolume || notificationVolume > lastNotificationVolume) {
					// Example: music goes from 5 to 6 while ring goes from 7 to 6; the increase
					// test runs first, so this sends volume up.
					sendVolumeEvent(context, true, isStopSpiritOpen);
				} else if (musicVolume < lastMusicVolume || systemVolume < lastSystemVolume || ringVolume < lastRingVolume || voiceCallVolume < lastVoiceCallVolume || alarmVolume < lastAlarmVolume || notificationVolume < lastNotificationVolume) {
					sendVolumeEvent(context, false, isStopSpiritOpen);
				}
			}
			
			// Saved even when no event was sent, so a broadcast with missing baselines only sets
			// them, and an unchanged broadcast just refreshes them.
			PrefsUtils.putInt("LAST_MUSIC_VOLUME", musicVolume);
			PrefsUtils.putInt("LAST_SYSTEM_VOLUME", systemVolume);
			PrefsUtils.putInt("LAST_RING_VOLUME", ringVolume);
			PrefsUtils.putInt("LAST_VOICE_CALL_VOLUME", voiceCallVolume);
			PrefsUtils.putInt("LAST_ALARM_VOLUME", alarmVolume);
			PrefsUtils.putInt("LAST_NOTIFICATION_VOLUME", notificationVolume);
		}
	}
	
	/**
	 * Routes only when the route resolves to a class and that service is running; otherwise the
	 * press is dropped.
	 */
	private static void sendVolumeEvent(Context context, boolean isVolumeUp, boolean isStopSpiritOpen){
		if (Router.getActivityClass("volume_event_receiver") != null
		 && AppUtils.isServiceRunning(context, Router.getActivityClass("volume_event_receiver"))
		) {
			Router.routeTo("volume_event_receiver")
					.param("INTENT_KEY_FLOAT_COMMAND", "INTENT_VALUE_ON_VOLUME_CHANGE")
					.param("INTENT_KEY_VOLUME", isVolumeUp ? "INTENT_VALUE_ON_VOLUME_UP" : "INTENT_VALUE_ON_VOLUME_DOWN")
					.go(context);
		}
	}

}
