/*
 * Declares the app's server endpoints as a Retrofit interface. Each method maps to one POST path
 * and returns an unexecuted Call whose response is converted into the named model class. Most
 * methods are form-encoded and send either named @Field values or a caller-built @FieldMap. Two
 * send a RequestBody the caller prepares, and getStart sends no body at all. Callers get an
 * implementation from ApiFactory.createApi, then execute or enqueue each Call once, cloning it to
 * retry. Several paths are declared more than once with different response types, so the caller's
 * parameters alone decide which shape fits.
 */
package com.zenlevio.video.app;

import com.zenlevio.video.model.AddSysMessageBean;
import com.zenlevio.video.model.AudioBean;
import com.zenlevio.video.model.AudioDetailBean;
import com.zenlevio.video.model.BannersBean;
import com.zenlevio.video.model.BaseModelBean;
import com.zenlevio.video.model.BestBean;
import com.zenlevio.video.model.BestDetailBean;
import com.zenlevio.video.model.BillListBean;
import com.zenlevio.video.model.BrowseHistoryBean;
import com.zenlevio.video.model.ClassifyBean;
import com.zenlevio.video.model.ClassifyListVideoBean;
import com.zenlevio.video.model.ColumnChange;
import com.zenlevio.video.model.ComeTopicBean;
import com.zenlevio.video.model.CommentBean;
import com.zenlevio.video.model.CommentVideoBean;
import com.zenlevio.video.model.DailyLearningBean;
import com.zenlevio.video.model.DelectRecord;
import com.zenlevio.video.model.DeleteMineCollect;
import com.zenlevio.video.model.DeleteSysMsgBean;
import com.zenlevio.video.model.FeedbackBean;
import com.zenlevio.video.model.ForgetPwdBean;
import com.zenlevio.video.model.HotWordsBean;
import com.zenlevio.video.model.IntegralSetting;
import com.zenlevio.video.model.InvitationBean;
import com.zenlevio.video.model.ListVideoBean;
import com.zenlevio.video.model.LiveAdvance;
import com.zenlevio.video.model.LiveBean;
import com.zenlevio.video.model.LiveLookback;
import com.zenlevio.video.model.LoginBean;
import com.zenlevio.video.model.LogoutBean;
import com.zenlevio.video.model.MessageBean;
import com.zenlevio.video.model.MessageNotifyBean;
import com.zenlevio.video.model.MessageTag;
import com.zenlevio.video.model.MineAccountBean;
import com.zenlevio.video.model.MineCollectBean;
import com.zenlevio.video.model.MineSubscribeBean;
import com.zenlevio.video.model.MyIntegral;
import com.zenlevio.video.model.OpenPushBean;
import com.zenlevio.video.model.OrderFailBean;
import com.zenlevio.video.model.OrderInfo;
import com.zenlevio.video.model.OrderSuccessBean;
import com.zenlevio.video.model.PersonMsgBean;
import com.zenlevio.video.model.PickUpMoneyBean;
import com.zenlevio.video.model.ReceivedCommentBean;
import com.zenlevio.video.model.RecommendBean;
import com.zenlevio.video.model.RegisterBean;
import com.zenlevio.video.model.SaveBean;
import com.zenlevio.video.model.SearchVideoBean;
import com.zenlevio.video.model.SecondCommentBean;
import com.zenlevio.video.model.SendCodeBean;
import com.zenlevio.video.model.SevenLearnBean;
import com.zenlevio.video.model.ShareBean;
import com.zenlevio.video.model.SignBean;
import com.zenlevio.video.model.SplashBena;
import com.zenlevio.video.model.SubSpecialColumnBean;
import com.zenlevio.video.model.SubscribeBean;
import com.zenlevio.video.model.SysMessageBean;
import com.zenlevio.video.model.ThirdLoginBean;
import com.zenlevio.video.model.TodayRecommendBean;
import com.zenlevio.video.model.TopicDetailBean;
import com.zenlevio.video.model.TopicDetailSubBean;
import com.zenlevio.video.model.UserUpdateBean;
import com.zenlevio.video.model.VersionUpdateBean;
import com.zenlevio.video.model.VideoCollectBean;
import com.zenlevio.video.model.VideoDetailBean;
import com.zenlevio.video.model.VideoDetailsBean;
import com.zenlevio.video.model.VideoPariseBean;
import com.zenlevio.video.model.VideoParisesBean;
import com.zenlevio.video.ui.adapter.IntegralDetailBean;
import com.meikoz.core.api.RestApi;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every path below is relative and starts without a slash, so it is appended to whatever base URL
 * the building Retrofit instance holds. A leading slash would instead replace the base path.
 */
