/*
 * Fills exactly two rows from a recommendation list, skipping its first element: row 0 shows item
 * 1 and row 1 shows item 2. getView reuses rows through the tagged ViewHolder, then sets the
 * image, recommend tag, title and time. A click on the image opens video detail, the column page,
 * or login. Because the count is fixed at 2, the list needs at least three items; with fewer,
 * get(position + 1) throws IndexOutOfBoundsException.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.RecommendBean;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.SubSpecialColumnActivity;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.zenlevio.video.utils.PreferenceUtils;

import java.util.List;

public class RecommendItemrAdapter extends BaseAdapter {

    private List<RecommendBean.ResponseBean.ListBeanX> mVideoBeen;

    private Context mContext;

    public RecommendItemrAdapter(List<RecommendBean.ResponseBean.ListBeanX> videoBeen, Context context) {
        mVideoBeen = videoBeen;
        mContext = context;
    }


    @Override
    public int getCount() {
        // The count is fixed and does not depend on the list size.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return mVideoBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder stored in the tag. A recycled row gets its holder
        // back from getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recommends_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows show the items after the first one
        Glide.with(mContext).load(mVideoBeen.get(position + 1).getImgUrl()).into(holder.mRecommendItemImage);
        // The tag shows only for isRecommed exactly 1. INVISIBLE keeps its space in the layout.
        if (mVideoBeen.get(position + 1).getIsRecommed() == 1) {
            holder.mRecommendItemTag.setVisibility(View.VISIBLE);
        } else {
            holder.mRecommendItemTag.setVisibility(View.INVISIBLE);
        }
        holder.mRecommendItemTitle.setText(mVideoBeen.get(position + 1).getName());
        // A video opens video detail; any other item opens its column, as the big image does. A
        // user with no stored token goes to login.
        holder.mRecommendItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("videoId", mVideoBeen.get(position + 1).getId());
                    intent.putExtra("columnId", mVideoBeen.get(position + 1).getColumnId());
                    // The detail intent is built first and replaced whole for a non-video item, so
                    // the column intent carries only columnId, taken from the item's id. For
                    // example, at row 1, if item 2 has isVideo 0 and id 9,
                    // SubSpecialColumnActivity gets columnId 9.
                    if (mVideoBeen.get(position + 1).getIsVideo() != 1) {
                        intent = new Intent(mContext, SubSpecialColumnActivity.class);
                        intent.putExtra("columnId", mVideoBeen.get(position + 1).getId());
                    }
                    mContext.startActivity(intent);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        // The time view is always made visible here. A null or empty time shows as blank text
        // rather than hiding the view.
        holder.mRecommendItemTime.setVisibility(View.VISIBLE);
        holder.mRecommendItemTime.setText(mVideoBeen.get(position + 1).getTime());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.recommendItemImage)
        ImageView mRecommendItemImage;
        @Bind(R.id.recommendItemTag)
        TextView mRecommendItemTag;
        @Bind(R.id.recommendItemTitle)
        TextView mRecommendItemTitle;
        @Bind(R.id.recommendItemTime)
        TextView mRecommendItemTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
