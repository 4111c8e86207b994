/*
 * Hosts the app's bottom tab bar. onCreate binds the MYTabHost to the support fragment manager and
 * the realtabcontent container. refreshTabIcon then adds one tab per TabBarItemInfo, each with its
 * own indicator view and a fragment class that receives its page address in a Bundle. The host
 * reports tab taps to onTabWillChange. Back exits only when pressed twice within two seconds; a
 * single press shows an exit toast instead.
 */
package com.garreza.quan.module.hometab;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import com.garreza.quan.R;
import com.garreza.quan.module.base.BaseActivity;
import com.garreza.quan.module.base.SwipeBackActivity;
import com.garreza.quan.module.setting.SettingFragment;
import com.garreza.quan.module.webview.WebViewFragment;
import com.garreza.quan.utils.MYUtils;
import com.facebook.drawee.view.SimpleDraweeView;

@SwipeBackActivity.DisableSwipeBack
public class HomeTabActivity extends BaseActivity implements MYTabHost.OnTabWillChangeListener {
    private MYTabHost mTabHost;
    private SimpleDraweeView mHomePageBottomBarBg;
    private View mHomePageTabBarLine;
    /**
     * Holds each tab's indicator view at the same index as its tab; refreshTabIcon fills it.
     */
    private TabBarItemView[] mTabViews = new TabBarItemView[5];
    /**
     * Indexed in step with tabBarItemInfoArray: entry i becomes tab i's "url" argument, so this
     * array needs at least as many entries as there are tabs, or the loop in refreshTabIcon throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] mTabUrl = {
            "http://www.shop.example/index.php?r=index/wap",
            "http://www.shop.example/index.php?r=nine/wap",
            "http://www.shop.example/index.php?r=index/lay",
            "http://www.shop.example/index.php?r=user/index",
    };

    /**
     * Time of the last back press that only showed the toast; it starts at 0, so the first press
     * never exits.
     */
    private long mBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab);
        // Style 3 matches the value preferredStatusBarStyle returns.
        setStatusBarStyle(3);
        mTabHost = (MYTabHost) findViewById(android.R.id.tabhost);
        mHomePageBottomBarBg = (SimpleDraweeView) findViewById(R.id.homepage_bottom_bar_bg);
        mHomePageTabBarLine = findViewById(R.id.homepage_tabbar_line);

        // Runs before refreshTabIcon because the tabs added there are fragments placed in
        // realtabcontent through this fragment manager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        refreshTabIcon();
    }

    private void refreshTabIcon() {
        // The resource array must hold at least four strings, read by index, one per tab.
        String[] textArray = getResources().getStringArray(R.array.homepage_tab_texts);
        TabBarItemInfo[] tabBarItemInfoArray = {
                new TabBarItemInfo(R.drawable.icon_tab_bar_home, textArray[0], HomeTabFragment.class),
                new TabBarItemInfo(R.drawable.icon_tab_bar_category, textArray[1], HomeMeiQuanFragment.class),
                new TabBarItemInfo(R.drawable.icon_tab_bar_plus, textArray[2], HotProductListFragment.class),
                new TabBarItemInfo(R.drawable.icon_tab_bar_me, textArray[3], SettingFragment.class),

        };

        for (int i = 0; i < tabBarItemInfoArray.length; i++) {
            TabBarItemInfo item = tabBarItemInfoArray[i];
            mTabViews[i] = new TabBarItemView(this);
            mTabViews[i].setDefaultIconAndText(item.iconResId, item.text);
            // Each tab's tag is its index as a string, e.g. "0" for the first tab.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(i + "").setIndicator(mTabViews[i]);
            Bundle args = new Bundle();
            args.putString("url", mTabUrl[i]);
            // The tab host receives the fragment class together with args, which carry that tab's
            // address under the key "url".
            mTabHost.addTab(tabSpec, item.fragment, args);
        }
        // The listener is attached only after all tabs exist, and the first tab is then selected.
        mTabHost.setOnTabWillChangeListener(this);
        mTabHost.setCurrentTab(0);
    }

    @Override
    public void onTabWillChange(int tabIndex) {
        // Only a tap on the already selected tab reaches the fragment lookup; taps that change
        // tabs pass straight through.
        if (tabIndex == mTabHost.getCurrentTab()) {
            Fragment fragment = mTabHost.getFragment(tabIndex);
            if (fragment == null) return;
            boolean isWebView = fragment instanceof WebViewFragment;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10 000 ms after a toast press at 9 000 ms is 1 000 ms apart, inside
        // the 2 000 ms window, so back is handled normally; a press 2 500 ms later instead
        // restarts the window and shows the toast again.
        if (System.currentTimeMillis() - mBackPressTime <= 2000) {
            super.onBackPressed();
        } else {
            mBackPressTime = System.currentTimeMillis();
            MYUtils.showToastMessage(R.string.home_exit_alert);
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }

    /**
     * Describes one tab: its icon, label and fragment class, plus two flags that are set through
     * showTopView and badgeNumberMode, each of which returns this so calls can be chained.
     */
    private static class TabBarItemInfo {
        int iconResId;
        String text;
        Class<?> fragment;
        boolean showTopView;
        boolean badgeNumberMode;

        TabBarItemInfo(int iconResId, String text, Class<?> fragment) {
            this.iconResId = iconResId;
            this.text = text;
            this.fragment = fragment;
        }

        TabBarItemInfo showTopView() {
            this.showTopView = true;
            return this;
        }

        TabBarItemInfo badgeNumberMode() {
            this.badgeNumberMode = true;
            return this;
        }

    }
}
