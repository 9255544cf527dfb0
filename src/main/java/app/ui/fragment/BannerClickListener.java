/*
 * Opens the goods details screen when a home banner of type 1 is tapped, passing that banner's
 * goodsId under the key "goodsId". Taps on banners of any other type do nothing.
 */
package app.ui.fragment;

import android.content.Intent;

import com.bratetra.chzx.bean.BannerEntity;
import com.bratetra.chzx.page.GoodsDetailsActivity;
import com.bratetra.chzx.page.ui.HomeFragment;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * 首页轮播图点击事件类
 */
public class BannerClickListener implements OnBannerListener {

	public final HomeFragment fragment;
	public final List<BannerEntity.DataBean> bannerList;


	public BannerClickListener(HomeFragment fragment, List<BannerEntity.DataBean> bannerList) {
		this.fragment = fragment;
		this.bannerList = bannerList;
	}

	@Override
	public void OnBannerClick(Object data, int position) {
		// The position indexes this listener's own list, so that list must match the banner
		// adapter's data in order and size.
		BannerEntity.DataBean bannerData = bannerList.get(position);
		if (bannerData.getType() == 1) {
			Intent intent = new Intent(fragment.getActivity(), GoodsDetailsActivity.class);
			intent.putExtra("goodsId", bannerData.getGoodsId());
			fragment.startActivity(intent);
		}
	}
}
