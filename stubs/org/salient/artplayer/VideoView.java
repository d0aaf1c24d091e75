// Stand-in for ArtPlayer's VideoView (org.salient.artplayer, not served); the members the app calls
// plus the full-screen switch its control panel uses.
package org.salient.artplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.salient.artplayer.ui.ControlPanel;

/**
 * Shows the video on a TextureView with a control panel over it; can move itself into the
 * window's content to fill the screen and back.
 */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    Surface mSurface;
    private String mUrl;
    private ControlPanel mControlPanel;
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setControlPanel(ControlPanel controlPanel) {
        if (mControlPanel != null) {
            removeView(mControlPanel);
        }
        mControlPanel = controlPanel;
        addView(controlPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url) {
        mUrl = url;
    }

    public void start() {
        MediaPlayerManager.instance().play(this, mUrl);
    }

    public void enterFullScreen() {
        if (mNormalParent != null) {
            return;
        }
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalParams = getLayoutParams();
        mNormalParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Goes back to the place in the layout it came from; false if it was not full screen. */
    public boolean exitFullScreen() {
        if (mNormalParent == null) {
            return false;
        }
        ((ViewGroup) getParent()).removeView(this);
        mNormalParent.addView(this, mNormalIndex, mNormalParams);
        mNormalParent = null;
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        MediaPlayerManager.instance().updateSurface(this);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mSurface.release();
        mSurface = null;
        MediaPlayerManager.instance().updateSurface(this);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
