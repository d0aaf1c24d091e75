/*
 * Shows the video list in a two-column staggered grid with pull-to-refresh. initView finds the
 * views, computes item width, sets listeners and calls loadData, which posts a request tagged
 * TAG_HOME_BANNER. getResult sends a reply with that tag to jsonBanner, which refills
 * mTemplatesBeanList. On the first reply jsonBanner creates the adapter and adds the spacing
 * decoration; on later replies it only notifies. A tapped item opens the detail activity with the
 * path, id and title at that position. The banner only has its auto play started and stopped with
 * the fragment's visibility.
 */
package com.cytedex.pro.fm;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cytedex.pro.R;
import com.cytedex.pro.act.HolmuecIktyemAct;
import com.cytedex.pro.act.LlougciknyAct;
import com.cytedex.pro.adapter.StaggeredVideoAdapter;
import com.cytedex.pro.applib.base.BaseRecycleViewHolder;
import com.cytedex.pro.applib.base.RecycleViewItemClickListener;
import com.cytedex.pro.applib.net.NetLinkerMethod;
import com.cytedex.pro.applib.utils.UIUtil;
import com.cytedex.pro.base.BaseFm;
import com.cytedex.pro.bean.HomeDataBean;
import com.cytedex.pro.bean.VideoListBean;
import com.cytedex.pro.utils.ApiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BannerHomeFm extends BaseFm implements OnRefreshListener, RecycleViewItemClickListener {

    /**
     * Null until the first reply reaches jsonBanner; onRefresh checks for null for that reason.
     */
    private StaggeredVideoAdapter mHomeAD;
    /**
     * The adapter receives this same list instance, so clearing or refilling it and then notifying
     * updates the grid.
     */
    private List<VideoListBean.DataDTO> mTemplatesBeanList;
    private RecyclerView lv;
    private boolean isHasMore;
    private SmartRefreshLayout smartRefresh;
    private int inPage = 0;
    private Banner banner;
    private List<String> liBanner = new ArrayList<>();
    private String TAG_HOME_BANNER = "TAG_HOME_BANNER";

    private int screeWidth = 0;
    private int itemWidth = 0;
    private ImageView ivMember;



    @Override
    public void initView(View view) {
        lv = view.findViewById(R.id.lv_fm_home);
        banner = view.findViewById(R.id.banner_fm_home);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        ivMember = view.findViewById(R.id.iv_member);
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        lv.setLayoutManager(staggeredGridLayoutManager);//设置瀑布流布局
        mTemplatesBeanList = new ArrayList<VideoListBean.DataDTO>();
        screeWidth = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        //一张图片的适配
        itemWidth = (screeWidth - UIUtil.dp2px(30 * 2)) / 2;


        initListener();
        initData();

    }

    @Override
    public void initData() {
        loadData();

    }

    public void loadRy() {

        final int divider = UIUtil.dp2px(8);
        // Each decoration added to the list stacks its offsets, so this must run only once;
        // jsonBanner calls it only when it creates the adapter.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();  // 0 是左侧， 1 是右侧
                int position = parent.getChildAdapterPosition(view);
                outRect.bottom = divider;  // 所有项都应用底部间隔

                // Positions 0 and 1 fill the first row of the two spans, so only they get a top
                // gap, set to twice the divider.
                if (position == 0 || position == 1) {  // 对前两个项应用顶部间隔
                    outRect.top = divider * 2;
                } else {
                    outRect.top = 0;
                }

                // The left span gets a full gap outside and half a gap inside, and the right span
                // the reverse. With 8 dp that gives 8 at each edge and 4 + 4 = 8 between the
                // columns.
                if (spanIndex % 2 == 0) {
                    outRect.left = divider;
                    outRect.right = divider / 2;
                } else {
                    outRect.left = divider / 2;
                    outRect.right = divider;
                }
            }
        };
        lv.addItemDecoration(itemDecoration);
    }


    @Override
    public void initListener() {
        //下拉刷新设置
        smartRefresh.setRefreshHeader(new ClassicsHeader(mContext));
        smartRefresh.setOnRefreshListener(this);
        ivMember.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){

        }
    }




    public void loadData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The request carries no parameters; its reply comes back through getResult under this
        // tag.
        sendRequest(TAG_HOME_BANNER, ApiUtil.URL_VIDEO_LIST, map, NetLinkerMethod.POST);
    }


    @Override
    public void itemClick(BaseRecycleViewHolder holder, View view, int position) {
        Intent intent = new Intent(mContext, HolmuecIktyemAct.class);
        // The position indexes mTemplatesBeanList directly, so the adapter's order must match the
        // list.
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
        // Code 200 means success and 401 sends the user to login; a reply replaces the list, since
        // the view setup and onActivityCreated both load it.
        if (videoListBean.getCode()==200) {
            List<VideoListBean.DataDTO> listBeans = videoListBean.getData();
            mTemplatesBeanList.clear();
            mTemplatesBeanList.addAll(listBeans);
         } else if (videoListBean.getCode()==401){
            // A 401 opens the login screen and finishes the host activity.
            startActivity(new Intent(getActivity(), LlougciknyAct.class));
            getActivity().finish();
        }else{
            Toast.makeText(mContext,videoListBean.getMessage(),Toast.LENGTH_SHORT).show();
        }
        // This runs for every reply code, so even an error reply creates the adapter, over an
        // empty list, when none exists yet.
        if (mHomeAD != null) {
            mHomeAD.notifyDataSetChanged();
        } else {
            mHomeAD = new StaggeredVideoAdapter(mTemplatesBeanList,getActivity(),this);
            lv.setAdapter(mHomeAD);
            lv.setItemAnimator(new DefaultItemAnimator());
            loadRy();
        }
    }

    public void jsonDetailList(String content) {
        Gson gson = new Gson();
        HomeDataBean homeBeanNew = gson.fromJson(content, HomeDataBean.class);
        List<HomeDataBean.DataBean> listBeans = homeBeanNew.getData();

        HomeDataBean.DataBean  data = listBeans.get(0);
        data.getTemplates();

        mHomeAD.notifyDataSetChanged();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is emptied and the grid notified at once, so no old item stays tappable.
        // finishRefresh runs right away rather than when the reply arrives.
        inPage = 0;
        liBanner.clear();
        mTemplatesBeanList.clear();
        if (mHomeAD != null) {
            mHomeAD.notifyDataSetChanged();
        }
        loadData();
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_holuckyme;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto play runs only between onStart and onStop, so the banner does not advance while the
        // fragment is not visible.
        banner.startAutoPlay();//开始轮播
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();//结束轮播
    }


}
