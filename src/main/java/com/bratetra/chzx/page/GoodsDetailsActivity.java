/*
 * Shows the detail screen for the product named by the goodsId intent extra. createContentView
 * binds the banner, info area, images, texts and web view. initViews sends the detail request,
 * whose response goes to a GoodsDetailsCallback that receives this activity. The back image closes
 * the screen, and onDestroy tears down the web view along with the activity.
 */
package com.bratetra.chzx.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.SchedulerTransformer;
import app.ui.binding.BannerWebBinding;
import app.listener.GoodsDetailsCallback;
import app.device.PreferenceStore;

import com.bratetra.chzx.R;
import com.bratetra.chzx.base.BaseActivity;
import com.youth.banner.Banner;

public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener {

    public BannerWebBinding binding;

    public int goodsId = -1;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_goods_details, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.goods_banner;
        // The same nested lookup chain as the other screens: the first null view ends the chain,
        // and missingId names it.
        Banner banner = (Banner) view.findViewById(R.id.goods_banner);
        if (banner != null) {
            missingId = R.id.goods_info_layout;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.goods_info_layout);
            if (linearLayout != null) {
                missingId = R.id.menu_image;
                ImageView logo = (ImageView) view.findViewById(R.id.menu_image);
                if (logo != null) {
                    missingId = R.id.image;
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    if (image != null) {
                        missingId = R.id.label_text;
                        TextView firstText = (TextView) view.findViewById(R.id.label_text);
                        if (firstText != null) {
                            missingId = R.id.name_text;
                            TextView secondText = (TextView) view.findViewById(R.id.name_text);
                            if (secondText != null) {
                                missingId = R.id.goods_web_view;
                                WebView webView = (WebView) view.findViewById(R.id.goods_web_view);
                                if (webView != null) {
                                    // The layout root must be a RelativeLayout for this cast.
                                    RelativeLayout root = (RelativeLayout) view;
                                    binding = new BannerWebBinding(root, banner, linearLayout, logo, image, firstText, secondText, webView);
                                    return root;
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
    public void initViews() {
        // -1 marks a missing extra.
        goodsId = getIntent().getIntExtra("goodsId", -1);
        if (goodsId == -1) {
            finish();
        }

        ApiClient api = ApiClient.INSTANCE;
        GoodsDetailsCallback callback = new GoodsDetailsCallback(this);
        String token = PreferenceStore.getString("token", "", this);
        api.getApi().getGoodsDetails(token, goodsId).compose(new SchedulerTransformer(api)).subscribe(callback);
    }

    @Override
    public void initData() {
        // Both images send clicks to onClick, which acts only on the back image.
        binding.menuImage.setOnClickListener(this);
        binding.image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Content and history are cleared first, then the view is detached from its parent,
        // loading stops and its children are removed. destroy runs last because a destroyed
        // WebView must not be used again.
        if (binding.webView != null) {
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webView.clearHistory();
            ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
            binding.webView.stopLoading();
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
    }
}
