/*
 * Adapts a list of ImageItem records to list rows, each row showing the item's bitmap, loaded from
 * the assets, and its name.
 */
package nl.norrania.android.bordentrainer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import nl.norrania.android.Helpers.ImageHelper;
import nl.norrania.android.Model.ImageItem;

public class ListAdapter extends ArrayAdapter<ImageItem> {

	/* Members */
	
	private final Context context;
	private final List<ImageItem> values;
	
	
	/* ListAdapter */
	
	public ListAdapter(Context context, List<ImageItem> values) {
		super(context, R.layout.listrow, values);
		this.context = context;
		this.values = values;
	}
	
	
	/* View */
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and loads its bitmap again, without using convertView.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.listrow, parent, false);
		
		ImageView image = (ImageView) rowView.findViewById(R.id.rowImage);
		TextView description = (TextView) rowView.findViewById(R.id.rowDescription);
		
		// The context is cast to Activity, so the adapter must be built with an Activity context.
		// Image files are looked up under the App/ asset folder using the item's file name.
		image.setImageBitmap(ImageHelper.GetBitmapFromAsset((Activity)context, "App/" + values.get(position).ImageFileName));
		description.setText(values.get(position).Name);

		return rowView;
	}

}
