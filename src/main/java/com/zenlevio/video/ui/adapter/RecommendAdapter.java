/*
 * Shows a list of recommendation sections in a RecyclerView, one row per
 * RecommendBean.ResponseBean, choosing among four row layouts from each section's flag and entry
 * count. getItemViewType decides the type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder dispatches on the holder class to fill titles, images and nested
 * lists and to attach click listeners. Most clicks first check for a stored "userToken" and open
 * LoginActivity when it is empty; otherwise they start a detail activity or send a broadcast.
 * Clicks in nested audio lists and on the change icon are passed out through the AudioItemClick
 * given to setAudioItemClick.
 */
package com.zenlevio.video.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.RecommendBean;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.SubSpecialColumnActivity;
import com.zenlevio.video.ui.activity.TodayRecommActivity;
import com.zenlevio.video.ui.activity.TopicDetailActivity;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.widget.MyGridView;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType and compared in onCreateViewHolder; the values only
     * need to be distinct.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    /**
     * An Activity, not a plain Context, because it starts activities, sends broadcasts, reads
     * preferences and serves as Glide's lifecycle owner.
     */
    private Activity mContext;
    /**
     * Held by reference, not copied; every method and every click listener reads it again by
     * position, so the caller must notify the adapter after changing it.
     */
    private List<RecommendBean.ResponseBean> mResponseBeen;
    /**
     * Receiver for clicks this adapter passes on; it is dereferenced without a null check, so it
     * must be set before rows of type three or four can be clicked.
     */
    private AudioItemClick mAudioItemClick;

    public void setAudioItemClick(AudioItemClick mAudioItemClick) {
        this.mAudioItemClick = mAudioItemClick;
    }

    /**
     * Keeps both arguments as given.
     */
    public RecommendAdapter(List<RecommendBean.ResponseBean> responseBeen, Activity context) {
        this.mResponseBeen = responseBeen;
        this.mContext = context;

    }

    /**
     * A missing list counts as size 0. Flag 2 gives TYPE_THREE and flag 1 gives TYPE_FOUR; flag 0
     * and any other flag choose by parity, odd sizes giving TYPE_ONE and even ones TYPE_TWO. For
     * example, flag 0 with three entries gives 3 % 2 == 1, so TYPE_ONE; flag 0 with no list gives
     * size 0, so TYPE_TWO.
     */
    @Override
    public int getItemViewType(int position) {
        int flag = mResponseBeen.get(position).getFlag();
        int size = 0;
        if (mResponseBeen.get(position).getList() != null) {
            size = mResponseBeen.get(position).getList().size();
        }
        if (flag == 0) {
            return size%2 == 1 ? TYPE_ONE : TYPE_TWO;
        } else if (flag == 2 ) {
            return TYPE_THREE;
        } else if (flag == 1) {
            return TYPE_FOUR;
        } else {
            return size%2 == 1 ? TYPE_ONE : TYPE_TWO;
        }

    }

    /**
     * Inflating against parent with attachToRoot false gives the row RecyclerView.LayoutParams,
     * which each holder's setVisibility casts to. Any viewType other than one to three falls
     * through to ViewHolder4.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ONE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recommend_item1, parent, false);
            holder = new ViewHolder1(view);
        } else if (viewType == TYPE_TWO) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recommend_item2, parent, false);
            holder = new ViewHolder2(view);
        } else if (viewType == TYPE_THREE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recommend_item3, parent, false);
            holder = new ViewHolder3(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recommend_item4, parent, false);
            holder = new ViewHolder4(view);
        }

        return holder;
    }

    /**
     * Dispatches on the holder's class, which matches the type getItemViewType chose for this
     * position. Each click listener captures position and reads mResponseBeen when clicked, not
     * the values seen while binding.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder1) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            if (mResponseBeen.get(position).getList() == null || mResponseBeen.get(position).getList().size() == 0) {
                holder1.setVisibility(false);
            }
            // TYPE_ONE rows always have an odd entry count; only counts of exactly one and three
            // are filled in here. With one entry, a single card is shown and the grid is hidden.
            if (mResponseBeen.get(position).getList().size() == 1) {
                holder1.mRecommendGridview.setVisibility(View.GONE);
                holder1.mNameItem1.setText(mResponseBeen.get(position).getTitleName());
                Glide.with(mContext).load(mResponseBeen.get(position).getList().get(0).getImgUrl()).into(holder1.mImageRecommend1);
                if (mResponseBeen.get(position).getList().get(0).getIsRecommed() == 1) {
                    holder1.mTextRecommend1.setVisibility(View.VISIBLE);
                } else {
                    holder1.mTextRecommend1.setVisibility(View.INVISIBLE);
                }
                holder1.mNameRecommend1.setText(mResponseBeen.get(position).getList().get(0).getName());

                // The time is shown for every flag except 1, and the pay tag's visibility is set
                // only when the flag is 1.
                if (mResponseBeen.get(position).getFlag() != 1) {
                    holder1.mTimeRecommend1.setVisibility(View.VISIBLE);
                    holder1.mTimeRecommend1.setText(mResponseBeen.get(position).getList().get(0).getTime());
                } else {
                    holder1.mTimeRecommend1.setVisibility(View.INVISIBLE);
                }

                if (mResponseBeen.get(position).getFlag() == 1) {
                    if (mResponseBeen.get(position).getList().get(0).getIsMoney() == 1) {
                        holder1.payTag.setVisibility(View.VISIBLE);
                    } else {
                        holder1.payTag.setVisibility(View.INVISIBLE);
                    }

                }

                // With a token, flag 0 opens TodayRecommActivity, flag 1 sends a broadcast with
                // action "broadcast" and currentId 2, and any other flag opens TopicDetailActivity
                // with the section's name, detail and id. Without a token it opens LoginActivity.
                holder1.mRecommendMore1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TextUtils.isEmpty treats both a null and an empty token as logged out.
                        if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                            if (mResponseBeen.get(position).getFlag() == 0) {//每日推荐
                                mContext.startActivity(new Intent(mContext, TodayRecommActivity.class));
                            } else if (mResponseBeen.get(position).getFlag() == 1) {
                                Intent intent = new Intent("broadcast");
                                intent.putExtra("currentId", 2);
                                mContext.sendBroadcast(intent);
                            } else {
                                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                                intent.putExtra("name", mResponseBeen.get(position).getTitleName());
                                intent.putExtra("detail", mResponseBeen.get(position).getTitleDetail());
                                intent.putExtra("topicId", mResponseBeen.get(position).getId());

                                mContext.startActivity(intent);
                            }
                        }else{
                            mContext.startActivity(new Intent(mContext,LoginActivity.class));
                        }
                    }
                });

                // A video entry (isVideo 1) opens VideoDetailActivity with the entry's id and
                // column id. Any other entry opens SubSpecialColumnActivity, passing the entry's
                // own id as columnId. Each path checks the token separately.
                holder1.mImageRecommend1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mResponseBeen.get(position).getList().get(0).getIsVideo() == 1) {
                            if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                                intent.putExtra("videoId", mResponseBeen.get(position).getList().get(0).getId());
                                intent.putExtra("columnId", mResponseBeen.get(position).getList().get(0).getColumnId());
                                mContext.startActivity(intent);
                            }else{
                                mContext.startActivity(new Intent(mContext,LoginActivity.class));
                            }

                        } else {
                            if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                                Intent intent = new Intent(mContext, SubSpecialColumnActivity.class);
                                intent.putExtra("columnId", mResponseBeen.get(position).getList().get(0).getId());
                                mContext.startActivity(intent);
                            }else{
                                mContext.startActivity(new Intent(mContext,LoginActivity.class));
                            }
                        }


                    }
                });
            } else if (mResponseBeen.get(position).getList().size() == 3) {
                // Three entries: the first fills the large card and the whole list is passed to
                // RecommendItemrAdapter for the grid.
                holder1.mRecommendGridview.setVisibility(View.VISIBLE);
                holder1.mNameItem1.setText(mResponseBeen.get(position).getTitleName());
                Glide.with(mContext).load(mResponseBeen.get(position).getList().get(0).getImgUrl()).into(holder1.mImageRecommend1);
                // The token is checked once up front, and a non-video first entry opens
                // TopicDetailActivity with the section's title, detail and id rather than
                // SubSpecialColumnActivity.
                holder1.mImageRecommend1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                            if (mResponseBeen.get(position).getList().get(0).getIsVideo() == 1) {
                                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                                intent.putExtra("videoId", mResponseBeen.get(position).getList().get(0).getId());
                                intent.putExtra("columnId", mResponseBeen.get(position).getList().get(0).getColumnId());
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                                intent.putExtra("name", mResponseBeen.get(position).getTitleName());
                                intent.putExtra("detail", mResponseBeen.get(position).getTitleDetail());
                                intent.putExtra("topicId", mResponseBeen.get(position).getId());

                                mContext.startActivity(intent);
                            }
                        }else{
                            mContext.startActivity(new Intent(mContext,LoginActivity.class));
                        }

                    }
                });
                // With three entries the time is shown whatever the flag.
                holder1.mTimeRecommend1.setVisibility(View.VISIBLE);
                holder1.mTimeRecommend1.setText(mResponseBeen.get(position).getList().get(0).getTime());
                if (mResponseBeen.get(position).getList().get(0).getIsRecommed() == 1) {
                    holder1.mTextRecommend1.setVisibility(View.VISIBLE);
                } else {
                    holder1.mTextRecommend1.setVisibility(View.INVISIBLE);
                }
                holder1.mNameRecommend1.setText(mResponseBeen.get(position).getList().get(0).getName());
                holder1.mRecommendMore1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                            if (mResponseBeen.get(position).getFlag() == 0) {//每日推荐
                                mContext.startActivity(new Intent(mContext, TodayRecommActivity.class));
                            } else if (mResponseBeen.get(position).getFlag() == 1) {
                                Intent intent = new Intent("broadcast");
                                intent.putExtra("currentId", 2);
                                mContext.sendBroadcast(intent);
                            } else {
                                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                                intent.putExtra("name", mResponseBeen.get(position).getTitleName());
                                intent.putExtra("detail", mResponseBeen.get(position).getTitleDetail());
                                intent.putExtra("topicId", mResponseBeen.get(position).getId());
                                mContext.startActivity(intent);
                            }
                        }else{
                            mContext.startActivity(new Intent(mContext,LoginActivity.class));
                        }
                    }
                });
                // A new grid adapter is built on each bind, so a reused row shows only this
                // section's entries.
                RecommendItemrAdapter itemrAdapter = new RecommendItemrAdapter(mResponseBeen.get(position).getList(), mContext);
                holder1.mRecommendGridview.setAdapter(itemrAdapter);
            }



        } else if (holder instanceof ViewHolder2) {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            // The row is restored to full size when entries exist, since a reused holder may have
            // been collapsed for an earlier empty section.
            if (mResponseBeen.get(position).getList() == null || mResponseBeen.get(position).getList().size() == 0) {
                holder2.setVisibility(false);
            } else {
                holder2.setVisibility(true);
            }
            holder2.mNameItem1.setText(mResponseBeen.get(position).getTitleName());
            // The grid gets a new RecommendItemr2Adapter only when the section has a list.
            if (mResponseBeen.get(position).getList() != null) {
                RecommendItemr2Adapter itemrAdapter = new RecommendItemr2Adapter(mResponseBeen.get(position).getList(), mContext);
                holder2.mRecommend2Gridview.setAdapter(itemrAdapter);
            }
            // Same token check and flag routing as the "more" buttons of ViewHolder1.
            holder2.mRecommendMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                        if (mResponseBeen.get(position).getFlag() == 0) {//每日推荐
                            mContext.startActivity(new Intent(mContext, TodayRecommActivity.class));
                        } else if (mResponseBeen.get(position).getFlag() == 1) {
                            Intent intent = new Intent("broadcast");
                            intent.putExtra("currentId", 2);
                            mContext.sendBroadcast(intent);
                        } else {
                            Intent intent = new Intent(mContext, TopicDetailActivity.class);
                            intent.putExtra("name", mResponseBeen.get(position).getTitleName());
                            intent.putExtra("detail", mResponseBeen.get(position).getTitleDetail());
                            intent.putExtra("topicId", mResponseBeen.get(position).getId());
                            mContext.startActivity(intent);
                        }
                    }else{
                        mContext.startActivity(new Intent(mContext,LoginActivity.class));
                    }
                }
            });
        } else if (holder instanceof ViewHolder3) {
            ViewHolder3 viewHolder3 = (ViewHolder3) holder;
            if (mResponseBeen.get(position).getList() == null || mResponseBeen.get(position).getList().size() == 0) {
                viewHolder3.setVisibility(false);
            } else {
                viewHolder3.setVisibility(true);
            }
            // A new LinearLayoutManager and Holder3Adapter are set on every bind. The nested
            // callback forwards its position and columnId unchanged to mAudioItemClick. That
            // position is the index inside the nested list, which shadows this method's row
            // position.
            viewHolder3.recycler.setLayoutManager(new LinearLayoutManager(mContext));
            Holder3Adapter adapter = new Holder3Adapter(mContext, mResponseBeen.get(position).getList(), new Holder3Adapter.AudioItemClick() {
                @Override
                public void onClickitem(int position, String columnId) {
                    mAudioItemClick.onClickitem(position, columnId);
                }
            });
            viewHolder3.recycler.setAdapter(adapter);

            Log.e("TAG", "03333333333333");

        } else if (holder instanceof ViewHolder4) {
            final ViewHolder4 viewHolder4 = (ViewHolder4) holder;
            if (mResponseBeen.get(position).getList() == null || mResponseBeen.get(position).getList().size() == 0) {
                viewHolder4.setVisibility(false);
            } else {
                viewHolder4.setVisibility(true);
            }
            // The nested list gets a fresh Holder4Adapter on each bind. Tapping the change icon
            // does not refresh it here; the icon is only handed to onChangeItem.
            viewHolder4.recyclerview_item4.setLayoutManager(new LinearLayoutManager(mContext));
            viewHolder4.recyclerview_item4.setAdapter(new Holder4Adapter(mContext, mResponseBeen.get(position).getList()));
            viewHolder4.iv_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //实现换一换功能
                    mAudioItemClick.onChangeItem(viewHolder4.iv_change);
                }
            });
        }
    }

    /**
     * One row per section, including sections whose rows are collapsed for having no entries.
     */
    @Override
    public int getItemCount() {
        return mResponseBeen.size();
    }

    /**
     * Row for TYPE_TWO: a title, a "more" text and a grid of entries, all bound by ButterKnife in
     * the constructor.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @Bind(R.id.name_item1)
        TextView mNameItem1;
        @Bind(R.id.recommend_more)
        TextView mRecommendMore;
        @Bind(R.id.recommend2_gridview)
        MyGridView mRecommend2Gridview;

        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Hiding sets both GONE and a 0 by 0 size, so the row takes no space in the list. Showing
         * restores WRAP_CONTENT height and MATCH_PARENT width, which is needed because holders are
         * reused across positions. setLayoutParams applies the edited params and requests a new
         * layout.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Row for TYPE_ONE: a single featured entry card plus a grid that is shown only for
     * three-entry sections.
     */
    static class ViewHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.name_item1)
        TextView mNameItem1;
        @Bind(R.id.recommend_more1)
        TextView mRecommendMore1;
        @Bind(R.id.image_recommend1)
        ImageView mImageRecommend1;
        @Bind(R.id.text_recommend1)
        TextView mTextRecommend1;
        @Bind(R.id.time_recommend1)
        TextView mTimeRecommend1;
        @Bind(R.id.name_recommend1)
        TextView mNameRecommend1;
        @Bind(R.id.recommend_one1)
        LinearLayout mRecommendOne1;
        @Bind(R.id.recommend_gridview)
        MyGridView mRecommendGridview;
        @Bind(R.id.payTag)
        ImageView payTag;

        ViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Same collapse and restore steps as ViewHolder2.setVisibility.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Inner, non-static holder for TYPE_THREE; its binder fills the title and the nested
     * RecyclerView. The title is not set in onBindViewHolder.
     */
    class ViewHolder3 extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_titleName)
        TextView tv_titleName;
        @Bind(R.id.recycler)
        RecyclerView recycler;

        ViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Same collapse and restore steps as ViewHolder2.setVisibility, called on every bind of a
         * TYPE_THREE row.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Row for TYPE_FOUR. Its views are found with findViewById in the constructor, so a missing id
     * leaves the field null rather than failing as the ButterKnife binders do.
     */
    class ViewHolder4 extends RecyclerView.ViewHolder {

        TextView tv_titleName;
        RecyclerView recyclerview_item4;
        ImageView iv_change;

        ViewHolder4(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tv_titleName = (TextView) view.findViewById(R.id.tv_titleName);
            recyclerview_item4 = (RecyclerView) view.findViewById(R.id.recyclerview_item4);
            iv_change = (ImageView) view.findViewById(R.id.iv_change);

        }

        /**
         * Same collapse and restore steps as ViewHolder2.setVisibility, called on every bind of a
         * TYPE_FOUR row.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }


    /**
     * Callbacks for clicks the adapter passes out: onClickitem carries the position and columnId
     * from a Holder3Adapter row, and onChangeItem carries the change icon of a ViewHolder4 row.
     */
    public interface AudioItemClick {
        void onClickitem(int position, String columnId);

        void onChangeItem(ImageView imageView);
    }
}
