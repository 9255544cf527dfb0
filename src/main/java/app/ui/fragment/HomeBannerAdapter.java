/*
 * Binds each home banner entry to an image view. Each image is stretched to fill the view and
 * loaded from the entry's path through Glide, using the fragment's context, with a placeholder
 * shown until the image arrives.
 */
package app.ui.fragment;

import android.widget.ImageView;

import com.bratetra.chzx.R;
import com.bratetra.chzx.bean.BannerEntity;
import com.bratetra.chzx.page.ui.HomeFragment;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 首页的广告图适配器
 */
public class HomeBannerAdapter extends BannerImageAdapter<BannerEntity.DataBean>{

	public final HomeFragment fragment;

	public HomeBannerAdapter(HomeFragment fragment, List<BannerEntity.DataBean> data) {
		super(data);
		this.fragment = fragment;
	}

	@Override
	public void onBindView(BannerImageHolder holder, BannerEntity.DataBean data, int position, int size) {
		// FIT_XY stretches the image to the view's bounds and does not keep its aspect ratio.
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Glide.with(fragment.getContext()).load(data.getPath()).placeholder(R.mipmap.ic_placeholder).into(holder.imageView);
	}
}
