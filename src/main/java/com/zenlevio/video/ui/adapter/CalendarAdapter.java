package com.zenlevio.video.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlevio.video.R;
import com.zenlevio.video.model.IntegralCalendarBean;
import com.meikoz.core.adapter.RecyclerAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * Grid of sign-in days. Each cell shows its day number and a label chosen by the day's flag, and
 * the 60 and 210 bonus labels override that.
 */
public class CalendarAdapter extends RecyclerAdapter<IntegralCalendarBean> {

    private List<IntegralCalendarBean> calendars;
    private int bonus60Date=-1;
    private int bonus210Date=-1;
    private int width;
    private BuQItemOnClick mBuQItemOnClick;
   public CalendarAdapter(Context context, int layoutResId, List<IntegralCalendarBean> datas,int width) {
        super(context, layoutResId, datas);
        this.width=width;
       this.calendars=datas;
    }
   public interface BuQItemOnClick{
        void itemOnClick(String date);
    }
    public void setBuQItemOnClick(BuQItemOnClick mBuQItemOnClick){
        this.mBuQItemOnClick=mBuQItemOnClick;
    }
    /**
     * Scans from the last day back to the first. bonus210Date starts as the list size (30 days
     * gives day "30") and becomes -1 if any day has flag 2. bonus60Date is set once, to the latest
     * flag 2 or 3 day plus 7 (day "12" gives 19). bonus60Date is never reset, so later calls keep
     * it. Dates must be decimal strings or valueOf throws.
     */
    public void setFlag(){
        bonus210Date=calendars.size();
        for (int i=calendars.size();i>0;i--){
            if(calendars.get(i-1).getFlag()==2){
                bonus210Date=-1;
            }


            if(bonus60Date==-1 && (calendars.get(i-1).getFlag()==3 ||calendars.get(i-1).getFlag()==2)){

               bonus60Date= Integer.valueOf(calendars.get(i-1).getDate())+7;
            }

        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, final IntegralCalendarBean day) {
        holder.setText(R.id.tv_calendar_day_item, day.getDate());
        TextView textView = holder.getView(R.id.tv_calendar_bottom_item);
        ImageView imageView = holder.getView(R.id.iv_greenyes);
        RelativeLayout relativeLayout = holder.getView(R.id.rl_calendar_bg);
        RelativeLayout rl_calendar_bg1 = holder.getView(R.id.rl_calendar_bg1);
        View v_bott_bg=holder.getView(R.id.v_bott_bg);
        // Makes every cell a square, width by width pixels, using the width given to the
        // constructor.
        rl_calendar_bg1.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        // A recycled cell starts from the layout's look (white, no check mark, grey label, no bar)
        // and takes no tap, so nothing of the day it showed before remains.
        relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setBackgroundResource(0);
        v_bott_bg.setVisibility(View.GONE);
        relativeLayout.setOnClickListener(null);
        switch (day.getFlag()) {
            case 0:
                textView.setText("10积分");
                v_bott_bg.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 3:
                relativeLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                break;
            case 2:
                textView.setText("补签");
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackgroundResource(R.drawable.btn_points);
                v_bott_bg.setVisibility(View.VISIBLE);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setBuQItemOnClick must be called before a flag 2 cell can be clicked.
                        mBuQItemOnClick.itemOnClick(day.getDate());
                    }
                });
                break;
            default:
                textView.setText("10积分");
                v_bott_bg.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the switch, so the 60 label replaces whatever the flag set. The 210 check
        // below runs last and wins over both.
        if(day.getDate().equals(""+bonus60Date)){
            textView.setTextColor(Color.parseColor("#33ce00"));
            textView.setText("60积分");
            v_bott_bg.setVisibility(View.VISIBLE);
        }
        if(day.getDate().equals(""+bonus210Date)){
            textView.setTextColor(Color.parseColor("#33ce00"));
            textView.setText("210积分");
        }
    }
}
