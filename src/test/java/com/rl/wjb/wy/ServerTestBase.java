package com.rl.wjb.wy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.rl.wjb.wy.net.data.UserBean;
import com.rl.wjb.wy.storage.AccountShare;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.RepairServer;

/**
 * Each test gets the server stand-in anew on a free port, with the "wy.server" setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected RepairServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = RepairServer.start(0, Paths.get("stubs/server/data.txt"));
        System.setProperty("wy.server", server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds; the app's requests end on it from their own threads. */
    protected static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Worker 101 as a login leaves it: the user, account and password, and a live session id. */
    protected void loginWorker() {
        UserBean user = new UserBean();
        user.userId = "101";
        user.name = "张师傅";
        user.depid = "1";
        AccountShare.setUserBean(app, user);
        AccountShare.setAccount(app, "13800000001");
        AccountShare.setPass(app, "123456");
        Model.updateSessionId(app);
        idleUntil(() -> AccountShare.getSessionId(app) != null);
    }
}
