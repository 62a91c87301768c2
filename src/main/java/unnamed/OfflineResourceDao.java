/*
 * Singleton SQLite store for offline resource records, each holding a resource_id, a version and a
 * download URL in table offlineresources. addResource keeps one row per resource_id by querying
 * first, then updating or inserting. Each write runs in its own transaction, which commits only
 * when a row is affected. The finally blocks end that transaction and close the database. clear
 * drops and recreates the table, discarding every row.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.reader.component.logger.Logger;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

public class OfflineResourceDao extends DatabaseHelper {
	public static final String TAG = "d60";
	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built instance.
	 */
	public static volatile OfflineResourceDao instance =null;
	public static OfflineResourceDao getInstance() {
		if(instance ==null){
			synchronized (OfflineResourceDao.class) {
				if(instance==null){
					instance = new OfflineResourceDao();
				}
			}
		}
		return instance;
	}

	public OfflineResourceDao(){
		super(AppConfig.OFFLINE_RES_DB,null,1);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The schema does not make resource_id unique. Uniqueness depends on addResource checking
		// before it inserts.
		String createTable = "create table if not exists offlineresources (id integer primary key autoincrement,resource_id text not null,resource_version long not null,resource_downloadUrl text not null);";
		db.execSQL(createTable);
	}


	public void addResources(OfflineResPackage resPackage) {
		// A null or empty package is ignored. Each patch goes through addResource separately, and
		// a false result does not stop the rest.
		if(resPackage == null || resPackage.patches == null || resPackage.patches.size() == 0){
			return;
		}
		List<OfflineResPackage.OfflineResource> resources = resPackage.patches;
		for(OfflineResPackage.OfflineResource res:resources){
			addResource(res);
		}
	}

	public synchronized boolean addResource(OfflineResPackage.OfflineResource res){
		if(res == null){
			return false;
		}
		SQLiteDatabase db = getDatabase();
		Cursor cursor = null;
		String sql = "select * from offlineresources where resource_id=?";
		try {
			cursor = db.rawQuery(sql,new String[]{ String.valueOf(res.name)});
			cursor.moveToFirst();
			int count = cursor.getCount();
			//需要更新,id为主键，因此不允许修改
			if(count>0){
				Log.d(TAG,"addResource by update");
				ContentValues values = new ContentValues();
		        values.put("resource_version", res.version);
		        values.put("resource_downloadUrl", res.url);
				db.beginTransaction();
				// If no row is updated, the transaction is never marked successful, so
				// endTransaction rolls it back.
				if(db.update("offlineresources", values, "resource_id=?",new String[]{ String.valueOf(res.name)}) > 0){
					db.setTransactionSuccessful();
					Logger.d(TAG,"update");
				}
			}else{
				Logger.d(TAG,"addResource by add");
				db.beginTransaction();
				ContentValues values = new ContentValues();
		        values.put("resource_id", res.name);
		        values.put("resource_version", res.version);
		        values.put("resource_downloadUrl", res.url);
		        if(db.insert("offlineresources", null, values) > 0){
		        	db.setTransactionSuccessful();
		        	Logger.d(TAG,"add");
		        }
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally{
			// endTransaction commits only when setTransactionSuccessful was called, and rolls back
			// otherwise.
			if(db != null && db.inTransaction()){
				db.endTransaction();
				db.close();
			}
			if(cursor != null){
				cursor.close();
			}
		}
		// Returns true even when the update or insert changed no row. false means only that an
		// exception was caught.
		return true;
	}


	/**
	 * Works through the static instance rather than this. Recreating the table uses the same
	 * statement as onCreate, so the schema stays identical.
	 */
	public synchronized boolean clear(){
		try {
			SQLiteDatabase db = instance.getDatabase();
			db.execSQL("drop table if exists offlineresources");
			String createTable = "create table if not exists offlineresources (id integer primary key autoincrement,resource_id text not null,resource_version long not null,resource_downloadUrl text not null);";
			db.execSQL(createTable);
		} catch (Exception e) {
			Logger.e("DB", "clear with exception : " + e.getMessage());
			return false;
		} finally{
			instance.closeDatabase();
		}
		return true;
	}

	/**
	 * Empty because the database is created at version 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	
	}
	public void deleteResource(String resourceId){
		if(resourceId == null){
			return;
		}
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			// The delete commits only when at least one row matched resourceId.
			if(db.delete("offlineresources", "resource_id=?", new String[] {resourceId}) > 0){
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(db != null && db.inTransaction()){
				db.endTransaction();
				db.close();
			}
		}
	}
	public List<OfflineResPackage.OfflineResource> getResources(){
		SQLiteDatabase db = getDatabase();
		// The read runs inside a transaction that is never marked successful. endTransaction rolls
		// it back, which is harmless since nothing is written.
		db.beginTransaction();
		Cursor cursor = null;
		List<OfflineResPackage.OfflineResource> resources = new ArrayList<>();
		try {
			String sql = "select * from offlineresources";
			cursor = db.rawQuery(sql,null);
			// On an empty table, moveToFirst fails and isAfterLast is true, so an empty list is
			// returned.
			cursor.moveToFirst();
			String resource;
			while(!cursor.isAfterLast()){
				Logger.d(TAG,"getResource by looper");
				int index = cursor.getColumnIndex("resource_id");
				int version = cursor.getColumnIndex("resource_version");
				int url = cursor.getColumnIndex("resource_downloadUrl");
				resource = cursor.getString(index);
				long resVer = cursor.getLong(version);
				String url_res = cursor.getString(url);
				resources.add(new OfflineResPackage.OfflineResource(resource, resVer,url_res));
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(db != null && db.inTransaction()){
				db.endTransaction();
				db.close();
			}
			if(cursor != null){
				cursor.close();
			}
		}
		return resources;
	}
}
