/*
 * Shows the image at a URL in an ImageView, downloading and decoding it on a new background thread
 * for each request. Each call to displayImage gets a sequence number, and only the newest request
 * may set the drawable. Results go back to the main thread through CommonConstants.MAIN_HANDLER,
 * where the listener hears started, then exactly one of canceled, failed or completed.
 */
package com.ax.ad.cpc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.ax.ad.cpc.contract.CommonConstants;
import com.ax.ad.cpc.http.AXHttpUtil;
import com.ax.ad.cpc.sketch.OptionsType;
import com.ax.ad.cpc.sketch.request.CancelCause;
import com.ax.ad.cpc.sketch.request.DisplayListener;
import com.ax.ad.cpc.sketch.request.FailedCause;
import com.ax.ad.cpc.sketch.request.ImageFrom;
import com.ax.ad.cpc.util.AXAdUtil;
import com.ax.ad.cpc.util.LogUtils;

import java.net.HttpURLConnection;
import java.nio.ByteBuffer;

/**
 * Shows the image at a URL, fetched and decoded on a background thread. With OptionsType.GIF an
 * animated GIF plays (API 28+, else its first frame shows). The DisplayListener hears of each request.
 */
public class AxImageView extends ImageView {
    private OptionsType options = OptionsType.NORMAL;
    private DisplayListener displayListener;
    /**
     * Id of the newest displayImage call; it is written and compared only on the main thread.
     */
    private int latestRequest;

    public AxImageView(Context context) {
        super(context);
    }

    public void setOptionsByName(OptionsType options) {
        this.options = options;
    }

    public void setDisplayListener(DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    /**
     * Shows the image at uri; an empty uri clears the view.
     */
    public void displayImage(final String uri) {
        // Incremented before anything else, even for an empty uri, so every request still in
        // flight is reported as REPLACED.
        final int requestId = ++latestRequest;
        setImageDrawable(null);
        if (AXAdUtil.isEmpty(uri)) return;
        // Captured now, so a listener set later never hears of this request.
        final DisplayListener listener = displayListener;
        if (listener != null) listener.onStarted();
        // Read now, so a later setOptionsByName does not change a request already under way.
        final boolean gif = options == OptionsType.GIF;
        new Thread(() -> {
            Drawable drawable = null;
            // Tracks the stage reached, so a failure after the bytes arrive is reported as
            // DECODE_FAILED rather than DOWNLOAD_FAILED.
            FailedCause cause = FailedCause.DOWNLOAD_FAILED;
            try {
                HttpURLConnection conn = AXHttpUtil.open(uri);
                byte[] bytes = AXHttpUtil.readAll(conn.getInputStream());
                conn.disconnect();
                cause = FailedCause.DECODE_FAILED;
                drawable = decode(bytes, gif);
            } catch (Exception e) {
                LogUtils.e(e);
            }
            final Drawable result = drawable;
            final FailedCause failedCause = cause;
            CommonConstants.MAIN_HANDLER.post(() -> {
                // E.g. displayImage(A) then displayImage(B): A holds id 1 while latestRequest is
                // 2, so A's result is dropped.
                if (requestId != latestRequest) {
                    if (listener != null) listener.onCanceled(CancelCause.REPLACED);
                    return;
                }
                if (result == null) {
                    if (listener != null) listener.onFailed(failedCause);
                    return;
                }
                setImageDrawable(result);
                if (result instanceof Animatable) ((Animatable) result).start();
                if (listener != null) listener.onCompleted(ImageFrom.NETWORK, uri);
            });
        }).start();
    }

    private Drawable decode(byte[] bytes, boolean gif) {
        if (gif && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray gives null for bytes it cannot decode, which becomes an
        // onFailed(DECODE_FAILED).
        return bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
    }
}
