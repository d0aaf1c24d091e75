package com.cytedex.pro.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.BaselLuicstAdakptyer;
import com.cytedex.pro.applib.base.VielwHoyldeurcky;
import com.cytedex.pro.bean.TlaugcBkeayn;

import java.util.List;

/**
 * Each TlaugcBkeayn supplies a drawable resource id together with its label text.
 */
public class TaglAudckty extends BaselLuicstAdakptyer<TlaugcBkeayn> {
    public TaglAudckty(Context context, List<TlaugcBkeayn> data) {
        super(context, data);
    }

    @Override
    public void initChildViews(VielwHoyldeurcky holder, int id) {
        ImageView iluckyv = holder.getView(R.id.iluckyv);
        TextView txluckyt = holder.getView(R.id.txluckyt);

        TlaugcBkeayn tlaugcBkeayn = mData.get(id);
        // getUrl returns an int resource id, not a URL, so it is passed to setImageResource.
        iluckyv.setImageResource(tlaugcBkeayn.getUrl());
        txluckyt.setText(tlaugcBkeayn.getTxt());
    }

    @Override
    public int initLlauyouckytId(int viewType) {
        return R.layout.item_tluckyag;
    }
}
