package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

/**
 * Final references to a layout holding a Banner and a WebView, each assigned once in the
 * constructor.
 */
public final class BannerWebBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView menuImage;
    @NonNull
    public final TextView goodsName;
    @NonNull
    public final WebView webView;

    /**
     * image and menuImage are both ImageViews, and tag and goodsName are both TextViews. Arguments
     * are positional, so a misordered call still compiles but binds the wrong view.
     */
    public BannerWebBinding(@NonNull RelativeLayout rootLayout, @NonNull Banner banner, @NonNull LinearLayout titleLayout, @NonNull ImageView image, @NonNull ImageView menuImage, @NonNull TextView tag, @NonNull TextView goodsName, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.image = image;
        this.menuImage = menuImage;
        this.goodsName = goodsName;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
