/*
 * Shows the current month's sign-in calendar as a seven-column grid, together with the user's
 * total points, today's points and the seven-day and monthly rewards taken from the launching
 * intent. initRecyclerView turns the day numbers in signedin into one IntegralCalendarBean per
 * day, each carrying a state flag, and the CalendarAdapter draws those beans. getSingData reloads
 * the sign records from the server, clears the lists and rebuilds them. When the adapter calls
 * itemOnClick with a day, a makeup sign is posted for that date. Success reloads the records, and
 * a server error opens a popup over a background layer.
 */
package com.zenlevio.video.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.BaseModelBean;
import com.zenlevio.video.model.IntegralCalendarBean;
import com.zenlevio.video.model.IntegralSetting;
import com.zenlevio.video.model.SignBean;
import com.zenlevio.video.ui.adapter.CalendarAdapter;
import com.zenlevio.video.utils.ArithUtil;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.zenlevio.video.widget.theme.ColorTextView;
import com.meikoz.core.util.DateUtils;
import com.meikoz.core.util.ScreenUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分日历
 */
public class IntegralCalendardActivity extends BaseMiniActivity implements CalendarAdapter.BuQItemOnClick {

    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.title_name)
    ColorTextView mTitleName;
    @Bind(R.id.tv_calendar_totalpoints)
    TextView mTvCalendarTotalpoints;
    @Bind(R.id.tv_calendar_todaypoints)
    TextView mTvCalendarTodaypoints;
    @Bind(R.id.tv_calendar_month)
    TextView mTvCalendarMonth;
    @Bind(R.id.recyclerview_grid)
    RecyclerView mRecyclerviewGrid;
    @Bind(R.id.tv_calendar_seven)
    TextView mTvCalendarSeven;
    @Bind(R.id.tv_calendar_months)
    TextView mTvCalendarMonths;
    @Bind(R.id.ll_calendar)
    LinearLayout ll_calendar;
    @Bind(R.id.v_bg)
    View v_bg;

    /**
     * initRecyclerView only appends to days, signedin and calendars, so they must be cleared
     * before it runs again, as getSingData does.
     */
    private List<String> days = new ArrayList<>();
    /**
     * Holds the day-of-month numbers of the signed records from the last successful load, and
     * stays empty until then.
     */
    private List<Integer> signedin = new ArrayList<>();
    private int flag = -1;
    private List<IntegralCalendarBean> calendars = new ArrayList<>();
    private CalendarAdapter mCalendarAdapter;
    private int mWidth;
    private double mIntegral;
    private double mTodayGetIntegral;
    private IntegralSetting.ResponseBean mMIntegralSetting;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_integral_calendar;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTitleName.setText(R.string.logon_calendar);
        mIntegral = getIntent().getDoubleExtra("integral", 0.0);
        mTodayGetIntegral = getIntent().getDoubleExtra("mTodayGetIntegral", 0.0);
        mMIntegralSetting = (IntegralSetting.ResponseBean) getIntent().getSerializableExtra("mMIntegralSetting");
        // The totals are cast to int, so an extra of 12.7 shows as "12". Both default to 0.0 when
        // the intent lacks them.
        mTvCalendarTotalpoints.setText(String.valueOf((int) mIntegral));
        mTvCalendarTodaypoints.setText(String.valueOf("今日已领取" + ((int) mTodayGetIntegral) + "积分"));
        mRecyclerviewGrid.setLayoutManager(new GridLayoutManager(this, 7));
        mRecyclerviewGrid.setNestedScrollingEnabled(false);
        // This must run before the adapter is built, because it fills calendars and sets mWidth,
        // and a seventh of mWidth is the cell size handed to the adapter.
        initRecyclerView();
        mCalendarAdapter = new CalendarAdapter(this, R.layout.item_integral_calendar, calendars, mWidth / 7);
        mCalendarAdapter.setFlag();
        mRecyclerviewGrid.setAdapter(mCalendarAdapter);
        mCalendarAdapter.setBuQItemOnClick(this);
        setData();

    }

    private void setData() {

        // The reward rows stay unfilled when the intent carried no settings.
        if (mMIntegralSetting != null && mTvCalendarSeven != null) {
            mTvCalendarSeven.setText(String.valueOf(((int) mMIntegralSetting.getSevenDay())));
            mTvCalendarMonths.setText(String.valueOf(((int) mMIntegralSetting.getMonth())));
        }
    }


    @Override
    protected void onInitData2Remote() {
        getSingData();
    }


    private void getSingData() {
        Api.ApiFactory.createApi().getSign(PreferenceUtils.getString(this, "userToken")).enqueue(new Callback<SignBean>() {

            @Override
            public void onResponse(Call<SignBean> call, Response<SignBean> response) {
                // A failed call, a non-200 code or an empty list leaves the grid as it was, and
                // onFailure below does nothing.
                if (response.body() != null && response.body().getCode() == 200) {
                    List<SignBean.ResponseBean> sign = response.body().getResponse();
                    if (sign != null && sign.size() > 0) {
                        signedin.clear();
                        for (SignBean.ResponseBean s : sign) {

                            String day = DateUtils.getDay(String.valueOf(s.getCreateTime()));
                            Log.e("TAG", "+" + day);
                            signedin.add(Integer.valueOf(day));
                        }
                        calendars.clear();
                        days.clear();
                        initRecyclerView();
                        mCalendarAdapter.setFlag();
                        mCalendarAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<SignBean> call, Throwable t) {

            }
        });
    }

    /**
     * Run counters for initRecyclerView, reset at the start of each pass; the week count also
     * restarts after a missed day.
     */
    int weekSignCount = 0;
    int monthSignCount = 0;

    private void initRecyclerView() {
        Calendar calendar = Calendar. getInstance(Locale.CHINA);
        // This is the number of days in the current month, for example 30 for April, and it sets
        // how many cells the grid gets; the grid always shows today's month.
        int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) ;
        if (mTvCalendarMonth != null) {

            mTvCalendarMonth.setText(String.valueOf(month+1) + "月签到日历");
            weekSignCount = 0;
            monthSignCount = 0;
            for (int i = 1; i <= actualMaximum; i++) {
                days.add(String.valueOf(i));
            }
            for (int y = 0; y < days.size(); y++) {
                flag = 0;
                boolean isContain=false;

                for (int i = 0; i < signedin.size(); i++) {
                    // signedin holds Integers and y + 1 is an int, so the comparison unboxes and
                    // compares values. Example with signedin {1, 2, 4}: days 1 and 2 get flag 1
                    // with the week count at 1 and 2. Day 3 is unsigned and below the maximum 4,
                    // so it gets flag 2 and the week count drops to 0. Day 4 gets flag 1 at count
                    // 1, and days 5 onward keep flag 0.
                    if (signedin.get(i) == y + 1) {//当前签
                        isContain = true;
                        weekSignCount++;
                        monthSignCount++;
                        if (monthSignCount == days.size()) {//月签
                            flag = 4;
                            monthSignCount = 0;
                        }
                        // Seven signed days with no missed day between them give the seventh one
                        // flag 3 and restart the count, so signed days 1 to 14 mark days 7 and 14.
                        if (weekSignCount == 7) {//周签
                            flag = 3;
                            weekSignCount = 0;
                        } else {
                            flag = 1;//当前签
                        }
                        break;
                    }
                }
                if (signedin.size() > 0) {
                    // Unsigned days after the latest signed day are never marked missed and keep
                    // flag 0.
                    if ((y + 1) < Collections.max(signedin)) {//最近签到日之前 并且没签
                        if (!isContain) {
                            flag = 2;//漏签
                            weekSignCount = 0;
                        }
                    }
                }

                calendars.add(new IntegralCalendarBean(flag, String.valueOf(y + 1)));
            }
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            mWidth = dm.widthPixels;
            mWidth -= ScreenUtil.dp2px(this, 23);
        }
    }


    @OnClick(R.id.image_goback)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void itemOnClick(String day) {
        // s stays "0" when the date cannot be parsed, so the request then goes out with timestamp
        // 0.
        String s = "0";
        try {
            String date = DateUtils.getStrYM() + day;
            Log.e("TAG", "date = " + date + "      DateUtils.getStrYM() " + DateUtils.getStrYM());
            s = DateUtils.dateToStamp(date);
            Log.e("TAG", "--------------" + s);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timestamp = Long.valueOf(s);
        Api.ApiFactory.createApi().onSignInBuqian(PreferenceUtils.getString(this, "userToken"), timestamp).enqueue(new Callback<BaseModelBean>() {
            @Override
            public void onResponse(Call<BaseModelBean> call, Response<BaseModelBean> response) {
                if (response.body() != null) {

                    if (response.body().getCode() == 200) {
                        ToastUtils.showToast(IntegralCalendardActivity.this, response.body().getResponse());
                        // Reloads the sign records so the grid shows the new sign. The total is
                        // worked out from the number shown on screen, not from mIntegral, and only
                        // when the points rules came with the intent.
                        getSingData();
                        //更新累计积分
                        if (mMIntegralSetting != null) {
                            // The displayed text is parsed with Double.valueOf, so it reads both
                            // the first integer text and the decimal text that String.valueOf
                            // writes here.
                            mTvCalendarTotalpoints.setText(String.valueOf(ArithUtil.sub(Double.valueOf(mTvCalendarTotalpoints.getText().toString()), mMIntegralSetting.getAdd())));
                        }
                    } else {
                        // A non-200 reply shows the server's message in the popup, while a null
                        // body or a failed call shows nothing.
                        showPop(response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModelBean> call, Throwable t) {

            }
        });

    }


    /**
     * Holds the most recent popup so that the close button's listener dismisses the one on screen.
     */
    private PopupWindow mPopupWindow;

    private void showPop(String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.calendar_busign_layout, null);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_dis = (TextView) view.findViewById(R.id.tv_dis);
        tv_message.setText(msg);
        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // A new popup is made on each call. Focusable true lets it take the back key, and with
        // outside touch enabled and a background drawable set, a tap outside dismisses it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(ll_calendar, Gravity.CENTER, 0, 0);
        // v_bg is shown with the popup and hidden only by the dismiss listener, so every way of
        // closing the popup also hides the layer.
        v_bg.setVisibility(View.VISIBLE);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v_bg.setVisibility(View.GONE);
            }
        });
    }


}
