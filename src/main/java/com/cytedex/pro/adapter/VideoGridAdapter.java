/*
 * Binds VideoListBean.DataDTO items to rows of item_holuckyme_data, setting each row's title text
 * and loading its path as an image through ImageLoaderUtil.loadRoundImage.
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

public class VideoGridAdapter extends BaseListAdapter<VideoListBean.DataDTO> {

    private int itemWidth = 0;

    public VideoGridAdapter(Context context, List<VideoListBean.DataDTO> data) {
        super(context, data);
    }

    /**
     * The width passed in is stored as itemWidth, which initChildViews does not use.
     */
    public VideoGridAdapter(Context context, List<VideoListBean.DataDTO> data, int itemWidth) {
        super(context, data);
        this.itemWidth = itemWidth;
    }

    @Override
    public void initChildViews(ViewHolder holder, int id) {
        ImageView iv = holder.getView(R.id.iluckyv);
        TextView txt = holder.getView(R.id.txluckyt);

        // id is the row position in mData.
        String title = mData.get(id).getTitle();
        String path = mData.get(id).getPath();
        txt.setText(title);


        // Null and a fixed 10 are passed as the last two arguments, the same values
        // GuessLikeAdapter uses.
        ImageLoaderUtil.loadRoundImage(mContext, iv, path, null, 10);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        // StaggeredVideoAdapter inflates the same layout; here it must also contain iluckyv and
        // txluckyt.
        return R.layout.item_holuckyme_data;
    }
}
