/*
 * Holds final references to a LinearLayout root, an ImageView and a WebView, all assigned once by
 * the constructor. getRoot returns the LinearLayout, so the whole layout can be attached through
 * ViewBinding.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final WebView webView;

    public WebViewBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
