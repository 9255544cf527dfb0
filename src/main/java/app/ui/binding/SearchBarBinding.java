/*
 * Inflates the login layout without a parent and binds its views. inflate looks up five child
 * views by ID in a fixed order, and only if all are found wraps them with the root cast to
 * ConstraintLayout. Callers reach the input, the agreeCheck image, the container and two TextViews
 * through public final fields. getRoot returns the inflated root for the caller to display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bratetra.chzx.R;

/**
 * Final references to the login screen's views. Every constructor argument is stored, so each field
 * maps one-to-one to a parameter.
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EditText input;
    @NonNull
    public final ImageView agreeCheck;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView hint;
    @NonNull
    public final TextView action;

    /**
     * hint and action are both TextViews, so swapping them compiles but exchanges the two fields.
     */
    public SearchBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText input, @NonNull ImageView agreeCheck, @NonNull LinearLayout container, @NonNull TextView hint, @NonNull TextView action) {
        this.rootLayout = rootLayout;
        this.input = input;
        this.agreeCheck = agreeCheck;
        this.container = container;
        this.hint = hint;
        this.action = action;
    }

    /**
     * Inflates R.layout.activity_login and binds its views, or throws naming the first missing
     * one.
     */
    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // A null root means the root view's own layout_ attributes get no parent LayoutParams.
        // Whoever places the root supplies them later.
        View view = inflater.inflate(R.layout.activity_login, null, false);
        int missingId = R.id.input;
        EditText input = (EditText) view.findViewById(R.id.input);
        if (input != null) {
            missingId = R.id.search_icon;
            // The agreeCheck field is filled from R.id.search_icon, so renaming that ID in the
            // layout must be matched here.
            ImageView agreeCheck = (ImageView) view.findViewById(R.id.search_icon);
            if (agreeCheck != null) {
                missingId = R.id.container;
                LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
                if (container != null) {
                    missingId = R.id.hint;
                    TextView hint = (TextView) view.findViewById(R.id.hint);
                    if (hint != null) {
                        missingId = R.id.action;
                        TextView action = (TextView) view.findViewById(R.id.action);
                        if (action != null) {
                            return new SearchBarBinding((ConstraintLayout) view, input, agreeCheck, container, hint, action);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, with input and the search_icon view
        // present but container absent, missingId is R.id.container.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
