/*
 * Binds each image URL of the goods detail banner to its slide's image view. Glide loads the URL
 * and shows a placeholder until the image arrives.
 */
package app.listener;

import android.widget.ImageView;

import com.bratetra.chzx.R;
import com.bratetra.chzx.page.GoodsDetailsActivity;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;
import java.util.Objects;

public class GoodsBannerAdapter extends BannerImageAdapter<String> {
    public final GoodsDetailsActivity activity;

    public GoodsBannerAdapter(GoodsDetailsActivity activity, List<String> datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // FIT_XY stretches the image to fill the slide exactly, so its aspect ratio is not kept.
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // With no activity this throws NullPointerException with the given message before
        // Glide.with is reached.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        Glide.with(activity).load(url).placeholder(R.mipmap.ic_placeholder).into(holder.imageView);
    }
}
