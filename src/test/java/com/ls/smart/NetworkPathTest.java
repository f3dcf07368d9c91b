/*
 * Sends a LoginReq through its httpData path to the StubServer, which StubTest sets as the JVM's
 * HTTP proxy, and records which of the three GMApiHandler callbacks fired. Each test logs in, runs
 * the main looper until a callback has written its outcome, and then compares the tagged text. The
 * no-server case points the proxy at a port that nothing listens on, and afterwards sets it back
 * to the server's port.
 */
package com.ls.smart;

import com.gm.lib.model.ResultModel;
import com.gm.lib.net.GMApiHandler;
import com.ls.smart.entity.login.LoginReq;
import com.ls.smart.entity.login.LoginResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;

/** A request class goes through GMNetRequest to the stand-in back end; its reply comes back to the handler. */
@RunWith(RobolectricTestRunner.class)
public class NetworkPathTest extends StubTest {
    /**
     * One-element array, so the anonymous handler can write the outcome. JUnit makes a new
     * instance for each test method, so it starts null in every test.
     */
    private final String[] got = new String[1];

    /**
     * Blocks until a callback sets got[0]. If no callback fires, waitFor fails after its 15 second
     * limit.
     */
    private void login(String password) {
        LoginReq req = new LoginReq();
        req.mobile = "13800000001";
        req.password = password;
        req.httpData(RuntimeEnvironment.getApplication(), new GMApiHandler<LoginResp>() {
            @Override
            public void onGMSuccess(LoginResp result) {
                // The "ok", "fail" and "net" prefixes let a single string show which callback ran
                // and what it carried.
                got[0] = "ok " + result.user_id;
            }

            @Override
            public void onGMFail(ResultModel model) {
                got[0] = "fail " + model.message;
            }

            @Override
            public void onNetFail(ResultModel model) {
                got[0] = "net " + model.message;
            }
        });
        // The reply is handled on another thread, so waitFor idles the main looper to let the
        // callback run.
        waitFor(() -> got[0] != null);
    }

    @Test
    public void loginReplyIsReadIntoItsClass() {
        login("123456");
        // The expected id is read from the server's own store rather than written out here.
        assertEquals("ok " + server.store().userByMobile("13800000001").user_id, got[0]);
    }

    @Test
    public void refusalReachesOnGMFailWithTheServersMessage() {
        login("wrong");
        // A refused password reaches onGMFail with the server's message text.
        assertEquals("fail 密码错误", got[0]);
    }

    @Test
    public void noServerGivesOnNetFail() throws Exception {
        int port;
        // Binds a free ephemeral port and closes the socket at once, so nothing listens on that
        // port when the request is sent.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            login("123456");
        } finally {
            // Restored in finally, so later tests in the class still reach the server even if this
            // login times out.
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        // The text that onNetFail carries when no connection is made.
        assertEquals("net 网络连接失败，请检查网络", got[0]);
    }
}
