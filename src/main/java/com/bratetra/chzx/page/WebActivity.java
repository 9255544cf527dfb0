/*
 * Shows a web page in a WebView under a screen with a back icon. createContentView binds the icon
 * and the WebView into a WebViewBinding. initData turns on cache-first loading, JavaScript and DOM
 * storage, then loads the url extra when one was passed. onDestroy stops and tears down the
 * WebView before the activity's own destruction runs.
 */
package com.bratetra.chzx.page;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.binding.WebViewBinding;

import com.bratetra.chzx.R;
import com.bratetra.chzx.base.BaseActivity;

public class WebActivity extends BaseActivity implements View.OnClickListener {

    public WebViewBinding binding;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_web, null, false);
        //逐个查找控件,缺少控件时报告其资源名
        int missingId = R.id.icon;
        ImageView imageView = view.findViewById(R.id.icon);
        if (imageView != null) {
            missingId = R.id.web_view;
            WebView webView = view.findViewById(R.id.web_view);
            if (webView != null) {
                // The cast assumes a LinearLayout root; any other root type throws
                // ClassCastException.
                LinearLayout rootLayout = (LinearLayout) view;
                binding = new WebViewBinding(rootLayout, imageView, webView);
                return rootLayout;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        binding.image.setOnClickListener(this);
        //获得WebSettings对象,它用于对WebView进行设置
        WebSettings settings = binding.webView.getSettings();
        //设置WEBView的缓存模式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置WEBView支持JavaScript脚本
        settings.setJavaScriptEnabled(true);
        //设置WEBView支持DOM Storage
        settings.setDomStorageEnabled(true);
        // Without a url extra nothing is loaded and the WebView stays blank.
        if (getIntent().getStringExtra("url")!=null){
            binding.webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.icon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs in order: stop loading, turn off JavaScript, drop history and content,
        // detach children, then destroy. The WebView is released before super.onDestroy.
        if (binding.webView != null) {
            binding.webView.stopLoading();
            binding.webView.getSettings().setJavaScriptEnabled(false);
            binding.webView.clearHistory();
            binding.webView.clearView();
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
        super.onDestroy();
    }
}
