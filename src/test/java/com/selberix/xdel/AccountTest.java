/*
 * Drives the app through its account screens as a user would. Each test launches MainActivity
 * through AppTestSupport, clicks and types by view id, lets the app's queued work run with app.run
 * and app.runUntil, and then checks the activity on top, toasts, dialogs and the state of the
 * BackendServer. The server holds the picture, SMS and scan codes, which the tests read back in
 * order to type them. The private helpers at the end compose these steps, and every test starts
 * with one that calls userCentre, because the other helpers need app to be set.
 */
package com.selberix.xdel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.selberix.xdel.activity.AboutUsActivity;
import com.selberix.xdel.activity.BaseActivity;
import com.selberix.xdel.activity.CommonInputTextActivity;
import com.selberix.xdel.activity.CropImageActivity;
import com.selberix.xdel.activity.EditPasswordActivity;
import com.selberix.xdel.activity.FeedbackActivity;
import com.selberix.xdel.activity.FillInUserInfoActivity;
import com.selberix.xdel.activity.LoginActivity;
import com.selberix.xdel.activity.MainActivity;
import com.selberix.xdel.activity.SettingsActivity;
import com.selberix.xdel.activity.StudentInfoActivity;
import com.selberix.xdel.activity.WebShowActivity;
import com.selberix.xdel.server.BackendServer;
import com.selberix.xdel.util.SharePreferencesUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.ViewNameValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, passwords, details, profile, settings and scan to log in. */
@RunWith(XdelTestRunner.class)
public class AccountTest {

    /**
     * Backend the app talks to during a test; tests read codes from it and change its state, e.g.
     * expiring a code.
     */
    private BackendServer server;
    /**
     * Set by userCentre and null until then, so no helper that uses it may run before that call.
     */
    private AppTestSupport app;

    /**
     * Runs before each test, so server is ready before any step reads a code from it.
     */
    @Before
    public void setUp() throws IOException {
        server = AppTestSupport.server();
    }

    // ---- the jobs

    @Test
    public void logInFromTheUserCentre() {
        userCentre();
        // While logged out, the header opens the login screen.
        click(R.id.iv_user_center_header);
        assertTrue(app.top() instanceof LoginActivity);
        logInOnScreen("13800000001", "123456");
        assertTrue(((BaseActivity) app.top()).isLogin());
        assertEquals("Lily Chen", text(R.id.tv_user_center_header_text));
        // the password is not kept as typed, and what is kept logs in at the next start
        assertFalse("123456".equals(SharePreferencesUtils.getInstance().readString(LoginActivity.KEY_PASSWORD, null)));
        // A second launch must reach the logged-in state from what was stored alone, with nothing
        // typed; runUntil's result is asserted, so failing to log in fails the test.
        AppTestSupport later = AppTestSupport.launch(MainActivity.class);
        assertTrue(later.runUntil(((BaseActivity) later.top())::isLogin));
    }

