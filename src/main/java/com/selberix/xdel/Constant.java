/*
 * Holds the app-wide string constants: server and web page addresses, local storage folders, a
 * JSON charset name, keys for two stored flags, and, in the nested Event class, the string tags
 * that mark request outcomes and user actions. Most fields are compile-time constants that javac
 * copies into each caller, so reading them never runs this class's initializer. Reading
 * API_BASE_URL, IMAGE_BASE_URL_DEBUG or any PATH_ field does run it. That initializer evaluates
 * the field initializers in source order and then the static block, which replaces both non-final
 * addresses. Event is its own class and is initialized separately from Constant.
 */
package com.selberix.xdel;

import com.selberix.xdel.util.FileUtils;

/**用于App的常量，键值编码方式。
 *
 */
public class Constant {
    /**
     * Public and non-final, so any code can reassign it at run time. This initial value does not
     * last past class initialization, because the static block below assigns the request base
     * address. That block is the one place that decides the address readers see after startup.
     */
    public static String API_BASE_URL = "";//测试的服务地址
    /**
     * The static block also rewrites this field. After initialization it holds the same string as
     * IMAGE_BASE_URL, so the debug and release image roots match unless some code reassigns this
     * field later.
     */
    public static String IMAGE_BASE_URL_DEBUG = "http://203.0.113.27:9000/xdel/";//图片的测试地址

    /**
     * A compile-time constant, so javac copies this string into every class that reads it. A
     * change here only takes effect in callers once they are recompiled too.
     */
    public static final String URL_CLAUSE = "http://www.edu-portal.example/appterms.html";//用户条款
    /**
     * Follows the same inlining rule as URL_CLAUSE, so editing it also needs the classes that read
     * it rebuilt.
     */
    public static final String URL_HELP = "http://www.edu-portal.example/H5/help.html";//帮助中心

    /**
     * The static block copies this value into IMAGE_BASE_URL_DEBUG, so editing it changes both
     * image roots at once, as long as nothing reassigns the debug field afterwards.
     */
    public static final String IMAGE_BASE_URL = "http://www.edu-portal.example/";//正式的服务地址
    /**
     * Holds only a scheme plus the start of a host, not a full address; code that uses it has to
     * append the rest of the host and the path itself.
     */
    public static final String IMAGE_BASE_URL_PREFIX = "http://www.";//正式图片的地址
    //文件路径
    public static final String PATH_FILE = FileUtils.getPath2()+"/File/";//文件路径
    /**
     * Each path is the getPath2() result followed by a folder segment and a trailing slash, so a
     * file name can be appended directly, as in PATH_AUDIO + name.
     */
    public static final String PATH_AUDIO = FileUtils.getPath2()+"/Audio/";//音频路径
    /**
     * Built the same way as PATH_AUDIO; only the segment between the getPath2() result and the
     * trailing slash differs.
     */
    public static final String PATH_IMAGE = FileUtils.getPath2()+"/Image/";//图像路径
    /**
     * Uses its own segment rather than PATH_IMAGE's, so avatar files and other images land in
     * different folders as long as both getPath2() calls return the same root.
     */
    public static final String PATH_AVATAR = FileUtils.getPath2()+"/Avatar/";//头像路径
    public static final String PATH_CACHE = FileUtils.getPath2()+"/Cache/";//缓存路径
    /**
     * The segment is spelled Apatch, and that exact spelling becomes the folder name on disk.
     * Changing it points readers at a new folder and leaves files already written under the old
     * one where they are.
     */
    public static final String PATH_APATCH = FileUtils.getPath2()+"/Apatch/";//更新补丁包路径
    /**
     * Fixed once at class initialization like the other PATH_ fields, so code that writes here
     * gets the folder computed at startup.
     */
    public static final String PATH_LOG = FileUtils.getPath2()+"/Log/";//异常存储路径

    /**
     * Java charset lookup ignores case, so this lowercase name can be passed to Charset.forName or
     * String.getBytes(String) as it is.
     */
    public static final String JSON_CHARSET = "utf-8";//JSON的编码字符集

    /**是否是第一次进入APP*/
    public static final String KEY_IS_FIRST_LAUNCHER = "KEY_IS_FIRST_LAUNCHER";
    /**是否允许使用移动数据网络*/
    public static final String KEY_IS_MOBILE_DATA_ALLOW = "KEY_IS_MOBILE_DATA_ALLOW";

    static {
        // Static initializers run in source order, so this block runs after every field
        // initializer above, and its assignment overrides the one at the field's declaration.
        API_BASE_URL = "http://www.edu-portal.example/spi/";
        // IMAGE_BASE_URL is a constant expression and already set, so this copies its value into
        // the debug field rather than a null.
        IMAGE_BASE_URL_DEBUG = Constant.IMAGE_BASE_URL;
    }

