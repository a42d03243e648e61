/*
 * Central settings: fixed colors and game scoring constants, the package version read from
 * PackageManager, and a muted-sound flag kept in SharedPreferences. SaveSetting and GetSetting
 * branch on the runtime type of the value or default to pick the matching typed preference call.
 */
package nl.norrania.android.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;

import nl.norrania.android.Data.StaticData;

public class SettingsHelper {

	public static boolean DebugMode;
	/**
	 * DatabaseHelper prefixes this with the build version to name the database file, and copies
	 * the asset of exactly this name.
	 */
	public static String DB_NAME = "NorraniaSpel.db";

	public static int GetNavigationTintTopColor(){ return Color.rgb(140, 175, 210); } 
	public static int GetNavigationTintBottomColor(){ return Color.rgb(35, 102, 170);	} 
	
	public static int GetActivityBackColor() {return Color.rgb(240, 240, 240);}
	
	public static int GetBuildVersion(Context ctx){
		// Stays 0 when the package lookup fails; the error is logged only in debug mode.
		int result = 0;
        try{
        	result = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
			StaticData.AddLog(e.getLocalizedMessage());
		}		
        return result;
	}
	
	public static String GetVersion(Context ctx){
    	String result = null;
        try {
        	result = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
			StaticData.AddLog(e.getLocalizedMessage());
		}
        return result;
    }
	
	/**Sound **/
	private static String userSettingKey_SoundIsMuted = "nl.norrania.bordentrainer.usersettings.sound_is_muted";
	
	public static void SetSoundIsMuted(Activity activity, boolean value){ SaveSetting(activity, userSettingKey_SoundIsMuted, value); }
	/**
	 * Returns false when nothing was saved yet.
	 */
	public static boolean GetSoundIsMuted(Activity activity){ return GetSetting(activity, userSettingKey_SoundIsMuted, false); }	
	
	/** Game settings **/
	public static int GetGamePracticeCount(){ return 25; } 
	public static int GetGameTime(){ return 60; } 
	
	public static int GetScoreMeterGreenPoints(){ return 200;} 
	public static int GetScoreMeterGreenMaxTime(){ return 4;} 
	public static int GetScoreMeterOrangePoints(){ return 100;} 
	public static int GetScoreMeterOrangeMaxTime(){ return 8;} 
	public static int GetScoreMeterRedPoints(){ return 50;} 
	public static int GetScoreMeterFailurePoints() { return -25; } 
	
	/** Generic **/
	
	private static <T>void SaveSetting(Activity activity, String key, T value){
		
		// Each key gets its own preferences file named after the key, holding the value under that
		// same key; GetSetting reads from the same place.
		SharedPreferences prefs = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		
		// A null value removes the key; types other than String, Integer and Boolean are stored as
		// their toString text.
		if(value == null){
			edit.remove(key);
		}else if(value instanceof String){
			edit.putString(key, (String)value);
		}else if(value instanceof Integer){
			edit.putInt(key, (Integer)value);
		}else if(value instanceof Boolean){
			edit.putBoolean(key, (Boolean)value);
		}else{
			edit.putString(key, value.toString());
		}
		edit.commit(); 	
	}

	private static <T>T GetSetting(Activity activity, String key, T defaultValue){

		SharedPreferences prefs = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
		T result =null;
		
		if(defaultValue instanceof String){
			result=(T)prefs.getString(key, (String)defaultValue);
		}else if(defaultValue instanceof Integer){
			// Boxes the primitive read back into the caller's type T; the cast is unchecked.
			result=(T)new Integer(prefs.getInt(key, (Integer)defaultValue));
		}else if(defaultValue instanceof Boolean){
			result=(T)new Boolean(prefs.getBoolean(key, (Boolean)defaultValue));
		}else{
			result=(T)prefs.getString(key, (String)defaultValue);
		}
		
		if(result==null){
			result = defaultValue;
		}
		
		return result;
	}	
}
