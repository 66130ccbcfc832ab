// 音频播放服务的跨进程接口：AudioPlayerService 实现，迷你播放窗和播放页面绑定后调用
package com.zenlevio.video;

interface IAudioPlayerService {
    // 开始播放
    void play();
    // 暂停
    void pause();
    // 打开列表中第 position 个音频
    void openAudio(int position);
    long getDuration();
    long getCurrentPosition();
    String getAudioName();
    String getArtistName();
    boolean isPlaying();
    String getAudioPath();
    // 下一个 / 上一个
    void next();
    void pre();
    void seekTo(int position);
    // 当前在列表中的位置
    int getPosition();
    // 列表长度
    int getAudioSize();
    String audioId();
    String getImgUrl();
    // 播放倍速
    void setSpeed(float speed);
    // 用 MediaItemBean 的 json 替换播放列表
    void setAudioDataFromJson(String json);
}
