/*
 * Turns the refresh layout's load-more gesture on the friend screen into a request for the next
 * page: the page counter shared with the activity is advanced, then the activity loads friends.
 */
package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.FriendActivity;

public class FriendLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final FriendActivity activity;

    public FriendLoadMoreListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        activity.page++;
        activity.loadFriends();
    }
}
