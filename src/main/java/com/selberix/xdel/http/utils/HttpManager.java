/*
 * Gives the app one process-wide object for its API calls by implementing HttpInterface. Each
 * method forwards to a single HttpInterfaceImpl, passing the same arguments in the same order.
 * Callers get the object through getInstance, which creates it on first use under double-checked
 * locking. No method here returns a value, validates input or adds logic, so HttpInterfaceImpl
 * decides which request each call makes and how results reach callers. Adding a method to
 * HttpInterface also needs a matching forwarding override here.
 */
package com.selberix.xdel.http.utils;

import com.selberix.xdel.interfaces.HttpInterface;
import com.selberix.xdel.interfaces.HttpInterfaceImpl;
import com.selberix.xdel.model.FillInUserInfoModel;
import com.selberix.xdel.model.FilterParamsModel;
import com.selberix.xdel.model.OneToOneTeacherParamsModel;
import com.selberix.xdel.model.SearchCourseParamModel;
import com.selberix.xdel.model.StudentInfoModel;
import com.selberix.xdel.model.UserModel;

import java.io.File;

public class HttpManager implements HttpInterface {

    /**
     * Created once in the private constructor, so every caller of the singleton shares this one
     * implementation object and any state it keeps.
     */
    HttpInterfaceImpl http = null;
    /**
     * volatile is required for the double-checked locking in getInstance. Without it, another
     * thread could see a non-null reference before the constructor has finished assigning http.
     */
    private static volatile HttpManager instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private HttpManager() {
        http = new HttpInterfaceImpl();
    }

