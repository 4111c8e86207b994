/*
 * Builds and runs a full-screen splash ad inside one RelativeLayout: an image when the ad type is
 * not 3, otherwise a SurfaceView video over black, plus an optional skip-countdown button and a
 * corner logo. The constructor only builds views; nothing loads until setSplashInteractionListener
 * receives a non-null listener and calls showAd. An image reports its load through a
 * DisplayListener and a video through onPrepared, and both success paths meet in loadCompleted,
 * which reports impressions, notifies onAdShow and starts a one-second countdown on the main
 * handler. Skip, timeout, click and load failure each notify the listener and then call onDestroy,
 * which releases the player and sets isCloseContent so the countdown tick and the surface wait
 * both stop.
 */
package com.ax.ad.cpc.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ax.ad.cpc.config.ADType;
import com.ax.ad.cpc.contract.CommonConstants;
import com.ax.ad.cpc.contract.ViewIDConstants;
import com.ax.ad.cpc.drawable.CommonIcons;
import com.ax.ad.cpc.drawable.RoundRectColorDrawable;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxSplashAd;
import com.ax.ad.cpc.sketch.OptionsType;
import com.ax.ad.cpc.sketch.request.CancelCause;
import com.ax.ad.cpc.sketch.request.DisplayListener;
import com.ax.ad.cpc.sketch.request.FailedCause;
import com.ax.ad.cpc.sketch.request.ImageFrom;
import com.ax.ad.cpc.util.Dips;
import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.util.StringUtils;

/**
 * The view is its own MediaPlayer completion, prepared and error listener and its own
 * SurfaceHolder callback, so player and surface events all land in the methods below and share the
 * position and isCreate fields.
 */
