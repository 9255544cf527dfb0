/*
 * Displays the user's profile from values passed in the launching Intent, and offers going back,
 * opening the privacy agreement page and logging out. createContentView inflates the layout and
 * wraps its views in a GridInfoBinding, which initViews and initData then read. initViews fills
 * the avatar, nickname, inviter, mobile and version texts, and initData routes three click targets
 * to onClick. No network request is made in this screen; all shown data comes from the Intent
 * extras.
 */
package com.bratetra.chzx.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.ui.binding.GridInfoBinding;
import app.device.AppManager;
import app.device.PreferenceStore;

import com.bratetra.chzx.R;
import com.bratetra.chzx.base.BaseActivity;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    public GridInfoBinding binding;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_user_info, null, false);
        //逐个查找控件,缺少控件时报告其资源名
        int missingId = R.id.head_image;
        ImageView firstImage = view.findViewById(R.id.head_image);
        if (firstImage != null) {
            missingId = R.id.image;
            ImageView secondImage = view.findViewById(R.id.image);
            if (secondImage != null) {
                missingId = R.id.agreement_layout;
                LinearLayout firstLayout = view.findViewById(R.id.agreement_layout);
                if (firstLayout != null) {
                    missingId = R.id.title_bar;
                    LinearLayout secondLayout = view.findViewById(R.id.title_bar);
                    if (secondLayout != null) {
                        missingId = R.id.inviter_text;
                        TextView firstText = view.findViewById(R.id.inviter_text);
                        if (firstText != null) {
                            missingId = R.id.logout_text;
                            TextView secondText = view.findViewById(R.id.logout_text);
                            if (secondText != null) {
                                missingId = R.id.user_nickname_text;
                                TextView thirdText = view.findViewById(R.id.user_nickname_text);
                                if (thirdText != null) {
                                    missingId = R.id.mobile_text;
                                    TextView fourthText = view.findViewById(R.id.mobile_text);
                                    if (fourthText != null) {
                                        missingId = R.id.title_text;
                                        TextView fifthText = view.findViewById(R.id.title_text);
                                        if (fifthText != null) {
                                            missingId = R.id.version_text;
                                            TextView sixthText = view.findViewById(R.id.version_text);
                                            if (sixthText != null) {
                                                // The cast assumes a LinearLayout root; a different
                                                // root type throws ClassCastException instead of the
                                                // missing-view exception.
                                                LinearLayout rootLayout = (LinearLayout) view;
                                                binding = new GridInfoBinding(rootLayout, firstImage, secondImage,
                                                        firstLayout, secondLayout, firstText, secondText, thirdText,
                                                        fourthText, fifthText, sixthText);
                                                return rootLayout;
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void initViews() {
        // Any of these extras may be absent, in which case getStringExtra returns null; the texts
        // below handle that case.
        String headImg = getIntent().getStringExtra("headImg");
        String nickName = getIntent().getStringExtra("nickName");
        String mobile = getIntent().getStringExtra("mobile");
        String inviterNickName = getIntent().getStringExtra("InviterNickName");
        //加载圆形头像
        Glide.with(this)
                .load(headImg)
                .circleCrop()
                .into(binding.headImage);
        // TextUtils.isEmpty is true for both null and an empty string, so each text receives an
        // empty string when its extra is missing or blank.
        binding.nicknameText.setText(TextUtils.isEmpty(nickName)? "" : nickName);
        binding.inviterText.setText(TextUtils.isEmpty(inviterNickName)? "" : inviterNickName);
        binding.mobileText.setText(TextUtils.isEmpty(mobile)? "" : mobile);
        // The version label is a fixed literal, not read at runtime.
        binding.versionText.setText("1.1.0");
    }

    @Override
    public void initData() {
        // image, agreementLayout and logoutText carry the clicks. onClick matches them by view ID, not by
        // field.
        binding.image.setOnClickListener(this);
        binding.agreementLayout.setOnClickListener(this);
        binding.logoutText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // There is no default branch, so clicks from any other ID do nothing.
        switch (view.getId()){
            case R.id.image:
                finish();
                break;
            case R.id.agreement_layout:
                // Opens WebActivity with the privacy agreement address from string resources under
                // the url extra. WebActivity loads a page only when that extra is non-null.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url",getResources().getString(R.string.user_privacy_agreement));
                startActivity(intent);
                break;
            case R.id.logout_text:
                // Logout stores an empty token. Screens such as UserDetailsActivity treat an empty
                // token as signed out and finish at once.
                PreferenceStore.putString("token","",this);
                intent = new Intent(this, LoginActivity.class);
                // NEW_TASK starts the login screen in its own task. It is launched before
                // AppManager.finishAll is called, while this activity can still start it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                AppManager.finishAll();
                break;
        }
    }
}
