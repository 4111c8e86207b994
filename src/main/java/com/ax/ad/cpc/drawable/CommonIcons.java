package com.ax.ad.cpc.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The SDK's icons, drawn in code once and kept.
 */
public enum CommonIcons {
    /**
     * The "广告" corner mark shown on every ad.
     */
    CORNER;

    private Bitmap bitmap;

    public synchronized Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(120, 30, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.argb(128, 0, 0, 0));
            canvas.drawRoundRect(new RectF(0, 0, 120, 30), 6, 6, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(22);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("广告", 60, 23, paint);
        }
        return bitmap;
    }
}
