/*
 * Plays a two-stage pop on a result image while a button is hidden: the result scales from 0 to
 * 1.2 over 300 ms, then back to 1.0 over 100 ms. When the second stage ends, the result hides, the
 * button reappears, the container redraws and the listener's onComplete receives the button. Each
 * visibility change is appended to the log text field.
 */
package nl.norrania.android.Helpers;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;

public class ResultImageAnimation {
	
	private ViewGroup container;
	private ImageView result;
	private ImageView btn;
	private SimpleEventListener eventListener;
	private EditText txtLog;
	
	public ResultImageAnimation(ViewGroup container, ImageView result, ImageView btn, EditText txtLog){
		this.container = container;
		this.result = result;
		this.btn = btn;
		this.txtLog = txtLog;
	}
	
	public void Start(){
		
		txtLog.append(btn.getTag() + " hidden\n");
		btn.setVisibility(ImageView.GONE);

		// Create the animation.
		ScaleAnimation scaleAnimation1  =
				new ScaleAnimation(0f, 1.20f, 0f, 1.2f, Animation.ABSOLUTE, 50, Animation.ABSOLUTE, 50);
		// The pivot is fixed at 50 by 50 pixels from the view's top-left corner, so the scale
		// grows from that point whatever the image size.
		scaleAnimation1.setDuration(300);

		scaleAnimation1.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The second stage starts from the first one's end callback, so the two run
				// strictly one after the other.
				ScaleAnimation scaleAnimation2 =
						new ScaleAnimation(1.20f, 1f, 1.20f, 1f, Animation.ABSOLUTE, 50, Animation.ABSOLUTE, 50);
				scaleAnimation2.setDuration(100);

				scaleAnimation2.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						result.setVisibility(ImageView.GONE);
						txtLog.append(btn.getTag() + " shown\n");
						btn.setVisibility(ImageView.VISIBLE);
						container.invalidate();
						
						// Raise the event.
						OnSimpleEvent();
					}
				});
				
				result.startAnimation(scaleAnimation2);		
			}
		});
		
		result.startAnimation(scaleAnimation1);
	}
	
	// Set event handler.
	public void SetListener(SimpleEventListener listener){
		this.eventListener = listener;
	}	

	// Raise onComplete event.
	private void OnSimpleEvent(){
		if(eventListener !=null){
			eventListener.onComplete(btn);
		}
	}	
}
