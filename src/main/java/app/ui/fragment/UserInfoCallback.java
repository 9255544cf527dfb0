/*
 * Fills the user screen from the returned profile: it stores the profile on the fragment, loads
 * the avatar cropped to a circle, and shows the nickname, the invite code and a VIP label built
 * from the integral. The copy button is hidden when there is no invite code. Each successful fill
 * also stores "updateGold" as false, while a null response or failed request changes nothing.
 */
package app.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.api.ApiObserver;
import app.device.PreferenceStore;

import com.bumptech.glide.Glide;

import com.bratetra.chzx.bean.UserInfoEntity;
import com.bratetra.chzx.page.ui.UserFragment;

/**
 * 请求个人信息回调
 */
public class UserInfoCallback extends ApiObserver<UserInfoEntity> {
	public final UserFragment fragment;

	@Override
	public void onSuccess(@Nullable UserInfoEntity response) {
		if (response != null && response.getData() != null) {
			fragment.userData = response.getData();
			Glide.with(fragment.getContext())
				.load(fragment.userData.getHeadimgurl())
				.circleCrop()
				.into(fragment.binding.headImage);
			fragment.binding.nameText.setText(fragment.userData.getNickName());
			fragment.binding.copyInviteCodeText.setVisibility(TextUtils.isEmpty(fragment.userData.getInviteCode())
				? View.GONE : View.VISIBLE);
			// A null or empty invite code is shown as an empty string.
			fragment.binding.inviteCodeText.setText(TextUtils.isEmpty(fragment.userData.getInviteCode())
				? "" : fragment.userData.getInviteCode());
			// The integral, a double, is appended after "VIP", so 3 shows "VIP3.0".
			fragment.binding.balanceText.setText("VIP" + fragment.userData.getIntegral());
			// The "updateGold" flag is cleared only after the screen has been filled with the
			// fresh profile.
			PreferenceStore.putBoolean("updateGold", false, fragment.getContext());
		}
	}

	@Override
	public void onFailure(@Nullable String code, @Nullable String msg) {
	}

	public UserInfoCallback(UserFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
