package com.rl.wjb.wy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;

import com.rl.wjb.wy.activity.MainAct;
import com.rl.wjb.wy.activity.StubActivity;
import com.rl.wjb.wy.net.data.UserBean;
import com.rl.wjb.wy.storage.AccountShare;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** StubActivity without a "fragment" extra is the login screen. */
public class LoginTest extends ServerTestBase {

    @Test
    public void loginChecksTheInputAndPasswordThenStoresTheWorkerAndOpensHome() {
        ActivityController<StubActivity> controller = Robolectric.buildActivity(StubActivity.class).setup();
        // turning the screen keeps one login form
        StubActivity act = controller.recreate().get();
        assertEquals(1, ((ViewGroup) act.findViewById(R.id.content_frame)).getChildCount());
        EditText account = act.findViewById(R.id.account);
        EditText pass = act.findViewById(R.id.pass);

        act.findViewById(R.id.login).performClick();
        assertEquals("请输入您的账号", toast());
        account.setText("13800000001");
        act.findViewById(R.id.login).performClick();
        assertEquals("请输入登录密码", toast());

        pass.setText("000000");
        act.findViewById(R.id.login).performClick();
        idleUntil(() -> "用户名密码错误".equals(toast()));
        assertNull(AccountShare.getSessionId(act));

        pass.setText("123456");
        act.findViewById(R.id.login).performClick();
        idleUntil(() -> AccountShare.getSessionId(app) != null);
        assertEquals(MainAct.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
        // the login screen is gone before the user info arrives
        controller.pause().stop().destroy();
        idleUntil(() -> AccountShare.getUserBean(app).phone != null);

        UserBean user = AccountShare.getUserBean(app);
        assertEquals("101 张师傅 1 13800000001 E101 阳光物业 维修一部", user.userId + " " + user.name + " "
                + user.depid + " " + user.phone + " " + user.empno + " " + user.parentName + " " + user.depname);
        assertEquals("13800000001", AccountShare.getAccount(app));
        assertEquals("123456", AccountShare.getPass(app));
    }
}
