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

/**
 * Final references to a form with three EditTexts and a submit TextView, set once in the
 * constructor.
 */
public final class EditTextFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView submit;

    /**
     * The three inputs share a type, as do the three LinearLayouts and the three TextViews.
     * Argument order must match the parameter list, or input is read from the wrong field.
     */
    public EditTextFormBinding(@NonNull FrameLayout rootLayout, @NonNull EditText nameInput, @NonNull EditText emailInput, @NonNull EditText phoneInput, @NonNull ImageView avatar, @NonNull LinearLayout namesLayout, @NonNull LinearLayout labelsLayout, @NonNull LinearLayout phoneLayout, @NonNull TextView helper, @NonNull TextView status, @NonNull TextView submit) {
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.avatar = avatar;
        this.submit = submit;
    }

    /**
     * Binds the views of an inflated identity form layout (root FrameLayout), or throws naming the
     * first missing one. emailInput is the real-name field and nameInput the ID-number field, as
     * IdentityVerifyDialog reads them.
     */
    @NonNull
    public static EditTextFormBinding bind(@NonNull View view) {
        int missingId = R.id.id_card_input;
        EditText nameInput = (EditText) view.findViewById(R.id.id_card_input);
        if (nameInput != null) {
            missingId = R.id.real_name_input;
            EditText emailInput = (EditText) view.findViewById(R.id.real_name_input);
            if (emailInput != null) {
                missingId = R.id.phone_input;
                EditText phoneInput = (EditText) view.findViewById(R.id.phone_input);
                if (phoneInput != null) {
                    missingId = R.id.icon;
                    ImageView avatar = (ImageView) view.findViewById(R.id.icon);
                    if (avatar != null) {
                        missingId = R.id.real_name_layout;
                        LinearLayout namesLayout = (LinearLayout) view.findViewById(R.id.real_name_layout);
                        if (namesLayout != null) {
                            missingId = R.id.id_card_layout;
                            LinearLayout labelsLayout = (LinearLayout) view.findViewById(R.id.id_card_layout);
                            if (labelsLayout != null) {
                                missingId = R.id.phone_layout;
                                LinearLayout phoneLayout = (LinearLayout) view.findViewById(R.id.phone_layout);
                                if (phoneLayout != null) {
                                    missingId = R.id.identity_title;
                                    TextView helper = (TextView) view.findViewById(R.id.identity_title);
                                    if (helper != null) {
                                        missingId = R.id.identity_tip;
                                        TextView status = (TextView) view.findViewById(R.id.identity_tip);
                                        if (status != null) {
                                            missingId = R.id.submit_text;
                                            TextView submit = (TextView) view.findViewById(R.id.submit_text);
                                            if (submit != null) {
                                                return new EditTextFormBinding((FrameLayout) view, nameInput, emailInput, phoneInput, avatar, namesLayout, labelsLayout, phoneLayout, helper, status, submit);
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
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
