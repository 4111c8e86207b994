/*
 * Shows a strip of category tabs over a ViewPager of list fragments. process wires the adapter,
 * pager and tab strip, and requestNavigationTab then fetches the category list.
 * navigationTabLoadDone installs that list only if it differs from what is shown. The adapter
 * builds one fragment per entry in mTabs, so mTabs is the state every pager callback reads. If the
 * fragment resumes an hour or more after it was paused, it jumps back to the first page and
 * fetches the list again. A tap on the search entry opens search.
 */
package com.garreza.quan.module.hometab;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garreza.quan.R;
import com.garreza.quan.api.CategoryListApi;
import com.garreza.quan.dto.CategoryListDTO;
import com.garreza.quan.model.MYPromote;
import com.garreza.quan.module.base.BaseFragment;
import com.garreza.quan.module.homepage.TabFragmentPagerAdapter;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.uiwidget.MYImage;
import com.garreza.quan.uiwidget.MYPageLoadingView;
import com.garreza.quan.uiwidget.PagerSlidingTabStrip;
import com.garreza.quan.utils.StatusBarCompat;
import com.garreza.quan.utils.UiNavigation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class HomeTabFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3 600 000.
     */
    private static final long SWITCH_TO_FIRST_TAB_INTERVAL = 60 * 60 * 1000l;

    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    private ArrayList<MYPromote> mTabs;
    private TabAdapter mAdapter;
    private int mCurrentItem;
    /**
     * Boxed so that null means the fragment has not been paused yet, a case switchToFirstTabIfNeed
     * checks for.
     */
    private Long mOnPauseTime;
    private static final int NavigationTextNormalColor = 0xffffffff;
    private static final int NavigationTextSelectedColor = 0xffffffff;
    private MYPageLoadingView mPageLoadingView;

    private View mTabHeadView;
    private View mSearchEntryView;
    private View mTabLayoutArea;
    private View mTabHeadContainerView;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_tab;
    }

    @Override
    public void findViews(View view) {
        this.mTabLayoutArea = view.findViewById(R.id.tab_layout_area);
        this.mTabLayout = (PagerSlidingTabStrip) view.findViewById(R.id.tab_layout);
        this.mViewPager = (ViewPager) view.findViewById(R.id.pager);
        this.mTabHeadContainerView = view.findViewById(R.id.home_tab_head_container_view);
        this.mTabHeadView = view.findViewById(R.id.home_tab_head_view);
        this.mSearchEntryView = view.findViewById(R.id.home_search_entry);
        this.mPageLoadingView = (MYPageLoadingView) view.findViewById(R.id.page_view);
        // Registers the pager as the loading view's content, the part that showContent brings up
        // once the tabs arrive.
        this.mPageLoadingView.setContentView(mViewPager);
        // The head view must be a LinearLayout for this cast; its height is adjusted for the
        // status bar.
        StatusBarCompat.adjustTopNavigationHeight(getActivity(), (LinearLayout) mTabHeadView);
    }

    @Override
    public void setListeners() {
        this.mSearchEntryView.setOnClickListener(this);
        this.mPageLoadingView.subscribeRefreshEvent(this);
        this.mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Recorded so that onActivityResult can forward results to the page currently on
                // screen.
                HomeTabFragment.this.mCurrentItem = position;
                MYPromote mztab = mTabs.get(position);
            }
        });
    }

    @Override
    public void process() {
        // mTabs is still null at this point, so getCount returns 0 and the pager starts empty
        // until the first response arrives.
        mAdapter = new TabAdapter(mViewPager, getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        requestNavigationTab();
    }

    public void onEventErrorRefresh() {
        requestNavigationTab();
    }

    private void requestNavigationTab() {
        // The spinner appears only on the first load; later refreshes keep the existing tabs on
        // screen while the request runs.
        if (mTabs == null && mPageLoadingView != null) {
            mPageLoadingView.showLoading();
        }
        CategoryListApi.getMZCategoryList(new HttpDelegate<CategoryListDTO>() {

            @Override
            public void onRequestSuccess(CategoryListDTO categoryListDTO) {
                // getActivity() returns null once the fragment is detached, so a late response is
                // dropped instead of touching views.
                if (getActivity() == null) return;
                mPageLoadingView.showContent();
                ArrayList<MYPromote> tabs = categoryListDTO.getCategoryList();
                // A null entry names no category, so it gets no tab.
                if (tabs != null) {
                    tabs.removeAll(Collections.singleton(null));
                }
                navigationTabLoadDone(tabs);
            }

            @Override
            protected boolean needShowError() {
                return false;
            }
        });
    }

    private void navigationTabLoadDone(ArrayList<MYPromote> tabs) {
        // An unchanged list leaves the existing fragments and the selected page untouched.
        if (!isNavigationTabChanged(tabs)) return;
        if (mTabs != null) {
            // Called with the size of the list being replaced, before mTabs is overwritten with
            // the new one.
            mAdapter.removeAllFragment(mTabs.size());
        }
        mTabs = tabs;
        // The pager is refreshed first, then the strip is rebound so its titles come from the new
        // mTabs.
        mAdapter.notifyDataSetChanged();
        mTabLayout.setViewPager(mViewPager);
    }

    private boolean isNavigationTabChanged(ArrayList<MYPromote> tabs) {
        // A null on either side counts as a change, so a null response still replaces the tabs and
        // empties the pager through getCount returning 0.
        if (mTabs == null || tabs == null) return true;
        if (mTabs.size() != tabs.size()) return true;
        for (int i = 0; i < mTabs.size(); i++) {
            // Entries are compared in order with MYPromote.equals, so the same categories in a
            // different order count as a change.
            if (!mTabs.get(i).equals(tabs.get(i))) return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mOnPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        switchToFirstTabIfNeed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void switchToFirstTabIfNeed() {
        if (mOnPauseTime == null || mTabs == null || mTabs.isEmpty()) return;
        // Example: paused at 0 ms and resumed at 3 000 000 ms, the fragment stays on its page
        // because 3 000 000 < 3 600 000; resuming at 3 600 000 ms or later resets to the first
        // page and refreshes the tabs.
        if (System.currentTimeMillis() - mOnPauseTime < SWITCH_TO_FIRST_TAB_INTERVAL) {
            return;
        } else {
            // Passing false switches pages without the scroll animation.
            mViewPager.setCurrentItem(0, false);
            requestNavigationTab();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_search_entry) {
             UiNavigation.startSearchActivity(this.getContext());
        }
    }

    /**
     * The page switch is posted so it runs after the current work on the UI thread; when no tabs
     * have loaded yet, the tabs are requested instead.
     */
    private void onTabSelected(final int tab, Serializable args) {
        if (isVisible() && mTabs != null && !mTabs.isEmpty()) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(tab);
                }
            });
        }
        if (mTabs == null) {
            requestNavigationTab();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the page recorded in mCurrentItem; findFragment has to return a
        // fragment for that position.
        mAdapter.findFragment(mCurrentItem).onActivityResult(requestCode, resultCode, data);
    }

    private class TabAdapter extends TabFragmentPagerAdapter implements PagerSlidingTabStrip.MYImageTabProvider {

        public TabAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public BaseFragment getItemFragment(int position) {
            MYPromote tab = mTabs.get(position);
            // The cid "28" gets HomeTabOneListFragment; null entries were dropped as the tabs
            // arrived.
            if (tab != null && !"28".equals(tab.getCid())) {
                return HomeTabListFragment.newInstance(tab.getCid());
            } else {
                return HomeTabOneListFragment.newInstance(tab.getCid());
            }
        }

        @Override
        public int getCount() {
            // Returns zero while mTabs is null, which keeps the pager empty before the first
            // response.
            return mTabs == null ? 0 : mTabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab strip titles come from each category's name.
            return mTabs.get(position).name;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as gone whenever notifyDataSetChanged runs,
            // so a new tab list always gets newly built fragments.
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Both icon getters return null for every position, leaving getPageTitle as the only
         * per-tab content the adapter supplies.
         */
        @Override
        public MYImage getPageIconImage(int position) {
            return null;
        }

        @Override
        public MYImage getPageIconSelectedImage(int position) {
            return null;
        }
    }
}
