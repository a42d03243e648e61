/*
 * UI utilities for activities: modal dialogs, header text, recursive view search, brief touch
 * feedback on ImageViews, tablet detection and dp/pixel conversion. The public dialog methods
 * either post the private builders through runOnUiThread or call them directly, depending on the
 * isOnUiThread flag. The touch-feedback methods change the ImageView at once, then a background
 * thread waits 300 ms and posts the restore back to the UI thread.
 */
package nl.norrania.android.Helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nl.norrania.android.Data.StaticData;
import nl.norrania.android.bordentrainer.R;

public class ControlsHelper {
	
	public static void ShowAlert(final Activity activity, final String title, final String message, final String okButtonText, boolean isOnUiThread){
		
		// When the flag is true the dialog is posted via runOnUiThread; when false it is built and
		// shown directly on the calling thread.
		if(isOnUiThread){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showAlert(activity, title, message, okButtonText); 
				}
			});
		}else{
			showAlert(activity, title, message, okButtonText); 
		}
	}
	
	/**
	 * Show alert. Called by ShowAlert (on and off the UI thread).
	 * 
	 * @param activity
	 * @param title
	 * @param message
	 * @param okButtonText
	 */
	private static void showAlert(Activity activity, String title, String message, String okButtonText){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // setCancelable(false) blocks back-key and outside-touch dismissal, so the OK button,
        // whose listener dismisses the dialog, is the only way out.
        builder.setMessage(message)
            .setCancelable(false)
            .setTitle(title)
            .setPositiveButton(okButtonText,
            		new DialogInterface.OnClickListener() {
            			public void onClick(DialogInterface dialog, int id) {
            				dialog.dismiss();
            			}
            		});
        AlertDialog alert = builder.create();
        alert.show();		
	}

	public static void ShowConfirmation(final Activity activity, final String title, final String message, final String yesButtonText, final String noButtonText, 
			final DialogInterface.OnClickListener yesEventHandler, boolean isOnUiThread){

		if(isOnUiThread){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showConfirmation(activity, title, message, yesButtonText, noButtonText, yesEventHandler); 
				}
			});
		}else{
			showConfirmation(activity, title, message, yesButtonText, noButtonText, yesEventHandler); 
		}
	}			

	/**
	 * Show confirmation. Called by ShowConfirmation (on and off the UI thread).
	 * 
	 * @param activity
	 * @param title
	 * @param message
	 * @param yesButtonText
	 * @param noButtonText
	 * @param yesEventHandler
	 */
	private static void showConfirmation(Activity activity, String title, String message, String yesButtonText, String noButtonText, 
			   DialogInterface.OnClickListener yesEventHandler){
		
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The negative button has a null listener, so it just closes the dialog; only the positive
        // button runs yesEventHandler.
        builder.setMessage(message).setCancelable(false).setTitle(title)
               .setNegativeButton(noButtonText,null)
               .setPositiveButton(yesButtonText, yesEventHandler);
        AlertDialog alert = builder.create();
        alert.show();
	}	
	
	public static void SetHeader(Activity activity, String title, int headerId){
		View header = activity.findViewById(headerId);
		// headerId must name a view in the activity that contains a TextView with id headerTitle;
		// otherwise a NullPointerException follows.
		TextView txtViewTitle = (TextView) header.findViewById(R.id.headerTitle);
		txtViewTitle.setText(title);
	}
	
	public static List<View> GetControlsOfType(ViewGroup viewGroup, Object type){
		List<View> result = new ArrayList<View>();
		for (int i = 0; i < viewGroup.getChildCount(); ++i) {
		    View nextChild = viewGroup.getChildAt(i);
		    // Matching compares the exact runtime classes of the child and the sample object, so
		    // subclasses do not match; ViewGroups are searched depth-first whether or not they
		    // match.
		    if(nextChild.getClass() == type.getClass()){
		    	result.add(nextChild);
		    }
		    if(nextChild instanceof ViewGroup){
		    	result.addAll(GetControlsOfType((ViewGroup)nextChild, type));
		    }
		}
		return result;
	}	

	public static void AddTouchStateToImageView(final Activity activity, final ImageView button, int color){
		// MULTIPLY tints the image toward the given color; the thread below clears the filter on
		// the UI thread after 300 ms.
		button.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		new Thread() {
		    public void run() {
				try {
		    		sleep(300);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							button.clearColorFilter();
						}
					});
		    	}catch(Exception ex){
		    		StaticData.AddLog(ex.toString());
		    	}
		    }
		}.start();		
	}
	// Light gray (#CCCCCC)
	public static void AddTouchStateToImageView(final Activity activity, final ImageView button){
		AddTouchStateToImageView(activity, button, Color.LTGRAY);
	}
	
	public static void AddTouchStateToImageView(final Activity activity, final ImageView button, final Drawable drawable){
		// The current drawable is captured before the swap so the delayed task can put it back.
		final Drawable currentImage = button.getDrawable();
		button.setImageDrawable(drawable);
		new Thread() {
		    public void run() {
				try {
		    		sleep(300);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							button.setImageDrawable(currentImage);
						}
					});
		    	}catch(Exception ex){
		    		StaticData.AddLog(ex.toString());
		    	}
		    }
		}.start();		
	}	
	
	public static boolean IsTablet(Activity activity){
		// Masks out the screen size bits; both LARGE and XLARGE count as tablets.
		return (activity.getResources().getConfiguration().screenLayout
			& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public static float ConvertDpToPixel(float dp, Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi / 160 is the scale against a medium-density screen; for example 10 dp at 320
		// dpi gives 20 px, and ConvertPixelsToDp divides by the same factor.
		float px = dp * (metrics.densityDpi / 160f);
		return px;
	}
	
	public static float ConvertPixelsToDp(float px, Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float dp = px / (metrics.densityDpi / 160f);
		return dp;
	}	 
}
