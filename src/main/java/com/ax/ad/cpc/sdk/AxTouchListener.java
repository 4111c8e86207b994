package com.ax.ad.cpc.sdk;

import android.view.MotionEvent;
import android.view.View;

import com.ax.ad.cpc.model.ClickTouchBean;

/**
 * Records where a tap went down and up on an ad view; the tap itself goes on to the click listener.
 */
public class AxTouchListener implements View.OnTouchListener {
    private final ClickTouchBean bean = new ClickTouchBean();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            bean.downX = (int) event.getX();
            bean.downY = (int) event.getY();
            bean.width = v.getWidth();
            bean.height = v.getHeight();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            bean.upX = (int) event.getX();
            bean.upY = (int) event.getY();
        }
        return false;
    }

    public ClickTouchBean getClickTouchBean() {
        return bean;
    }
}
