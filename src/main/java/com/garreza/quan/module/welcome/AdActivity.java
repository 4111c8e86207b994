/*
 * Shows a splash ad image passed in through the launching intent for a three-second countdown,
 * then moves to the home screen. onCreate reads the serialized ad, binds the views and loads the
 * image with Glide when it has a URL. Each onResume starts a CountDownTimer for the part of 3000
 * ms not yet used, and each onPause cancels it, with mStartTime and mElapsedTime carrying the used
 * time between them. Timer ticks refresh the seconds label and the timer's finish goes home.
 * Tapping the countdown skips straight home, and tapping the image opens home plus the ad's
 * download URI.
 */
package com.garreza.quan.module.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.quan.R;
import com.garreza.quan.model.AdPagesModel;
import com.garreza.quan.module.base.BaseActivity;
import com.garreza.quan.module.base.SwipeBackActivity;
import com.garreza.quan.utils.UiNavigation;
import com.bumptech.glide.Glide;

@SwipeBackActivity.DisableSwipeBack
public class AdActivity extends BaseActivity implements View.OnClickListener {

	// 计时器发送消息的间隔
	private static final int COUNT_DOWN_INTERVAL = 100;
	// 展示默认开屏广告的时长
	private static final long DEFAULT_DELAY_MILLIS = 3000L;

	private TextView mCountdownTextView;
	private LinearLayout mCountdownContainer;
	private ImageView mImageView;
	private AdPagesModel mAdData;
	private View mImageContainer;
	private ADCountDownTimer mTimer;
	/**
	 * mStartTime marks when the current timer began, and mElapsedTime is the visible time already
	 * used, which createTimer subtracts from the 3000 ms.
	 */
	private long mStartTime, mElapsedTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		getData();
		findViews(this);
		setListener();

		if (mAdData != null) {
			if (!TextUtils.isEmpty(mAdData.imageUrl)) {
				mImageView.setVisibility(View.VISIBLE);
				Glide.with(this).load(mAdData.imageUrl)
					.into(mImageView);
			}
		}
	}

	private void getData() {
		mAdData = (AdPagesModel) getIntent().getSerializableExtra("data");
	}

	private void setListener() {
		mImageView.setOnClickListener(this);
		mCountdownContainer.setOnClickListener(this);
	}

	private void findViews(Activity activity) {
		mImageView = activity.findViewById(R.id.ad_imageviw);
		mCountdownTextView = (TextView) findViewById(R.id.countdownTextView);
		mCountdownContainer = (LinearLayout) findViewById(R.id.countdownContainer);
		mImageContainer = findViewById(R.id.image_container);
	}

	@Override
	public int preferredStatusBarStyle() {
		return 0;
	}

	@Override
	public int preferredStatusBarBackgroundColor() {
		return 0;
	}

	/**
	 * Empty, so the back key is ignored and the screen is left only by a tap or by the timer
	 * finishing.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ad_imageviw:
				openUrl();
				break;
			case R.id.countdownContainer:
				// Cancelling first keeps the timer's onFinish from later calling goHome a second
				// time after this screen has gone home.
				mTimer.cancel();
				goHome();
				break;
			default:
				break;
		}
	}

	private void openUrl() {
		mTimer.cancel();
		UiNavigation.startHomeActivity(this);
		// Home is opened even when no download URI is set, and the URI activity is started only
		// when the ad has a non-empty downloadUrl.
		if (mAdData != null && !TextUtils.isEmpty(mAdData.downloadUrl)) {
			UiNavigation.startActivityWithUri(this, mAdData.downloadUrl);
		}
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mTimer != null) {
			mTimer.cancel();
		}
		// Time spent visible adds up across pauses, so a resumed countdown shows only what is
		// left of the 3000 ms.
		mElapsedTime += System.currentTimeMillis() - mStartTime;

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdData == null) {
			goHome();
		} else {
			// Counts on from the time left after a pause.
			createTimer(DEFAULT_DELAY_MILLIS);
		}
	}

	private void createTimer(long duration) {
		mStartTime = System.currentTimeMillis();
		mTimer = new ADCountDownTimer(duration - mElapsedTime);
		// The label shows whole seconds rounded up: after 1200 ms of earlier viewing, 1800 ms
		// remain and ceil(1.8) gives 2.
		mCountdownTextView.setText(String.valueOf((int) Math.ceil((duration - mElapsedTime) / 1000.0f)));
		mTimer.start();
	}

	private void goHome() {
		UiNavigation.startHomeActivity(this);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}

	@Override
	public void finish() {
		super.finish();
	}

	private class ADCountDownTimer extends CountDownTimer {

		private ADCountDownTimer(long millisToCountDown) {
			// A 100 ms tick makes the label change within a tenth of a second of each whole-second
			// boundary.
			super(millisToCountDown, COUNT_DOWN_INTERVAL);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			setRemainTime(millisUntilFinished);
		}

		@Override
		public void onFinish() {
			goHome();
		}

		/**
		 * 设置剩余时间
		 * @param remainTime 剩余时间（毫秒）
		 */
		private void setRemainTime(long remainTime) {
			// Rounding up means 2001 ms left shows 3 and 1999 ms left shows 2.
			mCountdownTextView.setText(String.valueOf((int) Math.ceil(remainTime / 1000.0f)));
		}
	}
}
