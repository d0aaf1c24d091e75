/*
 * Lists payment options: each PayTypeBean.DataDTO row shows its title in a text view and its icon,
 * loaded from getIcon through ImageLoaderUtil, in an image view of item_dluckyia_pay.
 */
package com.cytedex.pro.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.BaseListAdapter;
import com.cytedex.pro.applib.base.ViewHolder;
import com.cytedex.pro.applib.utils.ImageLoaderUtil;
import com.cytedex.pro.bean.PayTypeBean;

import java.util.List;

public class PayTypeAdapter extends BaseListAdapter<PayTypeBean.DataDTO> {
    public PayTypeAdapter(Context context, List<PayTypeBean.DataDTO> data) {
        super(context, data);
    }

    @Override
    public void initChildViews(ViewHolder holder, int id) {

        ImageView icType = holder.getView(R.id.ic_tluckyype);
        TextView txtType = holder.getView(R.id.txt_tyluckype);

        // id is the row position in mData.
        PayTypeBean.DataDTO dataDTO = mData.get(id);
        txtType.setText(dataDTO.getTitle());
        ImageLoaderUtil.loadImage(mContext,icType,dataDTO.getIcon(),null);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        // item_dluckyia_pay must hold views with ids ic_tluckyype and txt_tyluckype for the
        // lookups in initChildViews.
        return R.layout.item_dluckyia_pay;
    }
}
