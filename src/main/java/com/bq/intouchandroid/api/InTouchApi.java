package com.bq.intouchandroid.api;

import com.bq.intouchandroid.model.data.AddLabel;
import com.bq.intouchandroid.model.data.Information;
import com.bq.intouchandroid.model.data.Login;
import com.bq.intouchandroid.model.data.PersonalData;
import com.bq.intouchandroid.model.data.Rhesis;
import com.bq.intouchandroid.model.data.SendCode;
import com.bq.intouchandroid.model.data.SimpleBack;
import com.bq.intouchandroid.model.response.ResponseOfAPPInformation;
import com.bq.intouchandroid.model.response.ResponseOfAPPInformationList;
import com.bq.intouchandroid.model.response.ResponseOfArticle;
import com.bq.intouchandroid.model.response.ResponseOfComplaint;
import com.bq.intouchandroid.model.response.ResponseOfContactslist;
import com.bq.intouchandroid.model.response.ResponseOfEasemobMessage;
import com.bq.intouchandroid.model.response.ResponseOfEasemobMessageList;
import com.bq.intouchandroid.model.response.ResponseOfFocusUsers;
import com.bq.intouchandroid.model.response.ResponseOfFollow;
import com.bq.intouchandroid.model.response.ResponseOfGetInfluencePart;
import com.bq.intouchandroid.model.response.ResponseOfGetMatchingUserList;
import com.bq.intouchandroid.model.response.ResponseOfInformation;
import com.bq.intouchandroid.model.response.ResponseOfMyCommentary;
import com.bq.intouchandroid.model.response.ResponseOfQrCode;
import com.bq.intouchandroid.model.response.ResponseOfQuestion;
import com.bq.intouchandroid.model.response.ResponseOfRandomAttention;
import com.bq.intouchandroid.model.response.ResponseOfSquare;
import com.bq.intouchandroid.model.response.ResponseOfUserCenterInfo;
import com.bq.intouchandroid.model.response.ResponseOfUserInformation;
import com.bq.intouchandroid.model.response.ResponseOfWonThePraise;
import com.bq.intouchandroid.model.response.ResponseOfYourRelationship;
import com.bq.intouchandroid.model.response.ResponseOfinfluenceMessageDetail;
import com.bq.intouchandroid.model.response.ResponseOfnewsCommentary;
import com.bq.intouchandroid.model.response.ResponseOfoption;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * InTouch 服务接口
 */

