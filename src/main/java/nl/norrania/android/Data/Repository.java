/*
 * Reads ImageItem rows from the SQLite database that DatabaseHelper provides, and deletes
 * versioned database files. GetImageItems goes through getResult, which stores a fresh helper in a
 * field; GetImageItems then closes the cursor and that helper.
 */
package nl.norrania.android.Data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import nl.norrania.android.Model.ImageItem;

public class Repository {

	private final Context ctx;
	private DatabaseHelper databaseHelper;
	
	public Repository(Context ctx){
		this.ctx=ctx;
	}
	
	public List<ImageItem> GetImageItems(){
		List<ImageItem> result = new ArrayList<ImageItem>();
		Cursor cursor = getResult("SELECT _id, CategoryId, Name, ImageFileName FROM ImageItem ORDER BY CategoryId, SortOrder, _id", new String[]{});
		// getResult already moved to the first row, so an empty result starts after the last row
		// and the loop adds nothing.
		while(!cursor.isAfterLast()){
			ImageItem x = new ImageItem();
			x.ImageItemId = cursor.getInt(0);
			x.CategoryId = cursor.getInt(1);
			x.Name = cursor.getString(2);
			x.ImageFileName = cursor.getString(3);
			result.add(x);	
			cursor.moveToNext();
		}
		cursor.close();
		databaseHelper.close();
		return result;
	}	

	private Cursor getResult(String sql, String[] params){
		// A new helper is built per query. The caller closes the returned cursor, then the helper.
		databaseHelper = new DatabaseHelper(ctx);
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, params);
		cursor.moveToFirst();
		return cursor;
	}
	
	public void DeleteDatabases(){
		DatabaseHelper databaseHelper = new DatabaseHelper(ctx);
		// Tries to delete the files for versions 0 through 4; an exception for one version is
		// logged and the rest still run.
		for(int i = 0; i < 5; i++){
			try{
				databaseHelper.Deletedatabase(i);
			}catch(Exception ex){
				StaticData.AddLog(ex.toString());
			}
		}
	}
}
