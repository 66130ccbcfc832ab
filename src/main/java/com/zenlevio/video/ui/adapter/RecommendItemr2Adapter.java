/*
 * Adapts a list of recommendation items to a BaseAdapter, one row per list element. getView reuses
 * a row through the ViewHolder kept in the view's tag. It then fills the image, recommend tag, pay
 * tag, title and time, and sets a click on the image. The click opens video detail or the column
 * page depending on isVideo, or the login screen whenever no user token is stored.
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

public class RecommendItemr2Adapter extends BaseAdapter {

  /**
   * The constructor stores this reference directly. getCount, getItem, getView and the click
   * handlers all index into it, so it must be non-null.
   */
  private List<RecommendBean.ResponseBean.ListBeanX> mVideoBeen;
  private Context mContext;

  public RecommendItemr2Adapter(List<RecommendBean.ResponseBean.ListBeanX> videoBeen, Context context) {
    mVideoBeen = videoBeen;
    mContext = context;
  }

  @Override
  public int getCount() {
    return mVideoBeen.size();
  }

  @Override
  public Object getItem(int position) {
    return mVideoBeen.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids follow row order rather than item identity.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A null convertView means a fresh row: it is inflated without attaching, since the list adds
    // it, and its holder is kept in the tag. A recycled row returns its holder from getTag.
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.recommends_item, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    Glide.with(mContext).load(mVideoBeen.get(position).getImgUrl()).into(holder.mRecommendItemImage);
    if (mVideoBeen.get(position).getIsRecommed() == 1) {
      holder.mRecommendItemTag.setVisibility(View.VISIBLE);
    } else {
      holder.mRecommendItemTag.setVisibility(View.INVISIBLE);
    }
    holder.mRecommendItemTitle.setText(mVideoBeen.get(position).getName());
    // The pay badge follows the same rule as the tag: visible only for exactly 1, otherwise
    // INVISIBLE, which keeps its space.
    if (mVideoBeen.get(position).getIsMoney() == 1) {
      holder.payTag.setVisibility(View.VISIBLE);
    } else {
      holder.payTag.setVisibility(View.INVISIBLE);
    }
    // TextUtils.isEmpty treats null and "" alike. Either one hides the time view, so a recycled
    // row never keeps the previous item's time.
    if (!TextUtils.isEmpty(mVideoBeen.get(position).getTime())) {
      holder.mRecommendItemTime.setVisibility(View.VISIBLE);
      holder.mRecommendItemTime.setText(mVideoBeen.get(position).getTime());
    } else {
      holder.mRecommendItemTime.setVisibility(View.INVISIBLE);
    }
    // The handler reads mVideoBeen at the captured position when tapped, not when bound. For
    // example, an item with isVideo 1, id 4 and columnId 2 opens video detail with videoId 4 and
    // columnId 2.
    holder.mRecommendItemImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mVideoBeen.get(position).getIsVideo() == 1) {
          if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
            Intent intent = new Intent(mContext, VideoDetailActivity.class);
            intent.putExtra("videoId", mVideoBeen.get(position).getId());
            intent.putExtra("columnId", mVideoBeen.get(position).getColumnId());
            mContext.startActivity(intent);
          } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
          }
        } else {
          if (!TextUtils.isEmpty(PreferenceUtils.getString(mContext, "userToken"))) {
            Intent intent = new Intent(mContext, SubSpecialColumnActivity.class);
            // For a non-video item, the item's own id is sent as columnId, whereas the video
            // branch sends getColumnId.
            intent.putExtra("columnId", mVideoBeen.get(position).getId());
            mContext.startActivity(intent);
          } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
          }
        }
      }
    });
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
    @Bind(R.id.payTag)
    ImageView payTag;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
