package com.welberix.common.service;

import com.welberix.common.network.ResultModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 客户管理
 * <p>
 * 用户相关接口
 */

public interface IndexService {
    // 查询备注列表
    @FormUrlEncoded
    @POST("ml/remark/queryRemarkList")
    Observable<ResultModel<Object>> queryRemarkList(@FieldMap Map<String, Object> params);

    // 查询备注(带分页)
    @FormUrlEncoded
    @POST("ml/remark/queryRemarkPageList")
    Observable<ResultModel<Object>> queryRemarkPageList(@FieldMap Map<String, Object> params);

    //新增备注
    @FormUrlEncoded
    @POST("ml/remark/addRemark")
    Observable<ResultModel<Object>> addRemark(@FieldMap Map<String, Object> params);

    //删除备注
    @FormUrlEncoded
    @POST("ml/remark/deleteRemarkById")
    Observable<ResultModel<Object>> deleteRemarkById(@FieldMap Map<String, Object> params);

    //编辑备注
    @FormUrlEncoded
    @POST("ml/remark/editRemark")
    Observable<ResultModel<Object>> editRemark(@FieldMap Map<String, Object> params);

    //待跟进提醒列表
    @FormUrlEncoded
    @POST("ml/followRecord/queryReminderList")
    Observable<ResultModel<Object>> queryReminderList(@FieldMap Map<String, Object> params);

    //新增跟进记录
    @FormUrlEncoded
    @POST("ml/followRecord/addFollowRecord")
    Observable<ResultModel<Object>> addFollowRecord(@FieldMap Map<String, Object> params);

    //查询合同
    @FormUrlEncoded
    @POST("ml/contract/queryContract")
    Observable<ResultModel<Object>> queryContract(@FieldMap Map<String, Object> params);

    //新建合同 - 保存合同基础信息
    @FormUrlEncoded
    @POST("ml/contract/newContractSaveBaseInfo")
    Observable<ResultModel<Object>> newContractSaveBaseInfo(@FieldMap Map<String, Object> params);

    //新建合同 - 保存合同房源
    @FormUrlEncoded
    @POST("ml/contract/newContractSaveListings")
    Observable<ResultModel<Object>> newContractSaveListings(@FieldMap Map<String, Object> params);

    //复制合同
    @FormUrlEncoded
    @POST("ml/contract/copyContract")
    Observable<ResultModel<Object>> copyContract(@FieldMap Map<String, Object> params);

    //业务信息
    @FormUrlEncoded
    @POST("ml/common/businessInfo")
    Observable<ResultModel<Object>> businessInfo(@FieldMap Map<String, Object> params);

    //获取分期账单列表
    @FormUrlEncoded
    @POST("ml/contract/feeTermsList")
    Observable<ResultModel<Object>> feeTermsList(@FieldMap Map<String, Object> params);

    //新增账单
    @FormUrlEncoded
    @POST("ml/contract/addFeeTerms")
    Observable<ResultModel<Object>> addFeeTerms(@FieldMap Map<String, Object> params);

    //保存账单
    @FormUrlEncoded
    @POST("ml/contract/saveFeeTerms")
    Observable<ResultModel<Object>> saveFeeTerms(@FieldMap Map<String, Object> params);

    // APP 新建房主
    @FormUrlEncoded
    @POST("ml/owner/addOwner")
    Observable<ResultModel<Object>> addOwner(@FieldMap Map<String, Object> params);

    //查询楼宇列表
    @POST("ml/building/selectList")
    Observable<ResultModel<Object>> buildingSelectList();

    //首页信息
    @FormUrlEncoded
    @POST("ml/appIndex/indexInfo")
    Observable<ResultModel<Object>> appIndexInfo(@FieldMap Map<String, Object> params);

    //查询项目列表
    @POST("ml/project/selectList")
    Observable<ResultModel<Object>> projectSelectList();

    //首页客户列表
    @FormUrlEncoded
    @POST("ml/appIndex/clientList")
    Observable<ResultModel<Object>> appClientList(@FieldMap Map<String, Object> params);

    //查询房源类型
    @POST("ml/listings/queryListingsFixType")
    Observable<ResultModel<Object>> queryListingsFixType();

    //楼宇列表
    @FormUrlEncoded
    @POST("ml/building/list")
    Observable<ResultModel<Object>> buildingList(@FieldMap Map<String, Object> params);

    //客户列表-搜索条件
    @POST("ml/guest/appGuestSearchConditions")
    Observable<ResultModel<Object>> appGuestSearchConditions();

    //楼宇分区
    @FormUrlEncoded
    @POST("ml/building/buildingSection")
    Observable<ResultModel<Object>> buildingSection(@FieldMap Map<String, Object> params);