public interface InTouchApi {
    //***************************************************按地址提交 JSON***************************************************//
    @Headers("Content-Type:application/json")
    @POST
    Call<String> getDataJson(@Url String url, @Body RequestBody body);
    //**********************************获取用户信息***********************************//
    /**
     * 注册/登陆
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.Login")
    Call<Login> LogIn(@Body RequestBody body);
    /**
     * 微信登陆获取用户信息
     */
    @POST("InTouch.AppPort.AjaxUser.WeChatBinding")
    Observable<ResponseOfUserCenterInfo> WeChatBinding(@Body RequestBody body);
    /**
     * 验证码
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxBasic.SendCode")
    Call<SendCode> SendCode(@Body RequestBody body);
    /**
     * 完善个人信息
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.PerfectPersonInformation")
    Call<Information> PerfectInformation(@Body RequestBody body);
    /**
     * 每日回答
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxInformation.SaveTopicAnswer")
    Observable<ResponseOfFollow> SaveTopicAnswer(@Body RequestBody body);
    /**
     * 每日回答选项
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxInformation.GetTheContentOfTheTopicThroughTheTopic")
    Observable<ResponseOfoption> GetTheContentOfTheTopicThroughTheTopic(@Body RequestBody body);
    /**
     * 修改个人信息
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.SaveUser")
    Call<SimpleBack> SaveUser(@Body RequestBody body);
    /**
     * 获取个人信息
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.GetUserCenterInfo")
    Call<PersonalData> GetPersonData(@Body RequestBody body);
    //***********************************意见***********************************//
    /**
     * 意见反馈
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.Suggestion")
    Call<SimpleBack> Suggestion(@Body RequestBody body);
    //***********************************个人资料***********************************//
    /**
     * 上传头像
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.UploadPhoto")
    Call<SimpleBack> UploadPhoto(@Body RequestBody body);
    /**
     * 添加随机的签名
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxBasic.GetRandomRhesis")
    Call<Rhesis> GetRandomRhesis(@Body RequestBody body);
    /**
     * 获取一定数量的职业
     */
    @POST("InTouch.AppPort.AjaxBasic.GetLabelList")
    Observable<String> GetLabelList(@Body RequestBody body);
    /**
     * 添加能力
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.AddLabel")
    Call<AddLabel> AddLabel(@Body RequestBody body);
    /**
     * 删除能力
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.DeleteLabel")
    Call<AddLabel> DeleteLabel(@Body RequestBody body);
    /**
     * 获取用户二维码
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.FindUserQrCode")
    Observable<ResponseOfQrCode> FindUserQrCode(@Body RequestBody body);
    /**
     * 添加关注
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.Follow")
    Observable<ResponseOfFollow> Follow(@Body RequestBody body);
    /**
     * 获取随机关注人列表
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxInformation.GetRandomUserListOfAttention")
    Observable<ResponseOfRandomAttention> GetRandomUserListOfAttention(@Body RequestBody body);
    /**
     * 获取通讯录随机关注人列表
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.GetRandomUserListOfContacts")
    Observable<ResponseOfRandomAttention> GetRandomUserListOfContacts(@Body RequestBody body);
    /**
     * 移入黑名单
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.JoinBlack")
    Observable<ResponseOfFollow> JoinBlack(@Body RequestBody body);
    /**
     * 获取个人中心用户信息
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.GetUserCenterInfo")
    Observable<ResponseOfUserCenterInfo> GetUserCenterInfo(@Body RequestBody body);
    /**
     * 获取个人信息
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.GetFindUserInformation")
    Observable<ResponseOfUserInformation> GetFindUserInformation(@Body RequestBody body);
    /**
     * 获取他人问题的回答
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.UserQuestionAnswer")
    Observable<ResponseOfFollow> UserQuestionAnswer(@Body RequestBody body);
    /**
     * 获取问题列表
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxBasic.GetQuestionList")
    Observable<ResponseOfQuestion> GetQuestionList(@Body RequestBody body);
    /**
     * 修改问题回答的可见状态
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.UserQuestionAnswer")
    Observable<ResponseOfFollow> InformationVisibleSet(@Body RequestBody body);
    /**
     * 验证用户是存在
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.ExistenceUser")
    Observable<ResponseOfUserCenterInfo> ExistenceUser(@Body RequestBody body);
    //***********************************个人能力***********************************//
    /**
     * 获取用户的能力
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.GetUserLabel")
    Observable<String> GetUserLabel(@Body RequestBody body);
    /**
     * 获取所有的能力
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.FindAllLabelDividePossesslLabel")
    Observable<String> FindAllLabelDividePossesslLabel(@Body RequestBody body);
    //***********************************举报、投诉***********************************//
    /**
     * 添加举报
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.ComplaintToUser")
    Observable<ResponseOfFollow> ComplaintToUser(@Body RequestBody body);
    /**
     * 获取投诉信息
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxBasic.GetComplaint")
    Observable<ResponseOfComplaint> GetComplaint(@Body RequestBody body);
    //***********************************获取影响力详情***********************************/
    /**
     * 获取影响力详情
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxInfluence.GetInfluenceParticularsDetail")
    Observable<ResponseOfinfluenceMessageDetail> GetInfluenceParticularsDetail(@Body RequestBody body);
    //***********************************评论模块***********************************//
    /**
     * 获取我的评论
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.GetFindAllNewsCommentary")
    Observable<ResponseOfMyCommentary> GetFindAllNewsCommentary(@Body RequestBody body);
    /**
     * 添加评论
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.Comment")
    Observable<ResponseOfFollow> Comment(@Body RequestBody body);
    /**
     * 或得评论列表
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxInformation.GetPagingCommentByInformationID")
    Observable<ResponseOfnewsCommentary> GetPagingCommentByInformationID(@Body RequestBody body);
    //***********************************获取影响力信息***********************************//
    /**
     * 获取影响力信息
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxInfluence.GetInfluenceParticulars")
    Observable<ResponseOfGetInfluencePart> GetInfluenceParticulars(@Body RequestBody body);
    //***********************************广场***********************************//
    /**
     * 获取广场消息列表
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxInformation.GetMessageListOfSquare")
    Observable<ResponseOfSquare> GetMessageListOfSquare(@Body RequestBody body);
    //***********************************关注***********************************//
    /**
     * 获取关注消息列表
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxInformation.GetMessageListOfAttention")
    Observable<ResponseOfSquare> GetMessageListOfAttention(@Body RequestBody body);
    //***********************************好友圈***********************************//
    /**
     * 获取好友圈消息列表
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxInformation.GetMessageListOfFriendCircle")
    Observable<ResponseOfSquare> GetMessageListOfFriendCircle(@Body RequestBody body);
    //************************************脱口秀点赞&评论**************************//
    /**
     * 获取脱口秀点赞列表
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxInformation.GetLikeInformationUserList")
    Observable<ResponseOfFocusUsers> GetLikeInformationUserList(@Body RequestBody body);
    /**
     * 脱口秀点赞&取消点赞
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.InformationLike")
    Observable<ResponseOfFollow> InformationLike(@Body RequestBody body);
    // 删除消息
    @POST("InTouch.AppPort.AjaxUserOperation.DeleteInformation")
    Observable<ResponseOfFollow> DeleteInformation(@Body RequestBody body);
    //***********************************转发***********************************//
    /**
     * 转发消息
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.ForwardMessage")
    Observable<ResponseOfFollow> ForwardMessage(@Body RequestBody body);
    //***********************************获取消息详情***********************************//
    /**
     * 获取消息详情
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxInformation.GetInformationByID")
    Observable<ResponseOfInformation> GetInformationByID(@Body RequestBody body);
    //***********************************获取组合问答分享文章***********************************//
    /**
     * 组合问答文章分享
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxInformation.GetArticleById")
    Observable<ResponseOfArticle> GetArticleById(@Body RequestBody body);
    //***********************************添加随机话题***********************************//
    /**
     * 添加随机闪聊
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxBasic.GetRandomTitle")
    Observable<String> GetRandomTitle(@Body RequestBody body);
    /**
     * 获取随机问题话题
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxBasic.GetRandomQuestion")
    Observable<String> GetRandomQuestion(@Body RequestBody body);
    //***********************************获取私人生活消息列表***********************************//
    /**
     * 获取私人生活消息列表
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxInformation.GetPersonalLifeList")
    Observable<ResponseOfSquare> GetPersonalLifeList(@Body RequestBody body);
    //***********************************获取其他人的消息列表***********************************//
    /**
     * 获取其他人的消息列表
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxInformation.GetPersonalLikeList")
    Observable<ResponseOfSquare> GetPersonalLikeList(@Body RequestBody body);
    //***********************************获取关注列表***********************************//
    /**
     * 获取关注列表
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.GetFocusUsers")
    Observable<ResponseOfFocusUsers> GetFocusUsers(@Body RequestBody body);
    //***********************************获取关系列表***********************************//
    /**
     * 获取关系列表
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.GetYourRelationshipsList")
    Observable<ResponseOfYourRelationship> GetYourRelationshipsList(@Body RequestBody body);
    //***********************************获取获赞列表***********************************//
    /**
     * 获取获赞列表
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxWonThePraise.FindAllWonThePraise")
    Observable<ResponseOfWonThePraise> FindAllWonThePraise(@Body RequestBody body);
    //***********************************获取通讯录列表***********************************//
    /**
     * 获取通讯录列表
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.FindContacts")
    Observable<ResponseOfContactslist> FindContacts(@Body RequestBody body);
    /**
     * 根据环信ID，获取用户信息
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.GetUserInfoOfEasemob")
    Observable<ResponseOfEasemobMessageList> GetUserInfoOfEasemob(@Body RequestBody body);
    //********************************匹配用户列表*********************************//
    // 获取匹配用户列表
    @POST("InTouch.AppPort.AjaxUser.GetMatchingUserList")
    Observable<ResponseOfGetMatchingUserList> GetMatchingUserList(@Body RequestBody body);
    //********************************环信消息列表*********************************//
    /**
     * 获取环信消息
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxUser.GetEasemobMessage")
    Observable<ResponseOfEasemobMessage> GetEasemobMessage(@Body RequestBody body);
    //***********************************token-创建-更新***********************************//
    /**
     * 创建令牌
     *
     * @param body
     * @return
     */
    @POST("ASE.Web.Handler.Web.CreateToken")
    Observable<String> CreateToken(@Body RequestBody body);
    /**
     * 更新令牌
     *
     * @param body
     * @return
     */
    @POST("ASE.Web.Handler.Web.RefreshToken")
    Observable<String> RefreshToken(@Body RequestBody body);
    //***********************************获取相关消息***********************************//
    /**
     * 获取盖答期的相关信息
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxAPPInformation.GetAPPInformationList")
    Observable<ResponseOfAPPInformationList> GetAPPInformationList(@Body RequestBody body);
    /**
     * 获取相关信息
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxAPPInformation.GetAPPInformation")
    Observable<ResponseOfAPPInformation> GetAPPInformation(@Body RequestBody body);
    //***********************************评论点赞***********************************//
    /**
     * 评论点赞
     *
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.CommentLike")
    Observable<ResponseOfFollow> CommentLike(@Body RequestBody body);
    //***********************************好友***********************************//
    /**
     * 删除好友
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.DeleteFriend")
    Observable<ResponseOfFollow> DeleteFriend(@Body RequestBody body);
    /**
     * 添加好友
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.AddFriend")
    Observable<ResponseOfFollow> AddFriend(@Body RequestBody body);
    /**
     * 标记不感兴趣
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.Uninterested")
    Observable<ResponseOfFollow> Uninterested(@Body RequestBody body);
    /**
     * 被搜索
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.BeSearched")
    Observable<ResponseOfFollow> BeSearched(@Body RequestBody body);
    /**
     * 记录活跃用户
     *
     * @param body
     * @return
     */
    @POST("InTouch.AppPort.AjaxUserOperation.DayActiveUserLog")
    Observable<String> DayActiveUserLog(@Body RequestBody body);
    // 发布消息
    @POST("InTouch.AppPort.AjaxUserOperation.MessagePublish")
    Observable<ResponseOfFollow> MessagePublish(@Body RequestBody body);
}