    /**
     * Static nested holder of event tags. Every value repeats its field name exactly, and the
     * compiler rejects two fields with the same name, so no two tags share a string. A tag
     * received as a plain string can be matched with equals against these fields. All fields are
     * compile-time constants, so they are inlined into users, and reading them initializes neither
     * Event nor Constant.
     */
    public static class Event {
        /**
         * Names starting with TAG_ are not paired with a matching HTTP_ name. The HTTP_ names
         * below come in SUCCESS and failure pairs that share one stem.
         */
        public static final String TAG_USER_CENTER_RESUME = "TAG_USER_CENTER_RESUME";//用户中心使用
        /**
         * TAG_LOGIN_* and HTTP_LOGIN_* hold different strings, so code that matches one login tag
         * does not react to the other.
         */
        public static final String TAG_LOGIN_SUCCESS = "TAG_LOGIN_SUCCESS";//用户登录成功
        public static final String TAG_LOGIN_FAIL = "TAG_LOGIN_FAIL";//用户登录失败
        public static final String HTTP_LOGIN_SUCCESS = "HTTP_LOGIN_SUCCESS";//登录成功
        public static final String HTTP_LOGIN_FAIL = "HTTP_LOGIN_FAIL";//登录失败
        /**
         * The MAIN and CODE variants are separate strings from HTTP_LOGIN_SUCCESS and from each
         * other, so each login route can be told apart even where the descriptions overlap.
         */
        public static final String HTTP_LOGIN_MAIN_SUCCESS = "HTTP_LOGIN_MAIN_SUCCESS";//程序外登录成功
        public static final String HTTP_LOGIN_MAIN_FAIL = "HTTP_LOGIN_MAIN_FAIL";//程序外登录失败
        public static final String HTTP_LOGIN_CODE_SUCCESS= "HTTP_LOGIN_CODE_SUCCESS";//程序外登录成功
        public static final String HTTP_LOGIN_CODE_FAIL = "HTTP_LOGIN_CODE_FAIL";//程序外登录失败
        /**
         * Each pair sits on adjacent lines with the SUCCESS tag first, except HTTP_DELETE_MESSAGE,
         * which lists FAIL first; order here has no effect on behaviour.
         */
        public static final String HTTP_INDEX_SUCCESS = "HTTP_INDEX_SUCCESS";//首页成功
        public static final String HTTP_INDEX_FAIL = "HTTP_INDEX_FAIL";//首页失败
        public static final String HTTP_SHORT_MESSAGE_SUCCESS = "HTTP_SHORT_MESSAGE_SUCCESS";//登录短信验证成功
        public static final String HTTP_SHORT_MESSAGE_FAIL = "HTTP_SHORT_MESSAGE_FAIL";//登录短信验证失败
        public static final String HTTP_REGISTER_SUCCESS = "HTTP_REGISTER_SUCCESS";//注册成功
        public static final String HTTP_REGISTER_FAIL = "HTTP_REGISTER_FAIL";//注册失败
        /**
         * The pair shares the stem HTTP_VERIFICATION_CODE, so a handler can compare against both
         * fields to learn the outcome of this one request.
         */
        public static final String HTTP_VERIFICATION_CODE_SUCCESS = "HTTP_VERIFICATION_CODE_SUCCESS";//验证码发送成功
        public static final String HTTP_VERIFICATION_CODE_FAIL = "HTTP_VERIFICATION_CODE_FAIL";//验证码发送失败
        public static final String HTTP_FORGET_PASSWORD_SUCCESS= "HTTP_FORGET_PASSWORD_SUCCESS";//忘记密码成功
        public static final String HTTP_FORGET_PASSWORD_FAIL = "HTTP_FORGET_PASSWORD_FAIL";//忘记密码失败
        public static final String HTTP_RESET_PASSWORD_SUCCESS = "HTTP_RESET_PASSWORD_SUCCESS";//重置密码成功
        public static final String HTTP_RESET_PASSWORD_FAIL = "HTTP_RESET_PASSWORD_FAIL";//重置密码失败
        public static final String HTTP_STUDENT_INFO_SUCCESS = "HTTP_STUDENT_INFO_SUCCESS";//获取个人信息成功
        public static final String HTTP_STUDENT_INFO_FAIL = "HTTP_STUDENT_INFO_FAIL";//获取个人信息失败
        public static final String HTTP_UPGRADE_SUCCESS = "HTTP_UPGRADE_SUCCESS";//升级成功
        public static final String HTTP_UPGRADE_FAIL = "HTTP_UPGRADE_FAIL";//升级失败
        /**
         * Separate from HTTP_UPGRADE_SUCCESS, so a listener for one upgrade route does not see
         * results of the other.
         */
        public static final String HTTP_UPGRADE_MAIN_SUCCESS = "HTTP_UPGRADE_MAIN_SUCCESS";//程序外升级成功
        public static final String HTTP_UPGRADE_MAIN_FAIL = "HTTP_UPGRADE_MAIN_FAIL";//程序外升级失败
        public static final String HTTP_CLASS_DETAIL_SUCCESS = "HTTP_CLASS_DETAIL_SUCCESS";//课程详情成功
        public static final String HTTP_CLASS_DETAIL_FAIL = "HTTP_CLASS_DETAIL_FAIL";//课程详情失败
        public static final String HTTP_CHANGE_MESSAGE_SUCCESS = "HTTP_CHANGE_MESSAGE_SUCCESS";//改变消息读取状态成功
        public static final String HTTP_CHANGE_MESSAGE_FAIL = "HTTP_CHANGE_MESSAGE_FAIL";//改变消息读取状态失败
        public static final String HTTP_SAVE_STUDENT_INFO_SUCCESS = "HTTP_SAVE_STUDENT_INFO_SUCCESS";//保存个人信息成功
        public static final String HTTP_SAVE_STUDENT_INFO_FAIL = "HTTP_SAVE_STUDENT_INFO_FAIL";//保存个人信息失败
        public static final String HTTP_SAVE_STUDENT_AVATAR_SUCCESS = "HTTP_SAVE_STUDENT_AVATAR_SUCCESS";//保存个人头像成功
        public static final String HTTP_SAVE_STUDENT_AVATAR_FAIL = "HTTP_SAVE_STUDENT_AVATAR_FAIL";//保存个人头像失败
        public static final String HTTP_GET_MESSAGE_NUM_SUCCESS = "HTTP_GET_MESSAGE_NUM_SUCCESS";//获取消息提示数量成功
        public static final String HTTP_GET_MESSAGE_NUM_FAIL = "HTTP_GET_MESSAGE_NUM_FAIL";//获取消息提示数量失败
        public static final String HTTP_CLICK_CLASS_VIDEO_SUCCESS = "HTTP_CLICK_CLASS_VIDEO_SUCCESS";//点击正在学习中课程成功
        public static final String HTTP_CLICK_CLASS_VIDEO_FAIL = "HTTP_CLICK_CLASS_VIDEO_FAIL";//点击正在学习中课程失败
        public static final String HTTP_GET_LEARNING_CLASS_LIST_SUCCESS = "HTTP_GET_LEARNING_CLASS_LIST_SUCCESS";//获取正在学习中课程成功
        public static final String HTTP_GET_LEARNING_CLASS_LIST_FAIL = "HTTP_GET_LEARNING_CLASS_LIST_FAIL";//获取正在学习中课程失败
        public static final String HTTP_TEACHER_HOME_SUCCESS = "HTTP_TEACHER_HOME_SUCCESS";//老师主页成功
        public static final String HTTP_TEACHER_HOME_FAIL = "HTTP_TEACHER_HOME_FAIL";//老师主页失败
        /**
         * Same description as the HTTP_SEARCH_TEACHER_LIST pair below, but different strings, so
         * the two requests report through separate tags.
         */
        public static final String HTTP_ONE_TO_ONE_TEACHER_SUCCESS = "HTTP_ONE_TO_ONE_TEACHER_SUCCESS";//获取一对一老师列表成功
        public static final String HTTP_ONE_TO_ONE_TEACHER_FAIL = "HTTP_ONE_TO_ONE_TEACHER_FAIL";//获取一对一老师列表失败
        public static final String HTTP_SEARCH_COURSE_SUCCESS = "HTTP_SEARCH_COURSE_SUCCESS";//搜索课程成功
        public static final String HTTP_SEARCH_COURSE_FAIL = "HTTP_SEARCH_COURSE_FAIL";//搜索课程失败
        public static final String HTTP_SEARCH_QUALITY_COURSE_LIST_SUCCESS = "HTTP_SEARCH_QUALITY_COURSE_LIST_SUCCESS";//获取优选课程列表成功
        /**
         * This failure tag ends in FALI rather than FAIL. Code that builds a name from a stem plus
         * _FAIL would not match it, so compare against this field itself.
         */
        public static final String HTTP_SEARCH_QUALITY_COURSE_LIST_FALI = "HTTP_SEARCH_QUALITY_COURSE_LIST_FALI";//获取优选课程列表失败
        public static final String HTTP_SEARCH_TEACHER_LIST_SUCCESS = "HTTP_SEARCH_TEACHER_LIST_SUCCESS";//获取一对一老师列表成功
        public static final String HTTP_SEARCH_TEACHER_LIST_FAIL = "HTTP_SEARCH_TEACHER_LIST_FAIL";//获取一对一老师列表失败
        public static final String HTTP_MY_COURSE_SUCCESS = "HTTP_MY_COURSE_SUCCESS";//我的课程列表成功
        public static final String HTTP_MY_COURSE_FAIL = "HTTP_MY_COURSE_FAIL";//我的课程列表失败
        public static final String HTTP_MY_COURSE_ORDER_SUCCESS = "HTTP_MY_COURSE_ORDER_SUCCESS";//我的课程订单列表成功
        public static final String HTTP_MY_COURSE_ORDER_FAIL = "HTTP_MY_COURSE_ORDER_FAIL";//我的课程订单列表失败
        public static final String HTTP_MY_COURSE_BUY_SUCCESS = "HTTP_MY_COURSE_BUY_SUCCESS";//购买过的课程列表成功
        public static final String HTTP_MY_COURSE_BUY_FAIL = "HTTP_MY_COURSE_BUY_FAIL";//购买过的课程列表失败
        public static final String HTTP_ORDER_CANCEL_SUCCESS = "HTTP_ORDER_CANCEL_SUCCESS";//取消订单成功
        public static final String HTTP_ORDER_CANCEL_FAIL = "HTTP_ORDER_CANCEL_FAIL";//取消订单失败
        public static final String HTTP_ORDER_PAY_CANCEL_SUCCESS = "HTTP_ORDER_PAY_CANCEL_SUCCESS";//取消支付成功
        public static final String HTTP_ORDER_PAY_CANCEL_FAIL = "HTTP_ORDER_PAY_CANCEL_FAIL";//取消支付失败
        /**
         * The stem is spelled ORDE, and matching needs that exact spelling.
         */
        public static final String HTTP_ORDE_COURSE_SUCCESS = "HTTP_ORDE_COURSE_SUCCESS";//获取该课程对应的订单列表成功
        public static final String HTTP_ORDE_COURSE_FAIL = "HTTP_ORDE_COURSE_FAIL";//获取该课程对应的订单列表失败
        public static final String HTTP_SEARCH_LIST_ACTIVITY_TYPE_SUCCESS = "HTTP_SEARCH_LIST_ACTIVITY_TYPE_SUCCESS";//配置筛选课程活动列表信息成功
        public static final String HTTP_SEARCH_LIST_ACTIVITY_TYPE_FAIL = "HTTP_SEARCH_LIST_ACTIVITY_TYPE_FAIL";//配置筛选课程活动列表信息失败
        public static final String HTTP_SEARCH_COURSE_LIST_SUCCESS = "HTTP_SEARCH_COURSE_LIST_SUCCESS";//课程列表成功
        public static final String HTTP_SEARCH_COURSE_LIST_FAIL = "HTTP_SEARCH_COURSE_LIST_FAIL";//课程列表失败
        /**
         * Described the same as HTTP_SEARCH_TEACHER_SEARCH_SUCCESS two lines down, yet a different
         * string; the two do not match each other.
         */
        public static final String HTTP_ONE_TO_ONE_SEARCH_TEACHER_SUCCESS = "HTTP_ONE_TO_ONE_SEARCH_TEACHER_SUCCESS";//搜索老师成功
        public static final String HTTP_ONE_TO_ONE_SEARCH_TEACHER_FAIL = "HTTP_ONE_TO_ONE_SEARCH_TEACHER_FAIL";//搜索老师失败
        public static final String HTTP_SEARCH_TEACHER_SEARCH_SUCCESS = "HTTP_SEARCH_TEACHER_SEARCH_SUCCESS";//搜索老师成功
        public static final String HTTP_SEARCH_TEACHER_SEARCH_FAIL = "HTTP_SEARCH_TEACHER_SEARCH_FAIL";//搜索老师失败
        /**
         * A different tag from HTTP_SEARCH_COURSE_SUCCESS despite the shared description, so each
         * search result reaches only code that matches its own stem.
         */
        public static final String HTTP_SEARCH_COURSE_SEARCH_SUCCESS = "HTTP_SEARCH_COURSE_SEARCH_SUCCESS";//搜索课程成功
        public static final String HTTP_SEARCH_COURSE_SEARCH_FAIL = "HTTP_SEARCH_COURSE_SEARCH_FAIL";//搜索课程失败
        public static final String HTTP_TEACHER_DETAIL_SUCCESS = "HTTP_TEACHER_DETAIL_SUCCESS";//老师详情成功
        public static final String HTTP_TEACHER_DETAIL_FAIL = "HTTP_TEACHER_DETAIL_FAIL";//老师详情失败
        public static final String HTTP_GET_COUPON_SUCCESS = "HTTP_GET_COUPON_SUCCESS";//获取优惠券信息成功
        public static final String HTTP_GET_COUPON_FAIL = "HTTP_GET_COUPON_FAIL";//获取优惠券信息失败
        public static final String HTTP_ORDER_QUERY_SUCCESS = "HTTP_ORDER_QUERY_SUCCESS";//课程订单查询成功
        public static final String HTTP_ORDER_QUERY_FAIL = "HTTP_ORDER_QUERY_FAIL";//课程订单查询失败
        public static final String HTTP_ENTER_ORDER_SUCCESS = "HTTP_ENTER_ORDER_SUCCESS";//添加课程订单成功
        public static final String HTTP_ENTER_ORDER_FAIL = "HTTP_ENTER_ORDER_FAIL";//添加课程订单失败
        /**
         * Distinct from HTTP_ENTER_ORDER_SUCCESS above, so the two ways of adding a course order
         * each have their own tag.
         */
        public static final String HTTP_ORDER_ADD_SUCCESS = "HTTP_ORDER_ADD_SUCCESS";//直接添加课程订单成功
        public static final String HTTP_ORDER_ADD_FAIL = "HTTP_ORDER_ADD_FAIL";//直接添加课程订单失败
        public static final String HTTP_OTO_ORDER_ADD_SUCCESS = "HTTP_OTO_ORDER_ADD_SUCCESS";//添加一对一订单成功
        public static final String HTTP_OTO_ORDER_ADD_FAIL = "HTTP_OTO_ORDER_ADD_FAIL";//添加一对一订单失败
        public static final String HTTP_ORDER_INFO_SUCCESS = "HTTP_ORDER_INFO_SUCCESS";//订单详情成功
        public static final String HTTP_ORDER_INFO_FAIL = "HTTP_ORDER_INFO_FAIL";//订单详情失败
        /**
         * Payment outcomes get one pair per payment path, ALI and WEIXIN, each with an OTO
         * variant. That makes four success tags in all, so a handler must match each path it
         * supports.
         */
        public static final String HTTP_PAY_BY_ALI_SUCCESS = "HTTP_PAY_BY_ALI_SUCCESS";//支付宝成功
        public static final String HTTP_PAY_BY_ALI_FAIL = "HTTP_PAY_BY_ALI_FAIL";//支付宝失败
        public static final String HTTP_PAY_BY_ALI_OTO_SUCCESS = "HTTP_PAY_BY_ALI_OTO_SUCCESS";//一对一支付宝成功
        public static final String HTTP_PAY_BY_ALI_OTO_FAIL = "HTTP_PAY_BY_ALI_OTO_FAIL";//一对一支付宝失败
        public static final String HTTP_PAY_BY_WEIXIN_SUCCESS = "HTTP_PAY_BY_WEIXIN_SUCCESS";//微信支付成功
        public static final String HTTP_PAY_BY_WEIXIN_FAIL = "HTTP_PAY_BY_WEIXIN_FAIL";//微信支付失败
        public static final String HTTP_PAY_BY_WEIXIN_OTO_SUCCESS = "HTTP_PAY_BY_WEIXIN_OTO_SUCCESS";//一对一微信支付成功
        public static final String HTTP_PAY_BY_WEIXIN_OTO_FAIL = "HTTP_PAY_BY_WEIXIN_OTO_FAIL";//一对一微信支付失败
        /**
         * Only the ALI path has a cancel-payment pair here; it is separate from the general
         * HTTP_ORDER_PAY_CANCEL pair.
         */
        public static final String HTTP_ORDER_ALI_PAY_CANCEL_SUCCESS = "HTTP_ORDER_ALI_PAY_CANCEL_SUCCESS";//取消支付宝支付成功
        public static final String HTTP_ORDER_ALI_PAY_CANCEL_FAIL = "HTTP_ORDER_ALI_PAY_CANCEL_FAIL";//取消支付宝支付失败
        public static final String HTTP_ADD_ORDER_CLASS_SUCCESS = "HTTP_ADD_ORDER_CLASS_SUCCESS";//添加课程到课程表成功
        public static final String HTTP_ADD_ORDER_CLASS_FAIL = "HTTP_ADD_ORDER_CLASS_FAIL";//添加课程到课程表失败
        public static final String HTTP_ORDER_VIDEO_SUCCESS = "HTTP_ORDER_VIDEO_SUCCESS";//获取课程关联的试听课程列表成功
        public static final String HTTP_ORDER_VIDEO_FAIL = "HTTP_ORDER_VIDEO_FAIL";//获取课程关联的试听课程列表失败
        public static final String HTTP_FILTER_LIST_TEACHER_FRAGMENT_SUCCESS = "HTTP_FILTER_LIST_TEACHER_FRAGMENT_SUCCESS";//老师列表的筛选条件成功
        public static final String HTTP_FILTER_LIST_TEACHER_FRAGMENT_FAIL = "HTTP_FILTER_LIST_TEACHER_FRAGMENT_FAIL";//老师列表的筛选条件失败
        public static final String HTTP_FILTER_LIST_CLASS_FRAGMENT_SUCCESS = "HTTP_FILTER_LIST_CLASS_FRAGMENT_SUCCESS";//课程列表的筛选条件成功
        public static final String HTTP_FILTER_LIST_CLASS_FRAGMENT_FAIL = "HTTP_FILTER_LIST_CLASS_FRAGMENT_FAIL";//课程列表的筛选条件失败
        public static final String HTTP_FILTER_LIST_ONE_TO_ONE_FRAGMENT_SUCCESS = "HTTP_FILTER_LIST_ONE_TO_ONE_FRAGMENT_SUCCESS";//一对一课程列表的筛选条件成功
        public static final String HTTP_FILTER_LIST_ONE_TO_ONE_FRAGMENT_FAIL = "HTTP_FILTER_LIST_ONE_TO_ONE_FRAGMENT_FAIL";//一对一课程列表的筛选条件失败
        public static final String HTTP_FILTER_LIST_QUALITY_CLASS_FRAGMENT_SUCCESS = "HTTP_FILTER_LIST_QUALITY_CLASS_FRAGMENT_SUCCESS";//精品课程列表的筛选条件成功
        public static final String HTTP_FILTER_LIST_QUALITY_CLASS_FRAGMENT_FAIL = "HTTP_FILTER_LIST_QUALITY_CLASS_FRAGMENT_FAIL";//精品课程列表的筛选条件失败
        public static final String HTTP_FILTER_LIST_CLASS_ACTIVITY_SUCCESS = "HTTP_FILTER_LIST_CLASS_ACTIVITY_SUCCESS";//活动课程列表查询条件接口成功
        public static final String HTTP_FILTER_LIST_CLASS_ACTIVITY_FAIL = "HTTP_FILTER_LIST_CLASS_ACTIVITY_FAIL";//活动课程列表查询条件接口失败
        public static final String HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS = "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_SUCCESS";//活动课程查询条件接口成功
        public static final String HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL = "HTTP_FILTER_LIST_CLASS_ACTIVITY_TYPE_FAIL";//活动课程查询条件接口失败
        public static final String HTTP_FILTER_LIST_TEACHER_ACTIVITY_SUCCESS = "HTTP_FILTER_LIST_TEACHER_ACTIVITY_SUCCESS";//活动老师列表查询条件接口成功
        public static final String HTTP_FILTER_LIST_TEACHER_ACTIVITY_FAIL = "HTTP_FILTER_LIST_TEACHER_ACTIVITY_FAIL";//活动老师列表查询条件接口失败
        /**
         * HTTP_GET_ORDER_COUPON and HTTP_GET_ONETOONE_ORDER_COUPON are different stems, so order
         * coupon results for the two order kinds are never confused.
         */
        public static final String HTTP_GET_ORDER_COUPON_SUCCESS = "HTTP_GET_ORDER_COUPON_SUCCESS";//订单可用优惠卷查询成功
        public static final String HTTP_GET_ORDER_COUPON_FAIL = "HTTP_GET_ORDER_COUPON_FAIL";//订单可用优惠卷查询失败
        public static final String HTTP_GET_ONETOONE_ORDER_COUPON_SUCCESS = "HTTP_GET_ONETOONE_ORDER_COUPON_SUCCESS";//一对一订单可用优惠卷查询成功
        public static final String HTTP_GET_ONETOONE_ORDER_COUPON_FAIL = "HTTP_GET_ONETOONE_ORDER_COUPON_FAIL";//一对一订单可用优惠卷查询失败
        public static final String HTTP_GET_COUPON_HOME_SUCCESS = "HTTP_GET_COUPON_HOME_SUCCESS";//首页优惠卷查询成功
        public static final String HTTP_GET_COUPON_HOME_FAIL = "HTTP_GET_COUPON_HOME_FAIL";//首页优惠卷查询失败
        public static final String HTTP_ADD_COUPON_SUCCESS = "HTTP_ADD_COUPON_SUCCESS";//领取优惠卷成功
        public static final String HTTP_ADD_COUPON_FAIL = "HTTP_ADD_COUPON_FAIL";//领取优惠卷失败
        public static final String HTTP_GET_SHARE_SUCCESS = "HTTP_GET_SHARE_SUCCESS";//推荐分享人的信息成功
        public static final String HTTP_GET_SHARE_FAIL = "HTTP_GET_SHARE_FAIL";//推荐分享人的信息失败
        public static final String HTTP_GET_COUPON_AVAILABLE_SUCCESS = "HTTP_GET_COUPON_AVAILABLE_SUCCESS";//可用优惠卷接口成功
        public static final String HTTP_GET_COUPON_AVAILABLE_FAIL = "HTTP_GET_COUPON_AVAILABLE_FAIL";//可用优惠卷接口失败
        public static final String HTTP_GET_COUPON_RECEIVE_SUCCESS = "HTTP_GET_COUPON_RECEIVE_SUCCESS";//可领取优惠卷接口成功
        public static final String HTTP_GET_COUPON_RECEIVE_FAIL = "HTTP_GET_COUPON_RECEIVE_FAIL";//可领取优惠卷接口失败
        public static final String HTTP_GET_COUPON_USED_SUCCESS = "HTTP_GET_COUPON_USED_SUCCESS";//已过期或已使用优惠卷接口成功
        public static final String HTTP_GET_COUPON_USED_FAIL = "HTTP_GET_COUPON_USED_FAIL";//已过期或已使用优惠卷接口失败
        public static final String HTTP_USE_COUPON_SUCCESS = "HTTP_USE_COUPON_SUCCESS";//优惠卷立即使用接口成功
        public static final String HTTP_USE_COUPON_FAIL = "HTTP_USE_COUPON_FAIL";//优惠卷立即使用接口失败
        /**
         * The all, week and month timetable requests each have their own pair, so one screen can
         * tell which view a reply belongs to.
         */
        public static final String HTTP_ALL_COURSE_TABLE_SUCCESS = "HTTP_ALL_COURSE_TABLE_SUCCESS";//课程表接口成功
        public static final String HTTP_ALL_COURSE_TABLE_FAIL = "HTTP_ALL_COURSE_TABLE_FAIL";//课程表接口失败
        public static final String HTTP_WEEK_COURSE_TABLE_SUCCESS = "HTTP_WEEK_COURSE_TABLE_SUCCESS";//每周课程表接口成功
        public static final String HTTP_WEEK_COURSE_TABLE_FAIL = "HTTP_WEEK_COURSE_TABLE_FAIL";//每周课程表接口失败
        public static final String HTTP_MONTH_COURSE_TABLE_SUCCESS = "HTTP_MONTH_COURSE_TABLE_SUCCESS";//每月课程表接口成功
        public static final String HTTP_MONTH_COURSE_TABLE_FAIL = "HTTP_MONTH_COURSE_TABLE_FAIL";//每月课程表接口失败
        /**
         * Marking, unmarking and listing marked courses use three separate pairs, so each step of
         * that flow gets its own result tag.
         */
        public static final String HTTP_MARK_CLASS_SUCCESS = "HTTP_MARK_CLASS_SUCCESS";//标记课程成功
        public static final String HTTP_MARK_CLASS_FAIL = "HTTP_MARK_CLASS_FAIL";//标记课程失败
        public static final String HTTP_CANCEL_MARK_CLASS_SUCCESS = "HTTP_CANCEL_MARK_CLASS_SUCCESS";//取消标记课程成功
        public static final String HTTP_CANCEL_MARK_CLASS_FAIL = "HTTP_CANCEL_MARK_CLASS_FAIL";//取消标记课程失败
        public static final String HTTP_GET_MARK_CLASS_LIST_SUCCESS = "HTTP_GET_MARK_CLASS_LIST_SUCCESS";//标记课程列表成功
        public static final String HTTP_GET_MARK_CLASS_LIST_FAIL = "HTTP_GET_MARK_CLASS_LIST_FAIL";//标记课程列表失败
        public static final String HTTP_FILL_IN_USER_INFO_SUCCESS = "HTTP_FILL_IN_USER_INFO_SUCCESS";//未填写用户信息
        public static final String HTTP_FILL_IN_USER_INFO_FAIL = "HTTP_FILL_IN_USER_INFO_FAIL";//获取用户信息失败
        /**
         * The undone and done order lists use separate pairs, so two lists loaded at once each
         * match only their own result tag.
         */
        public static final String HTTP_MY_ORDER_UNDONE_SUCCESS = "HTTP_MY_ORDER_UNDONE_SUCCESS";//未完成订单列表接口成功
        public static final String HTTP_MY_ORDER_UNDONE_FAIL = "HTTP_MY_ORDER_UNDONE_FAIL";//未完成订单列表接口失败
        public static final String HTTP_MY_ORDER_DONE_SUCCESS = "HTTP_MY_ORDER_DONE_SUCCESS";//已完成订单列表接口成功
        public static final String HTTP_MY_ORDER_DONE_FAIL = "HTTP_MY_ORDER_DONE_FAIL";//已完成订单列表接口失败
        public static final String HTTP_MY_COURSE_ORDER_DELETE_SUCCESS = "HTTP_MY_COURSE_ORDER_DELETE_SUCCESS";//删除订单列表成功
        public static final String HTTP_MY_COURSE_ORDER_DELETE_FAIL = "HTTP_MY_COURSE_ORDER_DELETE_FAIL";//删除订单列表失败
        /**
         * FAIL is listed before SUCCESS here; the strings still pair by the shared
         * HTTP_DELETE_MESSAGE stem.
         */
        public static final String HTTP_DELETE_MESSAGE_FAIL = "HTTP_DELETE_MESSAGE_FAIL";//删除消息失败
        public static final String HTTP_DELETE_MESSAGE_SUCCESS = "HTTP_DELETE_MESSAGE_SUCCESS";//删除消息成功
        public static final String HTTP_GET_MESSAGE_SYSTEM_SUCCESS = "HTTP_GET_MESSAGE_SYSTEM_SUCCESS";//系统消息成功
        public static final String HTTP_GET_MESSAGE_SYSTEM_FAIL = "HTTP_GET_MESSAGE_SYSTEM_FAIL";//系统消息失败
        public static final String HTTP_GET_MESSAGE_UNREAD_SUCCESS = "HTTP_GET_MESSAGE_UNREAD_SUCCESS";//获取未读消息成功
        public static final String HTTP_GET_MESSAGE_UNREAD_FAIL = "HTTP_GET_MESSAGE_UNREAD_FAIL";//获取未读消息失败

