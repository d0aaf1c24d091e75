/*
 * Drives a RecyclerView of video covers whose image heights vary: each position gets one of five
 * preset heights, picked at random on its first bind and remembered in a SparseIntArray. The cover
 * is loaded from the item's path, and an optional listener receives row clicks.
 */
package com.cytedex.pro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cytedex.pro.R;
import com.cytedex.pro.applib.base.RecycleViewItemClickListener;
import com.cytedex.pro.applib.utils.ImageLoaderUtil;
import com.cytedex.pro.bean.VideoListBean;

import java.util.List;
import java.util.Random;

public class StaggeredVideoAdapter extends RecyclerView.Adapter<StaggeredVideoAdapter.MyViewHolder> {

    private List<VideoListBean.DataDTO> data;
    private Context context;
    private RecycleViewItemClickListener itemClickListener;
    /**
     * Heights in pixels; chosen stores an index into this array, not a height.
     */
    private int[] heights = {500, 350, 400, 560, 450};

    private Random random;
    /** The height index chosen for each position, kept so that a rebound row keeps its size. */
    private SparseIntArray chosen = new SparseIntArray();


    public StaggeredVideoAdapter(List<VideoListBean.DataDTO> data, Context context) {
        random = new Random();
        this.data = data;
        this.context = context;
    }

    /**
     * Only this constructor sets itemClickListener; with the other one, rows get no click handler.
     */
    public StaggeredVideoAdapter(List<VideoListBean.DataDTO> data, Context context, RecycleViewItemClickListener itemClickListener) {
        random = new Random();
        this.data = data;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = View.inflate(context, R.layout.item_holuckyme_data, null);
        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String path = data.get(position).getPath();
        // nextInt(5) returns 0 to 4, matching the five entries in heights. The height is chosen
        // on a position's first bind and reused after that.
        int height = chosen.get(position, -1);
        // Example: position 3 first binds with no entry, so get returns -1, nextInt picks, say, 2
        // and stores it; every later bind of position 3 finds 2 and uses heights[2], which is 400.
        if (height < 0) {
            height = random.nextInt(5);
            chosen.put(position, height);
        }
        // The cast requires the parent of iv in item_holuckyme_data to be a RelativeLayout; any
        // other parent type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv.getLayoutParams();
        layoutParams.height = heights[height];
        holder.iv.setLayoutParams(layoutParams);

        ImageLoaderUtil.loadCover(holder.iv, path,context);

        if(itemClickListener  != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.itemClick(null,holder.itemView,position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout must contain an ImageView with id iv.
            iv = itemView.findViewById(R.id.iv);
        }
    }


}
