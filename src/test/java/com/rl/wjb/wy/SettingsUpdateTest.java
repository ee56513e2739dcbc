/*
 * Tests the settings screen, reached as a user does through MainAct's title button, along with
 * logout, the update check shown by VersionAct, the silent update check and its one-minute limit,
 * the about screen and the host that keeps the keyboard hidden. RealShowDialog replaces
 * Robolectric's showDialog(int, Bundle) with the real Activity code, so dialogs the app builds in
 * onCreateDialog(int, Bundle) appear. settings() keeps MainAct in main so the logout test can
 * check it closes too; dialog() and click() act on the latest alert dialog.
 */
package com.rl.wjb.wy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rl.wjb.wy.activity.MainAct;
import com.rl.wjb.wy.activity.StubActivity;
import com.rl.wjb.wy.activity.StubActivityNoSoft;
import com.rl.wjb.wy.fragment.ui.AboutFragment;
import com.rl.wjb.wy.fragment.ui.SettingsFragment;
import com.rl.wjb.wy.storage.AccountShare;
import com.rl.wjb.wy.storage.AppShare;
import com.rl.wjb.wy.update.UpdateManager;
import com.rl.wjb.wy.update.VersionAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;

/** Settings, the update flow, about, the host with the keyboard hidden. */
@Config(shadows = SettingsUpdateTest.RealShowDialog.class)
public class SettingsUpdateTest extends ServerTestBase {

    @ForType(Activity.class)
    interface ActivityDialogs {
        /**
         * Direct calls the framework's own method instead of the shadow, so the shadow calling it
         * does not recurse into itself.
         */
        @Direct
        boolean showDialog(int id, Bundle args);
    }

    /** ShadowActivity.showDialog calls only onCreateDialog(int); Android calls onCreateDialog(int, Bundle). */
    @Implements(Activity.class)
    public static class RealShowDialog extends ShadowActivity {
        /**
         * The activity this shadow is attached to, filled in by Robolectric.
         */
        @RealObject
        Activity act;

        @Implementation
        protected boolean showDialog(int id, Bundle args) {
            return reflector(ActivityDialogs.class, act).showDialog(id, args);
        }
    }

    private MainAct main;

    private StubActivity settings() {
        loginWorker();
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.title_btn).performClick();
        // The settings screen is built from the intent MainAct started, so it carries the same
        // fragment extra a user's click sends.
        return Robolectric.buildActivity(StubActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(int button) {
        dialog().getButton(button).performClick();
        // One idle lets the button's handler and whatever it posts run before the test checks the
        // result.
        idleUntil(() -> true);
    }

    @Test
    public void logoutAsksThenClearsAccountAndCookiesStopsPushAndClosesAll() {
        StubActivity set = settings();
        ((MyApp) app).startPush();
        // The login left cookies in the app's cookie preferences; logout must empty them.
        assertFalse(app.getSharedPreferences("fw_cookies", 0).getAll().isEmpty());
        set.findViewById(R.id.loginout).performClick();
        assertEquals("确定退出登录吗？", shadowOf(dialog()).getMessage());
        // Cancelling leaves the stored user and the screen as they were.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("101", AccountShare.getUserBean(app).userId);
        assertFalse(set.isFinishing());
        set.findViewById(R.id.loginout).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertNull(AccountShare.getAccount(app));
        assertNull(AccountShare.getSessionId(app));
        assertTrue(app.getSharedPreferences("fw_cookies", 0).getAll().isEmpty());
        assertTrue(set.isFinishing() && main.isFinishing());
        // After logout, the message broadcast must leave the update flag false.
        app.sendBroadcast(new Intent(app.getString(R.string.action_msg_receiver)));
        idleUntil(() -> true);
        assertFalse(AppShare.isWxUpdate(app));
    }

    private VersionAct checkUpdate() {
        StubActivity set = settings();
        set.findViewById(R.id.checkUpdate).performClick();
        // The version request runs in the background, so the test waits until VersionAct is
        // started, then builds it from that intent; its dialog shows the server's title and
        // remark.
        idleUntil(() -> shadowOf(set).peekNextStartedActivity() != null);
        VersionAct act = Robolectric.buildActivity(VersionAct.class, shadowOf(set).getNextStartedActivity()).setup().get();
        assertEquals("发现新版本，请选择更新!", shadowOf(dialog()).getTitle());
        assertEquals("修复已知问题，优化抢单体验", shadowOf(dialog()).getMessage());
        return act;
    }

    @Test
    public void updateDownloadsThePackageButInstallsNoForeignOne() throws Exception {
        VersionAct act = checkUpdate();
        click(AlertDialog.BUTTON_POSITIVE);
        ProgressBar bar = dialog().findViewById(R.id.progress);
        idleUntil(act::isFinishing);
        // Progress must have moved before the activity finished, and the stored file must equal
        // the server's package byte for byte.
        assertTrue(bar.getProgress() > 0);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/update.apk")),
                Files.readAllBytes(act.getFileStreamPath("update.apk").toPath()));
        // No further activity is started, so the downloaded package is not installed.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void updateLaterCloses() {
        VersionAct act = checkUpdate();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(act.isFinishing());
    }

    @Test
    public void noNewerVersionToasts() {
        // Setting the installed versionCode to 2 makes the check find no newer version, which
        // shows a toast.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        settings().findViewById(R.id.checkUpdate).performClick();
        idleUntil(() -> "已经是最新的版本了".equals(toast()));
    }

    @Test
    public void checkSilentAsksWithoutDialogAtMostOnceAMinute() {
        // A plain activity suffices: checkSilent records the check time at once and later starts
        // VersionAct without showing a dialog.
        Activity act = Robolectric.setupActivity(Activity.class);
        UpdateManager.checkSilent(act);
        assertTrue(AppShare.getCheckVerTime(app) > 0);
        idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(VersionAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertNull(dialog());
        // 59 seconds ago is still within the minute, so this call sends nothing and leaves the
        // stored time as set.
        long recent = System.currentTimeMillis() - 59000;
        AppShare.setCheckVerTime(app, recent);
        UpdateManager.checkSilent(act);
        assertEquals(recent, AppShare.getCheckVerTime(app));
        // no newer version: the silent check says nothing
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        // Time 0 lets the next call ask again; with no newer version it must show nothing.
        AppShare.setCheckVerTime(app, 0);
        UpdateManager.checkSilent(act);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The wait ends when the AsyncTask pool has finished every task it was given, and one more
        // idle delivers the result to the main looper before the toast check.
        idleUntil(() -> requests.getCompletedTaskCount() == requests.getTaskCount());
        idleUntil(() -> true);
        assertNull(toast());
    }

    private Activity host(Class<? extends Activity> host, Class<?> fragment) {
        // Builds the given host with the fragment's class name as its "fragment" extra.
        return Robolectric.buildActivity(host, new Intent(app, host).putExtra("fragment", fragment.getName())).setup().get();
    }

    @Test
    public void aboutShowsTheVersionName() {
        Activity a = host(StubActivity.class, AboutFragment.class);
        // The version text comes from the package's versionName, 1.0 in this test setup.
        assertEquals("当前版本：1.0", ((TextView) a.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void noSoftHostsTheFragmentWithTheKeyboardHidden() {
        Activity a = host(StubActivityNoSoft.class, SettingsFragment.class);
        assertNotNull(a.findViewById(R.id.loginout));
        // Only the state bits of softInputMode are compared, so adjust flags set on the window do
        // not matter.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN,
                a.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
    }
}
