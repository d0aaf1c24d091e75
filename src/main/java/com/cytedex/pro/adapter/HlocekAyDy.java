package com.cytedex.pro.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.BaselLuicstAdakptyer;
import com.cytedex.pro.applib.base.VielwHoyldeurcky;
import com.cytedex.pro.applib.utils.ImageLoaderUtil;
import com.cytedex.pro.bean.HomeluckyBanner;

import java.util.List;

/**
 * A grid adapter that shows a title with a rounded image loaded from the item path.
 */
public class HlocekAyDy extends BaselLuicstAdakptyer<HomeluckyBanner.DataDTO> {

    private int itemHeigth = 0;
    public HlocekAyDy(Context context, List<HomeluckyBanner.DataDTO> data) {
        super(context, data);
    }

    /**
     * The width passed in is stored as itemHeigth, but initChildViews never reads it.
     */
    public HlocekAyDy(Context context, List<HomeluckyBanner.DataDTO> data, int itemWidth) {
        super(context, data);
        this.itemHeigth = itemWidth;
    }

    @Override
    public void initChildViews(VielwHoyldeurcky holder, int id) {
        ImageView iluckyv = holder.getView(R.id.iluckyv);
        TextView txluckyt = holder.getView(R.id.txluckyt);
        // The id parameter is the row position in mData.
        String title = mData.get(id).getTitle();
        String path = mData.get(id).getPath();
        txluckyt.setText(title);


        // The item's path is used as the image URL, with a corner radius of 10 and no placeholder.
        ImageLoaderUtil.loadRoundImage(mContext, iluckyv, path, null, 10);
    }

    @Override
    public int initLlauyouckytId(int viewType) {
        return R.layout.item_hockyme_data;
    }
}
