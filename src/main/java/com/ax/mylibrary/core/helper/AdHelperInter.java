/*
 * Loads an interstitial through a ProviderChain over ad_inter and shows the first ad in a
 * title-less Dialog. A click reports and dismisses the dialog, and so do a tap outside and the
 * close button.
 */
package com.ax.mylibrary.core.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.mylibrary.core.listener.InterListener;

/**
 * Loads an interstitial ad and shows it in a dialog, closed by its close button, a tap outside or a
 * click.
 */
public class AdHelperInter {
    private final Activity activity;
    private final InterListener listener;

    public AdHelperInter(Activity activity, InterListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        new ProviderChain(activity, "ad_inter", listener) {
            @Override
            void onAxLoaded(final String providerType, AxNativeModel ad) {
                listener.onAdLoaded(providerType);
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(true);
                // The close button removes the view, and that detach calls dialog::dismiss. A
                // click reports first, then dismisses.
                ViewGroup view = nativeView(activity, ad, () -> listener.onAdExpose(providerType), () -> {
                    listener.onAdClicked(providerType);
                    dialog.dismiss();
                }, dialog::dismiss);
                // Every way of dismissing ends here, so onAdClose reports each close with the
                // provider that filled.
                dialog.setOnDismissListener(d -> listener.onAdClose(providerType));
                dialog.setContentView(view);
                dialog.show();
            }
        }.next();
    }
}
