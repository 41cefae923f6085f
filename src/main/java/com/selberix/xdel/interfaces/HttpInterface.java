/*
 * Declares the network operations the app can ask for, covering course and teacher listings, class
 * detail, orders, coupons, payments, login, registration, the student profile and upgrade checks.
 * Every method returns void, so an implementation has to deliver results some other way than a
 * return value. Most arguments are plain strings, ids and paging values included. A few calls take
 * a parameter object from the model package instead of separate arguments: FilterParamsModel,
 * OneToOneTeacherParamsModel, StudentInfoModel, FillInUserInfoModel and SearchCourseParamModel.
 */
package com.selberix.xdel.interfaces;

import android.support.annotation.Nullable;

import com.selberix.xdel.model.FillInUserInfoModel;
import com.selberix.xdel.model.FilterParamsModel;
import com.selberix.xdel.model.OneToOneTeacherParamsModel;
import com.selberix.xdel.model.SearchCourseParamModel;
import com.selberix.xdel.model.StudentInfoModel;
import com.selberix.xdel.model.UserModel;

import java.io.File;

public interface HttpInterface {
    void getIndex(String model);

    void getWeekCourse(String weekStart, String model);

    void getMonthCourse(String month, String model);

    void getTeacherDetail(String id);

    void getFilterLists(String parentId, String model);

    void getFilterListsWithType(String grade, String subject, String model);

    void getFilterListsCustom(FilterParamsModel model);//自定义筛选参数

    void getAllCourse(String type, String grade,int page);

    void getShortMessage(String type);


    void getMyCourseList(String model, int limit, @Nullable String courseRelation);

    void getMyCourseNewList(String model,int limit,String courseRelation);

    /**
     * page is an int here, while getMyCouponList further down takes page and pageSize as strings,
     * so callers must turn numbers into text before calling that one.
     */
    void getMyOrderList(String model,int page,String type);   //获取用户订单

    void getLearningCourseList(String model, int limit);

    void getMarkedClassList(String model, String userId);

    void getMessageNum(String model);

    void getMessage(String type, String status, String model);

    void getStudentInfo(String userId);

    /**
     * The isnearvild argument has the same name as the field in CouponListModel.
     */
    void getMyCouponList(String type,String isnearvild,String status, String page, String pageSize);     //获取我的优惠券

    void getOrderCouponList(String id);                 //获取一对多订单优惠券

    void getOrderCouponListOneToOne(String id, String courseId);        //获取一对一订单优惠购买列表

    void getShareInfo(String type, String classId);

    void getClassDetail(String type, String classId);

    void getEnterOrder(String type, String classId, String relationId);

    //回看
    void orderVideo(String relationId, String courseId, int type);

    /**
     * Mixes a parameter object with two loose strings, so courseId and tutorgradeid are not part
     * of OneToOneTeacherParamsModel when it is passed.
     */
    void getOneToOneTeacher(OneToOneTeacherParamsModel paramsModel, String courseId, String tutorgradeid);//一对一名师列表

    void getTeacherHome(String type);               //老师个人页

    void OrderCourse(String type, String courseId, String relationId);

    /**
     * orderAdd takes a single id, while oToOrderAdd below needs both a course id and a teacher id.
     */
    void orderAdd(String type, String id);          //一对多下单（创建订单ID）

    void oToOrderAdd(String type, String courseId, String teachId);       //一对一下单（创建订单ID）

    void orderQuery(String id);         //订单查询

    void orderCancel(String id);

    void orderPayCancel(String id);

    void orderPayCancelAli(String ordernumber);

    /**
     * In the WeChat pair the one-to-one variant names its second value teachId. In the Alipay pair
     * the one-to-one variant still calls it relationId, and both Alipay methods take id rather
     * than courseId.
     */
    void payByWeixin(String courseId, String relationId,String couponId);             //微信支付一对多

    void payByWeixinOneToOne(String courseId, String teachId,String couponId);      //微信支付一对一

    void payByAlipay(String id,String relationId,String couponId);

    void payByAlipayOneToOne(String id,String relationId,String couponId);      //支付宝支付 一对一

    void changeMessage(String id, String model);

    /**
     * markClass and cancelMarkClass take the same (type, classId) pair, so the caller picks the
     * method to choose between marking and unmarking.
     */
    void markClass(String type, String classId);//切换标记

    void cancelMarkClass(String type, String classId);//切换取消标记

    void deleteMyCourse(String[] courseIds);

    /**
     * A Class<UserModel> argument can only be UserModel.class or null, so the token cannot request
     * any other result type. LoginCode below takes no such token.
     */
    void login(String account, String password, Class<UserModel> clazz);

    void LoginCode(String account, String code);

    /**
     * Takes a phone number rather than the account used by login, plus imSign and udId strings.
     */
    void loginAuto(String phone, String password, String imSign, String udId, Class<UserModel> clazz);

    void addCoupon(String id, String model);            //领取优惠券

    void useCoupon(String couponId, String orderId);

    void receiveCoupon(String type,String id);

    void receiveCouponHome(String type,String id);

    /**
     * The price goes in as a String, unlike the float prices held in ClassDetailModel and
     * CourseItemModel, so callers format the number first.
     */
    void addOrderClass(String id, String relationId, String price, String couponId, String contentId);

    /**
     * 保存学生头像
     *
     * @param type2  0：删除，1：上传，2：保存
     */
    void saveStudentAvatar(String userId, File file, String type2);

    void saveStudentInfo(StudentInfoModel model);

    void clickClassVideo(String type, String courseId);

    void fillInUserInfo(FillInUserInfoModel model);

    /**
     * getSearchCourseList and getSearchTeacherList take identical parameter lists, so swapping the
     * two by mistake compiles without complaint.
     */
    void getSearchCourseList(String type, int page, String keyWord, String feature, String word);

    void getSearchCourseListCustom(SearchCourseParamModel paramModel, String url, String model);

    /**
     * Differs from the other search calls by taking status as an int and naming its selector
     * searchType.
     */
    void getSearchCourseListType(String searchType, int page, String keyWord, String fromType, int status);

    void getSearchTeacherList(String type, int page, String keyWord, String feature, String word);

    /**
     * register and the one-argument getVerificationCode forms take a url string rather than
     * building one from separate fields.
     */
    void register(String url, String account, String code, String password, String type);

    /**
     * resetPassword and forgetPassword share the exact parameter order (account, password, code),
     * so arguments must be kept in that order.
     */
    void resetPassword(String account, String password, String code);

    void getVerificationCode(String url);

    /**
     * This overload is chosen only with three strings. A call with one String resolves to
     * getVerificationCode(String url) above.
     */
    void getVerificationCode(String account, String type, String sign);

    void getVerificationCodeResetPassword(String url);

    void forgetPassword(String account, String password, String code);

    /**
     * oldVersion and callback are both strings.
     */
    void upgrade(String oldVersion, String callback);
}
