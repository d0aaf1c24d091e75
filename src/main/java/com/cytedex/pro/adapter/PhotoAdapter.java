/*
 * Shows photo entries from PhotoBean.DataBean: each row gets a name label, with a fixed fallback
 * when the name is empty, and a cover image loaded at the image view's current size.
 */
package com.cytedex.pro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.BaseListAdapter;
import com.cytedex.pro.applib.base.ViewHolder;
import com.cytedex.pro.applib.utils.ImageLoaderUtil;
import com.cytedex.pro.bean.PhotoBean;

import java.util.List;

public class PhotoAdapter extends BaseListAdapter<PhotoBean.DataBean> {

    private int itemWidth = 0;

    public PhotoAdapter(Context context, List<PhotoBean.DataBean> data) {
        super(context, data);
    }

    /**
     * itemWidth is stored but never read.
     */
    public PhotoAdapter(Context context, List<PhotoBean.DataBean> data, int itemWidth) {
        super(context, data);
        this.itemWidth = itemWidth;
    }

    @Override
    public void initChildViews(ViewHolder holder, int id) {

        ImageView iv = holder.getView(R.id.iv);
        TextView txt = holder.getView(R.id.txt);
        // TextUtils.isEmpty is true for both a null and a zero-length name, so either case shows
        // the fixed label 动效视频.
        if (TextUtils.isEmpty(mData.get(id).getName())){
            txt.setText("动效视频");
        }else {
            txt.setText(mData.get(id).getName());
        }
        // Width and height are read from iv at bind time; a view that has not been laid out yet
        // reports 0 for both.
        ImageLoaderUtil.loadRoundImage(mContext, iv,iv.getWidth(),iv.getHeight(), mData.get(id).getCover_img(), 10);




    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_photo_data;
    }
}
