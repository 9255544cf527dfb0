/*
 * Turns pull-to-refresh on the friend screen into a reload from the start: the activity's shared
 * page counter is reset to 1, then friends are loaded again.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.FriendActivity;

public class FriendRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final FriendActivity activity;

    public FriendRefreshListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadFriends();
    }
}
