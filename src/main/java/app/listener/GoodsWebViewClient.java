/*
 * Keeps link navigation inside the goods WebView: returning false from shouldOverrideUrlLoading
 * lets the WebView load each URL itself.
 */
package app.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratetra.chzx.page.GoodsDetailsActivity;

public class GoodsWebViewClient extends WebViewClient {
    public GoodsWebViewClient(GoodsDetailsActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
