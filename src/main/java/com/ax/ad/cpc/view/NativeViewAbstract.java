/*
 * Builds the view of a banner or interstitial ad once and caches it. A white RelativeLayout holds
 * a vertical column with an AxImageView loading the ad's image, then the bold title and the grey
 * description. The corner mark and a close button are laid over that column. Tapping the close
 * button runs onDestroy, which removes the view from whatever parent holds it.
 */
package com.ax.ad.cpc.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ax.ad.cpc.contract.ViewIDConstants;
import com.ax.ad.cpc.drawable.CommonIcons;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sketch.OptionsType;
import com.ax.ad.cpc.util.AXAdUtil;
import com.ax.ad.cpc.util.Dips;

/**
 * The view of a banner or interstitial ad, built on first use: the ad's first image (or icon), title
 * and description, the corner mark and a close button that takes the view out of its parent.
 */
public class NativeViewAbstract extends AbstractAxView {
    /**
     * Null until the first getView call; after that it holds the one view that every later call
     * returns.
     */
    private RelativeLayout content;

    public NativeViewAbstract(Activity context, AdSlot adSlot, AxNativeModel data) {
        super(context, adSlot, data);
    }

    public View getView() {
        if (content != null) return content;
        content = new RelativeLayout(context);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        content.addView(column, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AxImageView image = new AxImageView(context);
        image.setId(ViewIDConstants.ID_FUll_IMAGE);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOptionsByName(OptionsType.GIF);
        column.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Uses the first entry of imgInfos when there is one, and the icon otherwise.
        String url = data.imgInfos != null && !data.imgInfos.isEmpty() ? data.imgInfos.get(0).url : data.icon;
        // With no URL the image stays empty and takes no height under WRAP_CONTENT.
        if (!AXAdUtil.isEmpty(url)) image.displayImage(url);

        // 8 dp converted to pixels, shared by the text and close-button padding.
        int padding = Dips.asIntPixels(8);
        TextView title = new TextView(context);
        title.setText(data.adTitle);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        title.setPadding(padding, padding, padding, 0);
        column.addView(title);
        TextView desc = new TextView(context);
        desc.setText(data.adDesc);
        desc.setTextColor(Color.GRAY);
        desc.setPadding(padding, 0, padding, padding);
        column.addView(desc);

        ImageView corner = new ImageView(context);
        corner.setId(ViewIDConstants.ID_FULL_LOGO);
        corner.setImageBitmap(CommonIcons.CORNER.getBitmap());
        // Added after the column with no rules, so it sits at the top-left corner on top of the
        // image, sized 40 by 10 dp.
        content.addView(corner, new RelativeLayout.LayoutParams(Dips.asIntPixels(40), Dips.asIntPixels(10)));

        TextView close = new TextView(context);
        close.setId(ViewIDConstants.ID_NATIVE_CLOSE);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.argb(128, 0, 0, 0));
        close.setPadding(padding, 0, padding, 0);
        close.setOnClickListener(this);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the top-right corner, drawn over the image.
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        content.addView(close, closeParams);
        return content;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view are ignored here.
        if (v.getId() == ViewIDConstants.ID_NATIVE_CLOSE) onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips removal when the view was never built or has no ViewGroup parent. In
        // AdHelperInter, this detach is what dismisses the dialog.
        if (content != null && content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
    }
}
