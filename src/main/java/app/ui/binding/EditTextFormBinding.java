/*
 * Binds an already inflated identity form. bind looks up ten child views by ID under the given
 * root, checking each for null in a fixed order. Only when all ten are found does it build the
 * binding around the root, cast to FrameLayout. The three EditTexts, the icon and the submit
 * TextView become public final fields. getRoot returns the same root view that was passed to bind,
 * so the caller keeps owning that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bratetra.chzx.R;

public final class EditTextFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final EditText idCardInput;
    @NonNull
    public final EditText realNameInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView submit;

    /**
     * The three EditTexts share a type, and so do the three LinearLayouts and the three TextViews.
     * A misordered call therefore compiles but binds the wrong view. bind passes them in exactly
     * this order.
     */
    public EditTextFormBinding(@NonNull FrameLayout rootLayout, @NonNull EditText idCardInput, @NonNull EditText realNameInput, @NonNull EditText phoneInput, @NonNull ImageView icon, @NonNull LinearLayout realNameLayout, @NonNull LinearLayout idCardLayout, @NonNull LinearLayout phoneLayout, @NonNull TextView titleText, @NonNull TextView tipText, @NonNull TextView submit) {
        this.rootLayout = rootLayout;
        this.idCardInput = idCardInput;
        this.realNameInput = realNameInput;
        this.phoneInput = phoneInput;
        this.icon = icon;
        this.submit = submit;
    }

    /**
     * Binds the views of an inflated identity form layout (root FrameLayout), or throws naming the
     * first missing one.
     */
    @NonNull
    public static EditTextFormBinding bind(@NonNull View view) {
        // missingId always names the view about to be looked up, so when a lookup returns null the
        // throw at the end reports that ID. For example, if id_card_input and real_name_input are
        // found but phone_input is not, missingId is R.id.phone_input when control falls through.
        int missingId = R.id.id_card_input;
        // findViewById searches the root and its descendants. A view of the wrong class under this
        // ID throws ClassCastException here instead of reaching the null check.
        EditText idCardInput = (EditText) view.findViewById(R.id.id_card_input);
        if (idCardInput != null) {
            missingId = R.id.real_name_input;
            EditText realNameInput = (EditText) view.findViewById(R.id.real_name_input);
            if (realNameInput != null) {
                missingId = R.id.phone_input;
                EditText phoneInput = (EditText) view.findViewById(R.id.phone_input);
                if (phoneInput != null) {
                    missingId = R.id.icon;
                    ImageView icon = (ImageView) view.findViewById(R.id.icon);
                    if (icon != null) {
                        // The three LinearLayouts and the title and tip TextViews are checked just
                        // like the other views, so a layout that lacks any of them makes bind
                        // throw.
                        missingId = R.id.real_name_layout;
                        LinearLayout realNameLayout = (LinearLayout) view.findViewById(R.id.real_name_layout);
                        if (realNameLayout != null) {
                            missingId = R.id.id_card_layout;
                            LinearLayout idCardLayout = (LinearLayout) view.findViewById(R.id.id_card_layout);
                            if (idCardLayout != null) {
                                missingId = R.id.phone_layout;
                                LinearLayout phoneLayout = (LinearLayout) view.findViewById(R.id.phone_layout);
                                if (phoneLayout != null) {
                                    missingId = R.id.identity_title;
                                    TextView titleText = (TextView) view.findViewById(R.id.identity_title);
                                    if (titleText != null) {
                                        missingId = R.id.identity_tip;
                                        TextView tipText = (TextView) view.findViewById(R.id.identity_tip);
                                        if (tipText != null) {
                                            missingId = R.id.submit_text;
                                            TextView submit = (TextView) view.findViewById(R.id.submit_text);
                                            if (submit != null) {
                                                // The cast assumes the root passed in is a
                                                // FrameLayout. Any other root type throws
                                                // ClassCastException here, after every child lookup
                                                // has succeeded.
                                                return new EditTextFormBinding((FrameLayout) view, idCardInput, realNameInput, phoneInput, icon, realNameLayout, idCardLayout, phoneLayout, titleText, tipText, submit);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the integer ID into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
