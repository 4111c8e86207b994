/*
 * Represents a single tab-bar item: an icon loaded from URLs, a label, a badge shown either as a
 * number or as a dot, and an optional top image that replaces icon and label while the tab is
 * selected. setIcon stores a MYTabBarIcon, and setSelected works out which image to show from it
 * and from the selected state. Until setIcon is called, the placeholder from setDefaultIconAndText
 * is shown. In top-view mode the selected image is fetched as a bitmap into the top view and
 * revealed with a scale-in animation.
 */
package com.garreza.quan.module.hometab;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.quan.R;
import com.garreza.quan.model.MYTabBarIcon;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;

public class TabBarItemView extends FrameLayout {
    private SimpleDraweeView mIconView;
    /**
     * This flag is read only when badge visibility is set, so call setBadgeNumberMode before
     * setBadgeNumber for it to take effect.
     */
    private boolean mBadgeNumberMode = true;
    private TextView mTextView;
    private TextView mBadgeNumberView;
    private View mBadgeDotView;
    private ImageView mTopView;
    private boolean mShowTopViewWhenSelected;
    private MYTabBarIcon mIcon;
    private boolean mShowRecommendIconView;

    public TabBarItemView(Context context) {
        this(context, null);
    }

    public TabBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tab_bar_item, this);
        mIconView = (SimpleDraweeView) findViewById(R.id.tab_item_icon);
        mTextView = (TextView) findViewById(R.id.tab_item_text);
        mBadgeNumberView = (TextView) findViewById(R.id.tab_item_badge_number);
        mBadgeDotView = findViewById(R.id.tab_item_badge_dot);
        mTopView = (ImageView) findViewById(R.id.tab_item_top_view);
        // A count of 0 hides both badge views from the start.
        setBadgeNumber(0);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Refreshes the icon before showing the top view, so the top image is requested for the
        // new state.
        refreshIcon();
        if (mShowTopViewWhenSelected) {
            showTopView(selected);
        }
    }

    public void setDefaultIconAndText(int defaultIcon, String text) {
        mTextView.setText(text);
        mIconView.getHierarchy().setPlaceholderImage(defaultIcon, ScalingUtils.ScaleType.CENTER_INSIDE);
    }

    public void showTopViewWhenSelected(boolean showTopViewWhenSelected) {
        mShowTopViewWhenSelected = showTopViewWhenSelected;
        // Turning the mode on while already selected shows the top view at once; turning it off
        // hides the top view and brings back the icon and label.
        showTopView(showTopViewWhenSelected && isSelected());
    }

    public void setBadgeNumberMode(boolean numberMode) {
        mBadgeNumberMode = numberMode;
    }

    public void setBadgeNumber(int unreadNumber) {
        // Counts above 99 show as "99+", so 120 gives "99+" and 7 gives "7". A count of zero or
        // below hides the badge.
        String number = unreadNumber > 99 ? "99+" : unreadNumber + "";
        mBadgeNumberView.setText(number);
        showBadge(unreadNumber > 0);
    }

    private void showBadge(boolean show) {
        mBadgeNumberView.setVisibility((show && mBadgeNumberMode) ? View.VISIBLE : View.GONE);
        mBadgeDotView.setVisibility((show && !mBadgeNumberMode) ? View.VISIBLE : View.GONE);
    }

    private void showTopView(boolean show) {
        mTopView.setVisibility(show ? View.VISIBLE : View.GONE);
        mIconView.setVisibility(show ? View.GONE : View.VISIBLE);
        mTextView.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            executeTopViewAnimation();
        }
    }

    private void executeTopViewAnimation() {
        // With keyframes 0, 0, 1, the view stays at zero scale for the first half of the 300 ms
        // animation's progress, then grows to full size.
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 0.0f, 1.0f);
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 0.0f, 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofPropertyValuesHolder(mTopView, scaleXValuesHolder, scaleYValuesHolder);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }


    public void setIcon(MYTabBarIcon icon) {
        mIcon = icon;
        refreshIcon();
        refreshText();
    }

    public void setTopViewBgColor(int color) {
        mTopView.setBackgroundColor(color);
    }

    public void setTextViewColor(ColorStateList colorStateList) {
        mTextView.setTextColor(colorStateList);
    }

    private void refreshText() {
        if (mIcon != null && !TextUtils.isEmpty(mIcon.title)) {
            mTextView.setText(mIcon.title);
        }
    }

    private void refreshIcon() {
        if (mIcon == null) {
            return;
        }

        // Drops the default placeholder so it no longer shows behind the loaded icon.
        mIconView.getHierarchy().setPlaceholderImage(null);

        if (mShowTopViewWhenSelected) {
            // In top-view mode the icon view always shows the unselected image, and the selected
            // image goes to the top view.
            mIconView.setAspectRatio(1F);
            ImageLoader.displayImage(mIcon.imageUnselected, mIconView);
            if (mIcon.imageSelected != null) {
                loadTopViewImage(mIcon.imageSelected);
            }
        } else {
            // Uses the selected image only when the tab is selected and that URL exists; otherwise
            // it falls back to the unselected image.
            String imageUrl = isSelected() && mIcon.imageSelected != null ? mIcon.imageSelected : mIcon.imageUnselected;
            mIconView.setAspectRatio(1F);
            ImageLoader.displayImage(imageUrl, mIconView);
        }
    }

    private void loadTopViewImage(String imageUrl) {
        ImageLoader.loadImage(imageUrl, new ImageLoader.ImagePreloadListener() {
            @Override
            public void onLoadingSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    // Marking the bitmap as xhdpi (320 dpi) makes the ImageView scale it to the
                    // screen density. On a 480 dpi screen, for example, a bitmap 100 px wide is
                    // drawn 150 px wide.
                    int density = bitmap.getDensity();
                    if (density != DisplayMetrics.DENSITY_XHIGH) {
                        bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
                    }
                    mTopView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingFailed() {

            }
        });
    }

}