public interface Api {

    /**
     * The trailing slash matters if this is used as the Retrofit base. Without it, the last
     * segment "Server" would be dropped when a relative path such as "user/register.do" is
     * resolved against it.
     */
    String BASE_URL = "https://www.server.example/YiliaoVideo/Server/";

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("user/register.do")
    Call<RegisterBean> onRegister(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("user/sendCode.do")
    Call<SendCodeBean> onSendCode(@FieldMap Map<String, String> params);

    /**
     * 轮播图数据
     */
    @FormUrlEncoded
    @POST("video/getBanner.do")
    Call<BannersBean> getBanner(@Field("userToken") String userToken);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("user/forgetPwd.do")
    Call<ForgetPwdBean> forgetPassword(@FieldMap Map<String, String> params);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("user/loginByPhone.do")
    Call<LoginBean> onLogin(@FieldMap Map<String, String> params);

    /**
     * 推荐页面所有数据
     */
    @FormUrlEncoded
    @POST("video/getHomePage.do")
    Call<RecommendBean> getHomePageData(@FieldMap Map<String, String> params);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("user/loginByOther.do")
    Call<ThirdLoginBean> onThirdLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("video/getRecommend.do")
    Call<DailyLearningBean> getRecommend(@Field("userToken") String userToken);

    //分类科室接口
    @FormUrlEncoded
    @POST("video/getOffice.do")
    Call<ClassifyBean> getClassify(@Field("userToken") String userToken);


    //分类科室下所有数据接口
    @FormUrlEncoded
    @POST("video/getOfficeDetail.do")
    Call<ClassifyListVideoBean> getVideoList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("video/doVideoGood.do")
    Call<VideoPariseBean> onPariseVideo(@FieldMap Map<String, String> params);

    /**
     * Shares video/doTopic.do with topicSub below, and both are form-encoded POSTs. The only
     * difference is whether the response is read as VideoParisesBean or TopicDetailSubBean, so the
     * map the caller builds decides which one matches.
     */
    @FormUrlEncoded
    @POST("video/doTopic.do")
    Call<VideoParisesBean> onVideoSubscribe(@FieldMap Map<String, String> params);

    /**
     * 获取首页跟多数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("video/getFirst.do")
    Call<TodayRecommendBean> onTodayRecommend(@FieldMap Map<String, String> params);

    /**
     * One of three methods posting to video/getVideoDetail.do; getVideoDetail and getPersonDetail
     * are the others. They differ only in the response class, so the request fields must match
     * whichever bean the calling screen expects.
     */
    @FormUrlEncoded
    @POST("video/getVideoDetail.do")
    Call<VideoDetailBean> getListing(@FieldMap Map<String, String> params);


    /**
     * Form-encoded POST to getVideoBySeeNum.do that converts the reply into ListVideoBean. Paging
     * or filter values travel only inside the params map.
     */
    @FormUrlEncoded
    @POST("video/getVideoBySeeNum.do")
    Call<ListVideoBean> getListVideo(@FieldMap Map<String, String> params);

    /**
     * 搜索关键字
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("video/searchVideo.do")
    Call<SearchVideoBean> searchContent(@FieldMap Map<String, String> params);


    /**
     * 7天学习
     *
     * @param userToken
     * @return
     */
    @FormUrlEncoded
    @POST("user/getLearn.do")
    Call<SevenLearnBean> getLearningSeven(@Field("userToken") String userToken);


    /**
     * 账户管理，提现界面
     *
     * @param userToken
     * @return
     */
    @FormUrlEncoded
    @POST("user/myMoney.do")
    Call<MineAccountBean> mineAccount(@Field("userToken") String userToken);

    /**
     * 获取我的页面数据
     *
     * @param userToken
     * @return
     */
    @FormUrlEncoded
    @POST("user/getMine.do")
    Call<PersonMsgBean> getUserInfo(@Field("userToken") String userToken);

    @POST("user/updateUser.do")
    Call<UserUpdateBean> updateUser(@Body RequestBody file);

    /**
     * Same updateUser.do path as updateUser above, but sent as a plain form. Callers pick this
     * variant when only text fields change, and the other when raw bytes must go in the body.
     */
    @FormUrlEncoded
    @POST("user/updateUser.do")
    Call<UserUpdateBean> updateHeadImage(@FieldMap Map<String, String> params);

    /**
     * Like updateUser, the feedback body is built entirely by the caller, so its encoding and
     * field names are fixed by that code, not by annotations here.
     */
    @POST("user/feedback.do")
    Call<FeedbackBean> onFeedBack(@Body RequestBody params);

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("signInBuQian/signInBuQian.do")
    Call<BaseModelBean> onSignInBuqian(@Field("userToken") String userToken, @Field("time") long time);

    /**
     * 签到记录
     */
    @FormUrlEncoded
    @POST("user/getMySignLog.do")
    Call<SignBean> getSign(@Field("userToken") String userToken);
    /**
     * 获取积分设置数据
     */
    @FormUrlEncoded
    @POST("user/getIntegralSetting.do")
    Call<IntegralSetting> getIntegralSett(@Field("userToken") String userToken);
    /**
     * 获取我的积分管理数据
     */
    @FormUrlEncoded
    @POST("user/getMyIntegral.do")
    Call<MyIntegral> getMyIntegral(@Field("userToken") String userToken);
    /**
     * 获取我的积分管理详情
     */
    @FormUrlEncoded
    @POST("integraLog/getAllIntegralLog.do")
    Call<IntegralDetailBean> getIntegralDetail(@FieldMap Map<String, Object> params);
    /**
     * 获取我的邀请
     */
    @FormUrlEncoded
    @POST("user/getInvite.do")
    Call<InvitationBean> getInvite(@Field("userToken") String userToken);

    /**
     * 发送消息的评论数据
     */
    @FormUrlEncoded
    @POST("video/getMyMessage.do")
    Call<ReceivedCommentBean> getMyMessage(@Field("userToken") String userToken,
                                           @Field("pageSize") int pageSize,
                                           @Field("pageNum") int pageNum,
                                           @Field("flag") int flag);


    /**
     * 修改手机号
     *
     * @param userToken
     * @param phone
     * @param jobName
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("user/changePhone.do")
    Call<BaseModelBean> onChangePhone(@Field("userToken") String userToken,
                                      @Field("phone") String phone,
                                      @Field("jobName") String jobName,
                                      @Field("code") String code);

    /**
     * 获取消息通知
     */
    @FormUrlEncoded
    @POST("video/getMessage.do")
    Call<MessageBean> getMessage(@FieldMap Map<String, String> params);
    /**
     * 获取推送消息详情
     */
    @FormUrlEncoded
    @POST("video/getMessageDetail.do")
    Call<SysMessageBean> getMessageDetail(@FieldMap Map<String, String> params);

    /**
     * Form-encoded delete request. Which message is removed, and for which user, comes solely from
     * the entries in the params map.
     */
    @FormUrlEncoded
    @POST("video/delMessage.do")
    Call<DeleteSysMsgBean> deleteSysMsg(@FieldMap Map<String, String> params);

    /**
     * 编辑用户学习时长
     */
    @FormUrlEncoded
    @POST("user/editUserLearn.do")
    Call<BaseModelBean> onEditLearn(@Field("userToken") String userToken, @Field("learnTime") long learnTime);

    /**
     * 获取视频详情
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("video/getVideoDetail.do")
    Call<VideoDetailsBean> getVideoDetail(@FieldMap Map<String, String> params);

    /**
     * 视频评论
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("video/doVideoMessage.do")
    Call<CommentVideoBean> onCommentVideo(@FieldMap Map<String, Object> params);

    /**
     * 视频收藏
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("video/doVideoCollect.do")
    Call<VideoCollectBean> onCollectVideo(@FieldMap Map<String, String> params);

    /**
     * 分享视频地址
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("share/getShareAddress.do")
    Call<ShareBean> onVideoShare(@FieldMap Map<String, String> params);

    /**
     * 获取二级评论
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("video/getMessageChildren.do")
    Call<SecondCommentBean> onSecondComment(@FieldMap Map<String, String> params);

    /**
     * 立即提现
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/tixian.do")
    Call<PickUpMoneyBean> pickUpMoney(@FieldMap Map<String, String> params);

    //获取主题详情页面数据
    @FormUrlEncoded
    @POST("video/getTopicDetail.do")
    Call<TopicDetailBean> getTopicList(@FieldMap Map<String, String> params);
    //主题详情订阅数据
    @FormUrlEncoded
    @POST("video/doTopic.do")
    Call<TopicDetailSubBean> topicSub(@FieldMap Map<String, String> params);
    //获取我的订阅数据
    @FormUrlEncoded
    @POST("video/getMyVideo.do")
    Call<SubscribeBean> subscribeVideo(@FieldMap Map<String, String> params);
    //订单支付失败
    @FormUrlEncoded
    @POST("money/zhifuUnSuccess.do")
    Call<OrderFailBean> onOrderFail(@FieldMap Map<String, String> params);

    /**
     * 添加订单
     */
    @FormUrlEncoded
    @POST("money/addOrder.do")
    Call<OrderInfo> onOrderInfo(@FieldMap Map<String, String> params);

    /**
     * 订单成功地址
     */
    @FormUrlEncoded
    @POST("money/zhifuBack.do")
    Call<OrderSuccessBean> onOrderSuccess(@FieldMap Map<String, String> params);

    /**
     * 获取视频评论
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("video/getVideoFirstMessage.do")
    Call<CommentBean> getComment(@FieldMap Map<String, String> params);


    /**
     * 收藏精选数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/mySomething.do")
    Call<MineCollectBean> onCollect(@FieldMap Map<String, String> params);

    /**
     * Third declaration of user/mySomething.do, after onCollect and before onSubscribe. All three
     * send only the caller's map, so the fields in that map are what tell collections, history and
     * subscriptions apart on the wire.
     */
    @FormUrlEncoded
    @POST("user/mySomething.do")
    Call<BrowseHistoryBean> browseHistory(@FieldMap Map<String, String> params);

    /**
     * Another alias of video/getVideoDetail.do that reuses VideoDetailBean, the same response type
     * as getListing. The two are interchangeable apart from their names.
     */
    @FormUrlEncoded
    @POST("video/getVideoDetail.do")
    Call<VideoDetailBean> getPersonDetail(@FieldMap Map<String, String> params);

    /**
     * mySomething.do again, this time read as MineSubscribeBean. A map built for onCollect or
     * browseHistory would still be sent but parsed into the wrong shape.
     */
    @FormUrlEncoded
    @POST("user/mySomething.do")
    Call<MineSubscribeBean> onSubscribe(@FieldMap Map<String, String> params);

    /**
     * Posts to delSomething.do. The params map is the only way to say what gets deleted, so the
     * whole request is defined by its contents.
     */
    @FormUrlEncoded
    @POST("user/delSomething.do")
    Call<DeleteMineCollect> deleteItem(@FieldMap Map<String, String> params);

    /**
     * Fetches the money log through the params map. Page number and size, if the caller sends
     * them, travel inside that map as strings.
     */
    @FormUrlEncoded
    @POST("user/myMoneyLog.do")
    Call<BillListBean> billList(@FieldMap Map<String, String> params);

    /**
     * 提现明细删除
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/delMoneyLog.do")
    Call<DelectRecord> deleteRecord(@FieldMap Map<String, String> params);


    // 获取启动页数据
    @POST("user/getStart.do")
    Call<SplashBena> getStart();

    /**
     * Form-encoded call to goInColumn.do whose result is read as ComeTopicBean.
     */
    @FormUrlEncoded
    @POST("video/goInColumn.do")
    Call<ComeTopicBean> comeTopic(@FieldMap Map<String, String> params);

    /**
     * 获取音频
     */
    @FormUrlEncoded
    @POST("video/getVoice.do")
    Call<AudioBean> getAudioData(@FieldMap Map<String, Object> params);

    /**
     * Ints are sent in their decimal text form, so pageNum 2 and pageSize 10 go out as
     * pageNum=2&pageSize=10 beside userToken and voiceId. Field order in the form body follows the
     * parameter order.
     */
    @FormUrlEncoded
    @POST("video/getVoiceDetail.do")
    Call<AudioDetailBean> getAudioDetail(@Field("userToken") String userToken,
                                                 @Field("voiceId") String voiceId,
                                                 @Field("pageNum") int pageNum,
                                                 @Field("pageSize") int pageSize);

    /**
     * 视频订阅,精选,专家得分
     */
    @FormUrlEncoded
    @POST(value = "video/doColumn.do")
    Call<SubSpecialColumnBean> subSpecialColumn(@FieldMap Map<String, Object> params);

    /**
     * 精选专家列表
     */
    @FormUrlEncoded
    @POST("video/getCollectFeeColumn.do")
    Call<BestBean> getBest(@FieldMap Map<String, String> params);

    /**
     * Column detail request; all identifying and paging values come from the caller's map.
     */
    @FormUrlEncoded
    @POST("video/getColumnDetail.do")
    Call<BestDetailBean> getBestDetail(@FieldMap Map<String, String> params);

    /**
     * The only paged method sending no userToken, just pageNum and pageSize. A call with pageNum 1
     * and pageSize 20 posts exactly those two fields.
     */
    @FormUrlEncoded
    @POST("video/getSecond.do")
    Call<ColumnChange> getChangeData(@Field("pageNum") int pageNum,
                                             @Field("pageSize") int pageSize);

    /**
     * 见面会，直播中列表
     */
    @FormUrlEncoded
    @POST("live/getLiveNow.do")
    Call<LiveBean> onLiving(@FieldMap Map<String, String> params);

    /**
     * 见面会，明天的列表
     */
    @FormUrlEncoded
    @POST("live/getLiveTomorrow.do")
    Call<LiveAdvance> onLiveAdvance(@FieldMap Map<String, String> params);

    /**
     * 见面会，回看列表
     */
    @FormUrlEncoded
    @POST("live/getLiveOver.do")
    Call<LiveLookback> onLiveLookback(@FieldMap Map<String, String> params);

    /**
     * 手机版本更新接口
     */
    @FormUrlEncoded
    @POST("user/getVersion.do")
    Call<VersionUpdateBean> versionUpdate(@Field("userToken") String userToken);

    /**
     * 创建系统消息记录
     */
    @FormUrlEncoded
    @POST("user/addSysMessage.do")
    Call<AddSysMessageBean> addSysMessage(@Field("userToken") String userToken);

    /**
     * 加读
     */
    @FormUrlEncoded
    @POST("video/addHistoryLog.do")
    Call<BaseModelBean> onAddAudioHis(@Field("userToken") String userToken, @Field("voiceId") String voiceId);

    /**
     * 获取热词
     */
    @FormUrlEncoded
    @POST("video/getHotWord.do")
    Call<HotWordsBean> hotWords(@Field("userToken") String userToken);

    /**
     * 存储deviceId
     */
    @FormUrlEncoded
    @POST("user/saveAppToken.do")
    Call<SaveBean> onSaveDeviceId(@FieldMap Map<String, String> params);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("user/loginOut.do")
    Call<LogoutBean> onLogout(@Field("userToken") String userToken);

    /**
     * 判断是否打开推送
     */
    @FormUrlEncoded
    @POST("user/getIsPush.do")
    Call<OpenPushBean> onOpenPush(@Field("userToken") String userToken);

    /**
     * 消息信息，获取用户未读推送的消息标签
     */
    @FormUrlEncoded
    @POST("user/getIsRead.do")
    Call<MessageTag> onMessageTag(@Field("userToken") String userToken);

    /**
     * 消息通知推送是否开启
     */
    @FormUrlEncoded
    @POST("user/changePushFlag.do")
    Call<MessageNotifyBean> onNotifyMessage(@FieldMap Map<String, String> params);

    /**
     * 签到奖励
     */
    @FormUrlEncoded
    @POST("user/addIntegral.do")
    Call<BaseModelBean> onLoginSign(@Field("userToken") String userToken, @Field("type") int type);

    /**
     * A class nested in an interface is implicitly public and static. Callers can therefore write
     * Api.ApiFactory.createApi() without any Api instance.
     */
    class ApiFactory {
        /**
         * Returns an Api built by RestApi's shared instance. The annotations above only take
         * effect through the object that RestApi's create produces, so network setup lives there
         * rather than here.
         */
        public static Api createApi() {
            // Passing Api.class lets the builder read every annotated method above. An error in
            // these annotations surfaces from this creation path or from the first use of that
            // method.
            return RestApi.getInstance().create(Api.class);
        }
    }
}