public class FullViewAbstract extends AbstractAxView implements AxSplashAd, MediaPlayer.OnCompletionListener, SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * 跳转按钮宽
     */
    private static final float TIMING_BUTTON_WIDTH = 76;
    /**
     * 跳转按钮高
     */
    private static final float TIMING_BUTTON_HEIGHT = 36;
    /**
     * 角标宽
     */
    private static final float CORNER_WIDTH = 60;
    /**
     * 角标高
     */
    private static final float CORNER_HEIGHT = 15;

    /**
     * 广告容器view
     */
    private RelativeLayout content;
    /**
     * 广告图片view
     */
    private AxImageView adImage;
    /**
     * 跳转按钮
     */
    private TextView timingTxt;
    /**
     * 监听广告开屏后加载状态是否加载成功并执行相关操作
     */
    private AdInteractionListener mAdInteractionListener;

    /**
     * Created only for video ads (type 3); it stays null for image ads, and onDestroy clears it.
     */
    private SurfaceView surfaceView;

    /**
     * Playback offset in milliseconds saved by surfaceDestroyed when the surface goes away
     * mid-play. A value above 0 makes surfaceCreated restart playback, makes onPrepared seek and
     * skip loadCompleted, and is reset to 0 once onPrepared or showVideoView has used it.
     */
    private int position;

    private MediaPlayer mediaPlayer;

    /**
     * Set by surfaceCreated on the main thread and polled by the worker thread in showVideoView;
     * volatile makes that write visible to the loop.
     */
    private volatile boolean isCreate;

    /**
     * Views are built here, but nothing is fetched or played; display starts from
     * setSplashInteractionListener.
     */
    public FullViewAbstract(Activity context, AdSlot adSlot, AxNativeModel data) {
        super(context, adSlot, data);
        addAllView();
    }


    /**
     * Any exception while building is logged and swallowed, so a failure leaves the layout partly
     * built instead of failing the constructor.
     */
    private void addAllView() {
        try {
            content = new RelativeLayout(context);
            content.setClickable(true);
            content.setId(ViewIDConstants.ID_FULL_CONTENT);

            // getAdType returns 0 when the model or its type is missing, so such ads take the
            // image branch.
            if (getAdType() != 3) {
                //图片
                createImageView();
                content.addView(adImage);
            } else {
                //视频
                createMeidaPlayView();
                //把SurfaceView放到全屏容器中
                RelativeLayout contentV = new RelativeLayout(context);
                ViewGroup.LayoutParams surfaceParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                contentV.setLayoutParams(surfaceParam);
                //黑色背景
                contentV.setBackgroundColor(Color.BLACK);
                // The surface sits inside a black MATCH_PARENT RelativeLayout wrapper, so any area
                // the resized video leaves uncovered shows black, and CENTER_IN_PARENT and the
                // RelativeLayout.LayoutParams cast in changeVideoSize() both work against this
                // parent.
                contentV.addView(surfaceView);
                content.addView(contentV);
            }

            //加载跳转按钮
            if (this.mAdSlot.getTimingNum() > 0) {
                //跳转按钮位置
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Dips.asIntPixels(TIMING_BUTTON_WIDTH), Dips.asIntPixels(TIMING_BUTTON_HEIGHT));
                // The button is pinned to the top-right corner with 6-unit margins; it exists only
                // when the slot's count is above 0 at construction, otherwise timingTxt stays null
                // and executeTiming does nothing.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.topMargin = Dips.asIntPixels(6f);
                params.rightMargin = Dips.asIntPixels(6f);

                FrameLayout contentTiming = new FrameLayout(context);
                contentTiming.setLayoutParams(params);
                //背景圆角背景
                RoundRectColorDrawable backgroundBtn = new RoundRectColorDrawable(Color.argb(168, 56, 56, 56), params.width, params.height);
                // setBackground exists from API 16 (Jelly Bean); older versions need the
                // deprecated setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    contentTiming.setBackground(backgroundBtn);
                } else {
                    contentTiming.setBackgroundDrawable(backgroundBtn);
                }

                timingTxt = new TextView(context);
                timingTxt.setId(ViewIDConstants.ID_FULL_TIMING);
                FrameLayout.LayoutParams timingParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                timingParams.gravity = Gravity.CENTER;
                timingTxt.setLayoutParams(timingParams);
                contentTiming.addView(timingTxt);
                // The whole frame, not just the text, takes the skip tap; without a listener the
                // tap does nothing and the ad is not destroyed.
                contentTiming.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAdInteractionListener != null) {
                            mAdInteractionListener.onAdSkip();
                            onDestroy();
                        }
                    }
                });
                content.addView(contentTiming);
            }

            //加载角标
            ImageView adCornerImage = new ImageView(context);
            adCornerImage.setId(ViewIDConstants.ID_FULL_LOGO);
            // Also records the logo's id in the inherited viewLogoId field.
            viewLogoId = ViewIDConstants.ID_FULL_LOGO;
            RelativeLayout.LayoutParams cornerParams = new RelativeLayout.LayoutParams(Dips.asIntPixels(CORNER_WIDTH), Dips.asIntPixels(CORNER_HEIGHT));
            cornerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cornerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // These margins are raw pixels, not passed through Dips: the negative left margin
            // pushes the badge 10 px past the left edge and the top margin moves it 10 px down.
            cornerParams.setMargins(-10, 10, 0, 0);
            adCornerImage.setLayoutParams(cornerParams);
            adCornerImage.setImageBitmap(CommonIcons.CORNER.getBitmap());
            content.addView(adCornerImage);

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private void createImageView() {
        adImage = new AxImageView(context);
        adImage.setId(ViewIDConstants.ID_FUll_IMAGE);
        adImage.setAdjustViewBounds(true);
        adImage.setOptionsByName(OptionsType.GIF);
        adImage.setBackgroundColor(Color.BLACK);
        adImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // mTouchListener is shared with the surface; onClick later reads its getClickTouchBean for
        // the click report.
        adImage.setOnTouchListener(mTouchListener);
        adImage.setOnClickListener(this);
        adImage.setLayoutParams(params);
        //置空原来图片
        adImage.displayImage("");
    }

    private void createMeidaPlayView() {
        mediaPlayer = new MediaPlayer();
        //处理分辨率变化，回调方法
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Each size report from the player refits the surface to the screen through
                // changeVideoSize().
                changeVideoSize();
            }
        });
        surfaceView = new SurfaceView(context);
        surfaceView.setOnTouchListener(mTouchListener);
        surfaceView.setOnClickListener(this);
        surfaceView.setId(ViewIDConstants.ID_VIDEO_VIEW);
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder != null) {
            holder.setFormat(PixelFormat.TRANSPARENT);
            // Keeps the display awake while this surface is shown.
            holder.setKeepScreenOn(true);
            // Registering the callback is what eventually sets isCreate, which the playback thread
            // in showVideoView waits for.
            holder.addCallback(this);
        }
        //先隐藏，展示时再显示
        surfaceView.setVisibility(View.GONE);
    }

    /**
     * The type string is converted by StringUtils.str2int; a null model or null type gives 0. Only
     * the value 3 selects video, here and in showAd.
     */
    private int getAdType() {
        return data != null && data.adType != null ? StringUtils.str2int(data.adType) : 0;
    }


    /**
     * Called from setSplashInteractionListener; it builds nothing itself and only starts whichever
     * content addAllView created for the same type.
     */
    public void showAd() {
        if (getAdType() == 3) {
            showVideoView();
        } else {
            showImageView();
        }
    }

    private void showVideoView() {
        // Video runs only when a URL exists. The wait below stays on a worker thread because it
        // blocks until surfaceCreated sets isCreate, and the main thread must stay free to deliver
        // that callback. An ad destroyed meanwhile ends the wait and plays nothing.
        if (data == null || data.videoInfo == null || data.videoInfo.videoUrl == null) return;
        // The fade runs on the caller's thread before the worker starts, because it changes view
        // state; making the surface visible lets it be created once the view is attached.
        fadeInSurface();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //等待surface创建完成
                while (!isCreate && !isCloseContent) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (isCloseContent) {
                    return;
                }
                // Both branches build the same PlayMovie with the current offset; the first branch
                // also resets position to 0 after starting it.
                if (position > 0) {
                    new PlayMovie(position, data.videoInfo.videoUrl, surfaceView.getHolder(), mediaPlayer, FullViewAbstract.this, FullViewAbstract.this, FullViewAbstract.this).start();
                    position = 0;
                } else {

                    new PlayMovie(position, data.videoInfo.videoUrl, surfaceView.getHolder(), mediaPlayer, FullViewAbstract.this, FullViewAbstract.this, FullViewAbstract.this).start();
                }
            }
        }).start();

    }

    //渐变展示启动屏
    private void fadeInSurface() {
        // Fades the surface from fully transparent to opaque over 500 ms.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        surfaceView.setVisibility(View.VISIBLE);
        surfaceView.startAnimation(animation);
    }

    /**
     * 展示图片
     */
    private void showImageView() {
        try {
            // With no image URL no listener is attached, so neither loadCompleted nor loadFailed
            // runs: no impression, no countdown and no timeout, though the fade below still plays.
            if (data != null && data.imgInfos != null && data.imgInfos.size() > 0) {
                //设置图片加载监听
                adImage.setDisplayListener(new DisplayListener() {

                    @Override
                    public void onStarted() {
                        LogUtils.e("开屏 onStarted");
                    }

                    @Override
                    public void onCompleted(ImageFrom imageFrom, String imageUri) {
                        loadCompleted();
                    }

                    @Override
                    public void onFailed(FailedCause failCause) {
                        // The failure cause's text becomes the message passed to onLoadImgError.
                        loadFailed(failCause.toString());
                    }

                    @Override
                    public void onCanceled(CancelCause cancelCause) {
                        LogUtils.e("开屏 onCanceled");
                    }

                });
                // Only the first entry of imgInfos is displayed.
                adImage.displayImage(data.imgInfos.get(0).url);
            }


            // Unlike the video fade, this one starts at 0.7 opacity and reaches full opacity in
            // 500 ms.
            AlphaAnimation animation = new AlphaAnimation(0.7f, 1.0f);
            animation.setDuration(500);
            adImage.startAnimation(animation);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    /**
     * Shared by image load failure and the player's onError; without a listener it only logs and
     * the ad is not destroyed.
     */
    private void loadFailed(String msg) {
        LogUtils.e("开屏 onFailed");
        if (this.mAdInteractionListener != null) {
            this.mAdInteractionListener.onLoadImgError(msg);
            onDestroy();
        }
    }

    /**
     * Reached from the image listener, or from onPrepared when playback starts at offset 0. Both
     * paths report ADType.H5 to onAdShow.
     */
    private void loadCompleted() {
        LogUtils.e("开屏 onCompleted");
        reportUrl(data.impUrls);
        if (this.mAdInteractionListener != null) {
            this.mAdInteractionListener.onAdShow(content, ADType.H5);
        }
        //开启执行计时
        executeTiming();
    }

    /**
     * 跳转计时
     */
    private void executeTiming() {
        try {
            // Runs only if the slot's count is still above 0 and the button was built.
            if (this.mAdSlot.getTimingNum() > 0 && timingTxt != null) {
                // The first run is posted immediately. Each tick shows the current count, writes
                // count minus 1 back through setTimingNum and reposts itself after 1000 ms; a tick
                // that finds 0 calls onAdTimeOver. With a count of 3 the button reads 3, 2, 1 at 0
                // s, 1 s and 2 s, and the timeout fires at 3 s.
                Runnable timingRun = new Runnable() {
                    @Override
                    public void run() {
                        // Checked first so that a tick already queued when onDestroy runs does
                        // nothing further; removeCallbacks drops any other queued copy of this
                        // runnable.
                        if (isCloseContent) {
                            //移除任务
                            CommonConstants.MAIN_HANDLER.removeCallbacks(this);
                            return;
                        }
                        if (mAdSlot.getTimingNum() > 0) {
                            String text = "跳过 " + mAdSlot.getTimingNum() + " ";
                            SpannableStringBuilder builder = new SpannableStringBuilder(text);
                            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.WHITE);
                            builder.setSpan(whiteSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            timingTxt.setText(builder);
                            mAdSlot.setTimingNum(mAdSlot.getTimingNum() - 1);
                            CommonConstants.MAIN_HANDLER.postDelayed(this, 1000);
                        } else {
                            // Without a listener the final tick neither notifies nor destroys, and
                            // since it does not repost, the countdown stops there.
                            if (mAdInteractionListener != null) {
                                mAdInteractionListener.onAdTimeOver();
                                onDestroy();
                            }
                        }
                    }
                };
                CommonConstants.MAIN_HANDLER.post(timingRun);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public View getSplashView() {
        return content;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener interactionListener) {
        if (interactionListener != null) {
            this.mAdInteractionListener = interactionListener;
            showAd();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        try {
            if (viewId == ViewIDConstants.ID_FUll_IMAGE || viewId == ViewIDConstants.ID_VIDEO_VIEW) {
                if (data == null) {
                    LogUtils.e("FullView data is empty");
                    return;
                }
                if (data.clickUrls == null) {
                    LogUtils.e("FullView click url is empty");
                    return;
                }
                mAdInteractionListener.onAdClicked(content, 1);
                reportUrl(data.clickUrls, mTouchListener.getClickTouchBean());
                parseShowType();
                onDestroy();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.d("surfaceCreated");
        isCreate = true;
        if (position > 0) {
            new PlayMovie(position, data.videoInfo.videoUrl, surfaceView.getHolder(), mediaPlayer, this, this, this).start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            position = mediaPlayer.getCurrentPosition();
            //停止播放
            mediaPlayer.stop();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String msg = "";
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                msg = ("视频播放器不正确");
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                msg = ("媒体服务器不正确");
                break;
        }
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                msg = ("视频读取超时");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                msg = ("视频不符合规范");
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                msg = ("视频读取失败");
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                msg = ("不支持该视频");
                break;
        }
        loadFailed(msg);
        return false;
    }

    /**
     * changeVideoSize is called with true, so the surface fills its parent at MATCH_PARENT.
     * loadCompleted comes after start(), so impressions and the countdown begin only once playback
     * has begun; a resume from a saved position (a recreated surface) does not report or count
     * down again.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.d("onPrepared");
        changeVideoSize(0, 0, true);
        if (mp != null) {
            mp.start();
            if (position == 0) {
                loadCompleted();
            }
            LogUtils.d("onPrepared position ：" + position);
            if (position > 0) {
                Log.i("listener", "seekTo:" + position);
                mp.seekTo(position);
                position = 0;
            }
        }
    }


    /**
     * Does nothing, including for the completion call that follows onError returning false.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * With isFullscreen true the screen sizes are ignored and the surface fills its parent.
     * Otherwise a video larger than the screen on either side is scaled down by the larger ratio:
     * 1920x1080 into 1080x1920 gives a ratio of about 1.78 and about 1080x608. A smaller video is
     * stretched to the screen's short side: 640x360 on 1280x720 gives 1280x720. The result is
     * centered in the parent.
     */
    private void changeVideoSize(int screenWidth, int screenHeight, boolean isFullscreen) {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        RelativeLayout.LayoutParams params = null;
        if (!isFullscreen) {
            // Video分辨率 > 屏幕分辨率
            if (videoWidth > screenWidth || videoHeight > screenHeight) {
                float widthRatio = (float) videoWidth / screenWidth;
                float heightRatio = (float) videoHeight / screenHeight;
                float ratio = Math.max(widthRatio, heightRatio);

                int scaledWidth = (int) Math.ceil(videoWidth / ratio);
                int scaledHeight = (int) Math.ceil(videoHeight / ratio);
                params = new RelativeLayout.LayoutParams(scaledWidth, scaledHeight);
                // Video分辨率 < 屏幕分辨率
            } else {
                float heightRatio = (float) (screenHeight - videoHeight) / videoHeight;
                float widthRatio = (float) (screenWidth - videoWidth) / videoWidth;

                int newHeight, newWidth;
                if (screenHeight < screenWidth) {
                    newHeight = screenHeight;
                    newWidth = (int) (videoWidth * (1 + heightRatio));
                } else {
                    newWidth = screenWidth;
                    newHeight = (int) (videoHeight * (1 + widthRatio));
                }
                params = new RelativeLayout.LayoutParams(newWidth, newHeight);

            }
        } else {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(params);
    }

    /**
     * 改变视频大小
     */
    public void changeVideoSize() {
        //根据视频的属性调整画面大小的函数
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        // The screen size comes from display metrics. shortToLongRatio is the short side divided by
        // the long side: portrait 1080x1920 gives 0.5625.
        int surfaceWidth = context.getResources().getDisplayMetrics().widthPixels;
        int surfaceHeight = context.getResources().getDisplayMetrics().heightPixels;
        //屏幕短边与长边之比
        float shortToLongRatio;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            shortToLongRatio = (float) surfaceWidth / surfaceHeight;
        } else {
            shortToLongRatio = (float) surfaceHeight / surfaceWidth;
        }
        // A landscape video on a portrait 1080x1920 screen keeps width 1080, and its height
        // becomes 1080 x 0.5625 = 607.
        if (videoWidth > videoHeight) {
            //视频宽 > 高,调整屏幕的高
            surfaceHeight = (int) (surfaceWidth * shortToLongRatio);
        } else {
            //视频高 > 宽,调整屏幕的宽
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //比例接近时保持屏幕宽度
                if (!(Math.abs((float) videoWidth / videoHeight - shortToLongRatio) < 0.3)) {
                    surfaceWidth = (int) (videoWidth / shortToLongRatio);
                }
            } else {
                // In landscape the height stays the screen height and the width becomes height x
                // ratio: on 1920x1080 that is 1080 x 0.5625 = 607.
                surfaceWidth = (int) (surfaceHeight * shortToLongRatio);
            }
        }
        //重新设置屏幕尺寸
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        layoutParams.width = surfaceWidth;
        layoutParams.height = surfaceHeight;
        surfaceView.setLayoutParams(layoutParams);
    }

    /**
     * The player is released (which stops it, in any state, the error state included) before the
     * references are dropped. isCloseContent ends any pending countdown tick.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // The same flag also ends the showVideoView wait loop, which otherwise keeps polling while
        // the surface has not been created.
        isCloseContent = true;
        // Clearing these drops the view references, so getSplashView returns null afterwards, and
        // a later skip, timeout or load failure finds no listener and does nothing.
        adImage = null;
        mediaPlayer = null;
        surfaceView = null;
        content = null;
        timingTxt = null;
        mAdInteractionListener = null;
    }

    private void delete(){

    }

}
