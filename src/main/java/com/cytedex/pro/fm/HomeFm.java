/*
 * Shows one video list in two grids, each with its own adapter over the same list instance, with
 * pull-to-refresh and two text links to the full video list screen. initView computes item width,
 * then initData builds both adapters before loadData sends the request, so both adapters exist
 * when the reply arrives. getResult sends a reply tagged TAG_HOME_BANNER to jsonBanner, which
 * refills the list and calls refreshView on both adapters. A tap in either grid opens the detail
 * activity for the item at the same index of the shared list.
 */
package com.cytedex.pro.fm;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cytedex.pro.R;
import com.cytedex.pro.act.HolmuecIktyemAct;
import com.cytedex.pro.act.LlougciknyAct;
import com.cytedex.pro.act.VideoListAct;
import com.cytedex.pro.adapter.GuessLikeAdapter;
import com.cytedex.pro.adapter.VideoGridAdapter;
import com.cytedex.pro.applib.base.BaseRecycleViewHolder;
import com.cytedex.pro.applib.net.NetLinkerMethod;
import com.cytedex.pro.applib.utils.UIUtil;
import com.cytedex.pro.base.BaseFm;
import com.cytedex.pro.bean.VideoListBean;
import com.cytedex.pro.utils.ApiUtil;
import com.cytedex.pro.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Home tab: the video list in two grids, both backed by one list, with links to the full video
 * list.
 */
public class HomeFm extends BaseFm implements OnRefreshListener {


    private MyGridView lv;
    private MyGridView lv_remen;
    private List<VideoListBean.DataDTO> mTemplatesBeanList;
    private VideoGridAdapter mVideoGridAdapter;
    private GuessLikeAdapter guessLikeAdapter;
    private boolean isHasMore;
    private SmartRefreshLayout smartRefresh;
    private int inPage = 0;
    private List<String> liBanner = new ArrayList<>();
    private String TAG_HOME_BANNER = "TAG_HOME_BANNER";

    private int screeWidth = 0;
    private int itemWidth = 0;
    private TextView txtZai;
    private TextView txtCai;

    @Override
    public void initView(View view) {
        lv = view.findViewById(R.id.lv_fm_home);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        txtZai =view.findViewById(R.id.zaixian);
        txtCai =view.findViewById(R.id.caini);
        lv_remen =view.findViewById(R.id.lv_remen);
        lv.setFocusable(false);
        lv_remen.setFocusable(false);
        screeWidth = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        //一张图片的适配
        itemWidth = (screeWidth - UIUtil.dp2px(30 * 2)) / 2;
        // Listeners are set before initData, so both grids respond to taps as soon as their
        // adapters are attached.
        initListener();
        initData();

    }

    @Override
    public void initData() {
        // A single list instance backs both adapters, which is why a tap in either grid can index
        // it directly.
        mTemplatesBeanList = new ArrayList<VideoListBean.DataDTO>();
        mVideoGridAdapter = new VideoGridAdapter(getActivity(),mTemplatesBeanList,itemWidth);
        guessLikeAdapter= new GuessLikeAdapter(getActivity(),mTemplatesBeanList,itemWidth);
        lv.setAdapter(mVideoGridAdapter);
        lv_remen.setAdapter(guessLikeAdapter);
        // The adapters are attached before this call, so jsonBanner never finds them null.
        loadData();
    }




      @Override
    public void initListener() {
        //下拉刷新设置
        smartRefresh.setRefreshHeader(new ClassicsHeader(mContext));
        smartRefresh.setOnRefreshListener(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //创建Intent，用于打开视频详情页
                Intent intent=new Intent(mContext, HolmuecIktyemAct.class);
                // Only the path and id go to the detail screen here; itemClick also passes the
                // title as name.
                intent.putExtra("detailUrl", mTemplatesBeanList.get(i).getPath());
                intent.putExtra("videoId", mTemplatesBeanList.get(i).getId());
                //打开视频详情页
                startActivity(intent);
            }
        });

          lv_remen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                  //创建Intent，用于打开视频详情页
                  Intent intent=new Intent(mContext, HolmuecIktyemAct.class);
                  // This grid shows the same list as the other, so index i reads the same entry.
                  intent.putExtra("detailUrl", mTemplatesBeanList.get(i).getPath());
                  intent.putExtra("videoId", mTemplatesBeanList.get(i).getId());
                  //打开视频详情页
                  startActivity(intent);
              }
          });

        // Both links are handled in onClick below.
        txtZai.setOnClickListener(this);
        txtCai.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Both links start the same activity with no extras.
            case R.id.zaixian:
                startActivity(new Intent(getActivity(), VideoListAct.class));
                break;
            case R.id.caini:
                startActivity(new Intent(getActivity(), VideoListAct.class));
                break;

        }
    }




    public void loadData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        sendRequest(TAG_HOME_BANNER, ApiUtil.URL_VIDEO_LIST, map, NetLinkerMethod.POST);
    }



    @Override
    public void itemClick(BaseRecycleViewHolder holder, View view, int position) {
        // Unlike the two grid listeners, this also passes the title as the name extra.
        Intent intent = new Intent(mContext, HolmuecIktyemAct.class);
        intent.putExtra("detailUrl", mTemplatesBeanList.get(position).getPath());
        intent.putExtra("videoId", mTemplatesBeanList.get(position).getId());
        intent.putExtra("name", mTemplatesBeanList.get(position).getTitle());
        startActivity(intent);

    }

    @Override
    public void getResult(boolean success, String tag, String content) {
        try {
            // Failed requests, null content and other tags are ignored. A parse error is caught
            // and logged, and because it throws before the list is cleared, the list stays as it
            // was.
            if (success && content != null && TAG_HOME_BANNER.equals(tag)) {
                jsonBanner(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jsonBanner(String content) {
        Gson gson = new Gson();
        VideoListBean videoListBean = gson.fromJson(content, VideoListBean.class);
        // Code 200 means success, as for the other list screens on the same URL.
        if (videoListBean.getCode()==200) {
            List<VideoListBean.DataDTO> listBeans = videoListBean.getData();
            mTemplatesBeanList.clear();
            mTemplatesBeanList.addAll(listBeans);
            // Each adapter gets the same list it already holds, so the list's contents decide what
            // both grids show.
            mVideoGridAdapter.refreshView(mTemplatesBeanList);
            guessLikeAdapter.refreshView(mTemplatesBeanList);
         } else if (videoListBean.getCode()==401){
            // A 401 opens the login screen and finishes the host activity.
            startActivity(new Intent(getActivity(), LlougciknyAct.class));
            getActivity().finish();
        }else{
            Toast.makeText(mContext,videoListBean.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        inPage = 0;
        liBanner.clear();
        // Both grids are emptied with the list, so no stale row can be tapped before the reply.
        mTemplatesBeanList.clear();
        mVideoGridAdapter.refreshView(mTemplatesBeanList);
        guessLikeAdapter.refreshView(mTemplatesBeanList);
        loadData();
        // finishRefresh runs right away rather than when the reply arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_holuckyme_copy;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
