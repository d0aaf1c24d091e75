/*
 * Shows a title and a cover image for each VideoListBean.DataDTO in a list; the base adapter
 * inflates item_hockyme_data for each row and initChildViews fills it from mData at that row's
 * position.
 */
package com.cytedex.pro.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.BaseListAdapter;
import com.cytedex.pro.applib.base.ViewHolder;
import com.cytedex.pro.applib.utils.ImageLoaderUtil;
import com.cytedex.pro.bean.VideoListBean;

import java.util.List;

public class GuessLikeAdapter extends BaseListAdapter<VideoListBean.DataDTO> {

    private int itemWidth = 0;
    public GuessLikeAdapter(Context context, List<VideoListBean.DataDTO> data) {
        super(context, data);
    }

    /**
     * The width passed in is stored as itemWidth, but initChildViews never reads it.
     */
    public GuessLikeAdapter(Context context, List<VideoListBean.DataDTO> data, int itemWidth) {
        super(context, data);
        this.itemWidth = itemWidth;
    }

    @Override
    public void initChildViews(ViewHolder holder, int id) {
        ImageView iv = holder.getView(R.id.iluckyv);
        TextView txt = holder.getView(R.id.txluckyt);
        String title = mData.get(id).getTitle();
        String path = mData.get(id).getPath();
        txt.setText(title);


        // The image goes through ImageLoaderUtil.loadRoundImage with null and a fixed 10 as its
        // last two arguments.
        ImageLoaderUtil.loadRoundImage(mContext, iv, path, null, 10);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The layout must contain views with ids iluckyv and txluckyt, since initChildViews looks
        // both up.
        return R.layout.item_hockyme_data;
    }
}
