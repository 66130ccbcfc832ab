/*
 * Opens the app's SQLite database with a fixed name and version, and creates its one audio table
 * the first time the database is created. onUpgrade does nothing, so the schema stays whatever
 * version 1 created.
 */
package com.zenlevio.video.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelperUtils extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "YLVideo";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade. Because onUpgrade is empty, it
     * would not change the table.
     */
    private static final int DATABASE_VERSION = 1;
    //下载音频数据表名称
    public static final String locat_audio = "locat_audio";
    public DBHelperUtils(Context context) {
        super(context , DATABASE_NAME , null , DATABASE_VERSION);
    }

    /*
     * 创建数据库表
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The column names here must match the names AudiotDao writes and reads. audioId has no
        // unique constraint, so duplicate ids can be stored.
        sqLiteDatabase.execSQL("create table "+locat_audio+"(" +
                "_id Integer primary key autoincrement," +
                "audioId varchar," +
                "name varchar," +
                "data varchar," +
                "imageUrl varchar," +
                "artist varchar," +
                "draft varchar," +
                "teacherImg varchar," +
                "shareUrl varchar," +
                "isCollection Integer," +
                "isDownLoad Integer," +
                "shareArticleUrl varchar" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
