/*
 * Manages the app's SQLite database named GLOBAL_EYE.db. It can seed the file by copying a
 * prebuilt copy from the assets, and it defines six tables: favourites, viewing history, eye
 * types, config, icons and a parent-linked area list. onCreate and onUpgrade build these tables
 * the same way, dropping each one first. Helper methods cover favourites, a history capped at 20
 * rows, eye types and area lookups, and most of them open a database through the helper and close
 * it before returning. The favourite methods also keep the app-wide SurfingSceneApp.isFav map and
 * the SurfingSceneApp.myfav string in step with the table.
 */
package com.welravia.zhcity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.welravia.zhcity.SurfingSceneApp;
import com.welravia.zhcity.domain.AreaEntity;
import com.welravia.zhcity.domain.GeyeType;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作， 数据库版本号码调高后 onUpgrade 会被执行， 所有表会被删除重建
 */
public class DatebaseHelp extends SQLiteOpenHelper {

	/**
	 * checkDataBaseExistence reads and copyDatabaseFile writes DB_PATH + DB_NAME. This must be the
	 * same file the helper opens under DB_NAME, or the copied data will not be seen.
	 */
	private static String DB_PATH = "/data/data/com.welravia.zhcity/databases/";

	/**
	 * Serves both as the helper's database name and as the name of the asset file that
	 * copyDatabaseFile streams from.
	 */
	private static String DB_NAME = "GLOBAL_EYE.db";

	/**
	 * Created lazily by getInstance. closeDb closes it but keeps the reference, so later
	 * getInstance calls return this same helper, which opens its database again on the next
	 * get...Database call.
	 */
	private static DatebaseHelp instance;

	private Context myContext;

	private static String MY_FAV_GLOBAL_EYE_TABLE = "MY_FAV_GLOBAL_EYE";
	
	private static final String HISTORY_TABLE = "HISTORY_TABLE";
	
	private static final String AREAS_TABLE = "AREAS_TABLE";

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DatebaseHelp(Context context) {
		// The version 5 is compared with the stored user_version of whatever file is opened, the
		// copied asset included. If the stored value is lower, onCreate or onUpgrade runs, and
		// both drop and rebuild every table.
		super(context, DB_NAME, null, 5);
		this.myContext = context;
	}

