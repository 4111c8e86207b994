package com.garreza.quan.module.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.module.setting.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {

    /** Job 5: four labelled tabs with icons, each showing its fragment; back twice leaves, once only warns. */
    @Test
    public void fourTabsShowTheirFragmentsAndBackTwiceLeaves() {
        StandIn.server();
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        MYTabHost host = activity.findViewById(android.R.id.tabhost);
        String[] labels = {"首页", "美券", "热销", "我的"};
        Class<?>[] fragments = {HomeTabFragment.class, HomeMeiQuanFragment.class, HotProductListFragment.class, SettingFragment.class};
        for (int i = 3; i >= 0; i--) {
            // what a tap on a tab does; Robolectric's TabHost puts the tab views after its layout, not in a TabWidget
            host.setCurrentTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            TabBarItemView tab = (TabBarItemView) host.getChildAt(1 + i);
            assertEquals(labels[i], ((TextView) tab.findViewById(R.id.tab_item_text)).getText().toString());
            assertTrue(((SimpleDraweeView) tab.findViewById(R.id.tab_item_icon)).getHierarchy().hasPlaceholderImage());
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            assertEquals(fragments[i], shown.getClass());
            assertTrue(shown.isVisible());
        }

        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
