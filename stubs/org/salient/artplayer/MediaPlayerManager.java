// Stand-in for ArtPlayer's MediaPlayerManager (org.salient.artplayer, not served); the members the
// app calls plus those VideoView and ControlPanel use.
package org.salient.artplayer;

import android.content.Context;

import org.salient.artplayer.exo.ExoPlayer;

/**
 * Keeps the one player and the video view it plays in.
 */
public class MediaPlayerManager {
    private static MediaPlayerManager sInstance;
    private ExoPlayer mMediaPlayer;
    private VideoView mCurrentVideoView;

    public static synchronized MediaPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new MediaPlayerManager();
        }
        return sInstance;
    }

    public void setMediaPlayer(ExoPlayer player) {
        if (mMediaPlayer != null && mMediaPlayer != player) {
            mMediaPlayer.release();
        }
        mMediaPlayer = player;
    }

    void play(VideoView view, String url) {
        mCurrentVideoView = view;
        mMediaPlayer.setSurface(view.mSurface);
        mMediaPlayer.play(url);
    }

    /** Gives the player the view's new surface if the view is the one playing. */
    void updateSurface(VideoView view) {
        if (view == mCurrentVideoView && mMediaPlayer != null) {
            mMediaPlayer.setSurface(view.mSurface);
        }
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /** Leaves full screen if the playing view is in it; true when it did. */
    public boolean backPress() {
        return mCurrentVideoView != null && mCurrentVideoView.exitFullScreen();
    }

    /** Releases the player and forgets the view when the view playing belongs to context. */
    public void releasePlayerAndView(Context context) {
        if (mCurrentVideoView == null || mCurrentVideoView.getContext() != context) {
            return;
        }
        mCurrentVideoView = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
