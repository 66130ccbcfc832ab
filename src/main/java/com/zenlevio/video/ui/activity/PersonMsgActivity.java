/*
 * Shows and edits the signed-in user's profile, with reward points offered for fields still left
 * blank. Startup builds a province, city and district picker from a bundled JSON file, reads the
 * reward amount from a cached settings string, and asks the server for the profile; when that
 * reply arrives the fields are filled and the reward labels are shown or hidden. The save button
 * sends the whole form as a URL-encoded request and closes the screen. Every request carries the
 * token read from preferences at startup, and both network callbacks run on the main thread, so
 * they touch views directly.
 */
package com.zenlevio.video.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.zenlevio.video.BaseMiniActivity;
import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.IntegralSetting;
import com.zenlevio.video.model.PersonMsgBean;
import com.zenlevio.video.model.ProvinceBean;
import com.zenlevio.video.model.UserUpdateBean;
import com.zenlevio.video.utils.ArithUtil;
import com.zenlevio.video.utils.CommonUtils;
import com.zenlevio.video.utils.JsonFileReader;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity's layout comes from getLayoutResource, and onInitialization does the setup work
 * that depends on the bound views.
 */
public class PersonMsgActivity extends BaseMiniActivity {


    @Bind(R.id.text_province)
    TextView mTextProvince;
    @Bind(R.id.select_sex)
    TextView mSelectSex;
    @Bind(R.id.image_goback)
    ImageView mImageGoback;
    @Bind(R.id.text_right)
    TextView mTextRight;
    @Bind(R.id.rl_select_sex)
    RelativeLayout mRlSelectSex;
    @Bind(R.id.activity_person_msg)
    RelativeLayout mActivityPersonMsg;
    @Bind(R.id.nickName)
    EditText mNickName;
    @Bind(R.id.trueName)
    EditText mTrueName;
    @Bind(R.id.age)
    EditText mAge;
    @Bind(R.id.hospital)
    EditText mHospital;
    @Bind(R.id.hosptialRoom)
    EditText mHosptialRoom;
    @Bind(R.id.position)
    EditText mPosition;
    @Bind(R.id.mail)
    EditText mMail;
    @Bind(R.id.province_city)
    RelativeLayout mProvinceCity;
    @Bind(R.id.address)
    EditText mAddress;
    @Bind(R.id.school)
    EditText mSchool;
    @Bind(R.id.postcode)
    EditText mPostcode;
    @Bind(R.id.rl_dis)
    RelativeLayout rl_dis;
    @Bind(R.id.tv_nickNameGo)
    TextView mTvNickNameGo;
    @Bind(R.id.tv_HospitalGo)
    TextView mTvHospitalGo;
    @Bind(R.id.tv_keshiGo)
    TextView mTvKeshiGo;
    @Bind(R.id.tv_jobGo)
    TextView mTvJobGo;
    @Bind(R.id.tv_emailGo)
    TextView mTvEmailGo;
    @Bind(R.id.tv_locationGo)
    TextView mTvLocationGo;
    @Bind(R.id.tv_top)
    TextView tv_top;

    /**
     * Read once in onInitialization; both the profile fetch and the update send this value.
     */
    private String userToken;
    /**
     * Created in onInitialization and opened from a click on the province_city row.
     */
    OptionsPickerView pvOptions;

    /**
     * The three lists are parallel by index: for province i, cityList.get(i) holds its cities, and
     * districtList.get(i).get(j) holds the districts of city j.
     */
    private ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    /**
     * Scratch lists that parseJson replaces for each province or city before adding them to the
     * outer lists; outside the parse they just point to the last ones built.
     */
    private ArrayList<String> cities;
    private ArrayList<List<String>> cityList = new ArrayList<>();
    private ArrayList<List<String>> districts;
    private ArrayList<String> district;
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * Stays null unless a settings string was cached under "json", in which case getJsonData fills
     * it.
     */
    private IntegralSetting.ResponseBean mMIntegralSetting;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_person_msg;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mTextRight.setTextColor(getResources().getColor(R.color.color_38d46f));
        pvOptions = new OptionsPickerView(PersonMsgActivity.this);
        userToken = PreferenceUtils.getString(this, "userToken", "");
        //获取地址信息
        String province_data_json = JsonFileReader.getJson(this, "province_data.json");
        // Must come before setPicker, which takes the three lists as they are at that moment.
        parseJson(province_data_json);