    public static HttpManager getInstance() {
        // This unlocked check lets every call after the first return without taking the lock.
        if (null == instance) {
            synchronized (HttpManager.class) {
                // Checked again inside the lock because two threads can both pass the first check.
                // Without this second check, each would build its own instance.
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void getShortMessage(String phone) {
        http.getShortMessage(phone);
    }

    @Override
    public void getVerificationCode(String phone) {
        http.getVerificationCode(phone);
    }

    /**
     * Overload in which the caller supplies timestamp and sign, instead of passing only the phone
     * number as in the version above.
     */
    @Override
    public void getVerificationCode(String phone, String timestamp, String sign) {
        http.getVerificationCode(phone, timestamp, sign);
    }

    @Override
    public void getVerificationCodeResetPassword(String phone) {
        http.getVerificationCodeResetPassword(phone);
    }

    @Override
    public void getFilterLists(String userId, String courseType) {
        http.getFilterLists(userId, courseType);
    }

    @Override
    public void getFilterListsWithType(String userId, String courseType, String fieldId) {
        http.getFilterListsWithType(userId, courseType, fieldId);
    }

    @Override
    public void getFilterListsCustom(FilterParamsModel filterParamsModel) {
        http.getFilterListsCustom(filterParamsModel);
    }

    /**
     * skip is an int passed through unchanged. No range check happens here, so negative values
     * reach the implementation as they are.
     */
    @Override
    public void getSearchCourseList(String userId, int skip, String keyword, String price, String grade) {
        http.getSearchCourseList(userId, skip, keyword, price, grade);
    }

    @Override
    public void getSearchCourseListType(String userId, int skip, String keyword, String timestamp, int typeId) {
        http.getSearchCourseListType(userId, skip, keyword, timestamp, typeId);
    }

    /**
     * The two trailing Strings are timestamp then sign. Swapping them still compiles, so callers
     * must keep this order.
     */
    @Override
    public void getSearchCourseListCustom(SearchCourseParamModel model, String timestamp, String sign) {
        http.getSearchCourseListCustom(model, timestamp, sign);
    }

    @Override
    public void getOneToOneTeacher(OneToOneTeacherParamsModel model, String timestamp, String sign) {
        http.getOneToOneTeacher(model, timestamp, sign);
    }

    @Override
    public void getSearchTeacherList(String userId, int skip, String keyword, String price, String grade) {
        http.getSearchTeacherList(userId, skip, keyword, price, grade);
    }

    @Override
    public void markClass(String userId, String classId) {
        http.markClass(userId, classId);
    }

    @Override
    public void cancelMarkClass(String userId, String classId) {
        http.cancelMarkClass(userId, classId);
    }

    @Override
    public void getIndex(String userId) {
        http.getIndex(userId);
    }

    @Override
    public void getTeacherHome(String teacherId) {
        http.getTeacherHome(teacherId);
    }

    @Override
    public void getTeacherDetail(String teacherId) {
        http.getTeacherDetail(teacherId);
    }

    @Override
    public void getClassDetail(String userId, String classId) {
        http.getClassDetail(userId, classId);
    }

    @Override
    public void getStudentInfo(String userId) {
        http.getStudentInfo(userId);
    }

    @Override
    public void saveStudentAvatar(String userId, File file, String token) {
        // The File reference is passed as is; this method neither opens nor checks the file.
        http.saveStudentAvatar(userId, file, token);
    }

    @Override
    public void saveStudentInfo(StudentInfoModel studentInfoModel) {
        http.saveStudentInfo(studentInfoModel);
    }

    @Override
    public void changeMessage(String userId, String messageId) {
        http.changeMessage(userId, messageId);
    }

    @Override
    public void register(String userId, String code, String password, String ip, String request_version) {
        http.register(userId, code, password, ip, request_version);
    }

    @Override
    public void login(String userId, String pswd, Class<UserModel> type) {
        // The Class<UserModel> token is forwarded unchanged so the implementation can use it when
        // handling the login result.
        http.login(userId, pswd, type);
    }

    @Override
    public void loginAuto(String token, String timestamp, String userId, String type, Class<UserModel> model) {
        // Parameter order is token, timestamp, userId, type, model. All but the last are Strings,
        // so the compiler cannot catch a swapped argument.
        http.loginAuto(token, timestamp, userId, type, model);
    }

    @Override
    public void LoginCode(String userId, String type) {
        http.LoginCode(userId, type);
    }

    @Override
    public void getEnterOrder(String orderId, String token, String timestamp) {
        // getEnterOrder, OrderCourse and oToOrderAdd share the (id, token, timestamp) shape and
        // differ only in the implementation method they reach.
        http.getEnterOrder(orderId, token, timestamp);
    }

    @Override
    public void OrderCourse(String orderId, String token, String timestamp) {
        http.OrderCourse(orderId, token, timestamp);
    }

    @Override
    public void oToOrderAdd(String teacherId, String token, String timestamp) {
        http.oToOrderAdd(teacherId, token, timestamp);
    }

    @Override
    public void orderQuery(String id) {
        http.orderQuery(id);
    }

    @Override
    public void orderCancel(String id) {
        http.orderCancel(id);
    }

    @Override
    public void orderPayCancel(String id) {
        http.orderPayCancel(id);
    }

    @Override
    public void orderPayCancelAli(String id) {
        http.orderPayCancelAli(id);
    }

    @Override
    public void payByWeixin(String userId, String token, String timestamp) {
        // The four payment methods below all take (userId, token, timestamp) and forward to
        // separately named implementation methods.
        http.payByWeixin(userId, token, timestamp);
    }

    @Override
    public void payByAlipay(String userId, String token, String timestamp) {
        http.payByAlipay(userId, token, timestamp);
    }

    @Override
    public void payByWeixinOneToOne(String userId, String token, String timestamp) {
        http.payByWeixinOneToOne(userId, token, timestamp);
    }

    @Override
    public void payByAlipayOneToOne(String userId, String token, String timestamp) {
        http.payByAlipayOneToOne(userId, token, timestamp);
    }

    @Override
    public void orderAdd(String userId, String classId) {
        http.orderAdd(userId, classId);
    }

    @Override
    public void getLearningCourseList(String userId, int skip) {
        http.getLearningCourseList(userId, skip);
    }

    @Override
    public void getAllCourse(String userId, String classIds, int skip) {
        http.getAllCourse(userId, classIds, skip);
    }

    @Override
    public void getMyCourseList(String userId, int skip, String courseType) {
        http.getMyCourseList(userId, skip, courseType);
    }

    @Override
    public void getMyCourseNewList(String userId, int skip, String classType) {
        http.getMyCourseNewList(userId, skip, classType);
    }

    @Override
    public void getMyOrderList(String userId, int skip, String orderStatus) {
        http.getMyOrderList(userId, skip, orderStatus);
    }

    @Override
    public void forgetPassword(String phone, String password, String type) {
        // forgetPassword and resetPassword have identical signatures, so choosing the right one
        // depends only on the method name.
        http.forgetPassword(phone, password, type);
    }

    @Override
    public void resetPassword(String phone, String password, String type) {
        http.resetPassword(phone, password, type);
    }

    @Override
    public void fillInUserInfo(FillInUserInfoModel fillInUserInfoModel) {
        http.fillInUserInfo(fillInUserInfoModel);
    }

    @Override
    public void orderVideo(String orderId, String timestamp, int skip) {
        http.orderVideo(orderId, timestamp, skip);
    }

    @Override
    public void clickClassVideo(String orderId, String timestamp) {
        http.clickClassVideo(orderId, timestamp);
    }

    @Override
    public void getMonthCourse(String userId, String timestamp) {
        http.getMonthCourse(userId, timestamp);
    }

    @Override
    public void getWeekCourse(String userId, String timestamp) {
        http.getWeekCourse(userId, timestamp);
    }

    @Override
    public void getMarkedClassList(String userId, String timestamp) {
        http.getMarkedClassList(userId, timestamp);
    }

    @Override
    public void getMessageNum(String userId) {
        http.getMessageNum(userId);
    }

    @Override
    public void getMessage(String userId, String sign, String timestamp) {
        // Here sign comes before timestamp, the reverse of getSearchCourseListCustom and
        // getOneToOneTeacher. Callers must follow this order because both are Strings.
        http.getMessage(userId, sign, timestamp);
    }

    @Override
    public void addOrderClass(String userId, String orderStr, String sign, String timestamp, String classId) {
        // Five String arguments in the order userId, orderStr, sign, timestamp, classId; a
        // misordered call still compiles.
        http.addOrderClass(userId, orderStr, sign, timestamp, classId);
    }

    @Override
    public void deleteMyCourse(String[] classIds) {
        // The array is not copied, so the implementation receives the caller's own array
        // reference.
        http.deleteMyCourse(classIds);
    }

    @Override
    public void getShareInfo(String userId, String timestamp) {
        http.getShareInfo(userId, timestamp);
    }

    @Override
    public void addCoupon(String couponCode, String userCode) {
        http.addCoupon(couponCode, userCode);
    }

    @Override
    public void receiveCoupon(String so, String userCode) {
        http.receiveCoupon(so, userCode);
    }

    @Override
    public void useCoupon(String couponCode, String userCode) {
        http.useCoupon(couponCode, userCode);
    }

    @Override
    public void receiveCouponHome(String so, String timestamp) {
        http.receiveCouponHome(so, timestamp);
    }

    @Override
    public void getMyCouponList(String state, String ratio, String skip, String top, String is_over) {
        // All five paging and filter arguments are Strings here, including skip, unlike the int
        // skip used by the course list methods.
        http.getMyCouponList(state, ratio, skip, top, is_over);
    }

    @Override
    public void getOrderCouponList(String id) {
        http.getOrderCouponList(id);
    }

    @Override
    public void getOrderCouponListOneToOne(String id, String timestamp) {
        http.getOrderCouponListOneToOne(id, timestamp);
    }

    @Override
    public void upgrade(String version, String type) {
        // Passes the version and type strings through unchanged.
        http.upgrade(version, type);
    }
}
