/*
 * Replacement of the banner carousel of the "mia commons" library (com.mia.commons.widget.BannerView)
 * that the app calls, written from its callers: a ViewPager whose pages come from the item adapter
 * (one per data string), with optional endless looping, auto play every 3 s while attached, a height
 * from the width and the content aspect ratio (width / height), indicator dots and item clicks.
 */
package com.mia.commons.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mia.commons.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {
    private static final int AUTO_PLAY_INTERVAL = 3000;
    private static final int LOOP_PAGES_PER_ITEM = 1000;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private List<String> mData = new ArrayList<>();
    private ItemAdapter mItemAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mLoop;
    private boolean mAutoPlay;
    private float mAspectRatio;
    private int mDotColor = 0x80FFFFFF;
    private int mDotSelectedColor = 0xFFFFFFFF;

    public interface ItemAdapter {
        View getItem(Context context, String data, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
            if (count > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams dotsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsLp.bottomMargin = UIUtils.dp2px(8);
        addView(mDots, dotsLp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    /**
     * Image URLs, one page each; null shows no pages.
     */
    public void setData(List<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        mPager.setAdapter(new Adapter());
        mPager.setCurrentItem(isLooping() ? mData.size() * LOOP_PAGES_PER_ITEM / 2 : 0, false);
        mDots.removeAllViews();
        for (int i = 0; mData.size() > 1 && i < mData.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dp2px(6), UIUtils.dp2px(6));
            lp.leftMargin = lp.rightMargin = UIUtils.dp2px(3);
            mDots.addView(dot, lp);
        }
        updateDots();
        restartAutoPlay();
    }

    public void setItemAdapter(ItemAdapter itemAdapter) {
        mItemAdapter = itemAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setLoopSlide(boolean loop) {
        mLoop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        restartAutoPlay();
    }

    /**
     * Width divided by height, e.g. 2.44 makes a 1080 px wide banner about 443 px tall.
     */
    public void setContentAspectRatio(float ratio) {
        mAspectRatio = ratio;
        requestLayout();
    }

    public void setIndicatorDotColor(int color, int selectedColor) {
        mDotColor = color;
        mDotSelectedColor = selectedColor;
        updateDots();
    }

    private boolean isLooping() {
        return mLoop && mData.size() > 1;
    }

    private void updateDots() {
        int selected = mData.isEmpty() ? -1 : mPager.getCurrentItem() % mData.size();
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? mDotSelectedColor : mDotColor);
            mDots.getChildAt(i).setBackground(circle);
        }
    }

    private void restartAutoPlay() {
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && isAttachedToWindow()) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / mAspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return isLooping() ? mData.size() * LOOP_PAGES_PER_ITEM : mData.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            final int position = page % mData.size();
            View item = mItemAdapter.getItem(getContext(), mData.get(position), position);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