    //客户状态/渠道下拉
    @POST("ml/guest/appAddGuestStatusAndChannel")
    Observable<ResultModel<Object>> appAddGuestStatusAndChannel();

    //楼宇搜索条件
    @FormUrlEncoded
    @POST("ml/building/appBuildingSearchConditions")
    Observable<ResultModel<Object>> appBuildingSearchConditions(@FieldMap Map<String, Object> params);

    //获取所属行业
    @POST("ml/owner/queryIndustryList")
    Observable<ResultModel<Object>> queryIndustryList();

    //首页(全局搜索)
    @FormUrlEncoded
    @POST("/ml/appIndex/search")
    Observable<ResultModel<Object>> appIndexSearch(@FieldMap Map<String, Object> params);

    //楼宇列表筛选
    @FormUrlEncoded
    @POST("ml/building/buildingSearchScreen")
    Observable<ResultModel<Object>> buildingSearchScreen(@FieldMap Map<String, Object> params);

    //房源分析
    @FormUrlEncoded
    @POST("ml/listings/appAnalysis")
    Observable<ResultModel<Object>> listingsAppAnalysis(@FieldMap Map<String, Object> params);

    //房源列表查询
    @FormUrlEncoded
    @POST("ml/listings/list")
    Observable<ResultModel<Object>> listingsList(@FieldMap Map<String, Object> params);

    //获取房源关联合同列表
    @FormUrlEncoded
    @POST("ml/listings/queryListingsContractList")
    Observable<ResultModel<Object>> queryListingsContractList(@FieldMap Map<String, Object> params);

    //楼层下拉列表
    @FormUrlEncoded
    @POST("ml/listings/floorSelectList")
    Observable<ResultModel<Object>> floorSelectList(@FieldMap Map<String, Object> params);

    //标签列表
    @FormUrlEncoded
    @POST("ml/label/list")
    Observable<ResultModel<Object>> labelList(@FieldMap Map<String, Object> params);

    //创建房源
    @FormUrlEncoded
    @POST("ml/listings/create")
    Observable<ResultModel<Object>> createListings(@FieldMap Map<String, Object> params);

    //获取房源详情(APP)
    @FormUrlEncoded
    @POST("ml/listings/queryAppListingsDetails")
    Observable<ResultModel<Object>> queryAppListingsDetails(@FieldMap Map<String, Object> params);

    //批量删除房源
    @FormUrlEncoded
    @POST("ml/listings/delListingsByIds")
    Observable<ResultModel<Object>> delListingsByIds(@FieldMap Map<String, Object> params);

    //查询跟进记录列表
    @FormUrlEncoded
    @POST("ml/followRecord/queryFollowRecordList")
    Observable<ResultModel<Object>> queryFollowRecordList(@FieldMap Map<String, Object> params);

    //房源查询跟进记录列表
    @FormUrlEncoded
    @POST("ml/listings/queryFollowRecordList")
    Observable<ResultModel<Object>> queryListingsFollowRecordList(@FieldMap Map<String, Object> params);

    //查询客户列表
    @FormUrlEncoded
    @POST("ml/guest/queryGuestList")
    Observable<ResultModel<Object>> queryGuestList(@FieldMap Map<String, Object> params);

    //员工列表查询
    @FormUrlEncoded
    @POST("ml/admin/list")
    Observable<ResultModel<Object>> adminList(@FieldMap Map<String, Object> params);

    //按名称查询联系人列表
    @FormUrlEncoded
    @POST("ml/linkman/queryLinkmanListByName")
    Observable<ResultModel<Object>> queryLinkmanListByName(@FieldMap Map<String, Object> params);

    // 新增联系人
    @FormUrlEncoded
    @POST("ml/linkman/addLinkman")
    Observable<ResultModel<Object>> addLinkman(@FieldMap Map<String, Object> params);

    // 按ID查询联系人列表
    @FormUrlEncoded
    @POST("ml/linkman/queryLinkmanListById")
    Observable<ResultModel<Object>> queryLinkmanListById(@FieldMap Map<String, Object> params);

    //房源详情
    @FormUrlEncoded
    @POST("ml/listings/queryListingsById")
    Observable<ResultModel<Object>> queryListingsById(@FieldMap Map<String, Object> params);

    // APP新增客户
    @FormUrlEncoded
    @POST("ml/guest/addGuest")
    Observable<ResultModel<Object>> addGuest(@FieldMap Map<String, Object> params);

    //编辑客户(APP端)
    @FormUrlEncoded
    @POST("ml/guest/editGuest")
    Observable<ResultModel<Object>> editGuest(@FieldMap Map<String, Object> params);

    //客户详情
    @FormUrlEncoded
    @POST("ml/guest/queryAppGuestDetailByIdForAndroid")
    Observable<ResultModel<Object>> queryAppGuestDetailByIdForAndroid(@FieldMap Map<String, Object> params);

}
