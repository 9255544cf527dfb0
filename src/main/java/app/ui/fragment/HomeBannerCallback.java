/*
 * Fills the home banner once banner data arrives. A non-empty list gets a new adapter and a click
 * listener, both built from that same list, so a tapped position matches the image that was shown.
 * A null or empty result, or a failed request, leaves the banner untouched.
 */
package app.ui.fragment;

import androidx.annotation.Nullable;

import app.api.ApiObserver;

import com.bratetra.chzx.bean.BannerEntity;
import com.bratetra.chzx.page.ui.HomeFragment;

import java.util.List;

/**
 * 获取banner图接口回调类
 */
public class HomeBannerCallback extends ApiObserver<BannerEntity> {

	public final HomeFragment fragment;

	@Override
	public void onSuccess(@Nullable BannerEntity response) {
		if (response != null && response.getData() != null
				&& response.getData().size() > 0) {
			List<BannerEntity.DataBean> list = response.getData();
			HomeBannerAdapter adapter = new HomeBannerAdapter(fragment, list);
			fragment.binding.banner.setAdapter(adapter);
			fragment.binding.banner.setOnBannerListener(new BannerClickListener(fragment, list));
		}
	}

	@Override
	public void onFailure(@Nullable String code, @Nullable String msg) {
	}

	public HomeBannerCallback(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
