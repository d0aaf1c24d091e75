/*
 * Stores and reads app settings in one private SharedPreferences file whose name initialize sets.
 * The preferences object opens on first use and is kept, so initialize must run before any read or
 * write, and a later rename has no effect once it is open. Every write commits synchronously.
 */
package com.cytedex.pro.applib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
	
	private static String IM_CONFIG;
	private static SharedPreferences sp;
	private static final String DEFAULE_NAME = "config";

	/**
	 * The context is read once when the class loads, so UIUtil must already hold it by then.
	 */
	private static Context context = UIUtil.getContext();
	
	/**
	 * 初始化SP存储文件的名字
	 */
	
	public static void initialize(String configName) {
		
		// A null or empty name falls back to "config".
		if(AppUtils.isEmpty(configName)) {
			IM_CONFIG = DEFAULE_NAME;
		} else {
			IM_CONFIG = configName;
		}
	}
	
	/**
	 * 获取SP对象
	 */

	public static SharedPreferences initPrefPreferences() {
		if(sp == null) {
			sp = context.getSharedPreferences(IM_CONFIG, Context.MODE_PRIVATE);
		}
		return sp;
	}
	
	/**
	 * 保存配置
	 */
	
	public static void saveConfig(String key, Object value) {
		SharedPreferences.Editor editor = initPrefPreferences().edit();
		
		// Only Integer, String, Boolean, Long and Float are stored; any other type, null included,
		// throws before anything is written.
		if(value instanceof Integer) {
		    editor.putInt(key, (Integer)value);
		}else if(value instanceof String) {
			editor.putString(key, (String)value);
		}else if(value instanceof Boolean) {
		    editor.putBoolean(key, (Boolean)value);
		}else if(value instanceof Long) {
			editor.putLong(key, (Long)value);
		} else if (value instanceof Float) {
			editor.putFloat(key,(Float)value);
		}else {
			throw new RuntimeException("保存配置的类型出错");
		}
		editor.commit();
	}
	
	/***
	 * 返回 String类型
	 */
	
	public static String getStringConfig(String key, String defValue) {
		return initPrefPreferences().getString(key, defValue);
	}
	
	/***
	 * 返回 int 类型
	 */
	
	public static  int getIntConfig(String key ,int defValue) {
		return initPrefPreferences().getInt(key,defValue);
	}

	/***
	 * 返回 boolean 类型
	 */
	
	public static boolean getBooleanConfig(String key, boolean defValue) {
		return initPrefPreferences().getBoolean(key, defValue);
	}

	/**
	 * 清楚所有缓存
	 */
	public static void cleanAllCache() {
		
		SharedPreferences.Editor e = initPrefPreferences().edit();
		e.clear();
		e.commit();
	}

	/**
	 * 清理string,int,boolean 三种类型缓存中的一种
	 */
	
	public static void clearStringCache(String Cache) {
		
		SharedPreferences.Editor e = initPrefPreferences().edit();
		// Putting null for a String key removes that entry.
		e.putString(Cache, null);
		e.commit();
	}
	
	public static void clearIntCache(String Cache) {
		
		SharedPreferences.Editor e = initPrefPreferences().edit();
		// Stores 0 instead of removing the key, so getIntConfig then returns 0 rather than the
		// caller's default.
		e.putInt(Cache, 0);
		e.commit();
	}

	public static void clearBoolenCache(String Cache) {
		
		SharedPreferences.Editor e = initPrefPreferences().edit();
		// Likewise stores false, so getBooleanConfig no longer returns the caller's default.
		e.putBoolean(Cache, false);
		e.commit();
	}
}
