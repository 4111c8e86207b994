/*
 * Supplies a ViewPager with fragments kept in the FragmentManager under tags made from the pager
 * id and the position. instantiateItem and destroyItem only queue attach, add and detach steps in
 * one shared transaction. finishUpdate commits that transaction synchronously and clears it, so
 * each pager update ends in a single commit. A fragment found by its tag is reattached rather than
 * rebuilt, and getItemFragment is asked only for positions with no fragment yet.
 */
package com.garreza.quan.module.homepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garreza.quan.module.base.BaseFragment;

/**
 * Pages of fragments kept in the fragment manager under a tag made of the pager's id and the
 * position; a page that leaves the pager is detached and comes back attached.
 */
public abstract class TabFragmentPagerAdapter extends PagerAdapter {
    private final ViewPager mViewPager;
    private final FragmentManager mFragmentManager;
    /**
     * Pending transaction of the current pager update; null between finishUpdate and the next
     * instantiate or destroy.
     */
    private FragmentTransaction mCurTransaction;

    public TabFragmentPagerAdapter(ViewPager viewPager, FragmentManager fm) {
        mViewPager = viewPager;
        mFragmentManager = fm;
    }

    public abstract BaseFragment getItemFragment(int position);

    private String makeTag(int position) {
        // E.g. pager id 123 at position 2 gives android:switcher:123:2.
        return "android:switcher:" + mViewPager.getId() + ":" + position;
    }

    public BaseFragment findFragment(int position) {
        return (BaseFragment) mFragmentManager.findFragmentByTag(makeTag(position));
    }

    /**
     * Removes the fragments of the first count positions, so the next pages are made anew.
     */
    public void removeAllFragment(int count) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < count; i++) {
            Fragment fragment = findFragment(i);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        // Committed at once, so a findFragment right after no longer finds the removed fragments.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = findFragment(position);
        if (fragment != null) {
            // Attaching rebuilds the fragment's view but keeps the fragment instance and its
            // state.
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItemFragment(position);
            // Added into the pager's container under its tag so later calls find it.
            mCurTransaction.add(container.getId(), fragment, makeTag(position));
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // A fragment no longer added, e.g. after removeAllFragment, needs no detach.
        if (!fragment.isAdded()) {
            return;
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.detach(fragment);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Allowing state loss lets the commit run even after the activity has saved its state.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches a page view to the fragment whose root view it is.
        return ((Fragment) object).getView() == view;
    }
}
