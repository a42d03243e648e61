/*
 * Utility methods over in-memory lists of ImageItem: lookup by id (null when no item matches), a
 * shuffled copy, and removal by id, which reuses the lookup.
 */
package nl.norrania.android.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import nl.norrania.android.Model.ImageItem;

public class DataHelper {
	public static ImageItem GetImageItem(List<ImageItem> imageItems, int imageItemId){
		for(ImageItem x: imageItems){
			if(x.ImageItemId==imageItemId){
				return x;
			}
		}
		return null;
	}
	
	public static List<ImageItem> GetRandomSortedList(List<ImageItem> imageItems){
		List<ImageItem> result = new ArrayList<ImageItem>(imageItems);
		Random rnd = new Random();
		// Fisher-Yates shuffle on a copy, so the caller's list keeps its order; each position i,
		// from the end down, swaps with a random index in 0..i.
		for (int i=result.size()-1; i>=0; --i)
	    {
	      int index = rnd.nextInt(i+1);
	      // Simple swap
	      ImageItem a = result.get(index);
	      result.set(index, result.get(i));
	      result.set(i, a);
	    }
		return result;
	}
	
	public static void RemoveFromList(List<ImageItem> imageItems, int imageItemId){
		ImageItem x = GetImageItem(imageItems, imageItemId);
		if(x!=null){
			imageItems.remove(x);
		}	
	}
}
