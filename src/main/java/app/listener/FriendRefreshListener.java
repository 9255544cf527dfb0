package app.listener;

import androidx.annotation.NonNull;

import com.bratetra.chzx.page.FriendActivity;

/**
 * Pull-to-refresh handler for the friend list. It always restarts paging from the first page.
 */
public class FriendRefreshListener implements c.h.a.b.c.c.f_2 {
    public final FriendActivity activity;

    public FriendRefreshListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull c.h.a.b.c.a.f_2 refreshLayout) {
        // Paging is reset before loadFriends runs, so the reload fetches page 1.
        activity.page = 1;
        activity.loadFriends();
    }
}