        // The final true links the wheels, so the city and district wheels follow the chosen
        // province.
        pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
        pvOptions.setCyclic(false, false, false);
        // 设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        // 监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // 返回的分别是三个级别的选中位置
                String tx;
                // The three indexes point into the parallel lists, so the city list and district
                // list are always read for the same province.
                String pickerViewText = provinceBeanList.get(options1).getPickerViewText();
                // For these six names the city wheel is skipped in the text: only the province and
                // the district are joined.
                if ("北京市".equals(pickerViewText) || "上海市".equals(pickerViewText) || "天津市".equals(pickerViewText) || "重庆市".equals(pickerViewText)
                        || "澳门".equals(pickerViewText) || "香港".equals(pickerViewText)) {
                    // With options (2, 1, 0) and province 2 in this set, tx is that province's
                    // name, a space, then districtList.get(2).get(1).get(0).
                    tx = provinceBeanList.get(options1).getPickerViewText() + " " + districtList.get(options1).get(option2).get(options3);
                } else {
                    // Otherwise three names are joined with single spaces, such as province 5,
                    // city 5/3 and district 5/3/2.
                    tx = provinceBeanList.get(options1).getPickerViewText() + " " + cityList.get(options1).get(option2) + " " + districtList.get(options1).get(option2).get(options3);
                }
                // This label text is what updateUser later sends as the province field.
                mTextProvince.setText(tx);
            }
        });
        mProvinceCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvOptions.show();
            }
        });
        // The request runs in the background; the fields fill in only when the reply arrives,
        // after onInitialization has returned.
        getUserInfo();


        // Runs before the profile arrives, so the reward labels have their text before
        // initIntegral decides which of them to show.
        getJsonData();
    }

    /**
     * Reads the reward amount from the cached settings and writes it into the six reward labels
     * and the banner.
     */
    private void getJsonData() {
        String json = PreferenceUtils.getString(this, "json", "");
        if (!json.equals("")) {
            // Gson turns the cached JSON into the settings object; a string that fails to parse
            // makes Gson throw here.
            mMIntegralSetting = new Gson().fromJson(json, IntegralSetting.ResponseBean.class);
        }
        if (mMIntegralSetting != null) {
            // Each of the six labels reads the same amount, such as "+5积分" when getAdd() is 5.
            mTvNickNameGo.setText(String.valueOf("+" + mMIntegralSetting.getAdd() + "积分"));
            mTvHospitalGo.setText(String.valueOf("+" + mMIntegralSetting.getAdd() + "积分"));
            mTvKeshiGo.setText(String.valueOf("+" + mMIntegralSetting.getAdd() + "积分"));
            mTvJobGo.setText(String.valueOf("+" + mMIntegralSetting.getAdd() + "积分"));
            mTvEmailGo.setText(String.valueOf("+" + mMIntegralSetting.getAdd() + "积分"));
            mTvLocationGo.setText(String.valueOf("+" + mMIntegralSetting.getAdd() + "积分"));
            // The banner multiplies the amount by 6.0 because six fields each carry a reward; with
            // 5 it shows ArithUtil.mul(5, 6.0).
            tv_top.setText("补全个人资料可获得最高" + ArithUtil.mul(mMIntegralSetting.getAdd(), 6.0) + "积分奖励");
        }
    }

    /**
     * Shows a field's reward label when that field is empty and hides it when filled, so only
     * rewards still on offer are visible.
     */
    private void initIntegral() {
        String trueName = mTrueName.getText().toString().trim();
        // The nickname reward label depends on the true-name field, not on mNickName.
        if (trueName.length() == 0) {
            mTvNickNameGo.setVisibility(View.VISIBLE);
        } else {
            mTvNickNameGo.setVisibility(View.GONE);
        }
        String hospital = mHospital.getText().toString().trim();
        if (hospital.length() == 0) {
            mTvHospitalGo.setVisibility(View.VISIBLE);
        } else {
            mTvHospitalGo.setVisibility(View.GONE);
        }
        String hosptialRoom = mHosptialRoom.getText().toString().trim();
        if (hosptialRoom.length() == 0) {
            mTvKeshiGo.setVisibility(View.VISIBLE);
        } else {
            mTvKeshiGo.setVisibility(View.GONE);
        }
        // Position, mail and province are checked without trim, so text made only of spaces counts
        // as filled and hides the label.
        String position = mPosition.getText().toString();
        if (position.length() == 0) {
            mTvJobGo.setVisibility(View.VISIBLE);
        } else {
            mTvJobGo.setVisibility(View.GONE);
        }
        String mail = mMail.getText().toString();
        if (mail.length() == 0) {
            mTvEmailGo.setVisibility(View.VISIBLE);
        } else {
            mTvEmailGo.setVisibility(View.GONE);
        }
        // The province label counts as empty only until the server value or a picker choice sets
        // its text.
        String province = mTextProvince.getText().toString();
        if (province.length() == 0) {
            mTvLocationGo.setVisibility(View.VISIBLE);
        } else {
            mTvLocationGo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired like this on every activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @OnClick({R.id.text_right, R.id.rl_select_sex, R.id.image_goback, R.id.rl_dis, R.id.select_sex, R.id.text_province, R.id.province_city})
    public void onClick(View view) {
        // text_province and select_sex do nothing here. The binding in onCreate replaces the
        // province_city listener set in onInitialization, so its case opens the picker.
        switch (view.getId()) {
            case R.id.text_province:
                break;
            case R.id.province_city:
                pvOptions.show();
                break;
            // Hides the rl_dis panel the user tapped; nothing in this class shows it again.
            case R.id.rl_dis:
                rl_dis.setVisibility(View.GONE);
                break;
            case R.id.select_sex:
                break;
            case R.id.rl_select_sex:
                selectSex();
                break;
            case R.id.image_goback:
                finish();
                break;
            // Shows the progress dialog, enqueues the update and closes the screen right away,
            // without waiting for the server reply.
            case R.id.text_right:
                showPDialog();
                updateUser();
                finish();
                break;
        }
    }

    /**
     * Opens a small dialog with two choices that writes "男" or "女" into mSelectSex and then
     * closes.
     */
    private void selectSex() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // AlertDialog builds its default content during show, so the custom layout has to be set
        // on the window after show or it would be replaced.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.sex_layout);
        window.findViewById(R.id.text_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectSex.setText("男");
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.text_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectSex.setText("女");
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the three parallel lists from a JSON array of provinces, each with a "city" array
     * whose items hold a "name" and an "area" array of district strings.
     */
    public void parseJson(String str) {
        // Any JSONException ends the whole parse, and the lists keep whatever had been added
        // before it.
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.optJSONObject(i);//每个省的json对象
                String province = jsonP.getString("name");//省名字 ,类似：广东
                provinceBeanList.add(new ProvinceBean(province));
                JSONArray jsonCs = jsonP.optJSONArray("city");//城市s
                // New lists for each province, so provinces never share city or district lists.
                cities = new ArrayList<>();
                districts = new ArrayList<>();

                for (int j = 0; j < jsonCs.length(); j++) {
                    JSONObject jsonC = jsonCs.optJSONObject(j);//每个城市的json对象
                    String city = jsonC.optString("name");//城市名字

                    cities.add(city);
                    // A fresh district list for each city, added to districts at the same index as
                    // the city in cities.
                    district = new ArrayList<>();
                    JSONArray jsonAs = jsonC.optJSONArray("area");//区域s
                    for (int q = 0; q < jsonAs.length(); q++) {
                        String area = jsonAs.getString(q);//区域名字
                        district.add(area);

                    }
                    districts.add(district);
                }
                // Both adds come after the inner loops, so index i in cityList and districtList
                // belongs to the same province as provinceBeanList.get(i).
                districtList.add(districts);
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取个人资料
    private void getUserInfo() {
        // Fills the form from the server reply, or reports the reason in a toast when the server
        // code is not 200.
        Callback<PersonMsgBean> callback = new Callback<PersonMsgBean>() {
            @Override
            public void onResponse(Call<PersonMsgBean> call, Response<PersonMsgBean> response) {
                if (response.body() != null) {
                    PersonMsgBean body = response.body();
                    // 200 means success; the codes 51 to 54 get a toast each, and any other code
                    // changes nothing on screen.
                    if (body.getCode() == 200) {
                        PersonMsgBean.ResponseBean responseBean = response.body().getResponse();
                        mNickName.setText(responseBean.getNickName());
                        mTrueName.setText(responseBean.getTrueName());
                        // Concatenating with "" turns the age into text for the EditText.
                        mAge.setText(responseBean.getAge() + "");
                        // Sex 0 shows "男" and any other value shows "女"; updateUser maps it back
                        // the same way.
                        if (responseBean.getSex() == 0) {
                            mSelectSex.setText("男");
                        } else {
                            mSelectSex.setText("女");
                        }
                        mHospital.setText(responseBean.getHospital());
                        mHosptialRoom.setText(responseBean.getHosptialRoom());
                        mPosition.setText(responseBean.getPosition());
                        mMail.setText(responseBean.getMail());
                        mTextProvince.setText(responseBean.getProvince());
                        mAddress.setText(responseBean.getAddress());
                        mSchool.setText(responseBean.getSchool());
                        mPostcode.setText(responseBean.getPostcode());

                    } else if (body.getCode() == 51) {
                        ToastUtils.showToast(PersonMsgActivity.this, "您还没有登录");
                    } else if (body.getCode() == 52) {
                        // Code 52 also removes the stored token, so later screens find no token to
                        // send.
                        PreferenceUtils.remove(PersonMsgActivity.this, "userToken");
                        ToastUtils.showToast(PersonMsgActivity.this, "登录过期，请重新登录");
                    } else if (body.getCode() == 53) {
                        ToastUtils.showToast(PersonMsgActivity.this, "用户不存在");
                    } else if (body.getCode() == 54) {
                        ToastUtils.showToast(PersonMsgActivity.this, "账户已停用");
                    }
                    // Runs for every non-null body, whatever the code, so the labels always match
                    // what the fields hold at that moment.
                    initIntegral();
                } else {
                    // A null body counts as a failure, with the HTTP message as its text, so it
                    // gets the same toast and finish.
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<PersonMsgBean> call, Throwable t) {
                // Without the profile the fields stay blank, and saving them would overwrite it.
                ToastUtils.showToast(PersonMsgActivity.this, t.getMessage());
                finish();
            }
        };
        // Retrofit on Android delivers both callbacks on the main thread, which is why they can
        // set view text directly.
        Api.ApiFactory.createApi().getUserInfo(userToken).enqueue(callback);
    }

    //上传个人信息
    private void updateUser() {
        Callback<UserUpdateBean> userUpdate = new Callback<UserUpdateBean>() {
            @Override
            public void onResponse(Call<UserUpdateBean> call, Response<UserUpdateBean> response) {
                if (response.body() != null) {
                    UserUpdateBean body = response.body();
                    // Only a 200 reply dismisses the progress dialog shown in onClick and toasts
                    // success.
                    if (body.getCode() == 200) {
                        dismissPDialog();
                        Toast.makeText(PersonMsgActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // The "" prefix turns the error message into a String even when it is
                        // null.
                        ToastUtils.showToast(PersonMsgActivity.this, "" + body.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserUpdateBean> call, Throwable t) {
                Toast.makeText(PersonMsgActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        // The keys are the server's form fields, including its spelling hosptialRoom; every value
        // is sent as text, even when empty.
        Map<String, Object> params = new HashMap<>();
        params.put("userToken", userToken);
        params.put("nickName", mNickName.getText().toString());
        params.put("trueName", mTrueName.getText().toString());
        params.put("age", mAge.getText().toString());
        // Only the exact text "男" sends 0; any other label text, including text that was never
        // set, sends 1.
        if (mSelectSex.getText().equals("男")) {
            params.put("sex", String.valueOf(0));
        } else {
            params.put("sex", String.valueOf(1));
        }
        params.put("hospital", mHospital.getText().toString());
        params.put("hosptialRoom", mHosptialRoom.getText().toString());
        params.put("position", mPosition.getText().toString());
        params.put("mail", mMail.getText().toString());
        params.put("province", mTextProvince.getText().toString());
        params.put("address", mAddress.getText().toString());
        params.put("school", mSchool.getText().toString());
        params.put("postcode", mPostcode.getText().toString());
        // CommonUtils.formParams builds the body string from the map, and the content type marks
        // it as a URL-encoded form in UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), CommonUtils.formParams(params));
        Api.ApiFactory.createApi().updateUser(body).enqueue(userUpdate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) finds PersonMsgActivity$$ViewBinder and runs its bind, which
        // fills the @Bind fields and attaches listeners for the @OnClick ids.
        ButterKnife.bind(this);
    }

}
