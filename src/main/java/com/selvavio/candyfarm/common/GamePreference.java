/*
 * Keeps player mode and game speed in statics mirrored to the "settings" preferences. The
 * constructor loads saved values, player 1 and speed 4 when absent, and each setter writes back
 * with commit. Until the constructor runs, both statics hold 1.
 */
package com.selvavio.candyfarm.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.stickycoding.rokon.Rokon;

/**
 * 存储游戏设置
 * 提供存取方法供调用
 * 目前可以设置的有 玩家模式、游戏速度
 */
public class GamePreference {
	
	private static final String settingFile = "settings";
	
	private static Integer Player = 1;// 玩家
	private static Integer speed = 1;// 速度
	
	public GamePreference(){
		
		SharedPreferences sp = Rokon.getActivity().getSharedPreferences(settingFile,Context.MODE_PRIVATE);
		
		Player = sp.getInt("player", 1);
		speed = sp.getInt("speed", 4);
		
	   
	}
	
	/**
	 * 在 1 和 2 之间切换玩家模式
	 */
	public void changePlayer(){
		// Flips between the two modes: 3 - 1 gives 2 and 3 - 2 gives 1.
		Player = 3 - Player;
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		settings.edit().putInt("player", Player).commit();
		
	}
	
	public Integer getPlayer(){
		
		return Player;
	}
	
	/**
	 * 设置游戏速度
	 * @param s
	 */
	public static void setSpeed(int s){
		
		// The static updates at once, so getSpeed sees it without reloading preferences.
		speed = s;
		
		SharedPreferences settings = Rokon.getActivity().getSharedPreferences(settingFile, Context.MODE_PRIVATE);
		settings.edit().putInt("speed", speed).commit();
		
	}
	
	/**
	 * 获取游戏速度
	 * @return
	 */
	public static Integer getSpeed(){
		
		return speed;
		
	}

}
