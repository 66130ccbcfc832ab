/*
 * Stores and reads audio records in one SQLite table whose name is given to the constructor,
 * through the database opened by DBHelperUtils. Each write method gets a database, runs one
 * statement with values bound to "?" placeholders, and closes it, so no connection stays open
 * between calls. getMediaItem loads every stored audioId into ListBean objects. isDownLoad and
 * isContain answer their questions by scanning that list.
 */
package com.zenlevio.video.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenlevio.video.mediaplayer.audioplayer.MediaItemBean;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.entity.DownloadFlag;

public class AudiotDao {
    private DBHelperUtils dbHelper;
    private String sqName = "";
    /**
     * This is replaced with a new list on each getMediaItem call and holds only the latest result.
     */
    private List<MediaItemBean.ListBean> list;
    /**
     * sqName is pasted directly into every SQL string. It must name an existing table, such as
     * DBHelperUtils.locat_audio.
     */
    public AudiotDao(Context context,String sqName){
        this.sqName = sqName;
        dbHelper = new DBHelperUtils(context);
    }

    public void deleteAudioById(String AudioId){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // This removes every row with that id. Closing the database here and in each other method
        // means each call reopens it.
        db.execSQL("delete from "+sqName+" where AudioId = ?",new Object[]{AudioId});
        db.close();
    }
    /**
     * The values array must keep the same order as the column list. Nothing checks whether audioId
     * already exists, so repeated calls add duplicate rows.
     */
    public void addAudioData(String audioId,String name,String data,String imageUrl,String artist,String draft,String teacherImg,String shareUrl,int isDownLoad,int isCollection,String shareArticleUrl){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "insert into "+sqName+" (audioId,name,data,imageUrl,artist,draft,teacherImg,shareUrl,isDownLoad,isCollection,shareArticleUrl)" +
                " values(?,?,?,?,?,?,?,?,?,?,?)";
        db.execSQL(sql,new Object[]{audioId,name,data,imageUrl,artist,draft,teacherImg,shareUrl,isDownLoad,isCollection,shareArticleUrl});
        db.close();
    }
    /**
     * This updates every row that has this audioId. An unknown id changes nothing and raises no
     * error.
     */
    public void updateDownLoad(String audioId, int isDownLoad, String data){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "update "+sqName+" set isDownLoad=?,data=? where audioId=?";
        db.execSQL(sql,new Object[]{isDownLoad,data,audioId});
        db.close();
    }
    public void deleteAllAudio(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from "+sqName;
        db.execSQL(sql);
        db.close();
    }
    public List<MediaItemBean.ListBean> getMediaItem(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Grouping by audioId returns one row per id even when duplicates were inserted. SQLite
        // takes the other columns from one row of each group. An empty table gives an empty list.
        Cursor c = db.rawQuery("select * from "+sqName+" group by audioId",null);
        list = new ArrayList<>();
        while (c.moveToNext()){
            String id = c.getString(c.getColumnIndex("audioId"));
            String name = c.getString(c.getColumnIndex("name"));
            String data = c.getString(c.getColumnIndex("data"));
            String picUrl = c.getString(c.getColumnIndex("imageUrl"));
            String artist = c.getString(c.getColumnIndex("artist"));
            String draft = c.getString(c.getColumnIndex("draft"));
            int isCollection = c.getInt(c.getColumnIndex("isCollection"));
            String teacherImg = c.getString(c.getColumnIndex("teacherImg"));
            int isDownLoad = c.getInt(c.getColumnIndex("isDownLoad"));
            String shareUrl = c.getString(c.getColumnIndex("shareUrl"));
            String shareArticleUrl = c.getString(c.getColumnIndex("shareArticleUrl"));
            // The constructor takes the arguments in a different order from the columns: name,
            // data, artist, picUrl, id and so on. They must line up with ListBean's parameters.
            MediaItemBean.ListBean item = new MediaItemBean.ListBean(name,data,artist,picUrl,id,draft,teacherImg,shareUrl,isCollection,isDownLoad,shareArticleUrl);
            list.add(item);
        }
        c.close();
        db.close();
        return list;
    }

    /**
     * This returns true when the stored row for audioid has isDownLoad equal to
     * DownloadFlag.COMPLETED. For example, a stored id with another flag gives false, and an
     * absent id gives false. getMediaItem is queried twice, once for the size check and once for
     * the loop.
     */
    public boolean isDownLoad(String audioid){
        boolean isDown = false;
        if (getMediaItem().size() > 0){
            for (MediaItemBean.ListBean item:getMediaItem()) {
                if (item.getId().equals(audioid)) {
                    if (item.getIsDownLoad() == DownloadFlag.COMPLETED) {
                        isDown = true;
                    }

                }
            }
         }else {
            isDown = false;
        }
        return isDown;
    }
    /**
     * This returns true if any stored row has this id. The loop does not stop early, so it always
     * scans the whole list.
     */
    public boolean isContain(String audioid){
        boolean isContain = false;

        if (getMediaItem().size() > 0){

            for (MediaItemBean.ListBean item:getMediaItem()) {
                if (item.getId().equals(audioid)){
                    isContain = true;
                }
            }
        }

        return isContain;
    }
}