    @Test
    public void registerWithCodeAndTerms() {
        toLoginScreen();
        click(R.id.tv_login_register);
        // The terms link opens a web page, and back returns to the filled-in form.
        click(R.id.tv_register_user_clause);
        assertTrue(app.top() instanceof WebShowActivity);
        back();
        type(R.id.et_register_user_name, "Tom Sun");
        type(R.id.et_register_user_phone, "13900000041");
        // a wrong picture code sends no SMS
        askCode(R.id.btn_register_user_code, "13900000041", true);
        assertTrue(waitForToast(R.string.error_verification_code_error));
        // After a refused picture code the button stays enabled, so the user can ask again.
        assertTrue(app.top().findViewById(R.id.btn_register_user_code).isEnabled());
        // null means the server holds no SMS code for the number, so none was sent.
        assertEquals(null, server.verificationCode("13900000041"));
        askCode(R.id.btn_register_user_code, "13900000041", false);
        assertTrue(waitForToast(R.string.verification_code_sent));
        // Once a code is sent the button is disabled.
        assertFalse(app.top().findViewById(R.id.btn_register_user_code).isEnabled());
        // First a wrong SMS code, of the same length as the real one; the form keeps the other
        // fields, so only the code is retyped.
        type(R.id.et_register_user_code, wrong(server.verificationCode("13900000041")));
        type(R.id.et_register_user_password, "abc123");
        type(R.id.et_register_user_password_again, "abc123");
        click(R.id.btn_register_user_register);
        assertTrue(waitForToast(R.string.error_verification_code_error));
        type(R.id.et_register_user_code, server.verificationCode("13900000041"));
        click(R.id.btn_register_user_register);
        assertTrue(app.runUntil(() -> app.top() instanceof LoginActivity));
        // The toast is read right after the screen change rather than waited for.
        assertEquals(string(R.string.register_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetAForgottenPasswordThenLogIn() {
        toLoginScreen();
        click(R.id.tv_login_forget_password);
        type(R.id.et_forget_password_phone_number, "13800000043");
        askCode(R.id.btn_forget_password_code, "13800000043", false);
        assertTrue(waitForToast(R.string.verification_code_sent));
        type(R.id.et_forget_password_code, server.verificationCode("13800000043"));
        type(R.id.et_forget_password_new, "new456");
        type(R.id.et_forget_password_new_again, "new456");
        click(R.id.btn_forget_password_confirm);
        // The success dialog has to be confirmed before the login screen is on top.
        confirm(R.string.password_reset_success);
        assertTrue(app.top() instanceof LoginActivity);
        // Logging in with the new password proves the reset reached the server.
        logInOnScreen("13800000043", "new456");
        assertEquals("Mia Gao", text(R.id.tv_user_center_header_text));
    }

    @Test
    public void changePasswordFromTheSettings() {
        logIn("13800000044", "123456");
        click(R.id.vli_user_center_settings);
        click(R.id.vli_settings_edit_password);
        assertTrue(app.top() instanceof EditPasswordActivity);
        // Starts with a wrong current password; the new fields keep their text when only the
        // current one is retyped.
        type(R.id.et_edit_password_current, "654321");
        type(R.id.et_edit_password_new, "new789");
        type(R.id.et_edit_password_new_again, "new789");
        click(R.id.btn_edit_password_confirm);
        assertTrue(waitForToast(R.string.error_origin_password_error));
        type(R.id.et_edit_password_current, "123456");
        click(R.id.btn_edit_password_confirm);
        confirm(R.string.reset_password_success);
        assertTrue(app.top() instanceof LoginActivity);
        type(R.id.et_login_name, "13800000044");
        type(R.id.et_login_password, "new789");
        click(R.id.btn_login);
        // A login started from here returns to SettingsActivity, so logInOnScreen, which waits for
        // MainActivity, can't be used.
        assertTrue(app.runUntil(() -> app.top() instanceof SettingsActivity));
        assertTrue(((BaseActivity) app.top()).isLogin());
    }

    @Test
    public void fillInTheDetailsAfterRegistering() {
        toLoginScreen();
        type(R.id.et_login_name, "13800000042");
        type(R.id.et_login_password, "123456");
        click(R.id.btn_login);
        // This account logs in but lands on the details form instead of the main screen.
        assertTrue(app.runUntil(() -> app.top() instanceof FillInUserInfoActivity));
        type(R.id.et_register_user_name, "Leo Xu");
        type(R.id.et_register_user_phone, "13800000042");
        // On this form the button sends the SMS with no picture-code dialog, so askCode isn't
        // used.
        click(R.id.btn_register_user_code);
        assertTrue(waitForToast(R.string.verification_code_sent));
        type(R.id.et_register_user_code, server.verificationCode("13800000042"));
        type(R.id.et_register_user_password, "leo123");
        type(R.id.et_register_user_password_again, "leo123");
        click(R.id.vnv_grade);
        // Position 4 is the fifth row of the grade list.
        pickListItem(4);
        assertEquals("初二", ((ViewNameValue) app.top().findViewById(R.id.vnv_grade)).getValueText());
        click(R.id.btn_register_user_register);
        assertTrue(app.runUntil(() -> app.top() instanceof MainActivity));
        assertEquals("Leo Xu", text(R.id.tv_user_center_header_text));
        assertEquals(string(R.string.at_grade, "初二"), text(R.id.tv_user_center_grade));
    }

    @Test
    public void editTheProfileAndUploadAnAvatar() throws Exception {
        logIn("13800000045", "123456");
        click(R.id.vli_user_center_personal_info);
        // Waits until the profile has loaded the nickname from the server.
        assertTrue(app.runUntil(() -> "Ann".equals(valueOf(R.id.vnv_student_info_nickname))));
        click(R.id.vnv_student_info_nickname);
        assertTrue(app.top() instanceof CommonInputTextActivity);
        type(R.id.et_common_input_text, "Annie");
        // The toolbar action keeps the text typed and goes back to the profile.
        click(R.id.tv_toolbar_operation);
        assertEquals("Annie", valueOf(R.id.vnv_student_info_nickname));

        // The album answers with a picture (the system's picker stands outside the app).
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ResolveInfo album = new ResolveInfo();
        album.activityInfo = new ActivityInfo();
        album.activityInfo.packageName = "album";
        album.activityInfo.name = "album.Pick";
        // Registers an activity for the pick intent so that the app's request for the album can
        // resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, album);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.rl_student_info_avatar);
        // The second row of the avatar menu is the album.
        pickListItem(1);
        confirm(R.string.gallery_permission_hint);
        // Hands the picture back as the result of the pick intent.
        shadowOf(app.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(app.runUntil(() -> app.top() instanceof CropImageActivity && cropImageShown()));
        click(R.id.btn_crop_image_ok);
        assertTrue(app.top() instanceof StudentInfoActivity);
        // The cropped file's path is held only in a private field, so it is read by reflection to
        // compare bytes later.
        Field cropped = StudentInfoActivity.class.getDeclaredField("imagePath");
        cropped.setAccessible(true);
        byte[] avatar = Files.readAllBytes(new File((String) cropped.get(app.top())).toPath());

        // Saving uploads the avatar with the profile; the user centre then shows the new nickname.
        click(R.id.tv_toolbar_operation);
        confirm(R.string.save_success);
        assertTrue(app.top() instanceof MainActivity);
        assertEquals("Annie", text(R.id.tv_user_center_header_text));
        String headUrl = ((BaseActivity) app.top()).getUserModel().getHeadUrl();
        assertTrue(headUrl.contains("upload/head/"));
        // the address the user centre loads the avatar from serves the picture uploaded
        String address = StringUtils.getFullImagePath(headUrl);
        assertTrue(address.startsWith(server.getBaseUrl()));
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL(address).openStream()) {
            // Reads the served picture byte by byte until the stream ends.
            for (int b; (b = in.read()) >= 0; ) {
                served.write(b);
            }
        }
        // The bytes served must be exactly the bytes of the cropped file.
        assertArrayEquals(avatar, served.toByteArray());
    }

    @Test
    public void settingsThenLogOut() {
        logIn("13800000001", "123456");
        click(R.id.vli_user_center_settings);
        click(R.id.vli_settings_cleanup);
        // Clean-up shows its toast at once, so it is read with no wait.
        assertEquals(string(R.string.cleanup_done), ShadowToast.getTextOfLatestToast());
        click(R.id.vli_settings_update);
        // The update check answers later, so its toast is waited for.
        assertTrue(waitForToast(R.string.already_up_to_date));
        click(R.id.vli_settings_about_us);
        assertTrue(app.top() instanceof AboutUsActivity);
        assertTrue(text(R.id.version_text).startsWith("V"));
        back();
        click(R.id.vli_settings_help);
        assertTrue(app.top() instanceof WebShowActivity);
        back();
        click(R.id.vli_settings_feedback);
        assertTrue(app.top() instanceof FeedbackActivity);
        // Sending empty feedback is refused with a toast.
        click(R.id.tv_toolbar_operation);
        assertEquals(string(R.string.input_feedback), ShadowToast.getTextOfLatestToast());
        back();
        assertTrue(app.top() instanceof SettingsActivity);
        click(R.id.btn_settings_logout);
        assertTrue(app.runUntil(() -> app.top() instanceof MainActivity));
        assertFalse(((BaseActivity) app.top()).isLogin());
        assertEquals(string(R.string.login_register), text(R.id.tv_user_center_header_text));
    }

    @Test
    public void scanToLogInOnAnotherDevice() {
        logIn("13800000001", "123456");
        click(R.id.vli_user_center_scanning_qr);
        assertTrue(app.top() instanceof CaptureActivity);
        // The server issues a fresh code to scan, and the scan is confirmed by toast.
        scan(server.newScanLoginCode());
        assertTrue(waitForToast(R.string.login_code_success));
        click(R.id.vli_user_center_scanning_qr);
        scan("not-a-code");
        // This message comes from the server, not from a string resource, so it is compared as
        // text.
        assertTrue(app.runUntil(() -> "The QR code is invalid or has expired".equals(ShadowToast.getTextOfLatestToast())));
    }

    // ---- the rules these rest on

    @Test
    public void emptyFieldsAreRefusedBeforeSendingAndAWrongPasswordIsShown() {
        toLoginScreen();
        type(R.id.et_login_name, "13800000001");
        click(R.id.btn_login);
        // With no password the login is refused locally with a toast.
        assertEquals(string(R.string.please_input_name_password), ShadowToast.getTextOfLatestToast());
        // No progress dialog showing means no request was made.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        type(R.id.et_login_password, "654321");
        click(R.id.btn_login);
        assertTrue(waitForToast(R.string.error_account_or_password_error));
        assertTrue(app.top() instanceof LoginActivity);
        click(R.id.tv_login_register);
        // Asking for a code with no phone number is refused before any dialog opens.
        click(R.id.btn_register_user_code);
        assertEquals(string(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredCodeIsRefused() {
        toLoginScreen();
        click(R.id.tv_login_forget_password);
        type(R.id.et_forget_password_phone_number, "13800000001");
        askCode(R.id.btn_forget_password_code, "13800000001", false);
        assertTrue(waitForToast(R.string.verification_code_sent));
        String code = server.verificationCode("13800000001");
        // The code is read first, then expired, so the app sends a code that was once valid.
        server.expireVerificationCode("13800000001");
        type(R.id.et_forget_password_code, code);
        type(R.id.et_forget_password_new, "new456");
        type(R.id.et_forget_password_new_again, "new456");
        click(R.id.btn_forget_password_confirm);
        assertTrue(waitForToast(R.string.error_verification_code_expired));
    }

    // ---- a user's steps

    private void userCentre() {
        // Sets app; every other helper uses it.
        app = AppTestSupport.launch(MainActivity.class);
        click(R.id.trb_main_tab_user_center);
    }

    private void toLoginScreen() {
        userCentre();
        click(R.id.iv_user_center_header);
    }

    private void logIn(String phone, String password) {
        toLoginScreen();
        logInOnScreen(phone, password);
    }

    /**
     * Waits for MainActivity, so it fits only logins started from the user centre.
     */
    private void logInOnScreen(String phone, String password) {
        type(R.id.et_login_name, phone);
        type(R.id.et_login_password, password);
        click(R.id.btn_login);
        assertTrue(app.runUntil(() -> app.top() instanceof MainActivity));
    }

    /** Asks for an SMS code through the picture-code dialog, typing the code that its picture shows, or a wrong one. */
    private void askCode(int buttonId, String phone, boolean wrongPicture) {
        click(buttonId);
        // Taken just after the click so that the top window is the picture-code dialog.
        View dialog = AppTestSupport.topWindow();
        // The server holds a picture code only after the dialog has asked for it.
        assertTrue(app.runUntil(() -> server.pictureCode(phone) != null));
        String shown = server.pictureCode(phone);
        ((EditText) dialog.findViewById(R.id.et_vertifycode)).setText(wrongPicture ? wrong(shown) : shown);
        dialog.findViewById(R.id.btn_vertify_code).performClick();
    }

    /** Types the code into the camera stand-in and confirms it. */
    private void scan(String code) {
        // The scan screen's root holds an input as its first child and a confirm button as its
        // second.
        ViewGroup screen = (ViewGroup) ((ViewGroup) app.top().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) screen.getChildAt(0)).setText(code);
        screen.getChildAt(1).performClick();
        // Gives the scan result time to reach the server and to come back.
        app.run(100);
    }

    private void click(int id) {
        // Running first lets the screen opened by the previous step come on top; assertNotNull
        // makes a missing view fail as an assertion rather than as a NullPointerException.
        app.run(600);
        View view = app.top().findViewById(id);
        assertNotNull(view);
        view.performClick();
        app.run(100);
    }

    /**
     * Sets the text directly, with no key events and without running the looper.
     */
    private void type(int id, String text) {
        ((TextView) app.top().findViewById(id)).setText(text);
    }

    private void back() {
        app.top().onBackPressed();
        app.run(100);
    }

    private String text(int id) {
        return ((TextView) app.top().findViewById(id)).getText().toString();
    }

    private String valueOf(int id) {
        View row = app.top().findViewById(id);
        // Other views give null, so the equality checks of callers stay false.
        return row instanceof ViewNameValue ? ((ViewNameValue) row).getValueText() : null;
    }

    /** Picks one row of the list dialog on top. */
    private void pickListItem(int position) {
        ListView list = (ListView) AppTestSupport.topWindow().findViewById(R.id.lv_dialog_list_item_lists);
        // getView builds a fresh row for the click, as the list may not have laid its rows out
        // yet.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        app.run(100);
    }

    /** Presses the positive button of the dialog that shows the message. */
    private void confirm(int messageId) {
        // Waits until the message shows, then presses the positive button of the latest dialog,
        // which is expected to be an AlertDialog.
        assertTrue(app.runUntil(() -> AppTestSupport.textsOnScreen().contains(string(messageId))));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.run(100);
    }

    private boolean cropImageShown() {
        // The crop view is a ViewGroup whose first child shows the picture once it has loaded.
        ViewGroup crop = (ViewGroup) app.top().findViewById(R.id.iv_crop_image);
        return crop.getChildAt(0) instanceof ImageView && ((ImageView) crop.getChildAt(0)).getDrawable() != null;
    }

    private boolean waitForToast(int id) {
        // Compares with the latest toast only, so an earlier toast of the same text also passes.
        return app.runUntil(() -> string(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String wrong(String code) {
        // Changes only the first digit, e.g. 4821 becomes 0821 and 0531 becomes 1531, so the
        // length stays the same; the code must not be empty.
        return (code.startsWith("0") ? "1" : "0") + code.substring(1);
    }

    private static String string(int id, Object... args) {
        // Formats the string resource with args, as R.string.at_grade is used with a grade.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
