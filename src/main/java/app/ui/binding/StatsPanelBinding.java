/*
 * Inflates the reward dialog layout and binds it. inflate creates the tree with no parent and
 * looks up nine child views by ID in a fixed order. Only when all nine are non-null does it build
 * the binding around the root, cast to LinearLayout. The ad container, the icon and four TextViews
 * become public final fields, and getRoot hands back the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bratetra.chzx.R;

/**
 * Final references to the reward dialog's views, set once in the constructor.
 */
public final class StatsPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Looked up from R.id.ad_frame, so the field name and the layout ID differ.
     */
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView countDownText;
    @NonNull
    public final TextView nameText;

    /**
     * Five TextViews and two ImageViews are passed by position. Keep the parameter order, since a
     * swap compiles but shows label, countDownText or nameText in the wrong view.
     */
    public StatsPanelBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout adContainer, @NonNull ImageView icon, @NonNull ImageView rewardIcon, @NonNull LinearLayout rewardLayout, @NonNull TextView label, @NonNull TextView amountText, @NonNull TextView countDownText, @NonNull TextView unitText, @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.icon = icon;
        this.label = label;
        // amountText comes from R.id.reward_amount and nameText from R.id.reward_name. The field
        // names do not match the IDs, so search by ID when editing the layout.
        this.amountText = amountText;
        this.countDownText = countDownText;
        this.nameText = nameText;
    }

    /**
     * Inflates R.layout.activity_reward_dialog and binds its views, or throws naming the first
     * missing one.
     */
    @NonNull
    public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null root the inflated tree is not attached anywhere, and the root's layout_
        // attributes get no parent LayoutParams until the caller places it.
        View view = inflater.inflate(R.layout.activity_reward_dialog, null, false);
        // missingId tracks the lookup in progress. If ad_frame, icon and reward_icon are found but
        // reward_layout is missing, missingId is R.id.reward_layout when that null check fails,
        // and the throw names it.
        int missingId = R.id.ad_frame;
        FrameLayout adContainer = (FrameLayout) view.findViewById(R.id.ad_frame);
        if (adContainer != null) {
            missingId = R.id.icon;
            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            if (icon != null) {
                missingId = R.id.reward_icon;
                ImageView rewardIcon = (ImageView) view.findViewById(R.id.reward_icon);
                if (rewardIcon != null) {
                    missingId = R.id.reward_layout;
                    // rewardLayout and, further down, unitText are passed to the constructor and
                    // required like the rest. Removing either from the layout makes inflate throw.
                    LinearLayout rewardLayout = (LinearLayout) view.findViewById(R.id.reward_layout);
                    if (rewardLayout != null) {
                        missingId = R.id.label;
                        TextView label = (TextView) view.findViewById(R.id.label);
                        if (label != null) {
                            missingId = R.id.reward_amount;
                            TextView amountText = (TextView) view.findViewById(R.id.reward_amount);
                            if (amountText != null) {
                                missingId = R.id.count_down_text;
                                TextView countDownText = (TextView) view.findViewById(R.id.count_down_text);
                                if (countDownText != null) {
                                    missingId = R.id.reward_unit;
                                    TextView unitText = (TextView) view.findViewById(R.id.reward_unit);
                                    if (unitText != null) {
                                        missingId = R.id.reward_name;
                                        TextView nameText = (TextView) view.findViewById(R.id.reward_name);
                                        if (nameText != null) {
                                            // The cast requires the layout's root to be a
                                            // LinearLayout. Otherwise ClassCastException is thrown
                                            // after all nine lookups succeed.
                                            return new StatsPanelBinding((LinearLayout) view, adContainer, icon, rewardIcon, rewardLayout, label, amountText, countDownText, unitText, nameText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name in the form package:id/name for the
        // message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
