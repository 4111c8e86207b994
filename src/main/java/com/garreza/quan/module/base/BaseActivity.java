package com.garreza.quan.module.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garreza.quan.R;
import com.mia.commons.widget.CommonHeader;

/**
 * Base of the app's screens: the title bar (a CommonHeader with the id commonHeader, when the
 * layout has one), a progress dialog and the status-bar style each screen prefers.
 * Status-bar styles: 0 content drawn under a see-through bar with light icons, 1 (default) a
 * coloured bar with dark icons, 2 a coloured bar with light icons, 3 content drawn under a
 * see-through bar with dark icons.
 */
public class BaseActivity extends SwipeBackActivity {

    protected CommonHeader mHeader;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every screen once the superclass is set up; subclasses choose the style by
        // overriding preferredStatusBarStyle.
        setStatusBarStyle(preferredStatusBarStyle());
    }

    public int preferredStatusBarStyle() {
        return 1;
    }

    public int preferredStatusBarBackgroundColor() {
        return Color.WHITE;
    }

    public void setStatusBarStyle(int style) {
        // Values other than 0 to 3 act like 2: a coloured bar with light icons.
        boolean underBar = style == 0 || style == 3;
        boolean darkIcons = style == 1 || style == 3;
        Window window = getWindow();
        // setStatusBarColor only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(underBar ? Color.TRANSPARENT : preferredStatusBarBackgroundColor());
        // Lets the content extend behind the transparent bar.
        int flags = underBar ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0;
        // Dark icons exist only from Android M; on older versions the icons stay light.
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces all system UI flags, so any flag set elsewhere on the decor view is cleared.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Finds the title bar of the current layout (null when it has none); subclasses style it.
     */
    public void initTitleBar() {
        mHeader = (CommonHeader) findViewById(R.id.commonHeader);
    }

    public void showProgressLoading() {
        // A dialog is never shown on an activity that is finishing.
        if (isFinishing()) {
            return;
        }
        // One dialog is created on first use and reused for every later show.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    public void dismissProgressLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Screens answer one finger only unless they allow more.
     */
    protected boolean allowMultiTouch() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consumes every event while two or more fingers are down, so no view sees it and
        // SwipeBackActivity's swipe handling is skipped too.
        if (!allowMultiTouch() && ev.getPointerCount() > 1) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Closed before the window goes away.
        dismissProgressLoading();
        super.onDestroy();
    }
}
