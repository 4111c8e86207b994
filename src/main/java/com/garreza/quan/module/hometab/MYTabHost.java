/*
 * Extends FragmentTabHost to tolerate failures. Attaching and tab switching catch and drop
 * exceptions. A listener hears each requested tab index before the switch. getFragment reads a
 * tab's fragment out of the parent class through reflection.
 */
package com.garreza.quan.module.hometab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MYTabHost extends FragmentTabHost {

    public MYTabHost(Context context) {
        this(context, null);
    }

    public MYTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        // Any exception from the parent's attach is caught and dropped rather than propagated.
        try {
            super.onAttachedToWindow();
        } catch (Exception e) {

        }
    }

    public Fragment getFragment(int index) {
        // Reads the private mTabs list of the direct superclass and the fragment field of the
        // chosen entry. A missing field, a bad index or a failed cast makes it return null.
        try {
            Field field = this.getClass().getSuperclass().getDeclaredField("mTabs"); //NoSuchFieldException
            field.setAccessible(true);
            ArrayList<Object> tabs = (ArrayList) field.get(this); //IllegalAccessException
            Object tabInfo = tabs.get(index);
            Field fragField = tabInfo.getClass().getDeclaredField("fragment"); //NoSuchFieldException
            fragField.setAccessible(true);
            Fragment fragment = (Fragment) fragField.get(tabs.get(index)); //IllegalAccessException
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private OnTabWillChangeListener mWillChangeListener;

    public void setOnTabWillChangeListener(OnTabWillChangeListener listener) {
        mWillChangeListener = listener;
    }

    @Override
    public void setCurrentTab(int index) {
        // The listener runs first with the requested index, even if the switch that follows then
        // fails.
        if (mWillChangeListener != null) {
            mWillChangeListener.onTabWillChange(index);
        }
        try {
            super.setCurrentTab(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnTabWillChangeListener {
        void onTabWillChange(int index);
    }
}
