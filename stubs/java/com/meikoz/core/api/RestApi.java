/* Stand-in for the outside library com.meikoz.core, which no registry serves; written from the app's calls. */
package com.meikoz.core.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes Retrofit services (Retrofit 2 +
 * Gson + OkHttp).
 * <p>
 * Base URL: the Java system property "zenlevio.api.baseUrl" when it is set, otherwise the URL
 * given to init(String) (the application passes its Api.BASE_URL there). It is read on every
 * create(), and the Retrofit instance is built on first use and built again whenever the URL
 * has changed, so a run or test can point the app at another server at any time.
 * Callbacks run on the main thread, as Retrofit does on Android.
 */
public class RestApi {

    public static final String BASE_URL_PROPERTY = "zenlevio.api.baseUrl";

    private static final RestApi INSTANCE = new RestApi();
    private static String sDefaultBaseUrl;

    private Retrofit mRetrofit;
    private String mRetrofitBaseUrl;

    public static RestApi getInstance() {
        return INSTANCE;
    }

    /** 默认的服务器地址（以 / 结尾），系统属性 zenlevio.api.baseUrl 设置时以它为准 */
    public static void init(String defaultBaseUrl) {
        sDefaultBaseUrl = defaultBaseUrl;
    }

    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    private synchronized Retrofit retrofit() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, sDefaultBaseUrl);
        if (mRetrofit == null || !baseUrl.equals(mRetrofitBaseUrl)) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            mRetrofitBaseUrl = baseUrl;
        }
        return mRetrofit;
    }
}
