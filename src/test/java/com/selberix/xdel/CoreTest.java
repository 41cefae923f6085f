/*
 * Checks two rules of the app's core without opening any screen. First, the configured API base
 * URL must equal the address of the running backend replacement. Second, JsonResultUtils must turn
 * answers into success flags, messages from string resources and models, with code -4 read as an
 * empty array.
 */
package com.selberix.xdel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selberix.xdel.http.utils.JsonResultUtils;
import com.selberix.xdel.model.MessageModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The rules of the core that every job rests on: the setting, and how answers are read. */
@RunWith(XdelTestRunner.class)
public class CoreTest {

    @Test
    public void theSettingPointsTheAppAtTheBackend() throws Exception {
        // Equal only when Constant.API_BASE_URL carries the address that server() publishes
        // through the property on each call.
        assertEquals(AppTestSupport.server().getBaseUrl(), Constant.API_BASE_URL);
    }

    @Test
    public void errorCodesBecomeTheirMessagesAndNoMoreDataAnEmptyPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject wrongPassword = new JSONObject("{\"code\":1001,\"desc\":\"wrong\"}");
        assertFalse(JsonResultUtils.isSuccess(wrongPassword));
        assertEquals(context.getString(R.string.error_account_or_password_error), JsonResultUtils.getCodeDesc(wrongPassword));
        assertEquals(context.getString(R.string.error_verification_code_expired),
                JsonResultUtils.getCodeDesc(new JSONObject("{\"code\":-10}")));
        // A failed answer gives no model, so this is null, while code -4 below yields a
        // zero-length array rather than null.
        assertNull(JsonResultUtils.getModel(wrongPassword, MessageModel.class));
        MessageModel[] noMore = JsonResultUtils.getModels(new JSONObject("{\"code\":-4}"), MessageModel[].class);
        assertEquals(0, noMore.length);
        assertTrue(JsonResultUtils.isSuccess(new JSONObject("{\"code\":0,\"data\":[]}")));
    }
}