        /**
         * The TAG_ block starting here holds action tags without SUCCESS and FAIL pairs, apart
         * from TAG_CLASS_DETAIL_MODEL_FAIL below.
         */
        public static final String TAG_CLICK_HEADER_ITEM = "TAG_CLICK_HEADER_ITEM";//点击老师详情头标
        public static final String TAG_CLICK_CHAPTER_ITEM = "TAG_CLICK_CHAPTER_ITEM";//点击课件章节名称
        public static final String TAG_CLICK_PLAY_CHAPTER_ITEM = "TAG_CLICK_PLAY_CHAPTER_ITEM";//点击章节
        /**
         * No description is given; like every field here its value repeats its own name.
         */
        public static final String TAG_PLAYING_ITEM = "TAG_PLAYING_ITEM";
        public static final String TAG_UPDATE_PROGRESS = "TAG_UPDATE_PROGRESS";

        public static final String TAG_HOME_RESUME = "TAG_HOME_RESUME";
        /**
         * A plain tag whose name carries no result suffix; any payload or meaning comes from the
         * code that sends it.
         */
        public static final String TAG_ORDER_NUMBER_CHANGE = "TAG_ORDER_NUMBER_CHANGE";//一对一管理时间数量变化刷新
        public static final String TAG_CLASS_DETAIL_MODEL = "TAG_CLASS_DETAIL_MODEL";//记录一次课程信息
        public static final String TAG_CHAT_PLAYER_FRAGMENT_INIT = "TAG_CHAT_PLAYER_FRAGMENT_INIT";//当前班级的学习人数
        /**
         * The only TAG_ name with a FAIL suffix; it has no TAG_CLASS_DETAIL_MODEL_SUCCESS partner
         * and sits beside TAG_CLASS_DETAIL_MODEL.
         */
        public static final String TAG_CLASS_DETAIL_MODEL_FAIL = "TAG_CLASS_DETAIL_MODEL_FAIL";//获取Model数据失败
        public static final String TAG_CLASS_DETAIL_WEB_DONE = "TAG_CLASS_DETAIL_WEB_DONE";//详情网页加载完成
        public static final String TAG_CLASS_DETAIL_MODEL_REFRESH = "TAG_CLASS_DETAIL_MODEL_REFRESH";//刷新课程信息
        public static final String TAG_CLASS_DETAIL_LOGIN_BACK = "TAG_CLASS_DETAIL_LOGIN_BACK";//登录后刷新Model
        public static final String TAG_REFRESH_SEARCH_HISTORY = "TAG_REFRESH_SEARCH_HISTORY";//更新搜索历史

