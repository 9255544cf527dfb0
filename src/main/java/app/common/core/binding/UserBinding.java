/*
 * Holds the user screen's views as non-null final fields, fixed once by the constructor.
 */
package app.common.core.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of fragment_user. The share icon, phone and inviter views are taken but not kept.
 */
public final class UserBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final LinearLayout webLayout;
    @NonNull
    public final TextView webText;
    @NonNull
    public final TextView copyInviteCodeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView logoutText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView inviteCodeText;
    @NonNull
    public final TextView versionText;

    /**
     * The order of same-typed views is the only link to the layout: shareImage sits right after
     * headImage, and phoneText and inviterText come between logoutText and balanceText. Swapping
     * neighbours compiles but binds the wrong view, for example nameText with logoutText.
     */
    public UserBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView headImage, @NonNull ImageView shareImage, @NonNull LinearLayout webLayout, @NonNull TextView webText, @NonNull TextView copyInviteCodeText, @NonNull TextView nameText, @NonNull TextView logoutText, @NonNull TextView phoneText, @NonNull TextView inviterText, @NonNull TextView balanceText, @NonNull TextView inviteCodeText, @NonNull TextView versionText) {
        this.rootLayout = rootLayout;
        this.headImage = headImage;
        this.webLayout = webLayout;
        this.webText = webText;
        this.copyInviteCodeText = copyInviteCodeText;
        this.nameText = nameText;
        this.logoutText = logoutText;
        this.balanceText = balanceText;
        this.inviteCodeText = inviteCodeText;
        this.versionText = versionText;
    }
}
