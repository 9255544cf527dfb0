/*
 * Fills the goods details screen when the details request succeeds. The comma-separated picture
 * list becomes banner slides, the name goes to its text view, and the HTML description is shown in
 * the activity's WebView after its settings, clients and cookie policy are set. A null response or
 * null data changes nothing.
 */
package app.listener;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import app.api.ApiObserver;
import com.bratetra.chzx.bean.GoodsDetailsEntity;
import com.bratetra.chzx.page.GoodsDetailsActivity;

import java.util.Arrays;

public class GoodsDetailsCallback extends ApiObserver<GoodsDetailsEntity> {
    public final GoodsDetailsActivity activity;

    @Override
    public void onSuccess(GoodsDetailsEntity goodsDetailsEntity) {

        if (goodsDetailsEntity != null && goodsDetailsEntity.getData() != null) {
            GoodsDetailsEntity.DataBean data = goodsDetailsEntity.getData();
            String albumPics = data.getAlbumPics();
            // A null or empty picture string leaves the banner's adapter unchanged; "a.jpg,b.jpg"
            // would give two slides.
            if (!TextUtils.isEmpty(albumPics)) {
                String[] pics = albumPics.split(",");
                GoodsBannerAdapter adapter = new GoodsBannerAdapter(activity, Arrays.asList(pics));
                activity.binding.banner.setAdapter(adapter);
            }
            activity.binding.goodsName.setText(data.getName());

            WebSettings settings = activity.binding.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSaveFormData(true);
            settings.setGeolocationEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            // This call comes last, so the page is laid out as a single column.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            activity.binding.webView.setWebViewClient(new GoodsWebViewClient(activity));
            activity.binding.webView.setWebChromeClient(new WebChromeClient());
            // Only on devices newer than API 21, mixed content mode lets the page load HTTP
            // resources alongside HTTPS ones.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                activity.binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            activity.binding.webView.getSettings().setBlockNetworkImage(false);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(activity.binding.webView, true);
            // With a null base URL, the description is loaded as UTF-8 HTML data and relative
            // links have no page address to resolve against.
            activity.binding.webView.loadDataWithBaseURL(null, data.getDescription(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onFailure(String code, String msg) {

    }

    public GoodsDetailsCallback(GoodsDetailsActivity activity) {
        this.activity = activity;
    }
}
