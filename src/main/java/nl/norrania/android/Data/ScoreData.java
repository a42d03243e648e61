/*
 * Keeps the top scores in a static list cached from default SharedPreferences, stored as a
 * comma-joined string under "score_list". Each public call first saves the Context, because
 * readData and writeData use it. The list stays sorted ascending, so index 0 holds the lowest kept
 * score.
 */
package nl.norrania.android.Data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.norrania.android.Helpers.GenericHelper;

public class ScoreData {

	private static Context context;
	private static List<Integer> list;
	private static int MaxScores = 5;
	
	public static List<Integer> GetScores(Context context){
		ScoreData.context = context;
		list = getList();
		return list;
	}
	
	public static boolean AddScore(Context context, int score){
		
		ScoreData.context = context;
		boolean isAdded = false;
		
		list = getList();
		// A score enters if fewer than five are kept or it beats the lowest; for example with
		// 10,20,30,40,50, adding 35 sorts to 10,20,30,35,40,50 and the loop below drops 10.
		if(list.size()<MaxScores || list.get(0)<score){
			isAdded = true;
		}
		if(isAdded){
			
			list.add(score);
			Collections.sort(list, new Comparator<Integer>() {
		        public int compare(Integer e1, Integer e2) {
		            return e1.compareTo(e2);
		        }
		    });
			
			while(list.size() > MaxScores){
				list.remove(0);
			}
			
			writeData();
		}
		
		return isAdded;
	}
	
	
	private static List<Integer> getList(){
		if(list==null){
			readData();
		}

		Collections.sort(list, new Comparator<Integer>() {
	        public int compare(Integer e1, Integer e2) {
	            return e1.compareTo(e2);
	        }
	    });
		
		return list;
	}

	private static void readData() {
		
		if(list==null){
			list = new ArrayList<Integer>();
		
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			String scoreString = preferences.getString("score_list", "");
			if (scoreString!=null && scoreString!=""){
			    // Each comma-separated piece goes through Integer.parseInt, which throws
			    // NumberFormatException on a non-numeric piece.
			    for (String s : scoreString.split(",")) {
			        if(s != "") list.add(Integer.parseInt(s));
			    }
			}
		}		
	}	

	private static void writeData() {
		
		String listString = GenericHelper.JoinIntegers(list, ",");
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("score_list", listString);
		edit.commit();
		
	}	
	
}
