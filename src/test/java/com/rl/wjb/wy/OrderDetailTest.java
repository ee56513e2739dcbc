package com.rl.wjb.wy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.ASSERT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rl.wjb.wy.activity.StubActivity;
import com.rl.wjb.wy.fragment.ui.DetailWxFragment;
import com.rl.wjb.wy.fragment.ui.PicViewFragment;
import com.rl.wjb.wy.storage.AccountShare;
import com.rl.wjb.wy.storage.AppShare;
import com.ui.views.PageIndicatorView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import stubserver.RepairServer;

/** The order detail screen and the picture viewer. */
public class OrderDetailTest extends ServerTestBase {

    private StubActivity open(String id) {
        if (AccountShare.getSessionId(app) == null) {
            loginWorker();
        }
        Intent in = new Intent(app, StubActivity.class).putExtra("id", id)
                .putExtra("fragment", DetailWxFragment.class.getName());
        StubActivity a = Robolectric.buildActivity(StubActivity.class, in).setup().get();
        idleUntil(() -> !text(a, R.id.txt_add).isEmpty());
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static void click(Activity a, int id, String toast) {
        a.findViewById(id).performClick();
        idleUntil(() -> toast.equals(toast()));
    }

    @Test
    public void showsTheOrderWithContactAudioAndFourThumbnails() {
        StubActivity a = open("1");
        assertEquals("3栋2单元301室 厨房水管漏水 未接单 王先生 13900000001 抢单", text(a, R.id.txt_add) + " "
                + text(a, R.id.txt_remark) + " " + text(a, R.id.txt_state) + " " + text(a, R.id.txt_name)
                + " " + text(a, R.id.txt_phone) + " " + text(a, R.id.txt_confirm));
        assertEquals(time(1765000000000L), text(a, R.id.txt_uptime));
        assertEquals(View.VISIBLE, shown(a, R.id.ln_video));
        assertEquals(View.VISIBLE, shown(a, R.id.lin02));
        assertEquals(View.VISIBLE, shown(a, R.id.img04));
        assertEquals(View.INVISIBLE, shown(a, R.id.img05));
        assertEquals(View.GONE, shown(a, R.id.lin03));
        assertEquals(View.GONE, shown(a, R.id.ln_assess));
        // no external storage: the placeholder stays
        assertEquals(R.drawable.pic_bg,
                shadowOf(((ImageView) a.findViewById(R.id.img01)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ratedOrderShowsRatingTimesAndNineOfTenPicturesAndNoContactShows暂无() {
        StubActivity a = open("3");
        assertEquals("已评价 4.0 修得很快，很满意", text(a, R.id.txt_state) + " "
                + ((RatingBar) a.findViewById(R.id.rt_assess_num)).getRating() + " " + text(a, R.id.txt_assess_content));
        assertEquals(time(1764000000000L) + time(1764100000000L) + time(1764200000000L),
                text(a, R.id.txt_start_time) + text(a, R.id.txt_get_time) + text(a, R.id.txt_over_time));
        assertEquals(View.VISIBLE, shown(a, R.id.ln_workinfo));
        assertEquals(View.VISIBLE, shown(a, R.id.ln_assess));
        assertEquals(View.VISIBLE, shown(a, R.id.img09));
        assertEquals(View.GONE, shown(a, R.id.ln_video));
        assertEquals(View.GONE, shown(a, R.id.txt_confirm));
        a.findViewById(R.id.img09).performClick();
        Intent pics = shadowOf(a).getNextStartedActivity();
        assertEquals(8, pics.getIntExtra("item", -1));
        assertEquals(10, ((ArrayList<?>) pics.getSerializableExtra("pics")).size());

        StubActivity b = open("2");
        assertEquals("已接单 暂无 暂无  确认维修", text(b, R.id.txt_state) + " " + text(b, R.id.txt_name) + " "
                + text(b, R.id.txt_phone) + " " + text(b, R.id.txt_over_time) + " " + text(b, R.id.txt_confirm));
        assertEquals(View.GONE, shown(b, R.id.lin01));
        b.findViewById(R.id.txt_phone).performClick();
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void grabThenConfirmMovesTheOrderOnTheServerAndSetsTheUpdateFlag() {
        StubActivity a = open("1");
        click(a, R.id.txt_confirm, "抢单成功!");
        assertEquals("已接单 确认维修", text(a, R.id.txt_state) + " " + text(a, R.id.txt_confirm));
        assertTrue(AppShare.isWxUpdate(app));
        assertEquals("已接单", text(open("1"), R.id.txt_state));

        AppShare.setWxUpdate(app, false);
        click(a, R.id.txt_confirm, "确认成功!");
        assertEquals("已维修", text(a, R.id.txt_state));
        assertEquals(View.INVISIBLE, shown(a, R.id.txt_confirm));
        assertTrue(AppShare.isWxUpdate(app));
        assertEquals("已维修", text(open("1"), R.id.txt_state));
    }

    @Test
    public void refusedMovesToastAndKeepTheirState() {
        StubActivity a = open("1");
        click(open("1"), R.id.txt_confirm, "抢单成功!");
        click(a, R.id.txt_confirm, "抢单失败");
        assertEquals("未接单", text(a, R.id.txt_state));

        StubActivity other = open("26");
        click(other, R.id.txt_confirm, "确认失败");
        assertEquals("已接单", text(other, R.id.txt_state));
    }

    @Test
    public void expiredSessionIsRenewedAndTheScreenCloses() throws Exception {
        StubActivity a = open("1");
        String old = AccountShare.getSessionId(app);
        int port = server.port();
        server.stop();
        server = RepairServer.start(port, Paths.get("stubs/server/data.txt"));
        a.findViewById(R.id.txt_confirm).performClick();
        idleUntil(() -> a.isFinishing() && !old.equals(AccountShare.getSessionId(app)));
        assertEquals("未接单", text(open("1"), R.id.txt_state));
    }

    @Test
    public void tappingThePhoneDialsIt() {
        StubActivity a = open("1");
        a.findViewById(R.id.txt_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void tappingTheRemarkShowsItInADialog() {
        StubActivity a = open("1");
        a.findViewById(R.id.txt_remark).performClick();
        assertEquals("厨房水管漏水", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void tappingTheAudioDownloadsAndPlaysIt() throws Exception {
        StubActivity a = open("1");
        File clip = new File(a.getFilesDir() + "sound/download.aac");
        DataSource source = DataSource.toDataSource(a, Uri.fromFile(clip));
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(2500, 0));
        ShadowMediaPlayer.setCreateListener((p, shadow) -> shadow.setInvalidStateBehavior(ASSERT));
        a.findViewById(R.id.txt_video_play).performClick();
        idleUntil(() -> "2s".equals(text(a, R.id.txt_video_time)));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/a1.wav")), Files.readAllBytes(clip.toPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(400, 0));
        a.findViewById(R.id.txt_video_play).performClick();
        idleUntil(() -> "1s".equals(text(a, R.id.txt_video_time)));
    }

    @Test
    public void thumbnailOpensTheViewerAtThatPictureWhichLoadsFromTheServer() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a Wi-Fi-only tablet: no mobile network at all
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        net.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        net.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        StubActivity a = open("1");
        a.findViewById(R.id.img03).performClick();
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(PicViewFragment.class.getName(), in.getStringExtra("fragment"));
        StubActivity v = Robolectric.buildActivity(StubActivity.class, in).setup().get();
        ViewPager pager = v.findViewById(R.id.viewPager);
        PageIndicatorView dots = v.findViewById(R.id.pageIndicatorView);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(2).isSelected());
        idleUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView page = pager.getChildAt(i).findViewById(R.id.page);
                if (!(page.getDrawable() instanceof BitmapDrawable) || shadowOf(((BitmapDrawable) page.getDrawable())
                        .getBitmap()).getCreatedFromPath() == null) {
                    return false;
                }
            }
            return pager.getChildCount() == 3;
        });

        pager.setCurrentItem(3);
        assertTrue(dots.getChildAt(3).isSelected());
        assertFalse(dots.getChildAt(2).isSelected());
        pager.performClick();
        assertFalse(v.isFinishing());
        v.findViewById(R.id.picBg).performClick();
        assertTrue(v.isFinishing());
    }
}
