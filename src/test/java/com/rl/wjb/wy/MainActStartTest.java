package com.rl.wjb.wy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.rl.wjb.wy.activity.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher activity opens as the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActStartTest {

    @Test
    public void launcherOpensHomeWithItsButtons() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        assertEquals("首页", ((TextView) act.findViewById(R.id.title_text)).getText().toString());
        for (int id : new int[] {R.id.btn_user, R.id.btn_sign, R.id.btn_order, R.id.btn_allot,
                R.id.btn_my, R.id.btn_more, R.id.btn_on, R.id.btn_off}) {
            assertNotNull(act.findViewById(id));
        }
    }
}
