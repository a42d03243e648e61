/*
 * Checks the sign overview opened from the main menu against StaticData: its rows must be every
 * item outside category 2, in repository order, each with a description and an image. setUp copies
 * the database, since the items are read from it.
 */
package nl.norrania.android.bordentrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nl.norrania.android.Data.StaticData;
import nl.norrania.android.Model.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		TestApp.copyDatabase();
	}

	@Test
	public void overviewShowsEveryItemButTheBikeSignsInRepositoryOrder() {
		ListActivity overview = TestApp.fromMenu(R.id.btnImageOverview, ListActivity.class).get();

		List<String> expected = new ArrayList<>();
		for (ImageItem item : new StaticData(overview).GetAllImageItems()) {
			// The expected names come from the same item source, so only the category filter and
			// the order are under test.
			if (item.CategoryId != 2) expected.add(item.Name);
		}
		ListAdapter adapter = overview.getListAdapter();
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// No recycled view is passed, so every row is built afresh.
			View row = adapter.getView(i, null, overview.getListView());
			shown.add(((TextView) row.findViewById(R.id.rowDescription)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.rowImage)).getDrawable());
		}
		// 30 of the 40 stored items remain, with Stop first.
		assertEquals(30, shown.size());
		assertEquals(expected, shown);
		assertEquals("Stop", shown.get(0));
	}
}
