/*
 * Holds audio state in statics shared by every caller. The constructor creates the RokonAudio
 * player and restores mute flags and volumes from the "soundSettings" preferences, loadSounds
 * fills the id-to-SoundFile map, and static methods then play, stop and adjust sound and music.
 * Each settings change writes through to preferences at once with commit. The constructor and
 * loadSounds must run before playSound, stopSound or setSoundVolume, which read the static player
 * and map.
 */
package com.selvavio.candyfarm.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.stickycoding.rokon.Rokon;
import com.stickycoding.rokon.audio.RokonAudio;
import com.stickycoding.rokon.audio.RokonMusic;
import com.stickycoding.rokon.audio.SoundFile;

import java.util.HashMap;

public class AudioController {
	/** 
	 * 播音器
	 */
	private static RokonAudio audio;
	
	/** 
	 * 音效哈希表，<音效ID,音效文件>
	 */
	private static HashMap<Integer,SoundFile> soundMap;
	
	/**
	 * Applied to each track right after playMusic starts it.
	 */
	private static float musicVolume = 1f;
	private static final String settingFile = "soundSettings";
	/**
	 * Combined switch: gates both sound and music playback and is set when either was saved muted.
	 */
	private static boolean isMute = false;
	/**
	 * Music-only flag, read by playMusic alongside isMute.
	 */
	private static boolean isMusicMute ;
	
	/**
	 * 加载背景音，音效文件
	 */
	public AudioController(){
		audio = new RokonAudio();
		SharedPreferences sp = Rokon.getActivity().getSharedPreferences(settingFile,Context.MODE_PRIVATE);
		
		
		RokonAudio.mute = sp.getBoolean("soundMute", false);
		isMusicMute = sp.getBoolean("musicMute", false);
		audio.setMasterVolume(sp.getFloat("soundVolume", 1f));
		musicVolume = sp.getFloat("musicVolume", 1f);
		
		//	如果音效或者音乐至少有一个是静音状态，那么总静音开关就是开启状态
		if(sp.getBoolean("soundMute", false) || sp.getBoolean("musicMute", false)){
			isMute = true;
		}else{
			isMute = false;
		}
	}
	/**
	 * 添加音效到音效列表
	 */
	public void loadSounds(int[] soundID, String[] soundName){
		int sLength = soundID.length;
		// A new map replaces any earlier one; ids and names pair by index, so soundName must be at
		// least as long as soundID, and each name gets the prefix "sound/".
		soundMap = new HashMap<Integer, SoundFile>(sLength);
		for (int i = 0; i < sLength; i++) {
			soundMap.put(soundID[i], audio.createSoundFile("sound/"+soundName[i]));
		}
	}
	
	/**
	 * 播放音效
	 */
	public static void playSound(int soundId, boolean isLoop){
		if(!isMute){
			SoundFile s = soundMap.get(soundId);
			if(isLoop){
				s.playContinuous();
			}else{
				s.play();
			}
		}
	}
	
	public static void stopSound(int soundId){
		SoundFile s = soundMap.get(soundId);
		s.stop();
	}

	/**
	 * 播放音乐
	 */
	public static void playMusic(String musicName, boolean isLoop){
		if(!isMute && !isMusicMute){
			// The current track is stopped first so only one plays, and the volume is set after
			// play creates the player.
			RokonMusic.stop();
			RokonMusic.play(musicName, isLoop);
			RokonMusic.getMediaPlayer().setVolume(musicVolume, musicVolume);
		}
	}
	
	/**
	 * 暂停音乐
	 */
	public static void  pauseMusic(){
		RokonMusic.pause();
	}
	
	/**
	 * 恢复暂停的音乐
	 */
	public static void  resumeMusic(){
		RokonMusic.play();
	}
	
	/**
	 * 修改音效静音的设置
	 * @param mute
	 */
	private static void muteSound(boolean mute){
		RokonAudio.mute = mute;
		isMute = mute;
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		settings.edit().putBoolean("soundMute", mute).commit();
	}
	
	/**
	 * 返回音效静音状态的设置
	 */
	public static boolean isMuteSound(){
		// Reads the saved value on each call rather than the in-memory flags.
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		return settings.getBoolean("soundMute", false);
	}
	
	/**
	 * 返回背景音乐静音状态的设置
	 */
	public static boolean isMuteMusic(){
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		return settings.getBoolean("musicMute", false);
	}
	
	/**
	 * 总静音按钮
	 * @param m
	 */
	public static void setMute(boolean m){
		// Music is stopped and released before sound is muted; both choices are saved.
		muteMusic(m);
		muteSound(m);
		isMute = m;
	}
	/**
	 * 总静音开关
	 * @return
	 */
	public static boolean isMute(){
		return isMute;
	}
	
	/**
	 * 修改音乐静音的设置（不修改总按钮）
	 * @param mute
	 */
	private static void muteMusic(boolean mute){
		// Unmuting does not restart music; the next playMusic call does.
		if(mute){
			RokonMusic.stop();
			RokonMusic.releasePlayer();
		}
		else{
			if(RokonMusic.getMediaPlayer()!=null){
				Log.w("AudioController", "musicVolume: "+musicVolume);
			}
		}
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		settings.edit().putBoolean("musicMute", mute).commit();
	}
	
	public static void setSoundVolume(float volume) {
		// The new level reaches every loaded SoundFile through the master volume.
		audio.setMasterVolume(volume);
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		settings.edit().putFloat("soundVolume", volume).commit();
	}

	public static void setMusicVolume(float volume) {
		// This needs a live player. The value is saved and kept for the tracks that playMusic starts.
		RokonMusic.getMediaPlayer().setVolume(volume, volume);
		musicVolume = volume;
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		settings.edit().putFloat("musicVolume", volume).commit();
	}
	
	/**
	 * 停止并释放音乐播放器
	 */
	public static void stopMusic(){
		RokonMusic.releasePlayer();
	}
	
	public static void dealloc(){
		// A null at any step is swallowed, and the steps after it are skipped. releasePlayer, as
		// stopMusic uses it, does nothing when there is no music player.
		try{
			audio.destroy();
		    RokonMusic.stop();
			RokonMusic.releasePlayer();
			soundMap.clear();
			audio = null;
			soundMap = null;
		}catch(NullPointerException e){}
	}
	
}
