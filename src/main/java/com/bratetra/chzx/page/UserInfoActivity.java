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

import com.bratetra.chzx.base.BaseActivity;

/**
 * Profile screen filled only from intent extras; nothing is requested here. The layout root must
 * be a LinearLayout.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    public GridInfoBinding binding;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(2131427365, null, false);
        //逐个查找控件,缺少控件时报告其资源名
        int missingId = 2131230943;
        ImageView firstImage = view.findViewById(2131230943);
        if (firstImage != null) {
            missingId = 2131230948;
            ImageView secondImage = view.findViewById(2131230948);
            if (secondImage != null) {
                missingId = 2131230964;
                LinearLayout firstLayout = view.findViewById(2131230964);
                if (firstLayout != null) {
                    missingId = 2131230979;
                    LinearLayout secondLayout = view.findViewById(2131230979);
                    if (secondLayout != null) {
                        missingId = 2131231263;
                        TextView firstText = view.findViewById(2131231263);
                        if (firstText != null) {
                            missingId = 2131231266;
                            TextView secondText = view.findViewById(2131231266);
                            if (secondText != null) {
                                missingId = 2131231273;
                                TextView thirdText = view.findViewById(2131231273);
                                if (thirdText != null) {
                                    missingId = 2131231280;
                                    TextView fourthText = view.findViewById(2131231280);
                                    if (fourthText != null) {
                                        missingId = 2131231290;
                                        TextView fifthText = view.findViewById(2131231290);
                                        if (fifthText != null) {
                                            missingId = 2131231292;
                                            TextView sixthText = view.findViewById(2131231292);
                                            if (sixthText != null) {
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
        // Any of these extras may be absent. Each text below falls back to an empty string instead
        // of null.
        String headImg = getIntent().getStringExtra("headImg");
        String nickName = getIntent().getStringExtra("nickName");
        String mobile = getIntent().getStringExtra("mobile");
        String InviterNickName = getIntent().getStringExtra("InviterNickName");
        //加载圆形头像
        Glide.with(this)
                .load(headImg)
                .circleCrop()
                .into(binding.image);
        // The binding field names don't match the values shown: quantity gets the nickname, name
        // the inviter's nickname, status the mobile number.
        binding.quantity.setText(TextUtils.isEmpty(nickName)? "" : nickName);
        binding.name.setText(TextUtils.isEmpty(InviterNickName)? "" : InviterNickName);
        binding.status.setText(TextUtils.isEmpty(mobile)? "" : mobile);
        // A fixed string, not read from the intent.
        binding.total.setText("1.1.0");
    }

    @Override
    public void initData() {
        // icon, container and price carry the clicks. onClick matches them by view ID, not by
        // field.
        binding.icon.setOnClickListener(this);
        binding.container.setOnClickListener(this);
        binding.price.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // There is no default branch, so a click on any other ID does nothing.
        switch (view.getId()){
            case 2131230948:
                finish();
                break;
            case 2131230964:
                Intent intent = new Intent(this, WebActivity.class);
                // The page address comes from a string resource and is passed as the "url" extra
                // that WebActivity loads.
                intent.putExtra("url",getResources().getString(2131820571));
                startActivity(intent);
                break;
            case 2131231266:
                // The token is cleared first, so anything read after logout sees an empty token.
                PreferenceStore.putString("token","",this);
                intent = new Intent(this, LoginActivity.class);
                // NEW_TASK with the start placed before finishAll, so the login screen launch is
                // already requested when every existing activity closes.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                AppManager.finishAll();
                break;
        }
    }
}