	/**
	 * With isFirst true the asset copy runs inside the constructor, so the file is in place before
	 * any query made through this helper.
	 */
	public DatebaseHelp(Context context, boolean isFirst) {
		this(context);
		if (isFirst) {
			this.myContext = context;
			copyDatabaseFile();
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBaseExistence() {

		// A file that is missing, or that SQLite cannot open read-only, makes openDatabase throw.
		// checkDB then stays null and the method reports that no database exists.
		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		// The probe handle is closed at once so it does not stay open next to the helper's own
		// connection.
		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB != null ? true : false;
	}

	/**
	 * The context argument is not used. Only the shared helper, if one was created, is closed.
	 */
	public static void closeDb(Context context) {
		if (instance != null) {
			instance.close();
		}

	}

	/**
	 * 单例模式
	 * 
	 * @param context
	 * */
	public static DatebaseHelp getInstance(Context context) {
		// The context of the first call is kept for the life of the shared helper; contexts passed
		// on later calls are ignored.
		if (instance == null) {
			instance = new DatebaseHelp(context);
		}
		return instance;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering byte stream.
	 * */
	public void copyDatabaseFile() {
		// 检查数据库是否存在
		if (!checkDataBaseExistence()) {

			// Opening through the helper first creates the databases directory and an empty file
			// at the target path, so FileOutputStream has somewhere to write. The bytes copied
			// next replace that file's contents.
			SQLiteDatabase readableDatabase = this.getReadableDatabase();

			InputStream myInput = null;
			FileOutputStream myOutput = null;
			try {
				myInput = myContext.getAssets().open(DB_NAME);
				// Path to the just created empty db
				String myPath = "";
				myPath = DB_PATH + DB_NAME;
				// Open the empty db as the output stream
				myOutput = new FileOutputStream(myPath);

				// transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which stops the loop. For example, a 2500-byte
				// asset is written in chunks of 1024, 1024 and 452 bytes.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}

			} catch (FileNotFoundException e) {

			} catch (IOException e) {

			} finally {
				// Close the streams
				try {
					// The output is flushed and closed before the helper's handle is closed, so
					// the copied bytes are on disk before anything reopens the file.
					if (myOutput != null) {
						myOutput.flush();
						myOutput.close();
					}
					if (myInput != null) {
						myInput.close();
					}
					if (readableDatabase != null && readableDatabase.isOpen()) {
						readableDatabase.close();
					}

				} catch (Exception e) {

				}

			}
		}

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// On a new database these drops do nothing; they keep onCreate identical to onUpgrade.
		db.execSQL("DROP TABLE IF EXISTS MY_FAV_GLOBAL_EYE;");
		db.execSQL("DROP TABLE IF EXISTS HISTORY_TABLE;");
		db.execSQL("DROP TABLE IF EXISTS GLOBAL_EYE_TYPE;");
		db.execSQL("DROP TABLE IF EXISTS SYSTEM_CONFIG;");
		db.execSQL("DROP TABLE IF EXISTS ICON_IMG;");
		db.execSQL("DROP TABLE IF EXISTS AREAS_TABLE;");

		// MY_FAV_GLOBAL_EYE 表结构
		StringBuffer MyFavGlobalEyeTabSql = new StringBuffer();
		// Column order matters because the list queries read columns by position: 0 is
		// PUID_AND_CHANNELNO and 12 is ID. ID is an INTEGER PRIMARY KEY, so SQLite assigns it when
		// an insert leaves it out.
		MyFavGlobalEyeTabSql.append("CREATE TABLE MY_FAV_GLOBAL_EYE(")
				.append("PUID_AND_CHANNELNO TEXT NOT NULL,")
				.append("PU_NAME TEXT,").append("IS_ONLINE INTEGER,")
				.append("SHOWFLAG INTEGER,").append("HIGHFLAG INTEGER,")
				.append("PANORAMALFAG INTEGER,").append("GEYEID INTEGER,")
				.append("LABEL TEXT,").append("GEYE_TYPE TEXT,")
				.append("LONGITUDE TEXT,").append("LATITUDE TEXT,")
				.append("INTRO TEXT,").append("ID INTEGER PRIMARY KEY);");
		// MY_FAV_GLOBAL_EYE 表结构

		db.execSQL(MyFavGlobalEyeTabSql.toString());

		// HISTORY_TABLE 表结构
		StringBuffer HistoryTabSql = new StringBuffer();
		HistoryTabSql.append("CREATE TABLE HISTORY_TABLE(")
				.append("PUID_AND_CHANNELNO TEXT NOT NULL,")
				.append("PU_NAME TEXT,").append("IS_ONLINE INTEGER,")
				.append("SHOWFLAG INTEGER,").append("HIGHFLAG INTEGER,")
				.append("PANORAMALFAG INTEGER,").append("GEYEID INTEGER,")
				.append("LABEL TEXT,").append("GEYE_TYPE TEXT,")
				.append("LONGITUDE TEXT,").append("LATITUDE TEXT,")
				.append("INTRO TEXT,").append("ID INTEGER PRIMARY KEY );");
		// HISTORY_TABLE 表结构

		db.execSQL(HistoryTabSql.toString());

		// GLOBAL_EYE_TYPE 表结构

		StringBuffer GlobalEyeType = new StringBuffer();
		// TYPE_ID is the primary key, so inserting a second row with the same TYPE_ID fails and
		// SQLiteDatabase.insert returns -1.
		GlobalEyeType
				.append("CREATE TABLE GLOBAL_EYE_TYPE (")
				.append("TYPE_ID TEXT NOT NULL PRIMARY KEY,")
				.append("TYPE_NAME TEXT,").append("PARENT_ID TEXT,")
				.append("ICON BLOB);");
		db.execSQL(GlobalEyeType.toString());

		// GLOBAL_EYE_TYPE 表结构

		// SYSTEM_CONFIG 表结构

		StringBuffer SystemConfig = new StringBuffer();
		SystemConfig.append("CREATE TABLE SYSTEM_CONFIG (")
				.append("ID INTEGER NOT NULL ,").append("PARME_NAME TEXT,")
				.append("PARME_VALUE TEXT);");
		db.execSQL(SystemConfig.toString());

		// SYSTEM_CONFIG 表结构

		// ICON_IMG 表结构
		StringBuffer IconImg = new StringBuffer();
		IconImg.append("CREATE TABLE ICON_IMG (")
				.append("PUID TEXT NOT NULL,").append("ICON BLOB);");
		db.execSQL(IconImg.toString());
		// ICON_IMG 表结构
		
		//AREAS_TABLE 表结构
		StringBuffer AreasTable=new StringBuffer();
		// There is no key, so rows loaded twice by insertIntoAreasTable appear twice. The area
		// queries read areaCode, areaName and parentCode as columns 0, 1 and 2.
		AreasTable.append("CREATE TABLE AREAS_TABLE (")
		          .append("areaCode TEXT NOT NULL,")
		          .append("areaName TEXT NOT NULL,")
		          .append("parentCode TEXT NOT NULL);");
		db.execSQL(AreasTable.toString());
	}

	/**
	 * Writes one fixed row with TYPE_ID "1". A second call hits the primary key and adds nothing.
	 */
	public void insert() {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("TYPE_ID", "1");
		values.put("TYPE_NAME", "类型名称");
		db.insert("GLOBAL_EYE_TYPE", null, values);
		db.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The old and new versions are not consulted: every upgrade drops all six tables, so
		// favourites and history stored so far are gone. The schema below repeats onCreate, so any
		// change to a table must be made in both places.
		db.execSQL("DROP TABLE IF EXISTS MY_FAV_GLOBAL_EYE;");
		db.execSQL("DROP TABLE IF EXISTS HISTORY_TABLE;");
		db.execSQL("DROP TABLE IF EXISTS GLOBAL_EYE_TYPE;");
		db.execSQL("DROP TABLE IF EXISTS SYSTEM_CONFIG;");
		db.execSQL("DROP TABLE IF EXISTS ICON_IMG;");
		db.execSQL("DROP TABLE IF EXISTS AREAS_TABLE;");

		// MY_FAV_GLOBAL_EYE 表结构
		StringBuffer MyFavGlobalEyeTabSql = new StringBuffer();
		MyFavGlobalEyeTabSql.append("CREATE TABLE MY_FAV_GLOBAL_EYE(")
				.append("PUID_AND_CHANNELNO TEXT NOT NULL,")
				.append("PU_NAME TEXT,").append("IS_ONLINE INTEGER,")
				.append("SHOWFLAG INTEGER,").append("HIGHFLAG INTEGER,")
				.append("PANORAMALFAG INTEGER,").append("GEYEID INTEGER,")
				.append("LABEL TEXT,").append("GEYE_TYPE TEXT,")
				.append("LONGITUDE TEXT,").append("LATITUDE TEXT,")
				.append("INTRO TEXT,").append("ID INTEGER PRIMARY KEY );");
		// MY_FAV_GLOBAL_EYE 表结构

		db.execSQL(MyFavGlobalEyeTabSql.toString());

		// HISTORY_TABLE 表结构
		StringBuffer HistoryTabSql = new StringBuffer();
		HistoryTabSql.append("CREATE TABLE HISTORY_TABLE(")
				.append("PUID_AND_CHANNELNO TEXT NOT NULL,")
				.append("PU_NAME TEXT,").append("IS_ONLINE INTEGER,")
				.append("SHOWFLAG INTEGER,").append("HIGHFLAG INTEGER,")
				.append("PANORAMALFAG INTEGER,").append("GEYEID INTEGER,")
				.append("LABEL TEXT,").append("GEYE_TYPE TEXT,")
				.append("LONGITUDE TEXT,").append("LATITUDE TEXT,")
				.append("INTRO TEXT,").append("ID INTEGER PRIMARY KEY );");
		// HISTORY_TABLE 表结构

		db.execSQL(HistoryTabSql.toString());

		// GLOBAL_EYE_TYPE 表结构

		StringBuffer GlobalEyeType = new StringBuffer();
		GlobalEyeType
				.append("CREATE TABLE GLOBAL_EYE_TYPE (")
				.append("TYPE_ID TEXT NOT NULL PRIMARY KEY,")
				.append("TYPE_NAME TEXT,").append("PARENT_ID TEXT,")
				.append("ICON BLOB);");
		db.execSQL(GlobalEyeType.toString());

		// GLOBAL_EYE_TYPE 表结构

		// SYSTEM_CONFIG 表结构

		StringBuffer SystemConfig = new StringBuffer();
		SystemConfig.append("CREATE TABLE SYSTEM_CONFIG (")
				.append("ID INTEGER NOT NULL ,").append("PARME_NAME TEXT,")
				.append("PARME_VALUE TEXT);");
		db.execSQL(SystemConfig.toString());

		// SYSTEM_CONFIG 表结构

		// ICON_IMG 表结构
		StringBuffer IconImg = new StringBuffer();
		IconImg.append("CREATE TABLE ICON_IMG (")
				.append("PUID TEXT NOT NULL,").append("ICON BLOB);");
		db.execSQL(IconImg.toString());
		// ICON_IMG 表结构
		
		//AREAS_TABLE 表结构
		StringBuffer AreasTable=new StringBuffer();
		AreasTable.append("CREATE TABLE AREAS_TABLE (")
		          .append("areaCode TEXT NOT NULL,")
		          .append("areaName TEXT NOT NULL,")
		          .append("parentCode TEXT NOT NULL);");
		db.execSQL(AreasTable.toString());
	}

	/**
	 * Counts sqlite_master entries of type 'table' whose name equals the trimmed argument. A count
	 * above zero gives true. A null name, or any exception (which is printed), gives false.
	 */
	public boolean tabIsExist(String tabName) {
		boolean result = false;
		if (tabName == null) {
			return false;
		}

		try {
			SQLiteDatabase db = this.getReadableDatabase();
			StringBuilder sql = new StringBuilder();
			sql.append("select count(*) as c from sqlite_master ")
					.append("where type ='table' ").append("and name =? ");
			Cursor cursor = db.rawQuery(sql.toString(),
					new String[] { tabName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns true when at least one favourite row has this key. Every branch closes the cursor
	 * and the database before returning.
	 */
	public boolean queryByPuId(String targetPuId) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(MY_FAV_GLOBAL_EYE_TABLE, null,
				"PUID_AND_CHANNELNO=?", new String[] { targetPuId }, null,
				null, null);

		boolean result = false;

		if (cursor != null && cursor.getCount() >= 1) {
			result = true;
			cursor.close();
			db.close();
		} else {
			if (cursor != null) {
				db.close();
				cursor.close();
			} else {
				db.close();
			}
		}

		return result;

	}

	/**
	 * Same check as queryByPuId, but against HISTORY_TABLE.
	 */
	public boolean queryHistoryByPuId(String targetPuId) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(HISTORY_TABLE, null, "PUID_AND_CHANNELNO=?",
				new String[] { targetPuId }, null, null, null);

		boolean result = false;

		if (cursor != null && cursor.getCount() >= 1) {
			result = true;
			cursor.close();
			db.close();
		} else {
			if (cursor != null) {
				cursor.close();
				db.close();
			} else {
				db.close();
			}
		}

		return result;

	}

	/**
	 * Matches the ID column, the value queryAllHistoryByPuName puts into each entity with setId.
	 * The result is true when at least one row was removed.
	 */
	public boolean deleteHistoryByPuId(String rowId) {
		SQLiteDatabase db = this.getWritableDatabase();

		int count = db.delete(HISTORY_TABLE, "ID=?", new String[] { rowId });

		db.close();
		return count < 1 ? false : true;
	}

	/**
	 * Removes every favourite row with this key, since duplicates are allowed. The key is dropped
	 * from SurfingSceneApp.isFav only when at least one row was actually deleted.
	 */
	public boolean deleteByPuId(String targetPuId) {
		SQLiteDatabase db = this.getWritableDatabase();

		int count = db.delete(MY_FAV_GLOBAL_EYE_TABLE, "PUID_AND_CHANNELNO=?",
				new String[] { targetPuId });

		db.close();

		if (count < 1)
			return false;
		else {
			if (SurfingSceneApp.isFav != null
					&& SurfingSceneApp.isFav.containsKey(targetPuId))
				SurfingSceneApp.isFav.remove(targetPuId);
			return true;
		}

	}

	/**
	 * 将新建立的全球眼插入到数据库中 (可以有重名的记录)
	 * 
	 * */
	public long insertIntoMyFavGlobalEyeTable(GlobalEyeEntity entity) {
		// No duplicate check is made, and ID is left out so SQLite assigns the next rowid. The
		// returned value is that rowid, or -1 if SQLiteDatabase.insert failed.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("PUID_AND_CHANNELNO", entity.getPuidAndChannelno());
		values.put("PU_NAME", entity.getPuName());
		// Numbers are stored as decimal strings; because the columns have INTEGER affinity, SQLite
		// keeps text such as "1" as the integer 1.
		values.put("IS_ONLINE", String.valueOf(entity.getIsOnline()));
		values.put("SHOWFLAG", String.valueOf(entity.getShowflag()));
		values.put("HIGHFLAG", String.valueOf(entity.getHighflag()));
		values.put("PANORAMALFAG", String.valueOf(entity.getPanoramaflag()));
		values.put("GEYEID", String.valueOf(entity.getGeyeId()));
		// A null label is stored as an empty string, not as SQL NULL.
		if (entity.getLable() != null) {
			values.put("LABEL", String.valueOf(entity.getLable()));
		} else {
			values.put("LABEL", "");
		}
		// getGeyeType() must not be null here. Only the type's name is kept, which is all the list
		// queries rebuild into a new GeyeType.
		values.put("GEYE_TYPE", String.valueOf(entity.getGeyeType()
				.getTypeName()));
		values.put("LONGITUDE", String.valueOf(entity.getLongitude()));
		values.put("LATITUDE", String.valueOf(entity.getLatitude()));
		values.put("INTRO", String.valueOf(entity.getIntro()));

		long id = db.insert(MY_FAV_GLOBAL_EYE_TABLE, null, values);
		db.close();

		if (SurfingSceneApp.isFav != null) {
			SurfingSceneApp.isFav.put(entity.getPuidAndChannelno(), true);
		}
		return id;

	}

	/**
	 * 将新建立的全球眼插入到数据库中 (可以有重名的记录)
	 * 
	 * */
	public long insertIntoHistoryTable(GlobalEyeEntity entity) {
		SQLiteDatabase db = this.getWritableDatabase();

		// Sorting by ID ascending puts the smallest, and therefore earliest assigned, ID first.
		// That row is the one dropped when the cap is reached.
		Cursor cursor = db.query(HISTORY_TABLE, null, null, null, null, null,
				"ID ASC");

		// 记录达到 20 条时删除最早的一条
		if (cursor != null && cursor.getCount() >= 20) {
			int id = -1;
			if (cursor.moveToFirst()) {
				// Column 12 is ID in the HISTORY_TABLE layout built in onCreate.
				id = cursor.getInt(12);
			}
			if (id >= 0) {
				db.delete(HISTORY_TABLE, "ID=?",
						new String[] { String.valueOf(id) });
			}
		}

		ContentValues values = new ContentValues();
		values.put("PUID_AND_CHANNELNO", entity.getPuidAndChannelno());
		values.put("PU_NAME", entity.getPuName());
		values.put("IS_ONLINE", String.valueOf(entity.getIsOnline()));
		values.put("SHOWFLAG", String.valueOf(entity.getShowflag()));
		values.put("HIGHFLAG", String.valueOf(entity.getHighflag()));
		values.put("PANORAMALFAG", String.valueOf(entity.getPanoramaflag()));
		values.put("GEYEID", String.valueOf(entity.getGeyeId()));
		if (entity.getLable() != null) {
			values.put("LABEL", String.valueOf(entity.getLable()));
		} else {
			values.put("LABEL", "");
		}
		values.put("GEYE_TYPE", String.valueOf(entity.getGeyeType()
				.getTypeName()));
		values.put("LONGITUDE", String.valueOf(entity.getLongitude()));
		values.put("LATITUDE", String.valueOf(entity.getLatitude()));
		values.put("INTRO", String.valueOf(entity.getIntro()));

		
		// The earlier cursor is still open at this point; its count is not read again after the
		// delete.
		long id = db.insert(HISTORY_TABLE, null, values);

		
		if (cursor != null) {
			cursor.close();
		}
		
		if(db != null){
			db.close();
		}

		

		return id;

	}

	/**
	 * Builds the string from the favourite keys in the query's unsorted order.
	 */
	public String queryAllMyFav() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(MY_FAV_GLOBAL_EYE_TABLE, null, null, null,
				null, null, null);
		StringBuilder sb = new StringBuilder();
		if (cursor != null && cursor.getCount() >= 1) {
			while (cursor.moveToNext()) {
				sb.append(cursor.getString(cursor
						.getColumnIndex("PUID_AND_CHANNELNO")) + "|");
			}
			// Keys are joined with a trailing separator: keys "x" and "y" give "x|y|". The cached
			// copy is set on every call. An empty table returns "" and sets the cache to "".
			SurfingSceneApp.myfav = sb.toString();
			System.out.println("------------------------");
			cursor.close();
			db.close();
			return sb.toString();
		}else{
			SurfingSceneApp.myfav = sb.toString();
			if(cursor != null){
				db.close();
				cursor.close();
				return sb.toString();
			}else{
				db.close();
				return sb.toString();
			}
		}


	}

	/**
	 * No ORDER BY is passed, so the list follows SQLite's scan order. The cursor is read without a
	 * null check, and ID (column 12) is not copied into the entities.
	 */
	public List<GlobalEyeEntity> queryAllOrderByPuName() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(MY_FAV_GLOBAL_EYE_TABLE, null, null, null,
				null, null, null);
		List<GlobalEyeEntity> resultList = new ArrayList<GlobalEyeEntity>();

		// Columns 0 to 11 are mapped by position in the order created by onCreate; adding or
		// reordering columns there shifts every index below.
		while (cursor.moveToNext()) {
			GlobalEyeEntity entity = new GlobalEyeEntity();
			entity.setPuidAndChannelno(cursor.getString(0));
			entity.setPuName(cursor.getString(1));
			entity.setIsOnline(cursor.getInt(2));
			entity.setShowflag(cursor.getInt(3));
			entity.setHighflag(cursor.getInt(4));
			entity.setPanoramaflag(cursor.getInt(5));
			entity.setGeyeId(cursor.getInt(6));
			entity.setLable(cursor.getString(7));
			GeyeType geyeType = new GeyeType();
			geyeType.setTypeName(cursor.getString(8));
			entity.setGeyeType(geyeType);
			entity.setLongitude(cursor.getString(9));
			entity.setLatitude(cursor.getString(10));
			entity.setIntro(cursor.getString(11));
			resultList.add(entity);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		db.close();
		return resultList;
	}

	public int deleteAllGlobalEyeTypes() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause removes every row in the table.
		int count = db.delete("GLOBAL_EYE_TYPE", null, null);
		db.close();
		return count;
	}

	/**
	 * TYPE_ID is the primary key, so the returned count is 0 or 1.
	 */
	public int deleteGlobalEyeTypeByTypeId(String targetTypeId) {
		SQLiteDatabase db = this.getWritableDatabase();
		int count = db.delete("GLOBAL_EYE_TYPE", "TYPE_ID=?",
				new String[] { targetTypeId });
		db.close();
		return count;
	}

	/**
	 * Same positional mapping as queryAllOrderByPuName, plus ID from column 12. That value is what
	 * deleteHistoryByPuId expects. No ORDER BY is applied here either.
	 */
	public List<GlobalEyeEntity> queryAllHistoryByPuName() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(HISTORY_TABLE, null, null, null, null, null,
				null);
		List<GlobalEyeEntity> resultList = new ArrayList<GlobalEyeEntity>();

		while (cursor.moveToNext()) {
			GlobalEyeEntity entity = new GlobalEyeEntity();
			entity.setPuidAndChannelno(cursor.getString(0));
			entity.setPuName(cursor.getString(1));
			entity.setIsOnline(cursor.getInt(2));
			entity.setShowflag(cursor.getInt(3));
			entity.setHighflag(cursor.getInt(4));
			entity.setPanoramaflag(cursor.getInt(5));
			entity.setGeyeId(cursor.getInt(6));
			entity.setLable(cursor.getString(7));
			GeyeType geyeType = new GeyeType();
			geyeType.setTypeName(cursor.getString(8));
			entity.setGeyeType(geyeType);
			entity.setLongitude(cursor.getString(9));
			entity.setLatitude(cursor.getString(10));
			entity.setIntro(cursor.getString(11));
			entity.setId(cursor.getInt(12));
			resultList.add(entity);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		db.close();
		return resultList;
	}

	/**
	 * Always returns 1, whatever the number of rows inserted. A null or empty list writes nothing.
	 */
	public long insertIntoAreasTable(List<AreaEntity> areaEntityList) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		if(areaEntityList != null && areaEntityList.size() > 0){
			// All inserts share one transaction, so they are committed together in a single write
			// rather than one per row. A failing insert returns -1 without stopping the loop.
			db.beginTransaction();
			AreaEntity  temp;
			for(int i = 0 , size = areaEntityList.size() ; i < size ;  i++){
				temp = areaEntityList.get(i);
				ContentValues values = new ContentValues();
				values.put("areaCode", temp.getAreaCode());
				values.put("areaName", temp.getAreaName());
				values.put("parentCode", temp.getParentCode());
				db.insert(AREAS_TABLE, null,values);
			}
			// The transaction must be marked successful before endTransaction; otherwise
			// endTransaction rolls every insert back.
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
	    }
		return 1;
		
	}

	public List<AreaEntity> queryAllProvince() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Selects rows whose parentCode is "100000", the same value queryAllCity excludes, sorted
		// by areaName in descending order.
		Cursor cursor = db.query(AREAS_TABLE, null, "parentCode=?", new String[]{"100000"}, null, null, " areaName desc");
		List<AreaEntity> resultList = new ArrayList<AreaEntity>();
		int index =0;
		while (cursor.moveToNext()) {
			AreaEntity entity = new AreaEntity();
			// cityIndex is the row's position in the sorted result; for example, three matching
			// rows get indexes 0, 1 and 2.
			entity.setCityIndex(index);
			entity.setAreaCode(cursor.getString(0));
			entity.setAreaName(cursor.getString(1));
			entity.setParentCode(cursor.getString(2));
			resultList.add(entity);
			index++;
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		db.close();
		return resultList;
	}

	/**
	 * Returns the direct children of parentId, sorted and indexed the same way as
	 * queryAllProvince. An unknown code gives an empty list.
	 */
	public List<AreaEntity> queryCitysByParentId(String parentId) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(AREAS_TABLE, null, "parentCode=?", new String[]{parentId}, null, null, " areaName desc");
		List<AreaEntity> resultList = new ArrayList<AreaEntity>();
		int index =0;
		while (cursor.moveToNext()) {
			AreaEntity entity = new AreaEntity();
			entity.setCityIndex(index);
			entity.setAreaCode(cursor.getString(0));
			entity.setAreaName(cursor.getString(1));
			entity.setParentCode(cursor.getString(2));
			resultList.add(entity);
			index++;
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		db.close();
		return resultList;
	}

	public List<AreaEntity> queryAreaCodeByCityId(String areaName) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Matches areaName exactly, so every row with the same name is returned. Sorting by that
		// same name leaves their relative order unspecified.
		Cursor cursor = db.query(AREAS_TABLE, null, "areaName=?", new String[]{areaName}, null, null, " areaName desc");
		List<AreaEntity> resultList = new ArrayList<AreaEntity>();
		int index =0;
		while (cursor.moveToNext()) {
			AreaEntity entity = new AreaEntity();
			entity.setCityIndex(index);
			entity.setAreaCode(cursor.getString(0));
			entity.setAreaName(cursor.getString(1));
			entity.setParentCode(cursor.getString(2));
			resultList.add(entity);
			index++;
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		db.close();
		return resultList;
	}

	public List<AreaEntity> queryAllCity() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Takes every row whose parentCode is not "100000", in no set order. cityIndex runs across
		// the whole list.
		Cursor cursor = db.query(AREAS_TABLE, null, "parentCode<>?", new String[]{"100000"}, null, null, null);
		List<AreaEntity> resultList = new ArrayList<AreaEntity>();
		int index =0;
		while (cursor.moveToNext()) {
			AreaEntity entity = new AreaEntity();
			entity.setCityIndex(index);
			entity.setAreaCode(cursor.getString(0));
			entity.setAreaName(cursor.getString(1));
			entity.setParentCode(cursor.getString(2));
			resultList.add(entity);
			index++;
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		db.close();
		return resultList;
	}

}
