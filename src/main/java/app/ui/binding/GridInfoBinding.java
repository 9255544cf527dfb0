package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Final references to the profile screen's image and text views, set once in the constructor.
 */
public final class GridInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout agreementLayout;
    @NonNull
    public final TextView inviterText;
    @NonNull
    public final TextView logoutText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView mobileText;
    @NonNull
    public final TextView versionText;

    /**
     * Six TextViews and two LinearLayouts are positional, and titleText sits between mobileText and
     * versionText. Keep the exact order, or the texts silently bind the wrong views.
     */
    public GridInfoBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView headImage, @NonNull ImageView image, @NonNull LinearLayout agreementLayout, @NonNull LinearLayout titleBar, @NonNull TextView inviterText, @NonNull TextView logoutText, @NonNull TextView nicknameText, @NonNull TextView mobileText, @NonNull TextView titleText, @NonNull TextView versionText) {
        this.rootLayout = rootLayout;
        this.headImage = headImage;
        this.image = image;
        this.agreementLayout = agreementLayout;
        this.inviterText = inviterText;
        this.logoutText = logoutText;
        this.nicknameText = nicknameText;
        this.mobileText = mobileText;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
