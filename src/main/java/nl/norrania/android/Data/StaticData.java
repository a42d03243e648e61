/*
 * Holds process-wide state in static fields: the image items loaded once from Repository, the
 * chosen game category, the practice flag and a debug log. Instances only carry a Context for the
 * first load; the filtering methods return new lists built from that shared cache.
 */
package nl.norrania.android.Data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nl.norrania.android.Helpers.SettingsHelper;
import nl.norrania.android.Model.ImageItem;

public class StaticData {

	private final Context ctx;
	private static List<ImageItem> imageItems;
	private static int gameCategory = 1;
	private static boolean gamingIsPractice = false;
	private static List<String> log;
	
	public StaticData(Context ctx){
		this.ctx = ctx;
	}
	
	public List<ImageItem> GetAllImageItems(){
		// The cached list loads once per process; later calls, from any instance, return the same
		// list object.
		if(imageItems==null){
			Repository repository = new Repository(ctx);
			imageItems = repository.GetImageItems();
		}
		return imageItems;
	}
	
	public List<ImageItem> GetCurrentImageItems(){
		return GetImageItems(gameCategory);
	}
	
	public List<ImageItem> GetImageItems(int  categoryId){
		List<ImageItem> result = new ArrayList<ImageItem>();
		for(ImageItem i : GetAllImageItems()){
			if(i.CategoryId == categoryId){
				result.add(i);
			}
		}
		return result;
	}		
	
	public List<ImageItem> GetImageItemsForList(){
		List<ImageItem> result = new ArrayList<ImageItem>();
		for(ImageItem i : GetAllImageItems()){
			if(i.CategoryId != 2){
				result.add(i);
			}
		}
		return result;
	}	

	public static int GetGameCategory(){
		return gameCategory;
	}
	public static void SetGameCategory(int value){
		gameCategory = value;
	}

	public static boolean GetGamingIsPractice(){
		return gamingIsPractice;
	}
	public static void SetGamingIsPractice(boolean value){
		gamingIsPractice = value;
	}	
	
	public static List<String> GetLog(){
		return log;
	}
	public static void AddLog(String message){
		// Messages are kept only while SettingsHelper.DebugMode is set; GetLog returns null until
		// a message is added and again after ClearLog.
		if(SettingsHelper.DebugMode){
			if(log == null) log = new ArrayList<String>();
			log.add(message);
		}
	}
	public static void ClearLog(){
		log = null;
	}
	 
}
