/*
 * Robolectric tests of the two repair-order list screens and the tab screen that holds both, each
 * hosted in StubActivity through its "fragment" extra and fed by the test server that
 * ServerTestBase starts for every test. start builds the host and keeps its controller in ctl,
 * which startedDetail and the pause/resume step read later, so a test must call start or open
 * before them. open waits for the first page; more scrolls to the end to fetch the next page; pull
 * fakes a drag gesture; footer and text read what rows show. Each test logs the worker in first,
 * since the lists need a live session.
 */
package com.rl.wjb.wy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rl.wjb.wy.activity.StubActivity;
import com.rl.wjb.wy.fragment.ui.DetailWxFragment;
import com.rl.wjb.wy.fragment.ui.ListWxAllFragment;
import com.rl.wjb.wy.fragment.ui.ListWxFragment;
import com.rl.wjb.wy.fragment.ui.ListWxMyFragment;
import com.rl.wjb.wy.fragment.ui.LoginFragment;
import com.rl.wjb.wy.fragment.ui.MyPagerAdapter;
import com.rl.wjb.wy.fragment.ui.SettingsFragment;
import com.rl.wjb.wy.storage.AccountShare;
import com.rl.wjb.wy.storage.AppShare;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The latest and my order lists, and the repair-task tabs. */
public class OrderListTest extends ServerTestBase {

    /**
     * The two list screens whose shared behaviour the loop tests check one after the other.
     */
    private static final Class<?>[] LISTS = {ListWxAllFragment.class, ListWxMyFragment.class};

    /**
     * Controller of the activity built last; each start replaces it, so detail clicks and
     * pause/resume always act on the newest screen.
     */
    private ActivityController<StubActivity> ctl;

    private StubActivity start(Class<?> c) {
        // setup() runs create, start and resume, so the fragment named in the extra is shown and
        // has sent its first request on return.
        ctl = Robolectric.buildActivity(StubActivity.class,
                new Intent(app, StubActivity.class).putExtra("fragment", c.getName())).setup();
        return ctl.get();
    }

    /** The list of that screen once page 1 (10 rows, the header and the footer) is shown. */
    private ListView open(Class<?> c) {
        ListView list = start(c).findViewById(R.id.listView1);
        // The count only grows once a response has been posted back to the main looper, so the
        // test polls instead of asserting at once.
        idleUntil(() -> list.getCount() == 12);
        return list;
    }

    /**
     * Selecting the last position brings the footer into view, which starts the next page; one
     * idle lets the load begin, the jump back to the top follows, and the wait ends when the count
     * exceeds the old one, e.g. 12 grows to 22 after a ten-row page.
     */
    private static void more(ListView list) {
        int n = list.getCount();
        list.setSelection(n - 1);
        idleUntil(() -> true);
        list.setSelection(0);
        idleUntil(() -> list.getCount() > n);
    }

