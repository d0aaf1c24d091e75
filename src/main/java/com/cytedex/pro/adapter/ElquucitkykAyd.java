package com.cytedex.pro.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.BaselLuicstAdakptyer;
import com.cytedex.pro.applib.base.VielwHoyldeurcky;
import com.cytedex.pro.bean.EquiltyckyuBean;

import java.util.List;

/**
 * Lists the VIP purchase options; each row shows a title, a description and a price.
 */
public class ElquucitkykAyd extends BaselLuicstAdakptyer<EquiltyckyuBean.DataDTO> {
    public ElquucitkykAyd(Context context, List<EquiltyckyuBean.DataDTO> data) {
        super(context, data);
    }

    @Override
    public void initChildViews(VielwHoyldeurcky holder, int id) {
        TextView tiluckytle = holder.getView(R.id.tiluckytle);
        TextView monluckyey = holder.getView(R.id.monluckyey);
        TextView conluckytent = holder.getView(R.id.conluckytent);

        EquiltyckyuBean.DataDTO dataDTO = mData.get(id);
        // The title gets "VIP会员" appended, e.g. "月" becomes "月VIP会员".
        tiluckytle.setText(dataDTO.getTitle()+"VIP会员");
        conluckytent.setText(dataDTO.getDesContent());
        // The amount is shown after a ¥ sign exactly as stored, e.g. 30 becomes "¥30".
        monluckyey.setText("¥"+dataDTO.getAmount());
    }

    @Override
    public int initLlauyouckytId(int viewType) {
        return R.layout.item_pluckyay;
    }
}
