/*
 * Stores app and message rows through the content provider at the AppTable and MessageTable URIs.
 * It also keeps a small key=value config in mcconfig.ini, inside the "data" folder of external
 * storage. The row methods turn an array of column names into a "col =?" selection joined by " and
 * ", bind whereArgs in order, and return a row id, a row count or -1. The config methods work only
 * on the first line of the file, which holds "key=value;" entries: writeConfig builds that line,
 * readConfig and removeConfig parse it through indexOfKey, and clearConfig empties it. When
 * external storage is not mounted, every config call only logs.
 */
package com.welravia.android.mc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.welravia.android.mc.McContract.AppRecord;
import com.welravia.android.mc.McContract.AppTable;
import com.welravia.android.mc.McContract.MessageRecord;
import com.welravia.android.mc.McContract.MessageTable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AppDataHelper {

	/**
	 * Returns the new row id, parsed from the last segment of the URI the provider returns, or -1
	 * when there is no URI or the segment is empty. The column keys, including "applicaiton_id",
	 * must match the ones queryApp reads.
	 */
	public static int insertApp(Context context, AppRecord data) {
		ContentValues values = new ContentValues();
		values.put("name", data.getName());
		values.put("applicaiton_id", data.getApplicationId());
		values.put("device_token", data.getDeviceToken());
		values.put("icon", data.getIcon());
		values.put("isReceive", data.getIsReceive());
		values.put("package_name", data.getPackageName());
		Uri uri = context.getContentResolver().insert(AppTable.CONTENT_URI,
				values);
		McHelper.log("插入数据 URI = " + uri,"mc");

		String aId = (uri == null) ? null : uri.getLastPathSegment();
		int appId = -1;
		if (TextUtils.isEmpty(aId)) {
			McHelper.log("插入数据失败","mc");
		} else {
			McHelper.log("插入数据成功 id=" + aId,"mc");
			appId = Integer.parseInt(aId);
		}
		return appId;
	}

	/**
	 * push_time is stored as text in "yyyy-MM-dd HH:mm:ss" form, and queryMessage parses it back
	 * with the same pattern, so the two must change together. Returns the new row id or -1, as in
	 * insertApp.
	 */
	public static int insertMessage(Context context, MessageRecord data) {
		ContentValues values = new ContentValues();
		values.put("package_name", data.getPackageName());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		values.put("push_time", dateFormat.format(data.getPushTime()));
		values.put("title", data.getTitle());
		values.put("content", data.getContent());
		values.put("extra_data", data.getExtraData());
		Uri uri = context.getContentResolver().insert(MessageTable.CONTENT_URI,
				values);
		McHelper.log("插入数据 URI = " + uri,"mc");

		String pId = (uri == null) ? null : uri.getLastPathSegment();
		int messageId = -1;
		if (TextUtils.isEmpty(pId)) {
			McHelper.log("插入数据失败","mc");
		} else {
			McHelper.log("插入数据成功 id=" + pId,"mc");
			messageId = Integer.parseInt(pId);
		}
		return messageId;
	}

	/**
	 * delete from app
	 * 
	 * @param context
	 * @param whereArgs
	 *            like"idfjdkdi"
	 * @return 删除个数
	 */
	public static int deleteApp(Context context, String[] where,
			String[] whereArgs) {
		// With where {"name", "icon"} the selection becomes "name =? and icon =?", and whereArgs
		// must hold one value per column in the same order. A null or empty where leaves the
		// selection null, so the provider gets no filter.
		String condition = null;
		if ((where != null) && (where.length > 0)) {
			for (int i = 0; i < where.length; ++i) {
				if (i == 0) {
					condition = where[i] + " =?";
				} else {
					condition += (" and " + where[i] + " =?");
				}
			}
		}
		int delete = context.getContentResolver().delete(AppTable.CONTENT_URI,
				condition, whereArgs);
		// A count of zero covers both the case of no matching rows and a failed delete, so callers
		// cannot tell the two apart.
		if (delete > 0) {
			McHelper.log("删除数据成功","mc");
		} else {
			McHelper.log("删除数据为空或者删除失败","mc");
		}
		return delete;
	}

	/**
	 * update app
	 * 
	 * @param context
	 * @param whereArgs
	 *            where条件 like"idfjdkdi"
	 * @param items
	 *            要修改的字段
	 * @param values
	 *            修改后的值
	 * @return 修改的行数，失败时为-1
	 */
	public static int updateApp(Context context, String[] where,
			String[] whereArgs, String[] items, String[] values) {
		String condition = null;
		if ((where != null) && (where.length > 0)) {
			for (int i = 0; i < where.length; ++i) {
				if (i == 0) {
					condition = where[i] + " =?";
				} else {
					condition += (" and " + where[i] + " =?");
				}
			}
		}
		// items and values are paired by index, so values must be at least as long as items; each
		// pair becomes one column to set.
		ContentValues data = new ContentValues();
		if ((items != null) && (items.length > 0)) {
			for (int i = 0; i < items.length; i++) {
				data.put(items[i], values[i]);
			}
		}
		// Stays -1 if the provider throws; otherwise it holds the number of rows changed.
		int updateAppInfo = -1;
		try {
			if (data != null) {
				updateAppInfo = context.getContentResolver().update(
						AppTable.CONTENT_URI, data, condition, whereArgs);
			}
		} catch (Exception e) {
			McHelper.log("修改数据失败","mc");
		}
		try {
			// Success is logged only when exactly one row changed, but the returned count is not
			// limited to one.
			if (updateAppInfo == 1) {
				McHelper.log("修改数据成功","mc");
			}
		} catch (Exception e) {
			McHelper.log("修改数据失败","mc");
		}
		return updateAppInfo;
	}

	/**
	 * delete from message
	 * 
	 * @param context
	 * @param whereArgs
	 *            like"idfjdkdi"
	 * @return 删除个数
	 */
	public static int deleteMessage(Context context, String[] where,
			String[] whereArgs) {
		String condition = null;
		if ((where != null) && (where.length > 0)) {
			for (int i = 0; i < where.length; ++i) {
				if (i == 0) {
					condition = where[i] + " =?";
				} else {
					condition += (" and " + where[i] + " =?");
				}
			}
		}
		// Builds the selection and returns the count in the same way as deleteApp, but against the
		// message table.
		int delete = context.getContentResolver().delete(
				MessageTable.CONTENT_URI, condition, whereArgs);
		if (delete > 0) {
			McHelper.log("删除数据成功","mc");
		} else {
			McHelper.log("删除数据为空或者删除失败","mc");
		}
		return delete;
	}

	/**
	 * Finds where "para=" starts as a whole key, either at the start of the line or right after a
	 * ";". For "ab=1;b=2;" and para "b", the start check fails, ";b=" is found at 4 and 5 is
	 * returned, so "ab" is never taken for "b".
	 */
	private static int indexOfKey(String line, String para) {
		String key = para + "=";
		if (line.startsWith(key)) {
			return 0;
		}
		int i = line.indexOf(";" + key);
		return (i == -1) ? -1 : i + 1;
	}

	/**
	 * Returns "" when storage is not mounted, when the file or key is missing, or when reading
	 * fails.
	 */
	public static String readConfig(String para) {
		String value = "";
		
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// SD卡根目录
			File sdCardDir = Environment.getExternalStorageDirectory();
			try {
				if (new File(sdCardDir + "/data").exists()) {
					File file = new File(sdCardDir + "/data", "mcconfig.ini");
					if (file.exists()) {
						FileReader fr = new FileReader(file);
						BufferedReader reader = new BufferedReader(fr);
						// Only the first line is read, because writeConfig keeps all entries on
						// that one line.
						String line = reader.readLine();
						reader.close();
						fr.close();
						if (McHelper.isNotEmpty(line)) {
							int keyStart=indexOfKey(line, para);
							if(keyStart!=-1){
								// Each entry is expected to end with ";", as writeConfig writes
								// it. For "a=1;b=2;" and para "b", keyStart is 4 and the next ";"
								// is at 7, so entry is "b=2" and value is "2". If the closing ";"
								// is missing, substring throws, the catch prints the error and ""
								// is returned.
								String entry = line.substring(
										keyStart,
										line.indexOf(";", keyStart));
								value = entry.substring(entry.indexOf("=") + 1);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			McHelper.log("SD卡未插入," + para + "获取失败","mc");
		}
		return value;
	}

	/**
	 * Truncates the file to empty but keeps it, so a later writeConfig finds an empty line and
	 * starts a fresh entry list.
	 */
	public static void clearConfig() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// SD卡根目录
			File sdCardDir = Environment.getExternalStorageDirectory();
			try {
				if (new File(sdCardDir + "/data").exists()) {
					File file = new File(sdCardDir + "/data", "mcconfig.ini");
					if (file.exists()) {
						FileWriter fw = new FileWriter(file);
						BufferedWriter writer = new BufferedWriter(fw);
						writer.write("");
						writer.flush();
						writer.close();
						fw.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			McHelper.log("SD卡未插入,不能清除数据","mc");
		}

	}

	public static void removeConfig(String para) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// SD卡根目录
			File sdCardDir = Environment.getExternalStorageDirectory();
			try {
				if (new File(sdCardDir + "/data").exists()) {
					File file = new File(sdCardDir + "/data", "mcconfig.ini");
					if (file.exists()) {
						FileReader fr = new FileReader(file);
						BufferedReader reader = new BufferedReader(fr);
						String line = reader.readLine();
						reader.close();
						fr.close();
						boolean willUpdate = false;
						if (McHelper.isNotEmpty(line)) {
							int keyStart=indexOfKey(line, para);
							if(keyStart!=-1){
								// The cut includes the entry's closing ";". For "a=1;b=2;",
								// removing "a" gives oldValue "a=1;" and leaves "b=2;".
								String oldValue = line
										.substring(
												keyStart,
												line.indexOf(";",
														keyStart) + 1);
								line = line.substring(0, keyStart)
										+ line.substring(keyStart + oldValue.length());
								willUpdate = true;
							}
						}
						// The file is rewritten only when the key was found; otherwise it is left
						// untouched.
						if (willUpdate) {
							FileWriter fw = new FileWriter(file, false);
							BufferedWriter writer = new BufferedWriter(fw);
							writer.write(line);
							writer.flush();
							writer.close();
							fw.close();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			McHelper.log("SD卡未插入,不能清除数据","mc");
		}
	}

	/**
	 * Only the first matching row becomes a record, and null is returned when the cursor is null
	 * or empty. The cursor is closed before the method returns.
	 */
	public static AppRecord queryApp(Context context, String[] where,
			String[] whereArgs) {
		String condition = null;
		if ((where != null) && (where.length > 0)) {
			for (int i = 0; i < where.length; ++i) {
				if (i == 0) {
					condition = where[i] + " =?";
				} else {
					condition += (" and " + where[i] + " =?");
				}
			}
		}
		Cursor cursor = context.getContentResolver().query(
				AppTable.CONTENT_URI,
				new String[] { "_id", "package_name",
						"name", "icon", "applicaiton_id",
						"device_token", "isReceive" },
				condition, whereArgs, null);
		AppRecord record = null;
		if ((cursor != null) && (cursor.moveToFirst())) {
			record = new AppRecord();
			record.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			record.setName(cursor.getString(cursor.getColumnIndex("name")));
			record.setApplicationId(cursor.getString(cursor.getColumnIndex("applicaiton_id")));
			record.setDeviceToken(cursor.getString(cursor
					.getColumnIndex("device_token")));
			record.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			record.setPackageName(cursor.getString(cursor
					.getColumnIndex("package_name")));
			record.setIsReceive(cursor
					.getInt(cursor.getColumnIndex("isReceive")));
			McHelper.log("查询数据成功","mc");
		} else {
			McHelper.log("查询数据为空","mc");
		}
		if (cursor != null) {
			cursor.close();
		}
		return record;
	}

	public static MessageRecord queryMessage(Context context, String[] where,
			String[] whereArgs) {
		String condition = null;
		if ((where != null) && (where.length > 0)) {
			for (int i = 0; i < where.length; ++i) {
				if (i == 0) {
					condition = where[i] + " =?";
				} else {
					condition += (" and " + where[i] + " =?");
				}
			}
		}
		Cursor cursor = context.getContentResolver().query(
				MessageTable.CONTENT_URI,
				new String[] { "_id", "package_name",
						"push_time", "title",
						"content", "push_time",
						"extra_data" },
				condition, whereArgs, null);
		MessageRecord record = null;
		if ((cursor != null) && (cursor.moveToFirst())) {
			record = new MessageRecord();
			record.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			record.setContent(cursor.getString(cursor
					.getColumnIndex("content")));
			record.setPackageName(cursor.getString(cursor
					.getColumnIndex("package_name")));
			record.setTitle(cursor.getString(cursor
					.getColumnIndex("title")));
			record.setExtraData(cursor.getString(cursor
					.getColumnIndex("extra_data")));
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// If push_time does not parse, the error is printed and the record is still returned,
			// without a push time.
			try {
				record.setPushTime(dateFormat.parse(cursor.getString(cursor
						.getColumnIndex("push_time"))));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			McHelper.log("查询数据成功","mc");
		} else {
			McHelper.log("查询数据为空","mc");
		}
		if (cursor != null) {
			cursor.close();
		}
		return record;
	}

	/**
	 * Creates the data folder and the file when they are missing, then writes the whole config
	 * line in one go.
	 */
	public static void writeConfig(String para, String value) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// SD卡根目录
			File sdCardDir = Environment.getExternalStorageDirectory();
			try {
				File sdir = new File(sdCardDir.getPath()+"/data");
				if (!sdir.exists()) {
					sdir.mkdir();
				}
				File file = new File(sdCardDir + "/data", "mcconfig.ini");
				String newValue = null;
				if (!file.exists()) {
					file.createNewFile();
					newValue = para + "=" + value + ";";
				} else {
					FileReader fr = new FileReader(file);
					BufferedReader reader = new BufferedReader(fr);
					String line = null;
					line = reader.readLine();
					reader.close();
					fr.close();
					// A missing or empty first line starts over with a single "para=value;" entry.
					if ((line == null) || ("".equals(line))) {
						newValue = para + "=" + value + ";";
					} else {
						int keyStart=indexOfKey(line, para);
						if(keyStart!=-1){
							// For "a=1;b=2;" and writeConfig("a", "3"), oldValue is "a=1" and
							// newEntry is "a=3", so the line becomes "a=3;b=2;".
							String oldValue = line.substring(
									keyStart,
									line.indexOf(";", keyStart));
							
							String currentValue = oldValue.substring(oldValue.indexOf("=") + 1);
							// When the stored value already equals value, newValue stays null and
							// nothing is written.
							if (!currentValue.equals(value)) {
								String newEntry = oldValue.substring(0,
										oldValue.indexOf("=") + 1) + value;
								newValue = line.substring(0, keyStart) + newEntry
										+ line.substring(keyStart + oldValue.length());
							}
						}else{
							// A missing key is appended after the existing entries, whose last ";"
							// keeps the line well formed.
							newValue = line + para + "=" + value + ";";
						}
					}
				}
				// FileWriter without append replaces the file, so only this single line survives.
				if (newValue != null) {
					FileWriter fw = new FileWriter(file);
					BufferedWriter writer = new BufferedWriter(fw);
					writer.write(newValue);
					writer.flush();
					writer.close();
					fw.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			McHelper.log("SD卡未插入," + para + "保存失败","mc");
		}
	}
}
