/*
 * Declares the HTTP endpoints the app calls through Retrofit, each returning an RxJava Observable
 * of a response entity that ApiObserver can branch on. Most methods carry the login token in a
 * header named token. The category, WeChat login, blacklist, banner, version and icon-check
 * methods send no token. Parameters travel in one of four ways: single query values, query maps,
 * url-encoded form fields, or a prebuilt RequestBody whose content type the caller chooses, as
 * WithdrawDialog does with JSON. Services built by ApiClient also get the appCode query parameter
 * appended to each request by its interceptor.
 */
package app.api;

import com.bratetra.chzx.bean.AdIdEntity;
import com.bratetra.chzx.bean.AdRewardEntity;
import com.bratetra.chzx.bean.BannerEntity;
import com.bratetra.chzx.bean.BaseResultEntity;
import com.bratetra.chzx.bean.BlackAppEntity;
import com.bratetra.chzx.bean.BooleanResultEntity;
import com.bratetra.chzx.bean.CheckAPKUpdateEntity;
import com.bratetra.chzx.bean.DoubleResultEntity;
import com.bratetra.chzx.bean.FriendListEntity;
import com.bratetra.chzx.bean.GoodsCategoryEntity;
import com.bratetra.chzx.bean.GoodsDetailsEntity;
import com.bratetra.chzx.bean.GoodsListEntity;
import com.bratetra.chzx.bean.IncomeInfoEntity;
import com.bratetra.chzx.bean.JudgeWatchIconEntity;
import com.bratetra.chzx.bean.LoginEntity;
import com.bratetra.chzx.bean.StringResultEntity;
import com.bratetra.chzx.bean.TeamInfoEntity;
import com.bratetra.chzx.bean.UserGoldDetailsEntity;
import com.bratetra.chzx.bean.UserInfoEntity;
import com.bratetra.chzx.bean.WatchVideoEntity;
import com.bratetra.chzx.bean.WithdrawHistoryEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path the base URL carries. Retrofit rejects a FormUrlEncoded method that has no
 * Field or FieldMap parameter when that method is first used. The map-typed parameters let callers
 * add or omit keys without changing this interface, and Object values in form and query maps are
 * sent as their string form.
 */
public interface ApiService {

    /**
     * 广告点击统计
     */
    @FormUrlEncoded
    @POST("/api/advertisementConfig/clickTime")
    Observable<BaseResultEntity> recordAdClick(@Header("token") String token, @Field("advertisementKey") Integer type);

    /**
     * 广告配置
     */
    @GET("/api/advertisementConfig/getAdvertisementConfig")
    Observable<AdIdEntity> getAdConfig(@Header("token") String token, @Query("adverType") Integer adverType);

    /**
     * 获取用户信息
     */
    @GET("/api/user/queryByUserInfo")
    Observable<UserInfoEntity> getUserInfo(@Header("token") String token);

    /**
     * 签到
     */
    @POST("/api/hqy/userSign")
    Observable<BaseResultEntity> userSign(@Header("token") String token, @Body RequestBody body);

    /**
     * Unlike userSign, this POST sends no body, and its answer arrives as a BooleanResultEntity
     * rather than the plain base entity.
     */
    @POST("/api/hqy/checkSign")
    Observable<BooleanResultEntity> checkSign(@Header("token") String token);

    /**
     * 获取可提现余额
     */
    @GET("/api/user/withdrawMoney")
    Observable<DoubleResultEntity> withdrawMoney(@Header("token") String token, @Query("timeType") Integer timeType);

    /**
     * 获取收益汇总
     */
    @GET("/api/umsUserCommissionLog/getIncomeSummary")
    Observable<IncomeInfoEntity> getIncomeSummary(@Header("token") String token);

    /**
     * 金币收益详情
     */
    @GET("/api/umsUserCommissionLog/incomeDetails")
    Observable<UserGoldDetailsEntity> incomeDetails(@Header("token") String token, @QueryMap Map<String, Integer> params);

    /**
     * 获取团队收益信息
     */
    @GET("/api/user/getCommunitySummery")
    Observable<TeamInfoEntity> getCommunitySummary(@Header("token") String token);

    /**
     * 提现账户
     */
    @GET("/api/user/getWithdrawAccount")
    Observable<StringResultEntity> getWithdrawAccount(@Header("token") String token);

    /**
     * 提现
     */
    @POST("/api/hqy/withDraw")
    Observable<StringResultEntity> withDraw(@Header("token") String token, @Body RequestBody body);

    /**
     * 提现记录
     */
    @POST("/api/user/withdrawHistory")
    Observable<WithdrawHistoryEntity> getWithdrawHistory(@Header("token") String token, @Body RequestBody body);

    /**
     * 好友列表
     */
    @GET("/api/user/getCommunityList")
    Observable<FriendListEntity> getCommunityList(@Header("token") String token, @QueryMap Map<String, Object> params);

    /**
     * 获取商品分类
     */
    @GET("/api/pms/category/selectPmsGoodsCategory")
    Observable<GoodsCategoryEntity> getGoodsCategories(@QueryMap Map<String, Integer> params);

    /**
     * 获取分类下全部商品
     */
    @GET("/api/pms/category/getGoodsCategory")
    Observable<GoodsListEntity> getGoodsList(@Header("token") String token, @QueryMap Map<String, Integer> params);

    /**
     * 获取商品详情
     */
    @GET("/api/goods/findById")
    Observable<GoodsDetailsEntity> getGoodsDetails(@Header("token") String token, @Query("id") Integer id);

    /**
     * 微信登录
     */
    @GET("/api/wxAccount/WxAuth/WxAuth")
    Observable<LoginEntity> wxLogin(@QueryMap Map<String, String> params);

    /**
     * 从服务端请求广告奖励
     */
    @FormUrlEncoded
    @POST("/api/advertisement/getAdvertisementAward")
    Observable<AdRewardEntity> getAdReward(@Header("token") String token, @FieldMap Map<String, Object> params);

    /**
     * 广告错误信息上报
     */
    @FormUrlEncoded
    @POST("/api/advertisementErrorLog/saveAdvertisementErrorLog")
    Observable<BaseResultEntity> saveAdErrorLog(@Header("token") String token, @FieldMap Map<String, Object> params);

    /**
     * 黑名单应用列表
     */
    @GET("/sys/appVersion/getBlackAppList")
    Observable<BlackAppEntity> getBlackAppList();

    /**
     * 轮播图列表
     */
    @GET("/api/banner/getBannerList")
    Observable<BannerEntity> getBannerList();

    /**
     * 检测 apk 更新
     */
    @GET("/sys/appVersion/getAppUpToDateVersion")
    Observable<CheckAPKUpdateEntity> getAppUpToDateVersion();

    /**
     * 判断是否显示图标
     */
    @GET("/sys/appVersion/judgeWatchIcon")
    Observable<JudgeWatchIconEntity> judgeWatchIcon();

    /**
     * 判断是否看视频
     */
    @GET("/api/user/judgeWatchVideo")
    Observable<WatchVideoEntity> judgeWatchVideo(@Header("token") String token, @QueryMap Map<String, String> params);

}
