package com.garreza.quan.module.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.model.home.MYProductInfo;
import com.garreza.quan.module.setting.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {

    /** Four labelled tabs with icons, each showing its fragment; back twice leaves, once only warns. */
    @Test
    public void fourTabsShowTheirFragmentsAndBackTwiceLeaves() {
        StandIn.server();
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        MYTabHost host = activity.findViewById(android.R.id.tabhost);
        String[] labels = {"首页", "美券", "热销", "我的"};
        Class<?>[] fragments = {HomeTabFragment.class, HomeMeiQuanFragment.class, HotProductListFragment.class, SettingFragment.class};
        // Tab 0 is current from the start, so going from 3 down to 0 makes every call an actual
        // switch.
        for (int i = 3; i >= 0; i--) {
            // what a tap on a tab does; Robolectric's TabHost puts the tab views after its layout, not in a TabWidget
            host.setCurrentTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Child 0 is the host's layout, so tab i is child 1 + i.
            TabBarItemView tab = (TabBarItemView) host.getChildAt(1 + i);
            assertEquals(labels[i], ((TextView) tab.findViewById(R.id.tab_item_text)).getText().toString());
            assertTrue(((SimpleDraweeView) tab.findViewById(R.id.tab_item_icon)).getHierarchy().hasPlaceholderImage());
            // Each tab's fragment is tagged with its index as a string.
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            assertEquals(fragments[i], shown.getClass());
            assertTrue(shown.isVisible());
        }

        // The first back only shows the toast; the activity must still be running.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A null entry among the categories gets no tab; the others still become the tabs. */
    @Test
    public void aNullCategoryIsSkipped() {
        JSONArray categories = StandIn.server().data("content").getJSONArray("categories");
        // A null is inserted as the second category. The finally block takes it out again, because
        // the content is shared with the other tests.
        categories.add(1, null);
        try {
            HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
            ViewPager pager = activity.findViewById(R.id.pager);
            StandIn.waitFor(() -> pager.getAdapter().getCount() == 4);
            // 女装 is still page 1: the null is skipped without leaving a gap.
            assertEquals("女装", pager.getAdapter().getPageTitle(1));
        } finally {
            categories.remove(1);
        }
    }

    /** A tab in top-view mode shows its top image in place of icon and label while selected. */
    @Test
    public void aTopViewTabSwapsItsIconWhileSelected() {
        TabBarItemView tab = new TabBarItemView(RuntimeEnvironment.getApplication());
        // The tab is selected before top-view mode is switched on, so the mode must also take
        // effect on an already selected tab.
        tab.setSelected(true);
        tab.showTopViewWhenSelected(true);
        View top = tab.findViewById(R.id.tab_item_top_view);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tab_item_icon).getVisibility());
        tab.setSelected(false);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tab_item_text).getVisibility());
    }

    /** A hot product card that showed an item without a description shows the next item's. */
    @Test
    public void aReusedHotCardShowsTheNewDescription() {
        HomeHotProductItemView card = new HomeHotProductItemView(RuntimeEnvironment.getApplication());
        MYProductInfo item = new MYProductInfo();
        // An empty description hides the text first; the second item checks that a reused card
        // shows it again.
        item.desc = "";
        card.setData(item);
        item = new MYProductInfo();
        item.desc = "高倍防晒";
        card.setData(item);
        assertEquals(View.VISIBLE, card.findViewById(R.id.desc_textView).getVisibility());
    }
}
