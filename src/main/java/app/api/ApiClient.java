/*
 * Builds one Retrofit-backed ApiService on first use and runs two requests through it.
 * SchedulerTransformer moves each request onto background threads and delivers its results on the
 * main thread. getApi creates the OkHttp client with body logging, the app-code query interceptor,
 * connection retries and ten-second connect and read timeouts, then caches the service in a public
 * field that callers reach through INSTANCE. Request code should call getApi rather than read the
 * field, because the field stays null until that first call.
 */
package app.api;

import android.content.Context;

import app.device.PreferenceStore;

import com.bratetra.chzx.bean.AdIdEntity;
import com.bratetra.chzx.bean.UserInfoEntity;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;

public class ApiClient {

    /**
     * Shared instance used by the dialogs; a separately constructed ApiClient would build and
     * cache its own service.
     */
    public static ApiClient INSTANCE = new ApiClient();

    public ApiService api;

    public void loadAdConfig(Context context, int adverType, ApiObserver<AdIdEntity> callback) {
        // The token is read from preferences on every call, so a token saved after login is picked
        // up; with none stored, the empty string is sent.
        String token = PreferenceStore.getString("token", "", context);
        getApi().getAdConfig(token, adverType).compose(new SchedulerTransformer(this)).subscribe(callback);
    }


    public ApiService getApi() {
        // Built once; later calls return the cached service with the same client settings.
        if (api == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // The token header is still sent on requests, but its value is masked in the logged
            // output.
            httpLoggingInterceptor.redactHeader("token");
            AppCodeInterceptor chzxAppCodeInterceptor = new AppCodeInterceptor("appCode", "chzx");
            final OkHttpClient okHttpClient = new OkHttpClient.Builder().
                    addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(chzxAppCodeInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder().
                    baseUrl(System.getProperty("chzx.api.baseUrl", "http://203.0.113.10:13000")).
                    addCallAdapterFactory(RxJava2CallAdapterFactory.create()).
                    client(okHttpClient).
                    addConverterFactory(GsonConverterFactory.create()).build();
            api = retrofit.create(ApiService.class);
        }
        return api;
    }

    /**
     * str goes straight into the token header, unlike loadAdConfig, which reads the token from
     * preferences itself.
     */
    public void loadUserInfo(Context context, String str, Observer<UserInfoEntity> callback) {
        getApi().getUserInfo(str).compose(new SchedulerTransformer(this)).subscribe(callback);
    }

}
