/*
 * Rewrites every outgoing request URL to append the appCode query parameter, using the fixed
 * constants, before passing the request down the chain.
 */
package app.api;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class AppCodeInterceptor implements Interceptor {

    private static final String APP_CODE_PARAM_NAME = "appCode";
    private static final String APP_CODE = "chzx";

    public AppCodeInterceptor(String name, String value) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // addQueryParameter appends rather than replaces, so a URL that already has appCode ends
        // up carrying it twice.
        HttpUrl httpUrl = request.url().newBuilder().addQueryParameter(APP_CODE_PARAM_NAME, APP_CODE).build();
        Request.Builder builder = request.newBuilder().url(httpUrl);
        return chain.proceed(builder.build());
    }
}
