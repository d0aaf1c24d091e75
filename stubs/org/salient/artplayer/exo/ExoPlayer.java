// Stand-in for ArtPlayer's ExoPlayer (org.salient.artplayer.exo, not served); it hands playback on
// to android.media.MediaPlayer instead of ExoPlayer.
package org.salient.artplayer.exo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

/**
 * Player for one video: prepares the URL in the background and starts once prepared, unless it
 * was paused meanwhile.
 */
public class ExoPlayer implements MediaPlayer.OnPreparedListener {
    private static final String TAG = "ExoPlayer";
    private final Context mContext;
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    private boolean mPrepared;
    private boolean mPlayWhenReady;

    public ExoPlayer(Context context) {
        mContext = context.getApplicationContext();
        mMediaPlayer.setOnPreparedListener(this);
    }

    /** Loads url and plays it when it is ready. */
    public void play(String url) {
        try {
            mMediaPlayer.setDataSource(mContext, Uri.parse(url));
            mPlayWhenReady = true;
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + url, e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        if (mPlayWhenReady) {
            mp.start();
        }
    }

    public void setSurface(Surface surface) {
        mMediaPlayer.setSurface(surface);
    }

    public void start() {
        mPlayWhenReady = true;
        if (mPrepared) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        mPlayWhenReady = false;
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    public void release() {
        mPrepared = false;
        mMediaPlayer.release();
    }
}
