package com.welberix.common.service;

import com.welberix.common.network.ResultModel;
import com.welberix.youyipai.bean.UploadPicModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 拍卖相关接口
 */

public interface UserService {

    //解绑银行卡
    @FormUrlEncoded
    @POST("my/delBankCard")
    Observable<ResultModel<String>> deleteBankCard(@FieldMap Map<String, Object> params);

    //申请提现
    @FormUrlEncoded
    @POST("withdraw/withdraw")
    Observable<ResultModel<String>> withdraw(@FieldMap Map<String, Object> params);

    //查询提现详情
    @FormUrlEncoded
    @POST("withdraw/withdraw/info")
    Observable<ResultModel<Object>> queryWithdrawInfo(@FieldMap Map<String, Object> params);

    //余额变动
    @FormUrlEncoded
    @POST("withdraw/balance/change")
    Observable<ResultModel<Object>> changeBalance(@FieldMap Map<String, Object> params);

    //账号注销
    @FormUrlEncoded
    @POST("my/logout")
    Observable<ResultModel<String>> logout(@FieldMap Map<String, Object> params);

    //下单
    @FormUrlEncoded
    @POST("order/placeOrder")
    Observable<ResultModel<String>> placeOrder(@FieldMap Map<String, Object> params);

    //出价
    @FormUrlEncoded
    @POST("order/bidding")
    Observable<ResultModel<Object>> bidding(@FieldMap Map<String, Object> params);

    //登录
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResultModel<Object>> userLogin(@FieldMap Map<String, Object> params);

    //上传图片
    @Multipart
    @POST("user/upload")
    Observable<ResultModel<UploadPicModel>> uploadUserPic(@PartMap Map<String, RequestBody> params,
                                                        @Part List<MultipartBody.Part> partList);

    //退出登录
    @FormUrlEncoded
    @POST("user/quitUser")
    Observable<ResultModel<String>> quitUser(@FieldMap Map<String, Object> params);

    //注册
    @FormUrlEncoded
    @POST("my/register")
    Observable<ResultModel<String>> register(@FieldMap Map<String, Object> params);

    //检查版本更新
    @FormUrlEncoded
    @POST("util/checkForUpdates")
    Observable<ResultModel<Object>> checkForUpdates(@FieldMap Map<String, Object> params);

    //广告列表
    @FormUrlEncoded
    @POST("app/queryBannerList")
    Observable<ResultModel<Object>> queryBannerList(@FieldMap Map<String, Object> params);

    //查询未读消息
    @FormUrlEncoded
    @POST("app/queryUnreadNews")
    Observable<ResultModel<Object>> queryUnreadNews(@FieldMap Map<String, Object> params);

    //APP首页
    @FormUrlEncoded
    @POST("auction/app/index")
    Observable<ResultModel<Object>> queryAuctionAppIndex(@FieldMap Map<String, Object> params);

    //竞拍列表
    @FormUrlEncoded
    @POST("auction/list")
    Observable<ResultModel<Object>> queryAuctionList(@FieldMap Map<String, Object> params);

    //个人中心
    @FormUrlEncoded
    @POST("userInfo/auction")
    Observable<ResultModel<Object>> queryUserInfoAuction(@FieldMap Map<String, Object> params);

    //我的竞拍
    @FormUrlEncoded
    @POST("userInfo/bidding")
    Observable<ResultModel<Object>> queryUserInfoBidding(@FieldMap Map<String, Object> params);

    //专场列表
    @FormUrlEncoded
    @POST("auction/list/app")
    Observable<ResultModel<Object>> queryAuctionListApp(@FieldMap Map<String, Object> params);

    //专场拍品
    @FormUrlEncoded
    @POST("topic/auction/app")
    Observable<ResultModel<Object>> queryTopicAuctionApp(@FieldMap Map<String, Object> params);

    //分类列表
    @FormUrlEncoded
    @POST("category/list")
    Observable<ResultModel<Object>> queryCategoryList(@FieldMap Map<String, Object> params);

    //根据id查询专场
    @FormUrlEncoded
    @POST("auction/one")
    Observable<ResultModel<Object>> queryAuctionOne(@FieldMap Map<String, Object> params);

    //收藏
    @FormUrlEncoded
    @POST("my/addCollect")
    Observable<ResultModel<String>> addCollect(@FieldMap Map<String, Object> params);

    //收藏列表
    @FormUrlEncoded
    @POST("my/queryCollectionList")
    Observable<ResultModel<Object>> queryCollectionList(@FieldMap Map<String, Object> params);

    //删除收藏
    @FormUrlEncoded
    @POST("my/delCollect")
    Observable<ResultModel<String>> deleteCollect(@FieldMap Map<String, Object> params);

    //个人中心-订单
    @FormUrlEncoded
    @POST("userInfo/order")
    Observable<ResultModel<Object>> queryUserInfoOrder(@FieldMap Map<String, Object> params);

    //查询消息
    @FormUrlEncoded
    @POST("app/queryNewsList")
    Observable<ResultModel<Object>> queryNewsList(@FieldMap Map<String, Object> params);

    //消息已读
    @FormUrlEncoded
    @POST("app/updateNewsRead")
    Observable<ResultModel<String>> updateNewsRead(@FieldMap Map<String, Object> params);

    //查询个人信息
    @FormUrlEncoded
    @POST("my/queryUserInfo")
    Observable<ResultModel<Object>> queryUserInfo(@FieldMap Map<String, Object> params);

    //绑定手机号
    @FormUrlEncoded
    @POST("my/tel")
    Observable<ResultModel<Object>> bindTel(@FieldMap Map<String, Object> params);

    //认证
    @FormUrlEncoded
    @POST("my/certification")
    Observable<ResultModel<Object>> certification(@FieldMap Map<String, Object> params);

    //修改个人资料
    @FormUrlEncoded
    @POST("my/updateUserInfo")
    Observable<ResultModel<String>> updateUserInfo(@FieldMap Map<String, Object> params);

    //修改企业密码
    @FormUrlEncoded
    @POST("my/updateEnterprisePwd")
    Observable<ResultModel<String>> updateEnterprisePwd(@FieldMap Map<String, Object> params);

    //查询银行卡
    @FormUrlEncoded
    @POST("my/queryBankCardList")
    Observable<ResultModel<Object>> queryBankCardList(@FieldMap Map<String, Object> params);

    //绑定银行卡
    @FormUrlEncoded
    @POST("my/addBankCard")
    Observable<ResultModel<String>> addBankCard(@FieldMap Map<String, Object> params);
}
