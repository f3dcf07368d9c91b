/*
 * Runs the account screens against the StubServer: logging in, registering with an SMS code,
 * resetting a password, the settings screen, and editing the profile. Each test starts logged out,
 * because the static UserInfo fields and the stored UserInfoDB data are cleared first. Screens are
 * chained with Screens.next, and outcomes are read from toasts, from finishing activities and from
 * the server's store. SMS codes are taken from the store's smsCodes map rather than from a
 * message. The store lives as long as the class's server, so a test that changes shared values
 * such as vision sets them back.
 */
package com.ls.smart.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.smart.AppApplication;
import com.ls.smart.R;
import com.ls.smart.Screens;
import com.ls.smart.StubTest;
import com.ls.smart.db.dao.ShoppingCartDataDao;
import com.ls.smart.entity.UserInfo;
import com.ls.smart.stub.Store;
import com.ls.smart.ui.Login.AgreementActivity;
import com.ls.smart.ui.Login.ForgetPasswordActivity;
import com.ls.smart.ui.Login.Registered;
import com.ls.smart.ui.Login.UserLoginActivity;
import com.ls.smart.ui.MainActivity;
import com.ls.smart.ui.personCenter.AboutUsActivity;
import com.ls.smart.ui.personCenter.SettingActivity;
import com.ls.smart.ui.personCenter.StatementActivity;
import com.ls.smart.ui.personCenter.UpdateActivity;
import com.ls.smart.utils.UserInfoDB;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log in, register, reset the password, settings, edit the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends StubTest {
    /**
     * The application context, used for the UserInfoDB calls and the file paths.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Clears the static user fields and the stored user data, so every test begins logged out.
     */
    @Before
    public void loggedOut() {
        UserInfo.userName = "";
        UserInfo.jifen = "";
        UserInfoDB.ClearData(ctx);
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Blocks until the latest toast has exactly this text.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds a fresh login screen, fills both fields and taps login. It returns without waiting,
     * so each caller waits for the effect it needs.
     */
    private UserLoginActivity logIn(String mobile, String password) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(login, R.id.et_user_id, mobile);
        type(login, R.id.et_user_pwd, password);
        click(login, R.id.btn_login);
        return login;
    }

    private String askCode(Activity a, String mobile) {
        // Removes any earlier code for this number, so the wait below only ends when the server
        // issues a new one.
        server.store().smsCodes.remove(mobile);
        click(a, R.id.btn_get_code);
        waitFor(() -> server.store().smsCodes.containsKey(mobile));
        return server.store().smsCodes.get(mobile);
    }

    @Test
    public void logInStoresUserReloadsCartAndFetchesPoints() {
        // Cleared first, so the assertTrue below shows that logging in set the flag.
        AppApplication.application.isListChanged = false;
        UserLoginActivity login = logIn("13800000001", "123456");
        // Waits for the points value, then checks the user id, the stored id and mobile, the cart
        // dao and the list flag, and that the login screen closed.
        waitFor(() -> "520".equals(UserInfo.jifen));
        assertEquals("1001", UserInfo.userName);
        assertEquals("1001", UserInfoDB.getValueByKey(ctx, "userId"));
        assertEquals("13800000001", UserInfoDB.getUname(ctx));
        assertNotNull(AppApplication.application.dao);
        assertTrue(AppApplication.application.isListChanged);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        UserLoginActivity login = logIn("13800000001", "000000");
        // The refusal arrives as a toast; no user is set and the login screen stays open.
        waitToast("账号或密码错误");
        assertEquals("", UserInfo.userName);
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldShowsThePrompt() {
        logIn("13800000001", "");
        // The empty password is refused before any request, so the toast is checked at once,
        // without waiting.
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithTheSmsCode() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        click(login, R.id.btn_registered);
        Registered reg = Screens.next(login, Registered.class);
        click(reg, R.id.btn_agreement);
        WebView wv = Screens.next(reg, AgreementActivity.class).findViewById(R.id.wv_content);
        // The agreement button opens a WebView whose loaded url holds the article path.
        assertTrue(shadowOf(wv).getLastLoadedUrl().contains("url=/html/articlede"));
        type(reg, R.id.et_user_id, "13900000077");
        type(reg, R.id.et_code, askCode(reg, "13900000077"));
        type(reg, R.id.et_user_pwd, "pass77");
        type(reg, R.id.et_user_pwd_1, "pass77");
        click(reg, R.id.btn_next);
        // The form finishing is the sign that registration succeeded.
        waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The server holds the new user with the chosen password.
        assertEquals("pass77", server.store().userByMobile("13900000077").password);
    }

    @Test
    public void wrongCodeIsRefused() {
        Registered reg = Robolectric.buildActivity(Registered.class).setup().get();
        type(reg, R.id.et_user_id, "13900000088");
        // Appending "1" makes the code wrong.
        type(reg, R.id.et_code, askCode(reg, "13900000088") + "1");
        type(reg, R.id.et_user_pwd, "pass88");
        type(reg, R.id.et_user_pwd_1, "pass88");
        click(reg, R.id.btn_next);
        waitToast("验证码错误");
        // No user is created for a wrong code.
        assertNull(server.store().userByMobile("13900000088"));
    }

    @Test
    public void resetForgottenPasswordThenLogIn() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        click(login, R.id.tv_froget_pwd);
        ForgetPasswordActivity fp = Screens.next(login, ForgetPasswordActivity.class);
        type(fp, R.id.et_phone, "13800000002");
        type(fp, R.id.et_code, askCode(fp, "13800000002"));
        type(fp, R.id.et_new_pwd, "newpass2");
        type(fp, R.id.et_new_pwd_1, "newpass2");
        click(fp, R.id.btn_submit);
        waitFor(fp::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new password is accepted; user 1002 is the one the store holds for this mobile.
        logIn("13800000002", "newpass2");
        waitFor(() -> "1002".equals(UserInfo.userName));
    }

    @Test
    public void resetNeedsARegisteredPhone() {
        ForgetPasswordActivity fp = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(fp, R.id.et_phone, "13911112222");
        // An unregistered number is refused, and no code is issued for it.
        click(fp, R.id.btn_get_code);
        waitToast("该手机没有被注册");
        assertFalse(server.store().smsCodes.containsKey("13911112222"));
    }

    @Test
    public void settingsLogOutAndInVersionAboutAndStatement() {
        logIn("13800000001", "123456");
        // Waits for the points value, so the login has finished before the settings screen opens.
        waitFor(() -> !UserInfo.jifen.isEmpty());
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity set = c.get();
        Button btn = set.findViewById(R.id.btn_login_exit);
        assertEquals("退出登陆", btn.getText().toString());
        // Logging out shows a toast, changes the button text and clears the user.
        btn.performClick();
        assertEquals("已退出登陆", ShadowToast.getTextOfLatestToast());
        assertEquals("登陆", btn.getText().toString());
        assertEquals("", UserInfo.userName);
        // While logged out, the same button opens the login screen.
        btn.performClick();
        UserLoginActivity login = Screens.next(set, UserLoginActivity.class);
        // Only the password is typed; the mobile field is left as the login screen opens it.
        type(login, R.id.et_user_pwd, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // Pausing and resuming makes the settings screen refresh the button text for the logged-in
        // user.
        c.pause().resume();
        assertEquals("退出登陆", btn.getText().toString());

        click(set, R.id.btn_check_version);
        // With the server's version unchanged, the check reports that this is the latest version.
        waitToast("目前是最新版本了");
        server.store().vision = "2.0";
        click(set, R.id.btn_check_version);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Kept so the next wait can tell a new dialog from this one.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        server.store().vision = "1.0.1"; // a three-part version is newer too
        click(set, R.id.btn_check_version);
        // Waits for a different dialog object, which shows that "1.0.1" also counts as newer.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != prompt);
        // Set back so later tests in the class see an unchanged version.
        server.store().vision = "1.0";

        click(set, R.id.btn_guyu_women);
        Screens.next(set, AboutUsActivity.class);
        click(set, R.id.btn_shengming);
        WebView wv = Screens.next(set, StatementActivity.class).findViewById(R.id.wv_content);
        // The statement screen loads its article by id in the url.
        assertTrue(shadowOf(wv).getLastLoadedUrl().contains("article_id=421"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editNicknameAndAvatar() throws Exception {
        // Logs user 1001 in by setting the static field, the stored id and mobile, and the cart
        // dao directly, with no network login.
        UserInfo.userName = "1001";
        UserInfoDB.save(ctx, "userId", "1001");
        UserInfoDB.saveUserInfo("13800000001", ctx);
        AppApplication.application.dao = new ShoppingCartDataDao(ctx);
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // SettingActivity keeps the downloaded avatar in its private bitmap field, which is read
        // here by reflection.
        waitFor(() -> ReflectionHelpers.getField(set, "bitmap") != null); // the avatar at the server's URL
        click(set, R.id.btn_edit_info);
        UpdateActivity up = Screens.next(set, UpdateActivity.class);
        // The edit screen opens with the avatar bitmap already shown.
        assertNotNull(((BitmapDrawable) ((ImageView) up.findViewById(R.id.iv_header)).getDrawable()).getBitmap());
        type(up, R.id.et_nickname, "新昵称");
        click(up, R.id.bt_update);
        // The update button opens a popup window; its bt_obtain button starts an activity for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_obtain).performClick();
        File picked = new File(ctx.getCacheDir(), "picked.png");
        // A 64 by 64 PNG in the cache directory serves as the picked picture.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picked);
        Intent pick = shadowOf(up).getNextStartedActivityForResult().intent;
        // Delivers the picked file's URI as a successful result to the edit screen.
        shadowOf(up).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertNotNull(((ImageView) up.findViewById(R.id.iv_header)).getDrawable());
        click(up, R.id.bt_save);
        waitToast("信息保存成功");
        Store.User u = server.store().userById("1001");
        assertEquals("新昵称", u.nickname);
        // The first file in the files directory whose name starts with "imageHead" must match,
        // byte for byte, the upload that the server keyed by user_picture without its first 13
        // characters.
        File sent = ctx.getFilesDir().listFiles((d, n) -> n.startsWith("imageHead"))[0];
        assertArrayEquals(Files.readAllBytes(sent.toPath()), server.store().uploads.get(u.user_picture.substring(13)));

        // The person center shows the new nickname and loads the kept picture.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_bottom_tabs)).getChildAt(4).performClick();
        // The person center tab shows the saved nickname.
        waitFor(() -> "新昵称".equals(((TextView) main.findViewById(R.id.tv_nicheng)).getText().toString()));
        // Waits until ImageLoader has a memory cache key that contains the new picture's url.
        waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.contains(u.user_picture)));
    }

    @Test
    public void saveWithoutChangesSendsNothing() {
        UserInfo.userName = "1001";
        UpdateActivity up = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // With nothing changed, saving only shows a toast.
        click(up, R.id.bt_save);
        assertEquals("您没有做任何更改", ShadowToast.getTextOfLatestToast());
    }
}
