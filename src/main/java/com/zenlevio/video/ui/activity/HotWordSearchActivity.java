/*
 * Shows a grid of hot search words fetched from the server and a search box, and opens
 * SearchVideoActivity with the chosen text in the "searchCon" extra. getHotWords fills the shared
 * mHotWords list that the grid's ArrayAdapter reads, then notifies the adapter. A grid tap, the
 * search text button and the keyboard's search action all end in search(). The last two go through
 * searchInput first, which rejects blank input.
 */
package com.zenlevio.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zenlevio.video.R;
import com.zenlevio.video.app.Api;
import com.zenlevio.video.model.HotWordsBean;
import com.zenlevio.video.utils.PreferenceUtils;
import com.zenlevio.video.utils.ToastUtils;
import com.meikoz.core.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索入口：热门搜索词和搜索框。点热词或输入内容后打开 SearchVideoActivity（"searchCon"）。
 */
public class HotWordSearchActivity extends BaseActivity {

    private EditText mEditSearch;
    /**
     * Backing list passed to mAdapter by reference. getHotWords changes it in place and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    private List<String> mHotWords = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hot_word_search;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        GridView gridView = (GridView) findViewById(R.id.grid_hot_words);
        // This constructor takes no text view id, so item_hot_word must have a TextView at its
        // root. Each cell shows one word.
        mAdapter = new ArrayAdapter<>(this, R.layout.item_hot_word, mHotWords);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The hot word is sent as it is, without the trim that searchInput applies to
                // typed text.
                search(mHotWords.get(position));
            }
        });
        findViewById(R.id.text_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput();
            }
        });
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action keeps the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInput();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onInitData2Remote() {
        getHotWords();
    }

    private void getHotWords() {
        Api.ApiFactory.createApi().hotWords(PreferenceUtils.getString(this, "userToken", ""))
                .enqueue(new Callback<HotWordsBean>() {
                    @Override
                    public void onResponse(Call<HotWordsBean> call, Response<HotWordsBean> response) {
                        // A null body, any code other than 200 or a null list keeps the words
                        // already shown and shows nothing. On success the old words are cleared
                        // first, so repeated fetches don't add duplicates.
                        if (response.body() != null && response.body().getCode() == 200
                                && response.body().getResponse() != null) {
                            mHotWords.clear();
                            for (HotWordsBean.ResponseBean word : response.body().getResponse()) {
                                mHotWords.add(word.getName());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<HotWordsBean> call, Throwable t) {
                        // Network or parse failures show the throwable's message as a toast.
                        ToastUtils.showToast(HotWordSearchActivity.this, t.getMessage());
                    }
                });
    }

    private void searchInput() {
        // Trimming first makes input of only spaces count as empty: "  " becomes "" and is
        // rejected with a toast.
        String words = mEditSearch.getText().toString().trim();
        if (TextUtils.isEmpty(words)) {
            ToastUtils.showToast(this, "请输入搜索内容");
            return;
        }
        search(words);
    }

    private void search(String words) {
        Intent intent = new Intent(this, SearchVideoActivity.class);
        intent.putExtra("searchCon", words);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session statistics need onResume and onPause to be called in pairs for each
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
