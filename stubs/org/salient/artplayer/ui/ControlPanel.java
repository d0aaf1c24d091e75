// Stand-in for ArtPlayer's ControlPanel (org.salient.artplayer.ui, not served): a small panel with
// play/pause and full screen.
package org.salient.artplayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.VideoView;

/**
 * Panel over the video: a tap plays or pauses, the 全屏 button switches its VideoView in and out
 * of full screen.
 */
public class ControlPanel extends FrameLayout {

    public ControlPanel(Context context) {
        this(context, null);
    }

    public ControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView fullScreen = new TextView(context);
        fullScreen.setText("全屏");
        fullScreen.setTextColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        fullScreen.setPadding(padding, padding, padding, padding);
        fullScreen.setOnClickListener(v -> {
            VideoView videoView = (VideoView) getParent();
            if (!videoView.exitFullScreen()) {
                videoView.enterFullScreen();
            }
        });
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> {
            MediaPlayerManager manager = MediaPlayerManager.instance();
            if (manager.isPlaying()) {
                manager.pause();
            } else {
                manager.start();
            }
        });
    }
}
