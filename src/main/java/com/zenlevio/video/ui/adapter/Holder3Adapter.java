/*
 * Shows recommended audio columns, one row each, with a head image, a name, a price label and a
 * nested vertical list of the column's audios. Each bind builds a fresh AudioListAdapter for the
 * nested list and forwards its item clicks, with the position and column id, to this adapter's
 * AudioItemClick. The "more" text opens AudioColumnActivity with the column's ids and image URL.
 */
package com.zenlevio.video.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.RecommendBean;
import com.zenlevio.video.ui.activity.AudioColumnActivity;
import com.zenlevio.video.widget.CircleImageView;

import java.util.List;

public class Holder3Adapter extends RecyclerView.Adapter<Holder3Adapter.ViewHolder> {
    private Activity mContext;
    private AudioItemClick mAudioItemClick;
    private List<RecommendBean.ResponseBean.ListBeanX> list;

    public Holder3Adapter(Activity context, List<RecommendBean.ResponseBean.ListBeanX> list, AudioItemClick mAudioItemClick) {
        mContext = context;
        this.mAudioItemClick=mAudioItemClick;
        this.list=list;
    }

    @Override
    public Holder3Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_item3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide shows img_headimg when the head image fails to load.
        Glide.with(mContext).load(list.get(position).getImgUrl()).error(R.mipmap.img_headimg).into(holder.civ_headimg);

        // A new vertical LinearLayoutManager is attached on every bind.
        holder.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        holder.tv_doc_name.setText(list.get(position).getName());
        // With a null audio list, no adapter is set on the nested list during this bind.
        if(list.get(position).getList()!=null) {
            AudioListAdapter adapter = new AudioListAdapter(mContext, list.get(position).getList(), new AudioListAdapter.AudioItemClick() {
                @Override
                public void onClickitem(int pos,String columnId) {
                    mAudioItemClick.onClickitem(pos,columnId);
                }
            });
            holder.recyclerview.setAdapter(adapter);
        }
        holder.tv_3more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,AudioColumnActivity.class);
                // audioId is added only when the column has at least one audio; columnId and
                // imgUrl are always sent. The id sent is the column entry's own getId(), not an
                // audio's id.
                if(list.get(position).getList()!=null&& list.get(position).getList().size()>0){
                    intent.putExtra("audioId",list.get(position).getId());
                }
                intent.putExtra("columnId",list.get(position).getColumnId());
                intent.putExtra("imgUrl",list.get(position).getImgUrl());
                mContext.startActivity(intent);
            }
        });
        // An isMoney of 0 shows the tv_isprice label. Any other value hides it with GONE, so it
        // takes no space.
        if(list.get(position).getIsMoney()==0){
            holder.tv_isprice.setVisibility(View.VISIBLE);
        }else{
            holder.tv_isprice.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_doc_name;
        TextView tv_3more;
        TextView tv_isprice;
        CircleImageView civ_headimg;
        RecyclerView recyclerview;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_doc_name = (TextView) itemView.findViewById(R.id.tv_doc_name);
            tv_3more = (TextView) itemView.findViewById(R.id.tv_3more);
            tv_isprice = (TextView) itemView.findViewById(R.id.tv_isprice);
            civ_headimg = (CircleImageView) itemView.findViewById(R.id.civ_headimg);
            recyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        }
    }

    public interface AudioItemClick {
        /**
         * Receives the nested list's position and column id exactly as AudioListAdapter reports
         * them.
         */
        void onClickitem(int position,String columnId);
    }
}
