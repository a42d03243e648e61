/*
 * Exercises the static helpers on a fresh HighscoresActivity: view lookup, dp conversion at xhdpi,
 * touch feedback, alert and confirmation dialogs, asset images, resizing and rotation, the result
 * animation, text sharing, string joining and the item-list utilities. The main looper is driven
 * by hand, so posted or timed callbacks run only when a test idles it.
 */
package nl.norrania.android.bordentrainer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import nl.norrania.android.Data.DataHelper;
import nl.norrania.android.Helpers.ControlsHelper;
import nl.norrania.android.Helpers.GenericHelper;
import nl.norrania.android.Helpers.ImageHelper;
import nl.norrania.android.Helpers.ResultImageAnimation;
import nl.norrania.android.Helpers.RotationAnimation;
import nl.norrania.android.Helpers.SharingHelper;
import nl.norrania.android.Model.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	/**
	 * Rebuilt in setUp for each test; besides a content view it supplies lblScore1, whose parent
	 * hosts the views for the result animation.
	 */
	private Activity activity;

	@Before
	public void setUp() {
		TestApp.reset();
		activity = Robolectric.buildActivity(HighscoresActivity.class).setup().get();
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void controlsHelper() throws Exception {
		// A sample TextView is passed as the type to match; the highscores layout is expected to
		// hold six TextViews.
		assertEquals(6, ControlsHelper.GetControlsOfType((ViewGroup) activity.findViewById(android.R.id.content), new TextView(activity)).size());
		// At xhdpi the density is 2, so 10 dp is 20 px and 20 px is 10 dp.
		assertEquals(20f, ControlsHelper.ConvertDpToPixel(10, activity), 0.001f);
		assertEquals(10f, ControlsHelper.ConvertPixelsToDp(20, activity), 0.001f);
		assertFalse(ControlsHelper.IsTablet(activity));

		ImageView button = new ImageView(activity);
		ControlsHelper.AddTouchStateToImageView(activity, button);
		assertNotNull(button.getColorFilter());
		// The press tint stays until real time has passed and the looper has run; after a 500 ms
		// sleep and an idle it is gone.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(button.getColorFilter());

		ControlsHelper.ShowAlert(activity, "Titel", "Bericht", "OK", false);
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Bericht", shadowOf(alert).getMessage().toString());
		assertFalse(shadowOf(alert).isCancelable());

		final List<Integer> yes = new ArrayList<>();
		// The listener records which button fired; only the one positive click may reach it,
		// giving a single BUTTON_POSITIVE.
		ControlsHelper.ShowConfirmation(activity, "Titel", "Zeker?", "Ja", "Nee", (d, which) -> yes.add(which), true);
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonList(DialogInterface.BUTTON_POSITIVE), yes);
	}

	@Test
	public void imagesAndAnimations() {
		// The stop asset is 64 px wide; resized to 100 by 50 and turned 90 degrees, width and
		// height swap to 50 by 100.
		Bitmap bitmap = ImageHelper.GetBitmapFromAsset(activity, "App/stop.png");
		assertEquals(64, bitmap.getWidth());
		assertNotNull(ImageHelper.GetDrawableFromAsset(activity, "App/stop.png"));
		Bitmap rotated = ImageHelper.RotateImage(ImageHelper.ResizeImage(bitmap, 100, 50), 90);
		assertEquals(50, rotated.getWidth());
		assertEquals(100, rotated.getHeight());
		GradientDrawable gradient = (GradientDrawable) ImageHelper.GetGradient(Color.RED);
		// The gradient runs from the colour at half alpha (128) to the full colour.
		assertArrayEquals(new int[] {Color.argb(128, 255, 0, 0), Color.RED}, gradient.getColors());

		RotationAnimation rotation = new RotationAnimation(0, 90);
		// For a 100 by 100 view, the transformation at time 0 must put the top-left corner at
		// (100, 0), and the end state is kept after the animation.
		rotation.initialize(100, 100, 100, 100);
		Transformation t = new Transformation();
		rotation.getTransformation(0, t);
		float[] corner = {0, 0};
		t.getMatrix().mapPoints(corner);
		assertEquals(100f, corner[0], 0.01f);
		assertEquals(0f, corner[1], 0.01f);
		assertTrue(rotation.getFillAfter());

		// The two views are added to a real layout so the animation can run on them; the tag b1
		// names the button in the log.
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.lblScore1).getParent();
		ImageView result = new ImageView(activity);
		ImageView btn = new ImageView(activity);
		btn.setTag("b1");
		container.addView(result);
		container.addView(btn);
		EditText log = new EditText(activity);
		List<Object> done = new ArrayList<>();
		ResultImageAnimation animation = new ResultImageAnimation(container, result, btn, log);
		animation.SetListener(done::add);
		// Starting hides the button at once; after 500 ms the result image is gone, the button is
		// back, the listener has received the button once, and the log holds one hidden and one
		// shown line.
		animation.Start();
		assertEquals(View.GONE, btn.getVisibility());
		TestApp.idle(500);
		assertEquals(View.GONE, result.getVisibility());
		assertEquals(View.VISIBLE, btn.getVisibility());
		assertEquals(Collections.singletonList(btn), done);
		assertEquals("b1 hidden\nb1 shown\n", log.getText().toString());
	}

	@Test
	public void sharingGenericAndDataHelpers() {
		SharingHelper.ShareText(activity, "Tekst", "Onderwerp");
		// As with the mail chooser, the send intent is the one inside EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("Tekst", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Onderwerp", send.getStringExtra(Intent.EXTRA_SUBJECT));

		assertEquals("a,b,c", GenericHelper.JoinStrings(Arrays.asList("a", "b", "c"), ","));
		// An empty list joins to an empty string, and a null element is printed as null.
		assertEquals("", GenericHelper.JoinIntegers(new ArrayList<Integer>(), ","));
		assertEquals("1;null", GenericHelper.JoinIntegers(Arrays.asList(1, null), ";"));

		List<ImageItem> items = new ArrayList<>();
		for (int i = 1; i <= 20; i++) {
			ImageItem item = new ImageItem();
			item.ImageItemId = i;
			items.add(item);
		}
		// The copy proves that GetRandomSortedList leaves the input list in its original order and
		// returns all 20 items.
		List<ImageItem> copy = new ArrayList<>(items);
		List<ImageItem> shuffled = DataHelper.GetRandomSortedList(items);
		assertEquals(copy, items);
		assertTrue(shuffled.containsAll(items) && shuffled.size() == 20);
		// GetImageItem matches on ImageItemId, so id 5 is the item at index 4, and the absent id
		// 21 gives null.
		assertSame(items.get(4), DataHelper.GetImageItem(items, 5));
		assertNull(DataHelper.GetImageItem(items, 21));
		// Removing id 5 drops one item and the unknown id 21 changes nothing, leaving 19.
		DataHelper.RemoveFromList(shuffled, 5);
		DataHelper.RemoveFromList(shuffled, 21);
		assertEquals(19, shuffled.size());
		assertFalse(shuffled.contains(items.get(4)));
	}
}
