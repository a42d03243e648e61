/*
 * Builds drawables and bitmaps: two-color gradients, images decoded from app assets, and scaled or
 * rotated bitmap copies. The asset loaders print an open failure and go on with a null stream,
 * close the stream when it exists, and return whatever the decoder produced.
 */
package nl.norrania.android.Helpers;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.io.IOException;
import java.io.InputStream;

public class ImageHelper {

	public static Drawable GetGradient(int color){
		// The one-color overload fades from the same RGB at alpha 128, about half opacity, to the
		// color as given, top to bottom.
		return GetGradient(Color.argb(128, Color.red(color), Color.green(color),  Color.blue(color)),
				color, GradientDrawable.Orientation.TOP_BOTTOM);
	}
	
	public static Drawable GetGradient(int startColor, int endColor, GradientDrawable.Orientation orientation){
		 return new GradientDrawable(orientation, new int[] {startColor, endColor});
	}
	
	public static Bitmap GetBitmapFromAsset(Activity activity, String fileName){
	    AssetManager manager = activity.getAssets();
	    InputStream open = null;
	    try {
	        open = manager.open(fileName);
	    } catch (IOException e) {
	            e.printStackTrace();
	    } 

	    BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inDither = false;
	    // inPurgeable and inInputShareable let the system free pixel memory and re-decode later;
	    // inTempStorage gives the decoder a 64 KB scratch buffer.
	    options.inPurgeable=true;
	    options.inInputShareable=true;
	    options.inTempStorage=new byte[64 * 1024];        

	    Bitmap bitmap = BitmapFactory.decodeStream(open,null,options);
	    try {
	        if (open != null) open.close();
	    } catch (IOException e) {
	            e.printStackTrace();
	    }
	    
	    return bitmap;
	}	
	
	public static Drawable GetDrawableFromAsset(Activity activity, String fileName){
		AssetManager manager = activity.getAssets();
	    InputStream is = null;
	    
	    try {
	    	is = manager.open(fileName);
	    } catch (IOException e) {
            e.printStackTrace();
	    }  		
		Drawable drawable = Drawable.createFromStream(is, null);
	    try {
	    	if (is != null) is.close();
	    } catch (IOException e) {
            e.printStackTrace();
	    }
		return drawable;
	}
	
	public static Bitmap ResizeImage(Bitmap bitmap, int newWidth, int newHeight){
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	}
	
	public static Bitmap RotateImage(Bitmap bitmap, float angle){
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// createBitmap sizes the result to the rotated bounds, so a 90-degree turn swaps width and
		// height.
		return Bitmap.createBitmap(bitmap , 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
