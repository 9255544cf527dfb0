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
 * Final references to a stats panel's views, set once in the constructor.
 */
public final class StatsPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView caption;

    /**
     * Five TextViews and two ImageViews are passed by position. Keep the parameter order, since a
     * swap compiles but shows label, value or caption in the wrong view.
     */
    public StatsPanelBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout frame, @NonNull ImageView icon, @NonNull ImageView iconEnd, @NonNull LinearLayout textLayout, @NonNull TextView label, @NonNull TextView subtitle, @NonNull TextView value, @NonNull TextView status, @NonNull TextView caption) {
        this.rootLayout = rootLayout;
        this.frame = frame;
        this.icon = icon;
        this.label = label;
        this.subtitle = subtitle;
        this.value = value;
        this.caption = caption;
    }

    /**
     * Inflates R.layout.activity_reward_dialog and binds its views, or throws naming the first
     * missing one.
     */
    @NonNull
    public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_reward_dialog, null, false);
        int missingId = R.id.ad_frame;
        FrameLayout frame = (FrameLayout) view.findViewById(R.id.ad_frame);
        if (frame != null) {
            missingId = R.id.icon;
            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            if (icon != null) {
                missingId = R.id.reward_icon;
                ImageView iconEnd = (ImageView) view.findViewById(R.id.reward_icon);
                if (iconEnd != null) {
                    missingId = R.id.reward_layout;
                    LinearLayout textLayout = (LinearLayout) view.findViewById(R.id.reward_layout);
                    if (textLayout != null) {
                        missingId = R.id.label;
                        TextView label = (TextView) view.findViewById(R.id.label);
                        if (label != null) {
                            missingId = R.id.reward_amount;
                            TextView subtitle = (TextView) view.findViewById(R.id.reward_amount);
                            if (subtitle != null) {
                                missingId = R.id.count_down_text;
                                TextView value = (TextView) view.findViewById(R.id.count_down_text);
                                if (value != null) {
                                    missingId = R.id.reward_unit;
                                    TextView status = (TextView) view.findViewById(R.id.reward_unit);
                                    if (status != null) {
                                        missingId = R.id.reward_name;
                                        TextView caption = (TextView) view.findViewById(R.id.reward_name);
                                        if (caption != null) {
                                            return new StatsPanelBinding((LinearLayout) view, frame, icon, iconEnd, textLayout, label, subtitle, value, status, caption);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
