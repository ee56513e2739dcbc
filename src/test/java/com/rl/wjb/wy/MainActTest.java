package com.rl.wjb.wy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rl.wjb.wy.activity.MainAct;
import com.rl.wjb.wy.activity.StubActivity;
import com.rl.wjb.wy.fragment.ui.ListWxAllFragment;
import com.rl.wjb.wy.fragment.ui.ListWxMyFragment;
import com.rl.wjb.wy.fragment.ui.LoginFragment;
import com.rl.wjb.wy.fragment.ui.SettingsFragment;
import com.rl.wjb.wy.storage.AccountShare;
import com.rl.wjb.wy.storage.AppShare;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The home screen. */
public class MainActTest extends ServerTestBase {

    /** A new home screen, once its session refresh has ended. */
    private static MainAct open() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        idleUntil(() -> !wait.isShowing());
        return act;
    }

    private static void click(MainAct act, int id) {
        act.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(MainAct act, int id) {
        return act.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int pushReceivers() {
        return shadowOf(app).getReceiversForIntent(new Intent(app.getString(R.string.action_msg_receiver))).size();
    }

    /** The "fragment" extras of the screens started since the last call. */
    private static List<String> started(MainAct act) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(act).getNextStartedActivity()) != null;) {
            names.add(i.getStringExtra("fragment"));
        }
        return names;
    }

    private void assertGrabbing(MainAct act, boolean on) {
        assertEquals(!on, shown(act, R.id.btn_on));
        assertEquals(on, shown(act, R.id.btn_off));
        assertEquals(on ? 1 : 0, pushReceivers());
    }

    @Test
    public void grabSwitchStartsAndStopsPushAndIsKeptForTheNextHome() {
        MainAct act = open();
        assertGrabbing(act, false);
        click(act, R.id.btn_on);
        assertEquals("1", AppShare.getOrder(app));
        assertEquals("开始抢单,将接收推送通知消息", toast());
        assertGrabbing(act, true);

        MainAct again = open();
        assertGrabbing(again, true);
        click(again, R.id.btn_off);
        assertEquals("2", AppShare.getOrder(app));
        assertEquals("停止抢单,将关闭推送通知消息", toast());
        assertGrabbing(again, false);
        assertGrabbing(open(), false);
    }

    @Test
    public void menuOpensOrderListsAndSettingsAndToastsTheRest() {
        loginWorker();
        MainAct act = open();
        click(act, R.id.btn_order);
        assertEquals(List.of(ListWxAllFragment.class.getName()), started(act));
        click(act, R.id.btn_my);
        assertEquals(List.of(ListWxMyFragment.class.getName()), started(act));
        click(act, R.id.title_btn);
        assertEquals(List.of(SettingsFragment.class.getName()), started(act));
        for (int id : new int[] {R.id.btn_user, R.id.btn_sign, R.id.btn_allot, R.id.btn_more}) {
            ShadowToast.reset();
            click(act, id);
            assertEquals("敬请期待！", toast());
            assertEquals(List.of(), started(act));
        }
    }

    @Test
    public void menuWithoutUserStartsLogin() {
        MainAct act = open();
        for (int id : new int[] {R.id.btn_my, R.id.title_btn}) {
            click(act, id);
            assertTrue(started(act).contains(LoginFragment.class.getName()));
        }
    }

    @Test
    public void resumeRenewsTheSessionUnlessTheLoginIsRefused() {
        loginWorker();
        String old = AccountShare.getSessionId(app);
        open();
        String renewed = AccountShare.getSessionId(app);
        assertNotEquals(old, renewed);
        AccountShare.setPass(app, "000000");
        open();
        assertEquals(renewed, AccountShare.getSessionId(app));
    }

    @Test
    public void pushMessageShowsTheBadgeOnlyWhileGrabbing() {
        loginWorker();
        MainAct act = open();
        int[] local = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                local[0]++;
            }
        }, new IntentFilter(app.getString(R.string.action_push_receiver)));
        View badge = ((ViewGroup) act.findViewById(R.id.btn_order).getParent()).getChildAt(1);
        click(act, R.id.btn_on);
        push();
        assertTrue(AppShare.isWxUpdate(app));
        assertEquals(1, local[0]);
        assertEquals("message : 新工单\nextras : {\"id\":1}\n", act.msg);
        assertEquals(View.VISIBLE, badge.getVisibility());
        click(act, R.id.btn_order);
        assertEquals(View.GONE, badge.getVisibility());

        AppShare.setWxUpdate(app, false);
        click(act, R.id.btn_off);
        push();
        assertFalse(AppShare.isWxUpdate(app));
        assertEquals(1, local[0]);
        assertNull(act.msg);
        assertEquals(View.GONE, badge.getVisibility());
    }

    private void push() {
        app.sendBroadcast(new Intent(app.getString(R.string.action_msg_receiver))
                .putExtra("message", "新工单").putExtra("extras", "{\"id\":1}"));
        idle();
    }

    @Test
    public void closedHomeNoLongerListensForMessages() {
        Intent message = new Intent(MainAct.MESSAGE_RECEIVED_ACTION);
        ActivityController<MainAct> home = Robolectric.buildActivity(MainAct.class).setup();
        assertEquals(1, shadowOf(app).getReceiversForIntent(message).size());
        home.pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(message).isEmpty());
    }

    @Test
    public void backKeyAsksThenClosesEveryActivityOnConfirm() {
        loginWorker();
        MainAct act = open();
        click(act, R.id.btn_my);
        StubActivity list = Robolectric.buildActivity(StubActivity.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertFalse(act.isFinishing() || list.isFinishing());
            act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("确定退出程序吗？", shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            idle();
        }
        assertTrue(act.isFinishing() && list.isFinishing());
    }
}
