/*
 * Builds one tab per adapter page inside a horizontal LinearLayout and tracks the pager's current
 * position and offset as shared state. onPageScrolled only updates that state and redraws, so
 * onDraw can slide the indicator between tabs during a swipe. onPageSelected also recolors the
 * tabs and scrolls the strip to center the chosen tab. The pager needs its adapter before
 * setViewPager is called, because tabs are built only there and are not rebuilt when the adapter
 * changes.
 */
package com.garreza.quan.uiwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.garreza.quan.R;

/**
 * A row of tabs over a ViewPager, one per page, titled by the adapter's getPageTitle (or showing
 * its icons when the adapter is a MYImageTabProvider that gives one). A tap selects the page; a
 * line under the current tab follows the paging.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int TEXT_COLOR = 0xFF666666;

    /**
     * The scroll view's only child, holding one tab view per page in page order.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mSelectedColor;
    private ViewPager mPager;
    private int mCurrentPosition;
    /**
     * The fraction from 0 to 1 of the way from the tab at mCurrentPosition toward the next tab
     * during a swipe.
     */
    private float mCurrentOffset;

    public interface MYImageTabProvider {
        MYImage getPageIconImage(int position);

        MYImage getPageIconSelectedImage(int position);
    }

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentPosition = position;
            mCurrentOffset = 0;
            // Selection changes the tab colors or icons, which scrolling alone leaves untouched.
            refreshTabs();
            View tab = mTabsContainer.getChildAt(position);
            if (tab != null) {
                // Centers the tab. For example, a tab at left 400 and width 100 in a 300-wide
                // strip scrolls to 300, so the tab sits at 100 to 200 on screen; the scroll view
                // limits the value to its valid range.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
            invalidate();
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width when the tabs together are narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Lets onDraw run so the indicator is painted.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // A height of 2dp in pixels, for example 6px at a density of 3.
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        mSelectedColor = getResources().getColor(R.color.app_color);
        mIndicatorPaint.setColor(mSelectedColor);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Removing the listener before adding it means repeated calls register it once.
        pager.removeOnPageChangeListener(mPageListener);
        pager.addOnPageChangeListener(mPageListener);
        mCurrentPosition = pager.getCurrentItem();
        mCurrentOffset = 0;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View tab;
            // The tab type is chosen per page: a page whose adapter gives no icon still gets a
            // text tab.
            if (adapter instanceof MYImageTabProvider && ((MYImageTabProvider) adapter).getPageIconImage(i) != null) {
                tab = new ImageView(getContext());
            } else {
                TextView textView = new TextView(getContext());
                textView.setText(adapter.getPageTitle(i));
                textView.setTextSize(15);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                tab = textView;
            }
            final int position = i;
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        refreshTabs();
    }

    private void refreshTabs() {
        PagerAdapter adapter = mPager.getAdapter();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentPosition;
            tab.setSelected(selected);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(selected ? mSelectedColor : TEXT_COLOR);
            } else {
                // Only image tabs reach this branch, and image tabs were made only when the
                // adapter is a MYImageTabProvider.
                MYImageTabProvider provider = (MYImageTabProvider) adapter;
                // The selected tab uses its selected icon when one exists and otherwise falls back
                // to the normal icon.
                MYImage image = selected ? provider.getPageIconSelectedImage(i) : null;
                if (image == null) {
                    image = provider.getPageIconImage(i);
                }
                // The image is loaded again on each refresh, because every selection change calls
                // refreshTabs.
                Glide.with(this).load(image.url).into((ImageView) tab);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Moves both edges toward the next tab. For example, with the current tab at 0 to 100, the
        // next at 100 to 250 and an offset of 0.5, the indicator spans 50 to 175.
        if (next != null && mCurrentOffset > 0) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        int height = getHeight();
        // Draws along the bottom edge of the strip.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