    private static CharSequence footer(ListView list) {
        // Builds the footer view afresh from the adapter with no view to reuse, so its text
        // reflects the adapter's current state.
        return ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sends down at y 10, then move and up at 10 + dy, all at x 10; in the tests a 60 px drag is
     * too short to refresh and 200 px is enough.
     */
    private static void pull(ListView list, float dy) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Arguments are down time 0, event time now, the action, x, y and no meta state.
            list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10,
                    action == MotionEvent.ACTION_DOWN ? 10 : 10 + dy, 0));
        }
    }

    private String startedDetail(int position, ListView list) {
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted; position 2 with position 0 at the top gives child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        Intent i = shadowOf(ctl.get()).getNextStartedActivity();
        // Turns the started intent into one short string: the detail fragment's class name becomes
        // "detail " and the order id follows, e.g. "detail 24".
        return i.getStringExtra("fragment").replace(DetailWxFragment.class.getName(), "detail ") + i.getStringExtra("id");
    }

    @Test
    public void latestOrdersShowPageOneOpenSettingsAndADetail() {
        loginWorker();
        ListView list = open(ListWxAllFragment.class);
        View row = list.getChildAt(0);
        // Remark, address and status are joined with spaces so one assertion checks all three
        // texts of the first row.
        assertEquals("阳台水管冻裂 8栋3单元101室 未接单",
                text(row, R.id.remark_txt) + " " + text(row, R.id.add_txt) + " " + text(row, R.id.status_txt));
        // The expected time is formatted with the default time zone, as the row presumably does,
        // so the check holds wherever the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1765530000000L)),
                text(row, R.id.time_txt));
        // The status label's background must come from the red drawable resource, which the shadow
        // remembers.
        assertEquals(R.drawable.bg_red,
                shadowOf(row.findViewById(R.id.status_txt).getBackground()).getCreatedFromResId());
        ctl.get().findViewById(R.id.title_btn).performClick();
        assertEquals(SettingsFragment.class.getName(),
                shadowOf(ctl.get()).getNextStartedActivity().getStringExtra("fragment"));
        // Clicking list position 2 must start the detail of order 24.
        assertEquals("detail 24", startedDetail(2, list));
    }

    @Test
    public void myOrdersLoadTheSecondPageThenStopAndOpenADetail() {
        loginWorker();
        ListView list = open(ListWxMyFragment.class);
        // While more pages may follow, the footer shows the loading-more text.
        assertEquals("正在加载更多…", footer(list));
        more(list);
        // The second page adds two rows, 12 becomes 14, and the footer text then turns empty
        // because no further page is offered.
        assertEquals(14, list.getCount());
        assertEquals("", footer(list));
        assertEquals("detail 24", startedDetail(1, list));
    }

    @Test
    public void failedLoadMoreAsksTheSamePageAgainAndRowsKeepTheirTimeWhenReused() {
        loginWorker();
        ListView list = open(ListWxAllFragment.class);
        String url = server.url();
        // The server setting now points at a path the server does not serve, so the load-more
        // request that position 11, the footer, triggers must fail.
        System.setProperty("wy.server", url + "gone/");
        list.setSelection(11);
        long until = System.currentTimeMillis() + 500;
        // Idles for half a second of wall time so the failed response is delivered before the
        // server setting is restored.
        idleUntil(() -> System.currentTimeMillis() > until);
        System.setProperty("wy.server", url);
        more(list);
        // Position 11 held the footer when the request failed; it now holds the first row of the
        // next page, so the retry asked for the same page instead of skipping it.
        assertEquals("防盗门异响", text(list.getAdapter().getView(11, null, list), R.id.remark_txt));
        more(list);
        // 27 positions are the header, 25 rows over three pages and the footer, and the empty
        // footer shows that loading has stopped.
        assertEquals(27, list.getCount());
        assertEquals("", footer(list));
        // Scrolling one position at a time makes the list reuse row views; on every visible row
        // the time label must be visible exactly when it has text, so a reused view keeps nothing
        // from a previous row.
        for (int p = 1; p < 26; p++) {
            list.setSelection(p);
            idleUntil(() -> true);
            for (int k = 0; k < list.getChildCount(); k++) {
                TextView time = list.getChildAt(k).findViewById(R.id.time_txt);
                if (time != null) {
                    assertEquals(time.length() > 0, time.getVisibility() == View.VISIBLE);
                }
            }
        }
    }

    @Test
    public void pullingDownFarEnoughAtTheTopRefreshesPageOneOrTellsTheFailure() {
        loginWorker();
        ListView list = open(ListWxAllFragment.class);
        TextView hint = ctl.get().findViewById(R.id.xlistview_header_hint_textview);
        more(list);
        // A 60 px drag after the second page must neither show the header hint nor reload: the
        // count stays 22.
        pull(list, 60);
        idleUntil(() -> true);
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(22, list.getCount());
        // A 200 px drag shows the refreshing hint at once, then page one alone comes back (12
        // positions), then the success hint, which later hides.
        pull(list, 200);
        assertEquals("正在刷新…", hint.getText().toString());
        idleUntil(() -> list.getCount() == 12);
        assertEquals("刷新成功", hint.getText().toString());
        idleUntil(() -> hint.getVisibility() == View.GONE);
        // With the server stopped the next refresh must end in the failure hint.
        server.stop();
        pull(list, 200);
        idleUntil(() -> "刷新失败".equals(hint.getText().toString()));
    }

    @Test
    public void pushBroadcastAndTheUpdateFlagReloadPageOne() {
        loginWorker();
        for (Class<?> c : LISTS) {
            ListView list = open(c);
            more(list);
            // The push action sent over the local broadcast manager reloads page one, dropping the
            // page that more added.
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(app.getString(R.string.action_push_receiver)));
            idleUntil(() -> list.getCount() == 12);
            more(list);
            // The update flag together with a pause and resume also reloads page one, and the
            // screen clears the flag afterwards.
            AppShare.setWxUpdate(app, true);
            ctl.pause().resume();
            idleUntil(() -> list.getCount() == 12);
            assertFalse(AppShare.isWxUpdate(app));
        }
    }

    @Test
    public void anUnknownSessionIsRenewedAndCloses_noUserOpensLogin() {
        loginWorker();
        for (Class<?> c : LISTS) {
            // A session id the server does not know: the screen finishes, and a new, non-null
            // session id replaces the old one.
            AccountShare.setSessionId(app, "old");
            StubActivity act = start(c);
            idleUntil(act::isFinishing);
            idleUntil(() -> !"old".equals(AccountShare.getSessionId(app)));
            assertNotNull(AccountShare.getSessionId(app));
        }
        // Once the account is cleared, the screen finishes during setup with no idling and starts
        // the login screen instead.
        AccountShare.clear(app);
        for (Class<?> c : LISTS) {
            StubActivity act = start(c);
            assertTrue(act.isFinishing());
            assertEquals(LoginFragment.class.getName(),
                    shadowOf(act).getNextStartedActivity().getStringExtra("fragment"));
        }
    }

    @Test
    public void repairTabsHoldBothListsInStepWithTheRadioButtons() {
        loginWorker();
        StubActivity act = start(ListWxFragment.class);
        ViewPager vp = act.findViewById(R.id.vp_main);
        MyPagerAdapter pages = (MyPagerAdapter) vp.getAdapter();
        // Page 0 holds my orders and page 1 all orders.
        assertTrue(pages.getItem(0) instanceof ListWxMyFragment && pages.getItem(1) instanceof ListWxAllFragment);
        for (int p = 0; p < 2; p++) {
            // Both pages load their first page at once, not only the visible one.
            ListView list = pages.getItem(p).getView().findViewById(R.id.listView1);
            idleUntil(() -> list.getCount() == 12);
        }
        RadioButton r1 = act.findViewById(R.id.r1);
        RadioButton r2 = act.findViewById(R.id.r2);
        // Clicking the second radio button moves the pager to page 1, and both pages stay attached
        // as its two children.
        r2.performClick();
        idleUntil(() -> true);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(2, vp.getChildCount());
        // Moving the pager back to page 0 must check the first radio button again and uncheck the
        // second.
        vp.setCurrentItem(0);
        idleUntil(() -> true);
        assertTrue(r1.isChecked() && !r2.isChecked());
    }
}
