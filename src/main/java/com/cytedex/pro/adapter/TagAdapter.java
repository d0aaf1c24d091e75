/*
 * Shows a list of tags, each an icon and a label taken from the TagBean in mData at the row's
 * position, inside item_tluckyag.
 */
package com.cytedex.pro.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.BaseListAdapter;
import com.cytedex.pro.applib.base.ViewHolder;
import com.cytedex.pro.bean.TagBean;

import java.util.List;

/**
 * Each TagBean supplies a drawable resource id together with its label text.
 */
public class TagAdapter extends BaseListAdapter<TagBean> {
    public TagAdapter(Context context, List<TagBean> data) {
        super(context, data);
    }

    @Override
    public void initChildViews(ViewHolder holder, int id) {
        ImageView iv = holder.getView(R.id.iluckyv);
        TextView txt = holder.getView(R.id.txluckyt);

        TagBean tagBean = mData.get(id);
        // getUrl is passed to setImageResource as is, so it is a resource id and no image loader
        // is involved.
        iv.setImageResource(tagBean.getUrl());
        txt.setText(tagBean.getTxt());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_tluckyag;
    }
}
