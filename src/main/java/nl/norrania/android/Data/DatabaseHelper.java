package nl.norrania.android.Data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import nl.norrania.android.Helpers.SettingsHelper;

/**
 * Helper voor het kopieeren van de database files vanuit de assets naar de phone
 */
public class DatabaseHelper extends SQLiteOpenHelper{ 
	private static String DB_PATH;

    private SQLiteDatabase myDataBase; 
    private final Context myContext;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DatabaseHelper(Context context) {
    	// Both the file name and the helper version come from versionCode, so each build opens its
    	// own file. For example, versionCode 7 gives "7_NorraniaSpel.db".
    	super(context, getDbName(context), null, SettingsHelper.GetBuildVersion(context));
        this.myContext = context;
        // DB_PATH is static and set by every constructor. The static path helpers below read it,
        // so one instance must exist before they are used. The trailing slash lets the file name
        // be appended directly.
        DB_PATH = context.getDatabasePath(getDbName(context)).getParent().toString();
        if(!DB_PATH.endsWith("/")){
        	DB_PATH+="/";
        }
        StaticData.AddLog("DatabaseHelper.createDataBase - Constructor. DB_PATH:" + DB_PATH);
    }	
 
    /**
     * Creates a empty database on phone and overwrite it with database from assets folder
     * */
    public void createDataBase() throws Exception {
    	// If the database does not exist, copy it from the assets.
    	boolean dbExist = checkDataBase();
    	if(!dbExist){
    		//By calling this method and empty database will be created into the default system path
    		//of your application, so we are going to be able to overwrite that database with our database.
	    	this.getReadableDatabase().close();
	    	try {
	 
	    		copyDataBase();
	 
	    	} catch (IOException e) {
	        	StaticData.AddLog("DatabaseHelper.createDataBase - Exception:" + e.toString());
	        	// This is rethrown as an Error, so callers that catch only Exception do not catch
	        	// it.
	        	throw new Error("Er is een fout opgetreden tijdens het kopieren van de database");
	    	}
    	}
 
    }

    /**
     * Deletes the file for one versionCode. Returns false when nothing was deleted.
     */
    public boolean Deletedatabase(int version){
    	String databasePath = getDatabasePath(version);
    	return myContext.deleteDatabase(databasePath);
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){
 
    	SQLiteDatabase checkDB = null;
 
    	try{
    		String myPath = getDatabasePath(myContext);
        	StaticData.AddLog("DatabaseHelper.checkDatabase - SQLiteDatabase.openDatabase '" + myPath + "'");
    		// A missing file makes the read-only open throw SQLiteException, which counts as "not
    		// copied yet". Any existing file counts as present, whatever it holds.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
 
    	}catch(SQLiteException e){
 
    		//database does't exist yet.
 
    	}
 
    	if(checkDB != null){
 
    		checkDB.close();
 
    	}
 
    	return checkDB != null;
    }
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     * */
    private void copyDataBase() throws IOException{
 
    	//Open your local db as the input stream
    	InputStream myInput = myContext.getAssets().open(SettingsHelper.DB_NAME);
 
    	// Path to the just created empty db
    	String outFileName = getDatabasePath(myContext);
    	StaticData.AddLog("DatabaseHelper.copyDataBase - outFileName: '" + outFileName + "'");
   
    	//make sure the dir exists
    	File dbFile = new File(DB_PATH);
    	if(!dbFile.exists()){ 
    		StaticData.AddLog("DatabaseHelper.copyDataBase - DB_PATH does not exist: '" + DB_PATH + "'");
    		dbFile.mkdirs(); 
    	}
    	
    	//Open the empty db as the output stream
    	FileOutputStream myOutput = new FileOutputStream(outFileName);
 
    	//transfer bytes from the inputfile to the outputfile
    	byte[] buffer = new byte[1024];
    	int length;
    	// Copies in 1 KB chunks. The loop ends when read returns -1 at end of stream.
    	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}
 
    	//Close the streams
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
 
    }
 
    public void openDataBase() throws SQLException{
    	//Open the database
        String myPath = getDatabasePath(myContext);
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }
 
    private static String getDbName(Context ctx){
    	return getDbName(SettingsHelper.GetBuildVersion(ctx));
    }
    /**
     * For example, version 12 gives "12_NorraniaSpel.db".
     */
    private static String getDbName(int currentVersion){
    	return currentVersion + "_" + SettingsHelper.DB_NAME;
    }
    private static String getDatabasePath(Context ctx){
    	return getDatabasePath(SettingsHelper.GetBuildVersion(ctx));
    }
    private static String getDatabasePath(int currentVersion){
    	return DB_PATH + getDbName(currentVersion);
    }
	
	/**
	 * Closes the database from openDataBase as well as the helper's own connection.
	 */
	@Override
	public synchronized void close() {
		if(myDataBase != null)
			myDataBase.close();
		super.close();
	}
	
	/**
	 * The content comes from the asset copy, and a new versionCode means a new file name, so
	 * neither callback needs to do anything.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {};		
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {};
 
}
