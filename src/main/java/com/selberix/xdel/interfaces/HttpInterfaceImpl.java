/*
 * Implements the HttpInterface calls as one-shot JSON POSTs whose outcome reaches the caller as an
 * event, not as a return value. A request method first checks connectivity through isNetworkOk,
 * which posts the localized network error to that request's fail tag when the check fails. It then
 * builds a field map or model, serializes it with the shared Gson into a UTF-8 StringEntity, and
 * hands it to AsyncHttpClientUtils.postJson with a relative endpoint path. The anonymous
 * HttpResponseListener maps a transport failure to the fail tag. It maps a reply either to the
 * success tag, carrying a parsed model, the raw JSONObject or an echoed input, or to the fail tag
 * with a JsonResultUtils description. Callers therefore subscribe to the string tags through
 * EventBusUtils before calling, and must expect the payload type that goes with each tag.
 */
package com.selberix.xdel.interfaces;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.http.utils.AsyncHttpClientUtils;
import com.selberix.xdel.http.utils.JsonResultUtils;
import com.selberix.xdel.model.AllCourseBean;
import com.selberix.xdel.model.ClassDetailModel;
import com.selberix.xdel.model.CouponListModel;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.model.EnterOrderBean;
import com.selberix.xdel.model.FillInUserInfoModel;
import com.selberix.xdel.model.FilterParamsModel;
import com.selberix.xdel.model.FindTeacherModel;
import com.selberix.xdel.model.GradeModel;
import com.selberix.xdel.model.HomeIndexModel;
import com.selberix.xdel.model.MessageModel;
import com.selberix.xdel.model.MonthCourseBean;
import com.selberix.xdel.model.OneToOneTeacherParamsModel;
import com.selberix.xdel.model.OrderDetailModel;
import com.selberix.xdel.model.OrderListModel;
import com.selberix.xdel.model.OtoteachersBean;
import com.selberix.xdel.model.SearchCourseParamModel;
import com.selberix.xdel.model.ShareModel;
import com.selberix.xdel.model.StudentInfoModel;
import com.selberix.xdel.model.TeacherDetailModel;
import com.selberix.xdel.model.TeacherHomeDataBean;
import com.selberix.xdel.model.TimeListBean;
import com.selberix.xdel.model.UpdateModel;
import com.selberix.xdel.model.UserModel;
import com.selberix.xdel.pay.alipay.model.AlipayModel;
import com.selberix.xdel.pay.weixin.model.PayReqModel;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.FileUtils;
import com.selberix.xdel.util.LogUtils;
import com.selberix.xdel.util.MD5Utils;
import com.selberix.xdel.util.NetWorkUtils;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state apart from the Gson instance. Every public method returns as soon as
 * the request is queued or refused, so callers never get a result from the call itself, only from
 * the events posted later.
 */
public class HttpInterfaceImpl implements HttpInterface {

	/**
	 * Used only by the response log in the three-argument getVerificationCode.
	 */
	private static final String TAG = "HttpInterfaceImpl";

	/**
	 * One serializer shared by every request builder. The map or model it turns into JSON becomes
	 * the request body byte for byte, so the key strings written into the maps are the field names
	 * the server sees.
	 */
	private Gson gson = new Gson();

	/**
	 * Resolves the resource through the application-wide context from BaseApplication, so it works
	 * from callbacks that have no Activity at hand.
	 */
	private String getString(int resId) {
		return BaseApplication.getGlobalContext().getString(resId);
	}

	/**
	 * Returns false and posts R.string.net_error under the given tag when NetWorkUtils reports no
	 * connection. Callers pass their own fail tag, so the same listener that handles server errors
	 * also receives the offline message. Nothing else is posted in that case and no request is
	 * sent.
	 */
	private boolean isNetworkOk(String tag) {
		if (NetWorkUtils.isAvailable()) {
			return true;
		} else {
			postError(getString(R.string.net_error), tag);
			return false;
		}
	}

	/**
	 * Identical to postSuccess: both forward to EventBusUtils.postEvent, and only the tag tells
	 * listeners which outcome occurred, so the content type is whatever the caller passes.
	 */
	private void postError(Object content, String tag) {
		EventBusUtils.postEvent(content, tag);// 发送错误消息
	}

	/**
	 * The payload differs between methods (parsed model, model array, raw JSONObject, or an echoed
	 * argument), so a subscriber must cast according to the tag it listens on.
	 */
	private void postSuccess(Object content, String tag) {
		EventBusUtils.postEvent(content, tag);// 发送成功消息
	}

