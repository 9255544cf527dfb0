package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bratetra.chzx.R;

/**
 * Final references to the privacy dialog's views under a FrameLayout root.
 */
public final class SummaryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView agreeText;
    @NonNull
    public final TextView refuseText;
    @NonNull
    public final TextView contentText;

    /**
     * agreeText, refuseText, contentText and titleText are all TextViews. Keep this order, since
     * swapping arguments compiles but shows text in the wrong view.
     */
    public SummaryBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout container, @NonNull TextView agreeText, @NonNull TextView refuseText, @NonNull TextView contentText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.agreeText = agreeText;
        this.refuseText = refuseText;
        this.contentText = contentText;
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
            TextView agreeText = (TextView) view.findViewById(R.id.agree_text);
            if (agreeText != null) {
                missingId = R.id.refuse_text;
                TextView refuseText = (TextView) view.findViewById(R.id.refuse_text);
                if (refuseText != null) {
                    missingId = R.id.privacy_content;
                    TextView contentText = (TextView) view.findViewById(R.id.privacy_content);
                    if (contentText != null) {
                        missingId = R.id.privacy_title;
                        TextView titleText = (TextView) view.findViewById(R.id.privacy_title);
                        if (titleText != null) {
                            return new SummaryBinding((FrameLayout) view, container, agreeText, refuseText, contentText, titleText);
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
