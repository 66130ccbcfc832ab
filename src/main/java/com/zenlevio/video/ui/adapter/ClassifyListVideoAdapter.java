/*
 * Binds each classify-list video entry to a cell: it shows a recommend badge when the bean's
 * recommend value is 1, sets the title and loads the cover with Glide. Tapping the cover checks
 * the stored "userToken" preference. With a token it opens the video detail screen, passing the
 * video id and column id; without one it opens the login screen.
 */
package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevio.video.R;
import com.zenlevio.video.model.ClassifyListVideoBean;
import com.zenlevio.video.ui.activity.LoginActivity;
import com.zenlevio.video.ui.activity.VideoDetailActivity;
import com.zenlevio.video.utils.PreferenceUtils;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

public class ClassifyListVideoAdapter extends RecyclerAdapter<ClassifyListVideoBean.ResponseBean> {

    public ClassifyListVideoAdapter(Context context, int layoutResId,List<ClassifyListVideoBean.ResponseBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final ClassifyListVideoBean.ResponseBean responseBean) {
        TextView recommend = holder.getView(R.id.text_recommend);
        // Both branches set the visibility, so a recycled cell never keeps the badge state of the
        // item it showed before. INVISIBLE keeps the badge's space in the layout, unlike GONE.
        if(responseBean.getIsRecommed()==1){
            recommend.setVisibility(View.VISIBLE);
        }else{
            recommend.setVisibility(View.INVISIBLE);
        }

        ImageView imageview = holder.getView(R.id.image_classify);
        holder.setText(R.id.title_classify,responseBean.getName());
        Glide.with(mContext).load(responseBean.getImgUrl()).into(imageview);
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The token is read on each tap rather than at bind time, so a login or logout
                // after the list was shown takes effect without a rebind.
                String userToken= PreferenceUtils.getString(mContext,"userToken");
                if(!TextUtils.isEmpty(userToken)){
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("videoId",responseBean.getId());
                    intent.putExtra("columnId",responseBean.getColumnId());
                    mContext.startActivity(intent);
                }else{
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
               }
            }
        });
    }


}
