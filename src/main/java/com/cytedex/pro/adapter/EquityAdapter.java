/*
 * Fills each row of an equity list from EquityBean.DataDTO: the base adapter inflates
 * item_pluckyay, then initChildViews looks up three text views and writes the item's title,
 * description and amount into them.
 */
package com.cytedex.pro.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.BaseListAdapter;
import com.cytedex.pro.applib.base.ViewHolder;
import com.cytedex.pro.bean.EquityBean;

import java.util.List;

public class EquityAdapter extends BaseListAdapter<EquityBean.DataDTO> {
    public EquityAdapter(Context context, List<EquityBean.DataDTO> data) {
        super(context, data);
    }

    @Override
    public void initChildViews(ViewHolder holder, int id) {
        TextView txtTitle = holder.getView(R.id.tiluckytle);
        TextView txtMoney = holder.getView(R.id.monluckyey);
        TextView txtContent = holder.getView(R.id.conluckytent);

        // id is the row position and indexes mData directly.
        EquityBean.DataDTO dataDTO = mData.get(id);
        // Appends the literal suffix VIP会员 to the title with no space between them.
        txtTitle.setText(dataDTO.getTitle()+"VIP会员");
        txtContent.setText(dataDTO.getDesContent());
        txtMoney.setText("¥"+dataDTO.getAmount());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pluckyay;
    }
}
