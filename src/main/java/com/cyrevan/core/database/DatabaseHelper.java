package com.cyrevan.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "cyrevan.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Opens the on-device file cyrevan.db; the schema is created only once per install, when the
	 * file does not yet exist.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE user(userid varchar(20) primary key,tabname varchar(20))");
		database.execSQL("CREATE TABLE jobmessage(message_id varchar(20) primary key,message_title varchar(20),message_type varchar(10),message_status varchar(10),public_date varchar(12))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database,int oldVersion,int newVersion) {
	}
}