	/**
	 * @param code 获取二维码返回code
	 * @param userid 登录用户的id
	 */
	@Override
	public void LoginCode(String userid, String code) {
		// Sends the user id and the code obtained from the QR code to codelogin.html. Both
		// connectivity failure and server rejection arrive on HTTP_LOGIN_CODE_FAIL, and success
		// delivers the raw response object.
		if (isNetworkOk("HTTP_LOGIN_CODE_FAIL")) {
			HashMap<String, String> map = new HashMap<>();
			map.put("userid", userid);
			map.put("code", code);
			String jsonStr = gson.toJson(map);
			// The "utf-8" charset makes non-ASCII values in the JSON, such as Chinese text, reach
			// the server intact rather than being encoded with the entity's default charset.
			final StringEntity entity = new StringEntity(jsonStr, "utf-8");
			AsyncHttpClientUtils.postJson("codelogin.html", entity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, "HTTP_LOGIN_CODE_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					// Success is judged by JsonResultUtils.isSuccess, not by parsing a model, so
					// the listener gets the whole JSONObject. On rejection this method reports
					// JsonResultUtils.paseCode rather than getCodeDesc, unlike most methods here.
					if (JsonResultUtils.isSuccess(object)) {
						postSuccess(object, "HTTP_LOGIN_CODE_SUCCESS");
						LogUtils.e("扫码登陆成功");
					} else {
						postError(JsonResultUtils.paseCode(object), "HTTP_LOGIN_CODE_FAIL");
					}

				}
			});
		}

	}

	/**
	 * 预约课程
	 */
	@Override
	public void OrderCourse(String userid, String id, String courseOpenId) {
		// Books a one-to-one slot by posting userid, id and courseOpenId to otoupdateyuyue.json.
		// The outcome reaches HTTP_ORDE_COURSE_SUCCESS with the raw response, or
		// HTTP_ORDE_COURSE_FAIL with either the transport message or the paseCode result.
		if (isNetworkOk("HTTP_ORDE_COURSE_FAIL")) {
			HashMap<String, String> map = new HashMap<>();
			map.put("userid", userid);
			map.put("id", id);
			map.put("courseOpenId", courseOpenId);
			String jsonStr = gson.toJson(map);
			final StringEntity entity = new StringEntity(jsonStr, "utf-8");
			AsyncHttpClientUtils.postJson("otoupdateyuyue.json", entity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_ORDE_COURSE_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							if (JsonResultUtils.isSuccess(object)) {
								postSuccess(object, "HTTP_ORDE_COURSE_SUCCESS");
							} else {
								postError(JsonResultUtils.paseCode(object), "HTTP_ORDE_COURSE_FAIL");
							}

						}
					});
		}
	}

	/**
	 * 获取所有课程信息
	 */
	@Override
	public void getAllCourse(String userId, String liveStartTime, int offset) {
		if (isNetworkOk("HTTP_ALL_COURSE_TABLE_FAIL")) {
			// The map is typed Object so that offset stays an int and Gson writes it as a JSON
			// number, for example offset 20 becomes "offset":20. Other list methods put offset +
			// "" into a String map and send "20" instead.
			HashMap<String, Object> map = new HashMap<>();
			map.put("userid", userId);
			map.put("liveStartTime", liveStartTime);
			map.put("offset", offset);

			String jsonStr = gson.toJson(map);
			final StringEntity entity = new StringEntity(jsonStr, "utf-8");
			AsyncHttpClientUtils.postJson("stuCourseList.html", entity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, "HTTP_ALL_COURSE_TABLE_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					// A null array from JsonResultUtils.getModel is treated as failure and
					// reported through getCodeDesc. Any non-null array, whatever its length, is
					// posted as success.
					AllCourseBean[] m = JsonResultUtils.getModel(object, AllCourseBean[].class);
					if (m != null) {
						postSuccess(m, "HTTP_ALL_COURSE_TABLE_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_ALL_COURSE_TABLE_FAIL");
					}

				}
			});
		}
	}

	/**
	 * 获取老师的一对一课程
	 */
	@Override
	public void getOneToOneTeacher(OneToOneTeacherParamsModel param, String tagSuccess, String tagFail) {
		// Blank or null tags fall back to the defaults, so a caller may pass null for either tag.
		// A screen that needs its own events passes distinct tags so that two screens issuing this
		// request do not receive each other's results.
		if (TextUtils.isEmpty(tagFail)) {
			tagFail = "HTTP_ONE_TO_ONE_TEACHER_FAIL";
		}
		if (TextUtils.isEmpty(tagSuccess)) {
			tagSuccess = "HTTP_ONE_TO_ONE_TEACHER_SUCCESS";
		}
		// isNetworkOk is evaluated first, so with no connection the offline error is posted even
		// when param is null. With a connection and a null param, nothing is sent and no event is
		// posted.
		if (isNetworkOk(tagFail) && param != null) {
			String jsonStr = gson.toJson(param);
			final StringEntity entity = new StringEntity(jsonStr, "utf-8");
			// tagSuccess and tagFail are reassigned above and therefore are not effectively final.
			// The anonymous listener can only capture these final copies.
			final String tagSuccessFinal = tagSuccess;
			final String tagFailFinal = tagFail;
			AsyncHttpClientUtils.postJson("ototeachers.html", entity, new HttpResponseListener() {

				@Override
				public void httpResponseSuccess(JSONObject object) {
					// The three-argument getModel is given the key "ototeachers", so the array is
					// read from that entry of the response rather than from the default location
					// the two-argument form uses.
					OtoteachersBean[] m = JsonResultUtils.getModel(object, OtoteachersBean[].class, "ototeachers");
					if (m != null) {
						postSuccess(m, tagSuccessFinal);
					} else {
						postError(JsonResultUtils.getCodeDesc(object), tagFailFinal);
					}
				}

				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, tagFailFinal);
				}
			});
		}
	}

	/**
	 * 获取课程详情
	 */
	@Override
	public void getClassDetail(String courseId, String userid) {
		// Posts courseid and userid to coursedetail.html. The course id is sent under the
		// all-lowercase key "courseid" regardless of the parameter's spelling. A non-null
		// ClassDetailModel goes to HTTP_CLASS_DETAIL_SUCCESS, and anything else to
		// HTTP_CLASS_DETAIL_FAIL.
		if (isNetworkOk("HTTP_CLASS_DETAIL_FAIL")) {
			HashMap<String, String> map = new HashMap<>();
			map.put("courseid", courseId);
			map.put("userid", userid);
			String jsonStr = gson.toJson(map);
			final StringEntity entity = new StringEntity(jsonStr, "utf-8");
			AsyncHttpClientUtils.postJson("coursedetail.html", entity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, "HTTP_CLASS_DETAIL_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {

					ClassDetailModel m = JsonResultUtils.getModel(object, ClassDetailModel.class);
					if (m != null) {
						postSuccess(m, "HTTP_CLASS_DETAIL_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_CLASS_DETAIL_FAIL");
					}

				}
			});
		}
	}

	/**
	 * 获取老师详情
	 */
	@Override
	public void getTeacherDetail(String teacherId) {
		// Single-field request: teacherdetail.html receives {"teacherid": ...}, and a parsed
		// TeacherDetailModel is posted on success.
		if (isNetworkOk("HTTP_TEACHER_DETAIL_FAIL")) {
			HashMap<String, String> map = new HashMap<>();
			map.put("teacherid", teacherId);
			String jsonStr = gson.toJson(map);
			final StringEntity entity = new StringEntity(jsonStr, "utf-8");
			AsyncHttpClientUtils.postJson("teacherdetail.html", entity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, "HTTP_TEACHER_DETAIL_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					TeacherDetailModel m = JsonResultUtils.getModel(object, TeacherDetailModel.class);
					if (m != null) {
						postSuccess(m, "HTTP_TEACHER_DETAIL_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_TEACHER_DETAIL_FAIL");
					}

				}
			});
		}

	}

	/**
	 * 获取老师主页的课程信息
	 */
	@Override
	public void getTeacherHome(String teacherid) {
		if (isNetworkOk("HTTP_TEACHER_HOME_FAIL")) {
			HashMap<String, String> map = new HashMap<>();
			// The key is spelled teacherId here but teacherid in getTeacherDetail. Each string
			// goes to the server exactly as written, so neither should be normalized without
			// checking the endpoint that receives it.
			map.put("teacherId", teacherid);
			String jsonStr = gson.toJson(map);
			final StringEntity entity = new StringEntity(jsonStr, "utf-8");
			AsyncHttpClientUtils.postJson("ototeacherdetail.html", entity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_TEACHER_HOME_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							TeacherHomeDataBean m = JsonResultUtils.getModel(object, TeacherHomeDataBean.class);
							if (m != null) {
								postSuccess(m, "HTTP_TEACHER_HOME_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_TEACHER_HOME_FAIL");
							}
						}
					});
		}
	}

	/**
	 * 获取一对一主页的列表
	 */
	@Override
	public void getIndex(String userid) {
		// Loads the one-to-one home data from otoindex.html for the given user and posts a
		// HomeIndexModel, or the getCodeDesc text on failure.
		if (isNetworkOk("HTTP_INDEX_FAIL")) {
			HashMap<String, String> map = new HashMap<>();
			map.put("userid", userid);
			String jsonStr = gson.toJson(map);
			final StringEntity entity = new StringEntity(jsonStr, "utf-8");
			AsyncHttpClientUtils.postJson("otoindex.html", entity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, "HTTP_INDEX_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					HomeIndexModel m = JsonResultUtils.getModel(object, HomeIndexModel.class);
					if (m != null) {
						postSuccess(m, "HTTP_INDEX_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_INDEX_FAIL");
					}
				}
			});
		}

	}

	/**
	 * 获取一对一预约时间信息
	 */
	@Override
	public void getEnterOrder(String userid, String liveStartTime, String courseOpenId) {
		// Asks ototimeyuyue.html for booking-time data for one course opening starting at
		// liveStartTime. The result is an EnterOrderBean on HTTP_ENTER_ORDER_SUCCESS.
		if (isNetworkOk("HTTP_ENTER_ORDER_FAIL")) {
			HashMap<String, String> map = new HashMap<>();
			map.put("userid", userid);
			map.put("liveStartTime", liveStartTime);
			map.put("courseOpenId", courseOpenId);

			String jsonStr = gson.toJson(map);
			final StringEntity entity = new StringEntity(jsonStr, "utf-8");
			AsyncHttpClientUtils.postJson("ototimeyuyue.html", entity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_ENTER_ORDER_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							// Both branches log through LogUtils before posting, so the parsed
							// bean's toString output appears in the log on every successful reply.
							EnterOrderBean m = JsonResultUtils.getModel(object, EnterOrderBean.class);
							if (m != null) {
								LogUtils.e(m.toString());
								postSuccess(m, "HTTP_ENTER_ORDER_SUCCESS");
							} else {
								LogUtils.e("失败了");
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_ENTER_ORDER_FAIL");
							}
						}
					});
		}

	}

	/**
	 * 每周课程
	 **/
	@Override
	public void getWeekCourse(String userid, String liveStartTime) {
		// Weekly timetable request. The failure callback calls EventBusUtils.postEvent directly,
		// which has the same effect as postError with the same tag.
		if (isNetworkOk("HTTP_WEEK_COURSE_TABLE_FAIL")) {
			HashMap<String, String> map = new HashMap<>();
			map.put("userid", userid);
			map.put("liveStartTime", liveStartTime);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("stuWeekList.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String failTag) {
					EventBusUtils.postEvent(failTag, "HTTP_WEEK_COURSE_TABLE_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					// The array is taken from the response entry named "timeList". A reply that
					// lacks it yields null and is reported as HTTP_WEEK_COURSE_TABLE_FAIL.
					TimeListBean[] weekCourseBeen = JsonResultUtils.getModel(object, TimeListBean[].class, "timeList");
					if (weekCourseBeen != null) {
						postSuccess(weekCourseBeen, "HTTP_WEEK_COURSE_TABLE_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_WEEK_COURSE_TABLE_FAIL");
					}

				}
			});
		}
	}

	/**
	 * 每月课程
	 **/
	@Override
	public void getMonthCourse(String userid, String liveStartTime) {
		if (isNetworkOk("HTTP_MONTH_COURSE_TABLE_FAIL")) {
			HashMap<String, String> map = new HashMap<>();
			map.put("userid", userid);
			map.put("liveStartTime", liveStartTime);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("stuMonthList.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String failTag) {
					EventBusUtils.postEvent(failTag, "HTTP_MONTH_COURSE_TABLE_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					// The monthly view reads its array from the entry named "list" instead of
					// "timeList", and otherwise follows the same success and fail pattern as
					// getWeekCourse.
					MonthCourseBean[] monthCourseBean = JsonResultUtils.getModel(object, MonthCourseBean[].class,
							"list");
					if (monthCourseBean != null) {
						postSuccess(monthCourseBean, "HTTP_MONTH_COURSE_TABLE_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_MONTH_COURSE_TABLE_FAIL");
					}

				}
			});
		}
	}

	@Override
	public void getVerificationCode(String phone, String userverifycode, String urlPrefix) {
		if (isNetworkOk("HTTP_VERIFICATION_CODE_FAIL")) {

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("phone", phone);
			map.put("userverifycode", userverifycode);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");

			// urlPrefix is joined with a slash, so a prefix of "stu" yields the relative path
			// "stu/sendsms.html". A prefix that already ends in "/" would produce a double slash.
			AsyncHttpClientUtils.postJson(urlPrefix + "/sendsms.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String failTag) {
					EventBusUtils.postEvent(failTag, "HTTP_VERIFICATION_CODE_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					// Logs the whole response with a fresh Gson instance before the success check,
					// so error replies are logged too.
					Log.e(TAG, "httpResponseSuccess: " + new Gson().toJson(object));
					if (JsonResultUtils.isSuccess(object)) {
						EventBusUtils.postEvent(object, "HTTP_VERIFICATION_CODE_SUCCESS");
					} else {
						EventBusUtils.postEvent(JsonResultUtils.getCodeDesc(object),
								"HTTP_VERIFICATION_CODE_FAIL");
					}

				}
			});
		}
	}

	@Override
	public void getVerificationCode(String s) {
		if (isNetworkOk("HTTP_VERIFICATION_CODE_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("username", s);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("sendsms.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String failTag) {
					EventBusUtils.postEvent(failTag, "HTTP_VERIFICATION_CODE_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					if (JsonResultUtils.isSuccess(object)) {
						EventBusUtils.postEvent(object, "HTTP_VERIFICATION_CODE_SUCCESS");
					} else {
						EventBusUtils.postEvent(JsonResultUtils.getCodeDesc(object),
								"HTTP_VERIFICATION_CODE_FAIL");
					}
				}
			});
		}
	}

	@Override
	public void getVerificationCodeResetPassword(String s) {
		if (isNetworkOk("HTTP_VERIFICATION_CODE_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("username", s);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("resetpwd/sendsms.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String failTag) {
					EventBusUtils.postEvent(failTag, "HTTP_VERIFICATION_CODE_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					if (JsonResultUtils.isSuccess(object)) {
						EventBusUtils.postEvent(object, "HTTP_VERIFICATION_CODE_SUCCESS");
					} else {
						EventBusUtils.postEvent(JsonResultUtils.getCodeDesc(object),
								"HTTP_VERIFICATION_CODE_FAIL");
					}
				}
			});
		}
	}

	@Override
	public void getShortMessage(String s) {
		// Uses the same sendsms.html endpoint as getVerificationCode(String) but adds a fixed
		// status field and reports on its own HTTP_SHORT_MESSAGE tags, so its listeners are kept
		// separate.
		if (isNetworkOk("HTTP_SHORT_MESSAGE_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("username", s);
			map.put("status", "12");
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("sendsms.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String failTag) {
					postError(failTag, "HTTP_SHORT_MESSAGE_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					if (JsonResultUtils.isSuccess(object)) {
						postSuccess(object, "HTTP_SHORT_MESSAGE_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_SHORT_MESSAGE_FAIL");
					}
				}
			});
		}
	}

	@Override
	public void register(String name, String username, String password, String code, String userType) {
		if (isNetworkOk("HTTP_REGISTER_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", name);
			map.put("username", username);
			// password and ogpassword receive the same hash, computed twice from the same input.
			map.put("password", MD5Utils.parseStrToMd5L16(password));
			map.put("ogpassword", MD5Utils.parseStrToMd5L16(password));
			map.put("code", code);
			map.put("userType", userType);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("signup.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String failTag) {
					postError(failTag, "HTTP_REGISTER_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					if (JsonResultUtils.isSuccess(object)) {
						postSuccess(object, "HTTP_REGISTER_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_REGISTER_FAIL");
					}
				}
			});
		}
	}

	@Override
	public void changeMessage(String id, String type) {
		// Posts id and change to changems.html. A type of "0" switches both tags to the DELETE
		// pair; any other value, including null, keeps the CHANGE pair. For example type "0"
		// reports on HTTP_DELETE_MESSAGE_SUCCESS.
		String tagSuccess = "HTTP_CHANGE_MESSAGE_SUCCESS";
		String tagFail = "HTTP_CHANGE_MESSAGE_FAIL";
		if ("0".equals(type)) {
			tagSuccess = "HTTP_DELETE_MESSAGE_SUCCESS";
			tagFail = "HTTP_DELETE_MESSAGE_FAIL";
		}
		if (isNetworkOk(tagFail)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id", id);
			map.put("change", type);
			String json = gson.toJson(map);
			final String finalTagSuccess = tagSuccess;
			final String finalTagFail = tagFail;
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("changems.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseSuccess(JSONObject object) {
							if (JsonResultUtils.isSuccess(object)) {
								// Success posts the message id that was passed in, not the
								// response, so the listener can tell which message the change
								// applied to.
								postSuccess(id, finalTagSuccess);
							} else {
								postError(JsonResultUtils.getCodeDesc(object), finalTagFail);
							}
						}

						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, finalTagFail);
						}
					});
		}
	}

	@Override
	public void getMessage(String account, String offset, String status) {
		String tagSuccess = "HTTP_GET_MESSAGE_SYSTEM_SUCCESS";
		String tagFail = "HTTP_GET_MESSAGE_SYSTEM_FAIL";
		if ("0".equals(status)) {
			tagSuccess = "HTTP_GET_MESSAGE_UNREAD_SUCCESS";
			tagFail = "HTTP_GET_MESSAGE_UNREAD_FAIL";
		}
		if (isNetworkOk(tagFail)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("account", account);
			map.put("offset", offset);
			map.put("status", status);
			String json = gson.toJson(map);
			final String finalTagSuccess = tagSuccess;
			final String finalTagFail = tagFail;
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("message.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseSuccess(JSONObject object) {
							// Uses getModels (plural) rather than getModel. A null array counts as
							// failure, and any non-null array is delivered on the chosen success
							// tag.
							MessageModel[] result = JsonResultUtils.getModels(object, MessageModel[].class);
							if (result != null) {
								postSuccess(result, finalTagSuccess);
							} else {
								postError(JsonResultUtils.getCodeDesc(object), finalTagFail);
							}
						}

						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, finalTagFail);
						}
					});
		}
	}

	@Override
	public void getMessageNum(String account) {
		if (isNetworkOk("HTTP_GET_MESSAGE_NUM_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("account", account);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("messagenum.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_GET_MESSAGE_NUM_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							try {
								// Success requires isSuccess plus a data entry. JSONObject.get
								// throws for a missing key rather than returning null, which is
								// why has is checked first.
								if (JsonResultUtils.isSuccess(object) && object.has("data")
										&& object.get("data") != null) {
									// The data value is converted through its string form, so a
									// JSON number 5 or the string "5" both post Integer 5. A
									// non-numeric value throws NumberFormatException, which the
									// catch below turns into a fail event.
									postSuccess(Integer.valueOf(object.get("data").toString()),
											"HTTP_GET_MESSAGE_NUM_SUCCESS");
								} else {
									postError(JsonResultUtils.getCodeDesc(object),
											"HTTP_GET_MESSAGE_NUM_FAIL");
								}
							} catch (Exception e) {
								// Any exception from the reads or the number conversion is
								// reported as HTTP_GET_MESSAGE_NUM_FAIL with the getCodeDesc text,
								// so the listener always gets an event for a received reply.
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_GET_MESSAGE_NUM_FAIL");
								e.printStackTrace();
							}
						}
					});
		}
	}

	@Override
	public void resetPassword(String username, String oldPassword, String newPassword) {
		if (isNetworkOk("HTTP_RESET_PASSWORD_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("username", username);
			map.put("password", MD5Utils.parseStrToMd5L16(oldPassword));
			map.put("newpassword", MD5Utils.parseStrToMd5L16(newPassword));
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("updatepwd.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String failTag) {
					postError(failTag, "HTTP_RESET_PASSWORD_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					if (JsonResultUtils.isSuccess(object)) {
						postSuccess(object, "HTTP_RESET_PASSWORD_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_RESET_PASSWORD_FAIL");
					}

				}
			});
		}
	}

	@Override
	public void forgetPassword(String username, String password, String code) {
		if (isNetworkOk("HTTP_FORGET_PASSWORD_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("username", username);
			map.put("password", MD5Utils.parseStrToMd5L16(password));
			map.put("code", code);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("resetpwd.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String failTag) {
					postError(failTag, "HTTP_FORGET_PASSWORD_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					if (JsonResultUtils.isSuccess(object)) {
						postSuccess(object, "HTTP_FORGET_PASSWORD_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_FORGET_PASSWORD_FAIL");
					}
				}
			});
		}
	}

	@Override
	public void saveStudentInfo(StudentInfoModel studentInfoModel) {
		if (isNetworkOk("HTTP_SAVE_STUDENT_INFO_FAIL")) {
			String json = gson.toJson(studentInfoModel);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("savestu.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String failTag) {
					postError(failTag, "HTTP_SAVE_STUDENT_INFO_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					if (JsonResultUtils.isSuccess(object)) {
						postSuccess(object, "HTTP_SAVE_STUDENT_INFO_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_SAVE_STUDENT_INFO_FAIL");
					}
				}
			});
		}
	}

	@Override
	public void getStudentInfo(String uid) {
		if (isNetworkOk("HTTP_STUDENT_INFO_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("studentid", uid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("studetail.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String failTag) {
							postError(failTag, "HTTP_STUDENT_INFO_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							StudentInfoModel model = JsonResultUtils.getModel(object, StudentInfoModel.class);
							if (model != null) {
								postSuccess(model, "HTTP_STUDENT_INFO_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_STUDENT_INFO_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void login(String username, String password, Class<UserModel> modelClass) {
		// Hashes the typed password and delegates to loginAuto with the fixed HTTP_LOGIN tags, so
		// both login paths send the same hashed form to login.html.
		loginAuto(username, MD5Utils.parseStrToMd5L16(password), "HTTP_LOGIN_SUCCESS", "HTTP_LOGIN_FAIL", modelClass);
	}

	/**
	 * The caller chooses the event tags, so an automatic login can report on tags that the login
	 * screen does not listen to. The reply is parsed into modelClass, and a null result is
	 * reported through getCodeDesc on tagFail.
	 */
	@Override
	public void loginAuto(String username, String password, String tagSuccess, String tagFail,
			Class<UserModel> modelClass) {
		if (isNetworkOk(tagFail)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("username", username);
			// password is already the 16-digit MD5 that login.html takes, as LoginActivity stores it.
			map.put("password", password);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("login.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseSuccess(JSONObject object) {
					// modelClass is typed Class<UserModel>, so the parsed object is always treated
					// as a UserModel, whatever class is passed.
					UserModel model = JsonResultUtils.getModel(object, modelClass);
					if (model == null) {
						postError(JsonResultUtils.getCodeDesc(object), tagFail);
					} else {
						postSuccess(model, tagSuccess);
					}
				}

				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, tagFail);
				}
			});
		}
	}

	@Override
	public void upgrade(String tagFail, String tagSuccess) {
		if (isNetworkOk(tagFail)) {
			// The request carries no fields, so a literal empty JSON object is sent instead of
			// going through Gson.
			final StringEntity stringEntity = new StringEntity("{}", "utf-8");
			AsyncHttpClientUtils.postJson("upgrade.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseSuccess(JSONObject object) {
					UpdateModel m = JsonResultUtils.getModel(object, UpdateModel.class);
					if (m != null) {
						postSuccess(m, tagSuccess);
					} else {
						postError(JsonResultUtils.getCodeDesc(object), tagFail);
					}
				}

				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, tagFail);
				}
			});
		}
	}

	@Override
	public void fillInUserInfo(FillInUserInfoModel fillInUserInfoModel) {
		// A null model is reported on the fail tag with an empty string as content before
		// connectivity is checked, so no request is made.
		if (fillInUserInfoModel == null) {
			postError("", "HTTP_FILL_IN_USER_INFO_FAIL");
		} else if (isNetworkOk("HTTP_FILL_IN_USER_INFO_FAIL")) {
			String json = gson.toJson(fillInUserInfoModel);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			// The endpoint path is used exactly as written, without the .html suffix that most
			// other paths here carry. A non-null UserModel in the reply goes to
			// HTTP_FILL_IN_USER_INFO_SUCCESS.
			AsyncHttpClientUtils.postJson("perfectInfo", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String failTag) {
							postError(failTag, "HTTP_FILL_IN_USER_INFO_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							UserModel model = JsonResultUtils.getModel(object, UserModel.class);
							if (model != null) {
								postSuccess(model, "HTTP_FILL_IN_USER_INFO_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_FILL_IN_USER_INFO_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void getFilterLists(String tagSuccess, String tagFail) {
		if (isNetworkOk(tagFail)) {
			HashMap<String, String> map = new HashMap<String, String>();
			// The map is empty, so Gson produces "{}" and the endpoint receives no filter fields.
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			final String finalTagSuccess = tagSuccess;
			final String finalTagFail = tagFail;
			AsyncHttpClientUtils.postJson("typedetail.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseSuccess(JSONObject object) {
					GradeModel[] result = JsonResultUtils.getModel(object, GradeModel[].class);
					if (result != null) {
						postSuccess(result, finalTagSuccess);
					} else {
						postError(JsonResultUtils.getCodeDesc(object), finalTagFail);
					}
				}

				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, finalTagFail);
				}
			});
		}
	}

	@Override
	public void getFilterListsCustom(FilterParamsModel filterParamsModel) {
		// The tags travel inside the model and are read out first, because they must not go to the
		// server. The model must be non-null, since its getters are called before any check.
		final String tagFail = filterParamsModel.getTagFail();
		final String tagSuccess = filterParamsModel.getTagSuccess();
		// Nulling the tags keeps them out of the JSON, because Gson omits null fields by default.
		// This changes the caller's object: the tags are gone after the call, so the same instance
		// cannot be reused with its tags intact.
		filterParamsModel.setTagFail(null);
		filterParamsModel.setTagSuccess(null);
		if (isNetworkOk(tagFail)) {
			String json = gson.toJson(filterParamsModel);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("typedetail.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseSuccess(JSONObject object) {
					GradeModel[] result = JsonResultUtils.getModel(object, GradeModel[].class);
					if (result != null) {
						postSuccess(result, tagSuccess);
					} else {
						postError(JsonResultUtils.getCodeDesc(object), tagFail);
					}
				}

				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, tagFail);
				}
			});
		}
	}

	@Override
	public void getFilterListsWithType(String type, String tagSuccess, String tagFail) {
		if (isNetworkOk(tagFail)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("typeid", type);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			final String finalTagSuccess = tagSuccess;
			final String finalTagFail = tagFail;
			AsyncHttpClientUtils.postJson("typedetail.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseSuccess(JSONObject object) {
					GradeModel[] result = JsonResultUtils.getModel(object, GradeModel[].class);
					if (result != null) {
						postSuccess(result, finalTagSuccess);
					} else {
						postError(JsonResultUtils.getCodeDesc(object), finalTagFail);
					}
				}

				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, finalTagFail);
				}
			});
		}
	}

	@Override
	public void getSearchTeacherList(String teachername, int offset, String gradeId, String subjectId, String tag) {
		String tagSuccess = "HTTP_SEARCH_TEACHER_LIST_SUCCESS";
		String tagFail = "HTTP_SEARCH_TEACHER_LIST_FAIL";
		if (!"TAG_FRAGMENT".equals(tag)) {
			tagSuccess = "HTTP_SEARCH_TEACHER_SEARCH_SUCCESS";
			tagFail = "HTTP_SEARCH_TEACHER_SEARCH_FAIL";
		}
		if (isNetworkOk(tagFail)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("teachername", teachername);
			// offset is concatenated into a string, so offset 0 is sent as "0", not as a JSON
			// number.
			map.put("offset", offset + "");
			map.put("gradeId", gradeId);
			map.put("subjectId", subjectId);
			String json = gson.toJson(map);
			final String finalTagSuccess = tagSuccess;
			final String finalTagFail = tagFail;
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("searchteacher.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseSuccess(JSONObject object) {
							FindTeacherModel[] result = JsonResultUtils.getModels(object, FindTeacherModel[].class);
							if (result != null) {
								postSuccess(result, finalTagSuccess);
							} else {
								postError(JsonResultUtils.getCodeDesc(object), finalTagFail);
							}
						}

						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, finalTagFail);
						}
					});
		}
	}

	@Override
	public void getSearchCourseListCustom(SearchCourseParamModel model, String tagSuccess, String tagFail) {
		if (TextUtils.isEmpty(tagFail)) {
			tagFail = "HTTP_SEARCH_LIST_ACTIVITY_TYPE_FAIL";
		}
		if (TextUtils.isEmpty(tagSuccess)) {
			tagSuccess = "HTTP_SEARCH_LIST_ACTIVITY_TYPE_SUCCESS";
		}
		// As in getOneToOneTeacher, the offline event fires even for a null model, while a null
		// model on a working network sends nothing and posts nothing.
		if (isNetworkOk(tagFail) && model != null) {
			String json = gson.toJson(model);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			final String finalTagSuccess = tagSuccess;
			final String finalTagFail = tagFail;
			AsyncHttpClientUtils.postJson("searchcourse.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseSuccess(JSONObject object) {
							CourseItemModel[] result = JsonResultUtils.getModels(object, CourseItemModel[].class);
							if (result != null) {
								postSuccess(result, finalTagSuccess);
							} else {
								postError(JsonResultUtils.getCodeDesc(object), finalTagFail);
							}
						}

						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, finalTagFail);
						}
					});
		}
	}

	@Override
	public void getSearchCourseList(String coursename, int offset, String gradeid, final String subjectid, String tag) {
		String tagSuccess = "HTTP_SEARCH_COURSE_LIST_SUCCESS";
		String tagFail = "HTTP_SEARCH_COURSE_LIST_FAIL";
		if (!"TAG_FRAGMENT".equals(tag)) {
			tagSuccess = "HTTP_SEARCH_COURSE_SEARCH_SUCCESS";
			tagFail = "HTTP_SEARCH_COURSE_SEARCH_FAIL";
		}
		if (isNetworkOk(tagFail)) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("coursename", coursename);
			map.put("offset", offset + "");
			map.put("gradeid", gradeid);
			map.put("subjectid", subjectid);
			// The map is typed Object so type goes out as the number 2, while offset above is a
			// string. The body mixes the two forms, for example "offset":"10" next to "type":2.
			map.put("type", 2);
			String json = gson.toJson(map);
			final String finalTagSuccess = tagSuccess;
			final String finalTagFail = tagFail;
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("searchcourse.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseSuccess(JSONObject object) {
							CourseItemModel[] result = JsonResultUtils.getModels(object, CourseItemModel[].class);
							if (result != null) {
								postSuccess(result, finalTagSuccess);
							} else {
								postError(JsonResultUtils.getCodeDesc(object), finalTagFail);
							}
						}

						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, finalTagFail);
						}
					});
		}
	}

	// 按类型搜索课程
	@Override
	public void getSearchCourseListType(String coursename, int offset, String gradeid, final String subjectid, int type) {
		if (isNetworkOk("HTTP_SEARCH_LIST_ACTIVITY_TYPE_FAIL")) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("coursename", coursename);
			map.put("offset", offset + "");
			map.put("gradeid", gradeid);
			map.put("subjectid", subjectid);
			map.put("type", type);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("searchcourse.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseSuccess(JSONObject object) {
							CourseItemModel[] result = JsonResultUtils.getModels(object, CourseItemModel[].class);
							if (result != null) {
								postSuccess(result, "HTTP_SEARCH_LIST_ACTIVITY_TYPE_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object),
										"HTTP_SEARCH_LIST_ACTIVITY_TYPE_FAIL");
							}
						}

						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_SEARCH_LIST_ACTIVITY_TYPE_FAIL");
						}
					});
		}
	}

	@Override
	public void receiveCoupon(String type, String relationid) {
		if (isNetworkOk("HTTP_GET_COUPON_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("status", type);
			map.put("relationid", relationid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("getmycoupons.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_GET_COUPON_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							if (JsonResultUtils.isSuccess(object)) {
								// Success posts the relationid that was passed in, so the listener
								// knows which coupon was claimed without reading the response.
								postSuccess(relationid, "HTTP_GET_COUPON_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_GET_COUPON_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void addCoupon(String studentcode, String userid) {
		if (isNetworkOk("HTTP_ADD_COUPON_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("studentcode", studentcode);
			map.put("userid", userid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("receivecoupons.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_ADD_COUPON_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							if (JsonResultUtils.isSuccess(object)) {
								postSuccess(object, "HTTP_ADD_COUPON_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_ADD_COUPON_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void receiveCouponHome(String type, String relationid) {
		if (isNetworkOk("HTTP_GET_COUPON_HOME_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("status", type);
			map.put("relationid", relationid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("getmycoupons.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_GET_COUPON_HOME_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							if (JsonResultUtils.isSuccess(object)) {
								postSuccess(relationid, "HTTP_GET_COUPON_HOME_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_GET_COUPON_HOME_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void getShareInfo(String userid, String uid) {
		if (isNetworkOk("HTTP_GET_SHARE_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("userid", userid);
			map.put("uid", uid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("sharecoupons.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_GET_SHARE_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							ShareModel model = JsonResultUtils.getModel(object, ShareModel.class);
							if (model != null) {
								postSuccess(model, "HTTP_GET_SHARE_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_GET_SHARE_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void oToOrderAdd(String courseOpenId, String num, String uid) {
		if (isNetworkOk("HTTP_OTO_ORDER_ADD_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", uid);
			map.put("courseopenid", courseOpenId);
			map.put("num", num);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("addliveorder.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_OTO_ORDER_ADD_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							OrderDetailModel model = JsonResultUtils.getModel(object, OrderDetailModel.class);
							if (model != null) {
								postSuccess(model, "HTTP_OTO_ORDER_ADD_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_OTO_ORDER_ADD_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void orderAdd(String uid, String courseid) {
		if (isNetworkOk("HTTP_ORDER_ADD_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", uid);
			map.put("courseid", courseid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("orderadd.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, "HTTP_ORDER_ADD_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					OrderDetailModel model = JsonResultUtils.getModel(object, OrderDetailModel.class);
					if (model != null) {
						postSuccess(model, "HTTP_ORDER_ADD_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_ORDER_ADD_FAIL");
					}
				}
			});
		}
	}

	@Override
	public void payByWeixin(String uid, String orderid, String relationid) {
		if (isNetworkOk("HTTP_PAY_BY_WEIXIN_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", uid);
			map.put("orderid", orderid);
			map.put("relationid", relationid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("appweixin/unifyOrder.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_PAY_BY_WEIXIN_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							PayReqModel model = JsonResultUtils.getModel(object, PayReqModel.class);
							if (model != null) {
								postSuccess(model, "HTTP_PAY_BY_WEIXIN_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_PAY_BY_WEIXIN_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void payByWeixinOneToOne(String uid, String orderid, String relationid) {
		if (isNetworkOk("HTTP_PAY_BY_WEIXIN_OTO_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", uid);
			map.put("orderid", orderid);
			map.put("relationid", relationid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("weixin/weixinapp.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_PAY_BY_WEIXIN_OTO_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							PayReqModel model = JsonResultUtils.getModel(object, PayReqModel.class);
							if (model != null) {
								postSuccess(model, "HTTP_PAY_BY_WEIXIN_OTO_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_PAY_BY_WEIXIN_OTO_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void payByAlipay(String uid, String orderid, String relationid) {
		if (isNetworkOk("HTTP_PAY_BY_ALI_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", uid);
			map.put("orderid", orderid);
			map.put("relationid", relationid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("alipay", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_PAY_BY_ALI_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							AlipayModel model = JsonResultUtils.getModel(object, AlipayModel.class);
							if (model != null) {
								postSuccess(model, "HTTP_PAY_BY_ALI_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_PAY_BY_ALI_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void payByAlipayOneToOne(String uid, String orderid, String relationid) {
		if (isNetworkOk("HTTP_PAY_BY_ALI_OTO_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", uid);
			map.put("orderid", orderid);
			map.put("relationid", relationid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("alipay/alipayapp.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_PAY_BY_ALI_OTO_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							AlipayModel model = JsonResultUtils.getModel(object, AlipayModel.class);
							if (model != null) {
								postSuccess(model, "HTTP_PAY_BY_ALI_OTO_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_PAY_BY_ALI_OTO_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void orderQuery(String orderid) {
		if (isNetworkOk("HTTP_ORDER_QUERY_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("orderid", orderid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("orderdetail.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_ORDER_QUERY_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							OrderDetailModel model = JsonResultUtils.getModel(object, OrderDetailModel.class);
							if (model != null) {
								postSuccess(model, "HTTP_ORDER_QUERY_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_ORDER_QUERY_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void getMyCourseList(String studentId, int offset, String type) {
		if (isNetworkOk("HTTP_MY_COURSE_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("studentid", studentId);
			map.put("offset", offset + "");
			map.put("type", type);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("stu/mycourse.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, "HTTP_MY_COURSE_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					CourseItemModel[] result = JsonResultUtils.getModels(object, CourseItemModel[].class);
					if (result != null) {
						postSuccess(result, "HTTP_MY_COURSE_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_MY_COURSE_FAIL");
					}
				}
			});
		}
	}

	@Override
	public void getMyCourseNewList(String studentId, int offset, String type) {
		String tagSuccess = "HTTP_MY_COURSE_ORDER_SUCCESS";
		String tagFail = "HTTP_MY_COURSE_ORDER_FAIL";
		if (!"0".equals(type)) {
			tagSuccess = "HTTP_MY_COURSE_BUY_SUCCESS";
			tagFail = "HTTP_MY_COURSE_BUY_FAIL";
		}
		if (isNetworkOk(tagFail)) {
			String tagSuccessFinal = tagSuccess;
			final String tagFailFinal = tagFail;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("studentid", studentId);
			map.put("offset", offset + "");
			map.put("type", type);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("stu/mycourse.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String httpInfo) {
					postError(httpInfo, tagFailFinal);
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					CourseItemModel[] result = JsonResultUtils.getModels(object, CourseItemModel[].class);
					if (result != null) {
						postSuccess(result, tagSuccessFinal);
					} else {
						postError(JsonResultUtils.getCodeDesc(object), tagFailFinal);
					}
				}
			});
		}
	}

	@Override
	public void getMyOrderList(String uid, int offset, String status) {
		String tagFail = "HTTP_MY_ORDER_DONE_FAIL";
		String tagSuccess = "HTTP_MY_ORDER_DONE_SUCCESS";
		if ("0".equals(status)) {
			tagFail = "HTTP_MY_ORDER_UNDONE_FAIL";
			tagSuccess = "HTTP_MY_ORDER_UNDONE_SUCCESS";
		}
		if (isNetworkOk(tagFail)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", uid);
			map.put("offset", offset + "");
			map.put("status", status);
			String json = gson.toJson(map);
			final String tagSuccessFinal = tagSuccess;
			final String tagFailFinal = tagFail;
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("queryorder.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, tagFailFinal);
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							OrderListModel[] result = JsonResultUtils.getModels(object, OrderListModel[].class);
							if (result != null) {
								postSuccess(result, tagSuccessFinal);
							} else {
								postError(JsonResultUtils.getCodeDesc(object), tagFailFinal);
							}
						}
					});
		}
	}

	@Override
	public void orderCancel(String orderid) {
		if (isNetworkOk("HTTP_ORDER_CANCEL_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("orderid", orderid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("ordercancel.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_ORDER_CANCEL_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							if (JsonResultUtils.isSuccess(object)) {
								postSuccess(orderid, "HTTP_ORDER_CANCEL_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_ORDER_CANCEL_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void orderVideo(String courseid, String userid, int usertype) {
		if (isNetworkOk("HTTP_ORDER_VIDEO_FAIL")) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("courseid", courseid);
			map.put("userid", userid);
			map.put("usertype", usertype);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("courseyuye.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_ORDER_VIDEO_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							if (JsonResultUtils.isSuccess(object)) {
								postSuccess(object, "HTTP_ORDER_VIDEO_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_ORDER_VIDEO_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void orderPayCancel(String out_trade_no) {
		if (isNetworkOk("HTTP_ORDER_PAY_CANCEL_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("out_trade_no", out_trade_no);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("appweixin/cancelPay.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_ORDER_PAY_CANCEL_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							if (JsonResultUtils.isSuccess(object)) {
								postSuccess(out_trade_no, "HTTP_ORDER_PAY_CANCEL_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_ORDER_PAY_CANCEL_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void orderPayCancelAli(String orderid) {
		if (isNetworkOk("HTTP_ORDER_ALI_PAY_CANCEL_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("orderid", orderid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("cancelalipay.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String httpInfo) {
							postError(httpInfo, "HTTP_ORDER_ALI_PAY_CANCEL_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							if (JsonResultUtils.isSuccess(object)) {
								postSuccess(orderid, "HTTP_ORDER_ALI_PAY_CANCEL_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object),
										"HTTP_ORDER_ALI_PAY_CANCEL_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void saveStudentAvatar(String studentId, File file, String avatar_type) {
		if (isNetworkOk("HTTP_SAVE_STUDENT_AVATAR_FAIL")) {
			// Connectivity is checked first, then the file. A null or missing file is reported as
			// HTTP_SAVE_STUDENT_AVATAR_FAIL with the content "file".
			if (file != null && file.exists()) {
				HashMap<String, String> map = new HashMap<String, String>();
				// The whole file is read into memory by FileUtils.File2byte before encoding.
				// Base64.DEFAULT inserts line breaks every 76 characters, which Gson escapes
				// inside the JSON string.
				map.put("content", Base64.encodeToString(FileUtils.File2byte(file), Base64.DEFAULT));
				map.put("studentid", studentId);
				map.put("imgtype", avatar_type);
				String json = gson.toJson(map);
				final StringEntity stringEntity = new StringEntity(json, "utf-8");
				AsyncHttpClientUtils.postJson("uploadhead.html", stringEntity,
						new HttpResponseListener() {
							@Override
							public void httpResponseFail(String httpInfo) {
								postError(httpInfo, "HTTP_SAVE_STUDENT_AVATAR_FAIL");
							}

							@Override
							public void httpResponseSuccess(JSONObject object) {
								if (JsonResultUtils.isSuccess(object)) {
									// An event is posted only when the successful reply also
									// carries data. A success reply without data posts neither
									// tag.
									if (object != null && object.has("data")) {
										try {
											// The data entry must be a JSON object holding
											// headurl. A missing headurl raises JSONException and
											// is reported with a fixed message on the fail tag.
											JSONObject userObject = (JSONObject) object.get("data");
											postSuccess(userObject.getString("headurl"),
													"HTTP_SAVE_STUDENT_AVATAR_SUCCESS");
										} catch (JSONException e) {
											postError("error, no headurl contains",
													"HTTP_SAVE_STUDENT_AVATAR_FAIL");
											e.printStackTrace();
										}
									}
								} else {
									postError(JsonResultUtils.getCodeDesc(object),
											"HTTP_SAVE_STUDENT_AVATAR_FAIL");
								}
							}
						});
			} else {
				LogUtils.e("oops,file is invalid,cannot upload");
				postError("file", "HTTP_SAVE_STUDENT_AVATAR_FAIL");
			}
		}
	}

	@Override
	public void getMarkedClassList(String uid, String offset) {
		if (isNetworkOk("HTTP_GET_MARK_CLASS_LIST_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", uid);
			map.put("offset", offset);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("course/collectlist.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String msg) {
							postError(msg, "HTTP_GET_MARK_CLASS_LIST_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							CourseItemModel[] result = JsonResultUtils.getModels(object, CourseItemModel[].class);
							if (result != null) {
								postSuccess(result, "HTTP_GET_MARK_CLASS_LIST_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object),
										"HTTP_GET_MARK_CLASS_LIST_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void cancelMarkClass(String courseid, String uid) {
		if (isNetworkOk("HTTP_CANCEL_MARK_CLASS_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("courseid", courseid);
			map.put("uid", uid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("course/canclecollect.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String msg) {
							postError(msg, "HTTP_CANCEL_MARK_CLASS_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							if (JsonResultUtils.isSuccess(object)) {
								postSuccess(courseid, "HTTP_CANCEL_MARK_CLASS_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_CANCEL_MARK_CLASS_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void markClass(String courseid, String uid) {
		if (isNetworkOk("HTTP_MARK_CLASS_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("courseid", courseid);
			map.put("uid", uid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("course/collectcourse.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String msg) {
					postError(msg, "HTTP_MARK_CLASS_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					if (JsonResultUtils.isSuccess(object)) {
						postSuccess(object, "HTTP_MARK_CLASS_SUCCESS");
					} else {
						postError(JsonResultUtils.getCodeDesc(object), "HTTP_MARK_CLASS_FAIL");
					}
				}
			});
		}
	}

	@Override
	public void clickClassVideo(String uid, String courseid) {
		if (isNetworkOk("HTTP_CLICK_CLASS_VIDEO_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", uid);
			map.put("courseid", courseid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("course/clickcourseware.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String msg) {
							postError(msg, "HTTP_CLICK_CLASS_VIDEO_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							if (JsonResultUtils.isSuccess(object)) {
								postSuccess(object, "HTTP_CLICK_CLASS_VIDEO_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object),
										"HTTP_CLICK_CLASS_VIDEO_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void deleteMyCourse(final String[] orderids) {
		if (isNetworkOk("HTTP_MY_COURSE_ORDER_DELETE_FAIL")) {
			// A null array sends nothing and posts no event, although the network check has
			// already passed.
			if (orderids != null) {
				HashMap<String, String[]> map = new HashMap<String, String[]>();
				map.put("yuyueid", orderids);
				String json = gson.toJson(map);
				final StringEntity stringEntity = new StringEntity(json, "utf-8");
				AsyncHttpClientUtils.postJson("stu/delcourse.html", stringEntity,
						new HttpResponseListener() {
							@Override
							public void httpResponseFail(String msg) {
								postError(msg, "HTTP_MY_COURSE_ORDER_DELETE_FAIL");
							}

							@Override
							public void httpResponseSuccess(JSONObject object) {
								if (JsonResultUtils.isSuccess(object)) {
									// The same array passed in is posted back on success, so the
									// listener can see exactly which ids were deleted.
									postSuccess(orderids, "HTTP_MY_COURSE_ORDER_DELETE_SUCCESS");
								} else {
									postError(JsonResultUtils.getCodeDesc(object),
											"HTTP_MY_COURSE_ORDER_DELETE_FAIL");
								}
							}
						});
			}
		}
	}

	@Override
	public void getLearningCourseList(String uid, int offset) {
		if (isNetworkOk("HTTP_GET_LEARNING_CLASS_LIST_FAIL")) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("uid", uid);
			map.put("offset", offset);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("stuRecordList.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String msg) {
							postError(msg, "HTTP_GET_LEARNING_CLASS_LIST_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							CourseItemModel[] models = JsonResultUtils.getModels(object, CourseItemModel[].class);
							if (models != null) {
								postSuccess(models, "HTTP_GET_LEARNING_CLASS_LIST_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object),
										"HTTP_GET_LEARNING_CLASS_LIST_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void getOrderCouponList(String userid) {
		if (isNetworkOk("HTTP_GET_ORDER_COUPON_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("userid", userid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("getpaycoupons.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String msg) {
							postError(msg, "HTTP_GET_ORDER_COUPON_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							CouponListModel[] models = JsonResultUtils.getModels(object, CouponListModel[].class);
							if (models != null) {
								postSuccess(models, "HTTP_GET_ORDER_COUPON_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object),
										"HTTP_GET_ORDER_COUPON_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void getOrderCouponListOneToOne(String userid, String typelist) {
		if (isNetworkOk("HTTP_GET_ONETOONE_ORDER_COUPON_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("userid", userid);
			map.put("typelist", typelist);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("getpaycoupons.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String msg) {
							postError(msg, "HTTP_GET_ONETOONE_ORDER_COUPON_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							CouponListModel[] models = JsonResultUtils.getModels(object, CouponListModel[].class);
							if (models != null) {
								postSuccess(models, "HTTP_GET_ONETOONE_ORDER_COUPON_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object),
										"HTTP_GET_ONETOONE_ORDER_COUPON_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void getMyCouponList(String userid, String status, String offset, String tagSuccess, String tagFail) {
		if (isNetworkOk(tagFail)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("userid", userid);
			map.put("status", status);
			map.put("offset", offset);
			String json = gson.toJson(map);
			final String tagSuccessFinal = tagSuccess;
			final String tagFailFinal = tagFail;
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("searchcoupons.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseSuccess(JSONObject object) {
							CouponListModel[] models = JsonResultUtils.getModels(object, CouponListModel[].class);
							if (models != null) {
								postSuccess(models, tagSuccessFinal);
							} else {
								postError(JsonResultUtils.getCodeDesc(object), tagFailFinal);
							}
						}

						@Override
						public void httpResponseFail(String msg) {
							postError(msg, tagFailFinal);
						}
					});
		}
	}

	@Override
	public void useCoupon(String type, String relationid) {
		if (isNetworkOk("HTTP_USE_COUPON_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", type);
			map.put("relationid", relationid);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("usemycoupons.html", stringEntity,
					new HttpResponseListener() {
						@Override
						public void httpResponseFail(String msg) {
							postError(msg, "HTTP_USE_COUPON_FAIL");
						}

						@Override
						public void httpResponseSuccess(JSONObject object) {
							if (JsonResultUtils.isSuccess(object)) {
								postSuccess(object, "HTTP_USE_COUPON_SUCCESS");
							} else {
								postError(JsonResultUtils.getCodeDesc(object), "HTTP_USE_COUPON_FAIL");
							}
						}
					});
		}
	}

	@Override
	public void addOrderClass(String userName, String accountPhone, String yyGrade, String yySubject,
			String verifyCode) {
		if (isNetworkOk("HTTP_ADD_ORDER_CLASS_FAIL")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("userName", userName);
			map.put("accountPhone", accountPhone);
			map.put("yygrade", yyGrade);
			map.put("yysubject", yySubject);
			map.put("verifycode", verifyCode);
			String json = gson.toJson(map);
			final StringEntity stringEntity = new StringEntity(json, "utf-8");
			AsyncHttpClientUtils.postJson("savefree.html", stringEntity, new HttpResponseListener() {
				@Override
				public void httpResponseFail(String msg) {
					postError(msg, "HTTP_ADD_ORDER_CLASS_FAIL");
				}

				@Override
				public void httpResponseSuccess(JSONObject object) {
					if (JsonResultUtils.isSuccess(object)) {
						postSuccess(object, "HTTP_ADD_ORDER_CLASS_SUCCESS");
					} else {
						// Like LoginCode and OrderCourse, a rejection reports
						// JsonResultUtils.paseCode instead of getCodeDesc, so listeners on this
						// tag receive that helper's value.
						postError(JsonResultUtils.paseCode(object), "HTTP_ADD_ORDER_CLASS_FAIL");
					}
				}
			});
		}
	}
}
