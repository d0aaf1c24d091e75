/*
 * Fetches a video list with one POST request and shows it in a grid, opening HolmuecIktyemAct for
 * a tapped item. loadData sends the request under TAG_HOME_BANNER, getResult routes a successful
 * reply with that tag to jsonBanner, and jsonBanner parses it with Gson and refills
 * mTemplatesBeanList, the list that both the adapter and the click listener read.
 */
package com.cytedex.pro.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cytedex.pro.R;
import com.cytedex.pro.adapter.VideoGridAdapter;
import com.cytedex.pro.applib.net.NetLinkerMethod;
import com.cytedex.pro.base.BaseAct;
import com.cytedex.pro.bean.VideoListBean;
import com.cytedex.pro.utils.ApiUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 视屏列表
 */
public class VideoListAct extends BaseAct {

    /**
     * Refilled in place rather than reassigned, so the adapter and the click handler index the
     * items most recently loaded.
     */
    private List<VideoListBean.DataDTO> mTemplatesBeanList;
    private VideoGridAdapter mBannerAdapter;
    private GridView lv;
    /**
     * Never set in this class, so the adapter receives 0.
     */
    private int itemWidth = 0;
    private String TAG_HOME_BANNER = "TAG_HOME_BANNER";

    @Override
    protected int getLayoutId() {
        return R.layout.act_video_list;
    }

    @Override
    protected void initView() {
        super.initView();
        lv = findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        super.initData();
        initHead(this);
        setTitle("视屏");
        mTemplatesBeanList = new ArrayList<>();
        loadData();

        mBannerAdapter = new VideoGridAdapter(this, mTemplatesBeanList, itemWidth);
        lv.setAdapter(mBannerAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(VideoListAct.this, HolmuecIktyemAct.class);
                // The grid position indexes this list directly; for example, tapping the third
                // cell sends element 2's path and id.
                intent.putExtra("detailUrl", mTemplatesBeanList.get(position).getPath());
                intent.putExtra("videoId", mTemplatesBeanList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    public void loadData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        sendRequest(TAG_HOME_BANNER, ApiUtil.URL_VIDEO_LIST, map, NetLinkerMethod.POST);
    }

    @Override
    public void getResult(boolean success, String tag, String result) {
        // Malformed JSON or any other error thrown in jsonBanner is caught here and only printed,
        // and no message is shown.
        try {
            if (success && result != null) {
                if (TAG_HOME_BANNER.equals(tag)) {
                    jsonBanner(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jsonBanner(String result) {
        Gson gson = new Gson();
        VideoListBean bannerBean = gson.fromJson(result, VideoListBean.class);
        // Only code 200 replaces the items; any other code shows the server message as a short
        // toast and leaves the list as it is.
        if (bannerBean.getCode() == 200) {
            List<VideoListBean.DataDTO> data = bannerBean.getData();
            mTemplatesBeanList.clear();
            mTemplatesBeanList.addAll(data);
            mBannerAdapter.refreshView(mTemplatesBeanList);
        } else {
            Toast.makeText(this, bannerBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
