/*
 * Holds final references to a ConstraintLayout root, one ImageView and four TextViews, each
 * assigned once from the matching constructor argument. getRoot returns the ConstraintLayout, so
 * code that takes a ViewBinding can attach the whole layout through it. No lookup or inflation
 * happens here, so the views come from whoever calls the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InfoGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView inviterText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final TextView upCountText;

    /**
     * inviterText, nicknameText, rewardText and upCountText are all TextViews. Keep this order,
     * because a swap compiles but places text in the wrong view.
     */
    public InfoGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image, @NonNull TextView inviterText, @NonNull TextView nicknameText, @NonNull TextView rewardText, @NonNull TextView upCountText) {
        // Each field receives its argument as passed, with no null check. The @NonNull marks are
        // only hints for tools.
        this.rootLayout = rootLayout;
        this.image = image;
        this.inviterText = inviterText;
        this.nicknameText = nicknameText;
        this.rewardText = rewardText;
        this.upCountText = upCountText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