        /**
         * No description; the value equals the name, like the rest.
         */
        public static final String TAG_DOC_TIMESTAMP_LIST = "TAG_DOC_TIMESTAMP_LIST";
        public static final String TAG_CLICK_VIDEO_ITEM = "TAG_CLICK_VIDEO_ITEM";//点击视频
        public static final String TAG_CLICK_VIEWPAGER_ITEM = "TAG_CLICK_VIEWPAGER_ITEM";//点击了ViewPager的Item
        public static final String TAG_CLICK_VIEWPAGER_IMAGE = "TAG_CLICK_VIEWPAGER_IMAGE";//点击了ViewPager的Item角标图片
        public static final String TAG_CLICK_DELETE_MARK_ITEM = "TAG_CLICK_DELETE_MARK_ITEM";//点击删除标记课程Item
        public static final String TAG_CLICK_GO_LEARNING_ITEM = "TAG_CLICK_GO_LEARNING_ITEM";//点击我的课程中去学习按钮
        public static final String TAG_CLICK_NAME_ITEM = "TAG_CLICK_NAME_ITEM";//点击老师详情名字Item
        /**
         * The stem is spelled CONFIM, and that exact spelling is what matching needs.
         */
        public static final String TAG_CLICK_ORDER_CONFIM = "TAG_CLICK_ORDER_CONFIM";//点击对话框中的确定按钮
        public static final String TAG_CLICK_ORDER_ITEM = "TAG_CLICK_ORDER_ITEM";//点击老师详情右侧订单Item
        public static final String TAG_CLICK_ORDER_ITEM_SEARCH = "TAG_CLICK_ORDER_ITEM_SEARCH";//点击搜索右侧订单Item
        /**
         * Ends in DESTORY as written; a name built with another spelling would not match it.
         */
        public static final String TAG_CLICK_ORDER_ITEM_SEARCH_DESTORY = "TAG_CLICK_ORDER_ITEM_SEARCH_DESTORY";//关闭订单详情封套
        /**
         * The _HOME, _SEARCH and bare variants of each click tag are distinct strings, so the same
         * kind of click on different screens can be handled separately.
         */
        public static final String TAG_CLICK_HEADER_ITEM_HOME = "TAG_CLICK_HEADER_ITEM_HOME";//点击首页精品课程Item
        public static final String TAG_CLICK_NAME_ITEM_HOME = "TAG_CLICK_NAME_ITEM_HOME";//点击首页支持课程Item
        public static final String TAG_CLICK_ORDER_ITEM_HOME = "TAG_CLICK_ORDER_ITEM_HOME";//点击首页订单Item
        /**
         * Same description as TAG_CLICK_ASK_ITEM_HOME on the next line, yet a distinct string, so
         * the two screens never share a handler by accident.
         */
        public static final String TAG_CLICK_ASK_ITEM_SEARCH = "TAG_CLICK_ASK_ITEM_SEARCH";//点击课程详情Item
        public static final String TAG_CLICK_ASK_ITEM_HOME = "TAG_CLICK_ASK_ITEM_HOME";//点击课程详情Item
        public static final String TAG_CLICK_ASK_ITEM = "TAG_CLICK_ASK_ITEM";//点击课程表获取详情Item
        /**
         * Unlike TAG_DOC_TIMESTAMP_LIST above, this tag marks a click on a timestamp rather than
         * the list itself.
         */
        public static final String TAG_CLICK_DOC_TIMESTAMP_ITEM = "TAG_CLICK_DOC_TIMESTAMP_ITEM";//点击时间切换
        public static final String TAG_CLICK_COUPON_AVAILABLE_ITEM = "TAG_CLICK_COUPON_AVAILABLE_ITEM";//点击可用优惠卷
        public static final String TAG_CLICK_COUPON_RECEIVE_ITEM = "TAG_CLICK_COUPON_RECEIVE_ITEM";//点击可领取优惠卷

        /*--------------------------------------支付   和 权限-------------------------------------------*/
        public static final String TAG_PERMISSION_OK = "TAG_PERMISSION_OK";//获得权限
        /**
         * Pairs with TAG_PERMISSION_OK, using OK rather than SUCCESS as its positive form; match
         * each by its own field.
         */
        public static final String TAG_PERMISSION_FAIL = "TAG_PERMISSION_FAIL";//拒绝权限
        /**
         * A single tag separate from every HTTP_PAY_BY_* string, so code that matches
         * provider-specific results does not match this one.
         */
        public static final String TAG_PAY_SUCCESS = "TAG_PAY_SUCCESS";//支付成功
    }

}
