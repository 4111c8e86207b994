package com.garreza.quan.module.base;

import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A swipe to the right that starts at the left edge of the screen closes the activity, unless its
 * class carries {@link DisableSwipeBack}.
 */
public class SwipeBackActivity extends FragmentActivity {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface DisableSwipeBack {
    }

    private boolean mSwipeTracking;
    private float mDownX;
    private float mDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on every event, and the check reads the annotation from the runtime class.
        if (!getClass().isAnnotationPresent(DisableSwipeBack.class)) {
            // 20 dp in pixels, e.g. 60 px at density 3.
            float edge = 20 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    // Only a touch that starts inside the edge strip can close the screen.
                    mSwipeTracking = mDownX < edge;
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - mDownX;
                    // At least a third of the screen, and more sideways than down.
                    if (mSwipeTracking && dx > getWindow().getDecorView().getWidth() / 3f
                            && dx > Math.abs(ev.getY() - mDownY)) {
                        mSwipeTracking = false;
                        finish();
                        // The closing UP is consumed and never reaches the views.
                        return true;
                    }
                    mSwipeTracking = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture never closes the screen.
                    mSwipeTracking = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
