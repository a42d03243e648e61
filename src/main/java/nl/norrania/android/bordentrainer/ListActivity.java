package nl.norrania.android.bordentrainer;

import android.os.Bundle;

import nl.norrania.android.Data.StaticData;

/**
 * Sign overview: one row per item, all categories but the bike signs.
 */
public class ListActivity extends android.app.ListActivity {

	/* Constructors etc. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ListAdapter(this, new StaticData(this).GetImageItemsForList()));
	}

}
