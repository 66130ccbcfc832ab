/*
 * Lists browsing-history entries grouped by day, followed by one footer row. getItemCount adds one
 * row to a non-empty list and returns 0 for an empty one, so the footer never shows alone.
 * getItemViewType marks the position equal to the list size as the footer. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder either fills an entry row or wires the
 * footer's load-more text. Both kinds of row pass taps to the LearnFooterViewListener given in the
 * constructor, so that listener must be non-null before any tap.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevio.video.R;
import com.zenlevio.video.model.BrowseHistoryBean;
import com.zenlevio.video.widget.CircleImageView;
import com.meikoz.core.util.DateUtils;

import java.util.List;

public class LearnRecordAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<BrowseHistoryBean.ResponseBean> mResponseBeen;
    private LearnFooterViewListener mListener;

    /**
     * Day of the row above the one being bound ("" for the first row). A row whose day equals it
     * hides its dot and date, so consecutive same-day rows read as one group.
     */
    private String lastDate = "";
    /**
     * Only equality with TYPE_FOOTER matters, because onCreateViewHolder treats every other view
     * type as a normal row.
     */
    private static final int TYPE_FOOTER = 1; //底部补充
    private static final int TYPE_NORMAL = 2; //默认item

    public LearnRecordAdapter(Context context, List<BrowseHistoryBean.ResponseBean> responseBeen, LearnFooterViewListener listener) {
        this.mContext = context;
        mResponseBeen = responseBeen;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;

        if (viewType == TYPE_FOOTER) {
            v = LayoutInflater.from(mContext).inflate(R.layout.learn_record_footer_item, parent, false);
            holder = new FooterViewHolder(v);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.learn_record_item, parent, false);
            holder = new ViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LearnRecordAdapter.ViewHolder) {
            ((ViewHolder) holder).tv_record_date.setText(DateUtils.longToStr(mResponseBeen.get(position).getUpdateTime()));
            ((ViewHolder) holder).tv_record_time.setText(DateUtils.longToStrtime(mResponseBeen.get(position).getUpdateTime()));
            if (mResponseBeen.get(position).getVideo()!=null) {
                // Flag 1 prefixes the video name with 听了 ("listened to"), and any other flag
                // prefixes it with 看了 ("watched").
                if (mResponseBeen.get(position).getFlag()==1){
                    ((ViewHolder) holder).tv_record_name.setText("听了 " + mResponseBeen.get(position).getVideo().getName());
                }else{
                    ((ViewHolder) holder).tv_record_name.setText("看了 " + mResponseBeen.get(position).getVideo().getName());
                }
            }
            // The day comes from the previous entry in the list, not from the row bound just
            // before, so grouping stays correct when rows bind out of order while scrolling. For
            // example, entries on days A, A and B show the dot and date on rows 0 and 2 and hide
            // them on row 1.
            lastDate = position > 0 ? DateUtils.longToStr(mResponseBeen.get(position - 1).getUpdateTime()) : "";
            // The comparison uses the same longToStr text shown in tv_record_date, so two entries
            // group exactly when their date labels would match. The date goes INVISIBLE to keep
            // its space, so the time and name stay aligned, while the dot goes GONE.
            if (lastDate.equals(DateUtils.longToStr(mResponseBeen.get(position).getUpdateTime()))) {
                ((ViewHolder) holder).civ_dian.setVisibility(View.GONE);
                ((ViewHolder) holder).tv_record_date.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolder) holder).civ_dian.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tv_record_date.setVisibility(View.VISIBLE);
            }
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole list is passed along with the position, so the listener reads the
                    // tapped entry itself.
                    mListener.onItemClick(position,mResponseBeen);
                }
            });
        } else {
            ((FooterViewHolder) holder).textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The footer's own TextView is handed to the listener, so the listener can act
                    // on that view directly.
                    mListener.onFooterViewClickListener(((FooterViewHolder) holder).textView);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the size lies past the last entry. With 3 entries, positions 0 to 2
        // are normal rows and position 3 is the footer.
        return mResponseBeen.size()==position ? TYPE_FOOTER : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // For example, 0 entries give 0 rows and 5 entries give 6 rows, the last one being the
        // footer.
        return mResponseBeen.size() > 0 ? mResponseBeen.size() + 1 : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_dian;
        TextView tv_record_date, tv_record_time, tv_record_name;

        public ViewHolder(View itemView) {
            super(itemView);
            civ_dian = (CircleImageView) itemView.findViewById(R.id.civ_dian);
            tv_record_date = (TextView) itemView.findViewById(R.id.tv_record_date);
            tv_record_time = (TextView) itemView.findViewById(R.id.tv_record_time);
            tv_record_name = (TextView) itemView.findViewById(R.id.tv_record_name);
        }
    }

    /**
     * The footer holds only the tv_loadmore view whose clicks go to the listener.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_loadmore);
        }
    }

    /**
     * The host implements both callbacks: one for the footer tap and one for a tap on an entry
     * row.
     */
    public interface LearnFooterViewListener {
        void onFooterViewClickListener(TextView textView);

        void onItemClick(int position, List<BrowseHistoryBean.ResponseBean> mResponseBeen);
    }
}
