/*
 * Makes the activity's status bar transparent and lets content draw beneath it. It then makes sure
 * a view with status_bar_id exists in the content root: an existing one is made visible and
 * transparent, and otherwise a new one as tall as the status bar is added. Finally, the status bar
 * icons are switched to dark.
 */
package app.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratetra.chzx.R;

import common.utils.StatusBarUtils;

/**
 * 设置透明状态栏，并在内容布局中补上状态栏高度的占位视图。
 */
public class StatusBarFragment extends Fragment {

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Activity activity = getActivity();
		activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
		// LAYOUT_FULLSCREEN lets the layout extend under the status bar, and LAYOUT_STABLE keeps
		// the insets fixed while system bars show or hide.
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		ViewGroup frameLayout = (ViewGroup) activity.findViewById(android.R.id.content);
		View statusBarView = frameLayout.findViewById(R.id.status_bar_id);
		if (statusBarView != null) {
			// Reusing the existing view with this id stops a second spacer from being added each
			// time a view is created.
			if (statusBarView.getVisibility() == View.GONE) {
				statusBarView.setVisibility(View.VISIBLE);
			}
			statusBarView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}else {
			statusBarView = new View(activity);
			ViewGroup.LayoutParams lParams = new LinearLayout
				.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(activity));
			statusBarView.setLayoutParams(lParams);
			statusBarView.setBackgroundColor(Color.argb(0, 0, 0, 0));
			statusBarView.setId(R.id.status_bar_id);
			frameLayout.addView(statusBarView);
		}
		StatusBarUtils.setDarkStatusBarIcons(getActivity());
	}
}
