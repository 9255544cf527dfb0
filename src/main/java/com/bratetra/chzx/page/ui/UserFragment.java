/*
 * Shows the user's profile screen and handles its actions: copying the invite code, opening the
 * about page in WebActivity, and logging out. onCreateView binds twelve views into a UserBinding,
 * registers this fragment for clicks and sets the version text. It then checks the stored token:
 * with none, it sends the user to LoginActivity and finishes the activity; otherwise it hands the
 * request to ApiClient.loadUserInfo with a UserInfoCallback given this fragment. The bound root
 * view is returned in both cases.
 */
package com.bratetra.chzx.page.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import app.common.core.binding.UserBinding;
import app.ui.fragment.StatusBarFragment;
import app.ui.fragment.UserInfoCallback;
import app.device.AppManager;
import app.device.PreferenceStore;

import com.bratetra.chzx.R;
import com.bratetra.chzx.bean.UserInfoEntity;
import com.bratetra.chzx.page.LoginActivity;
import com.bratetra.chzx.page.WebActivity;

public class UserFragment extends StatusBarFragment implements View.OnClickListener {


    public UserInfoEntity.DataBean userData;
    public UserBinding binding;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_user, container, false);
        // id is updated before each lookup, so the exception at the end names the first missing
        // view.
        int id = R.id.user_head;
        ImageView imgHead = root.findViewById(id);
        if (imgHead != null) {
            id = R.id.user_share;
            ImageView imgShare = root.findViewById(id);
            if (imgShare != null) {
                id = R.id.user_web;
                LinearLayout web = root.findViewById(id);
                if (web != null) {
                    id = R.id.user_about;
                    TextView about = root.findViewById(id);
                    if (about != null) {
                        id = R.id.user_copy_invite_code;
                        TextView copyInviteCode = root.findViewById(id);
                        if (copyInviteCode != null) {
                            id = R.id.user_name;
                            TextView name = root.findViewById(id);
                            if (name != null) {
                                id = R.id.user_logout;
                                TextView logout = root.findViewById(id);
                                if (logout != null) {
                                    id = R.id.user_phone;
                                    TextView phone = root.findViewById(id);
                                    if (phone != null) {
                                        id = R.id.user_inviter;
                                        TextView inviter = root.findViewById(id);
                                        if (inviter != null) {
                                            id = R.id.user_balance;
                                            TextView balance = root.findViewById(id);
                                            if (balance != null) {
                                                id = R.id.user_invite_code;
                                                TextView inviteCode = root.findViewById(id);
                                                if (inviteCode != null) {
                                                    id = R.id.user_version;
                                                    TextView version = root.findViewById(id);
                                                    if (version != null) {
                                                        // The root is cast to LinearLayout, so fragment_user
                                                        // must have one at its root.
                                                        binding = new UserBinding((LinearLayout) root, imgHead, imgShare, web, about, copyInviteCode, name, logout, phone, inviter,
                                                                balance, inviteCode, version);

                                                        // Four views get this fragment as their listener;
                                                        // onClick's cases cover user_copy_invite_code,
                                                        // user_about, user_web and user_logout, and any
                                                        // other id returns.
                                                        copyInviteCode.setOnClickListener(this);
                                                        binding.webLayout.setOnClickListener(this);
                                                        binding.webText.setOnClickListener(this);
                                                        binding.logoutText.setOnClickListener(this);
                                                        // The version shown is this fixed string, not a
                                                        // value read from the package.
                                                        binding.versionText.setText("1.1.0");
                                                        String token = PreferenceStore.getString("token", "", getContext());
                                                        // An empty or missing token redirects to login and
                                                        // finishes the host activity; the view below is
                                                        // still returned.
                                                        if (TextUtils.isEmpty(token)) {
                                                            startActivity(new Intent(getContext(), LoginActivity.class));
                                                            getActivity().finish();
                                                        } else {
                                                            ApiClient.INSTANCE.loadUserInfo(getContext(), token, new UserInfoCallback(this));
                                                        }
                                                        return binding.rootLayout;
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
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.user_copy_invite_code:
                // getSystemService returns Object, hence the cast. The copied text is whatever
                // inviteCodeText shows at tap time, under the clip label "Label".
                ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setPrimaryClip(ClipData.newPlainText("Label", binding.inviteCodeText.getText()));
                Toast.makeText(getContext(), "邀请码复制成功", Toast.LENGTH_SHORT).show();
                return;

            // The about text and the web row share one destination: WebActivity, with the
            // about_web string as its url extra.
            case R.id.user_about:
            case R.id.user_web:
                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", getResources().getString(R.string.about_web));
                break;

            case R.id.user_logout:
                // Blanking the token makes the next token check send the user to login.
                // FLAG_ACTIVITY_NEW_TASK is set on the login intent, and AppManager.clearAll runs
                // after the start call. The case returns, skipping the shared startActivity.
                PreferenceStore.putString("token", "", getContext());
                intent = new Intent(getContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                AppManager.clearAll();
                return;

            default:
                return;
        }

        // Reached only from the about/web case, the one case that leaves intent set.
        startActivity(intent);
    }



}
