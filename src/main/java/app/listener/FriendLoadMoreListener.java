package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.FriendActivity;

public class FriendLoadMoreListener implements c.h.a.b.c.c.e_2 {
    public final FriendActivity activity;

    public FriendLoadMoreListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull c.h.a.b.c.a.f_2 refreshLayout) {
        // Load-more moves the shared page counter forward, so loadFriends fetches the next page.
        activity.page++;
        activity.loadFriends();
    }
}
