/*
 * Video screen that plays the "detailUrl" extra through the shared MediaPlayerManager with an
 * ExoPlayer backend, and ties playback to the activity lifecycle: it pauses on onPause, releases
 * on onDestroy and lets the manager take back presses first.
 */
package com.cytedex.pro.act;

import android.webkit.WebView;

import com.cytedex.pro.R;
import com.cytedex.pro.base.BaseAct;

import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.VideoView;
import org.salient.artplayer.exo.ExoPlayer;
import org.salient.artplayer.ui.ControlPanel;

public class HolmuecIktyemAct extends BaseAct {
    private String url;
    private String TAG_HOME_ITEM = "TAG_HOME_ITEM";
    private String TAG_HOME_ITEM_CANCEL = "TAG_HOME_ITEM_CANCEL";
    private String TAG_HOME_ITEM_RECORD = "TAG_HOME_ITEM_RECORD";
    private int isCollect = 0;
    private String videoId;
    private VideoView videoView;
    private String name;
    private WebView mWebView;
    private String cover_img;

    @Override
    protected int getLayoutId() {
        return R.layout.act_holuckyme_item;
    }

    @Override
    protected void initView() {
        super.initView();
        mWebView = findViewById(R.id.webView);
        videoView = findViewById(R.id.plaluckyyer);
    }

    @Override
    protected void initData() {
        super.initData();
        initHead(this);
        setTitle("视频");
        url = getIntent().getStringExtra("detailUrl");
        videoId = getIntent().getStringExtra("videoId");
        cover_img = getIntent().getStringExtra("cover_img");
        name = getIntent().getStringExtra("name");
        isCollect = getIntent().getIntExtra("isCollect", 0);
        // The player backend is set on the singleton manager before the view is set up and
        // started.
        MediaPlayerManager.instance().setMediaPlayer(new ExoPlayer(this));
        videoView.setControlPanel(new ControlPanel(this));
        videoView.setUp(url);
        videoView.start();
    }

    @Override
    public void getResult(boolean isSuccess, String tag, String result) {
    }

    @Override
    protected void rightImageClick() {
        super.rightImageClick();
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true the manager has handled back and the activity stays open;
        // otherwise normal back handling closes it.
        if (MediaPlayerManager.instance().backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaPlayerManager.instance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing through the manager with this activity frees the player and view tied to this
        // screen when it is destroyed.
        MediaPlayerManager.instance().releasePlayerAndView(this);
    }
}
