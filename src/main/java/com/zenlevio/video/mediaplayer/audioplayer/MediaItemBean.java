/*
 * Holds the track list that AudioPlayerService.setAudioDataFromJson fills with Gson. Each ListBean
 * carries the id, the data string given to the player, name, cover URL, artist, teacher image,
 * share links, collect and download flags, and a status text.
 */
package com.zenlevio.video.mediaplayer.audioplayer;

import java.io.Serializable;
import java.util.List;

/**
 * 音频列表瞄点bean类
 */

public class MediaItemBean  implements Serializable{

    /**
     * Gson fills this field from the JSON key "audioList", because no annotation renames it.
     */
    private List<ListBean> audioList;

    public List<ListBean> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<ListBean> audioList) {
        this.audioList = audioList;
    }

    /**
     * id is matched against daily-learning entries and sent to the history API; data is what the
     * player is opened with.
     */
    public static class ListBean implements Serializable {
        /*
 *
 音频Id
 */
        private String id;
        /*
 *
 音频地址
 */
        private String data;
        /*
 *
 音频名称
 */
        private String name, draft;
        /*
 *
 音频封面
 */
        private String imageUrl;
        /*
 *
 作者
 */
        private String artist;
        /*
 *
 作者头像
 */
        private String teacherImg;
        /*
 *
 Share Url
 */
        private String shareUrl,shareArticleUrl;

        /**
         * Both are plain ints; their values are not interpreted in this class.
         */
        private int isCollect,isDownLoad;//是否已经收藏
        //音频播放状态
        private String audioStatus="未播放";


        public String getShareArticleUrl() {
            return shareArticleUrl;
        }

        public void setShareArticleUrl(String shareArticleUrl) {
            this.shareArticleUrl = shareArticleUrl;
        }

        /**
         * Argument order differs from field order: name comes first, data second, and imgUrl fills
         * imageUrl. audioStatus keeps its "未播放" default here, but Gson has no no-argument
         * constructor to call, so beans it builds skip that initializer unless the JSON sets the
         * field.
         */
        public ListBean(String name, String data, String artist, String imgUrl, String id, String draft, String teacherImg, String shareUrl, int isCollect, int isDownLoad, String shareArticleUrl) {
            this.draft = draft;
            this.name = name;
            this.data = data;
            this.artist = artist;
            this.imageUrl = imgUrl;
            this.id = id;
            this.teacherImg = teacherImg;
            this.shareUrl = shareUrl;
            this.isCollect = isCollect;
            this.isDownLoad = isDownLoad;
            this.shareArticleUrl = shareArticleUrl;
        }

        public String getAudioStatus() {
            return audioStatus;
        }

        public void setAudioStatus(String audioStatus) {
            this.audioStatus = audioStatus;
        }

        public int getIsDownLoad() {
            return isDownLoad;
        }

        public void setIsDownLoad(int isDownLoad) {
            this.isDownLoad = isDownLoad;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public String getDraft() {
            return draft;
        }

        public void setDraft(String draft) {
            this.draft = draft;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * This string is passed to setDataSource in openAudio.
         */
        public String getData() {

            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        /**
         * May be null; AudioPlayerService.getImgUrl turns null into an empty string.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }



    }
}
