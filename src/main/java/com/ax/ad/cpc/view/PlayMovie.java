/*
 * Prepares a MediaPlayer on its own thread for a URL and a surface. It then returns without
 * waiting. The listeners given to the constructor are attached to the player. When the player is
 * prepared, it seeks to the start position if that position is above 0.
 */
package com.ax.ad.cpc.view;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.ax.ad.cpc.contract.CommonConstants;
import com.ax.ad.cpc.util.LogUtils;

/**
 * Starts playing a video URL on a surface, from position (ms) when above 0; callbacks come on the
 * player's looper.
 */
public class PlayMovie extends Thread {
    private final int position;
    private final String url;
    private final SurfaceHolder holder;
    private final MediaPlayer player;
    private final MediaPlayer.OnPreparedListener preparedListener;
    private final MediaPlayer.OnCompletionListener completionListener;
    private final MediaPlayer.OnErrorListener errorListener;

    public PlayMovie(int position, String url, SurfaceHolder holder, MediaPlayer player, MediaPlayer.OnPreparedListener preparedListener, MediaPlayer.OnCompletionListener completionListener, MediaPlayer.OnErrorListener errorListener) {
        this.position = position;
        this.url = url;
        this.holder = holder;
        this.player = player;
        this.preparedListener = preparedListener;
        this.completionListener = completionListener;
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        try {
            // Reset first so a player left in any earlier state accepts a new data source.
            player.reset();
            player.setDataSource(url);
            player.setDisplay(holder);
            // The caller's prepared listener runs first, and the seek follows, since seeking needs
            // a prepared player. A position of 0 or less plays from the start.
            player.setOnPreparedListener(mp -> {
                preparedListener.onPrepared(mp);
                if (position > 0) mp.seekTo(position);
            });
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            // Returns at once, so the thread ends here and preparation goes on inside the player.
            player.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(e);
            // Setup failures such as a bad URL or an IO error reach the same errorListener, but
            // posted to the main thread.
            CommonConstants.MAIN_HANDLER.post(() -> errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
        }
    }
}
