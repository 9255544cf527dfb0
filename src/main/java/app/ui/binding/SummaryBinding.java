package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bratetra.chzx.R;

/**
 * Final references to a summary block under a FrameLayout root.
 */
public final class SummaryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView unit;

    /**
     * label, value, unit and subTitle are all TextViews. Keep this order, since swapping arguments
     * compiles but shows text in the wrong view.
     */
    public SummaryBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout container, @NonNull TextView label, @NonNull TextView value, @NonNull TextView unit, @NonNull TextView subTitle) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.label = label;
        this.value = value;
        this.unit = unit;
    }

    /**
     * Binds the views of an inflated privacy dialog layout (root FrameLayout), or throws naming
     * the first missing one.
     */
    @NonNull
    public static SummaryBinding bind(@NonNull View view) {
        int missingId = R.id.privacy_container;
        LinearLayout container = (LinearLayout) view.findViewById(R.id.privacy_container);
        if (container != null) {
            missingId = R.id.agree_text;
            TextView label = (TextView) view.findViewById(R.id.agree_text);
            if (label != null) {
                missingId = R.id.refuse_text;
                TextView value = (TextView) view.findViewById(R.id.refuse_text);
                if (value != null) {
                    missingId = R.id.privacy_content;
                    TextView unit = (TextView) view.findViewById(R.id.privacy_content);
                    if (unit != null) {
                        missingId = R.id.privacy_title;
                        TextView subTitle = (TextView) view.findViewById(R.id.privacy_title);
                        if (subTitle != null) {
                            return new SummaryBinding((FrameLayout) view, container, label, value, unit, subTitle);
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
