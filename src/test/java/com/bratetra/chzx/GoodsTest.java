/*
 * Drives the main screen, home, goods list and goods details screens against the backend's seeded
 * catalogue. Touch is simulated by dispatching MotionEvents. The pager's scroll is advanced by
 * calling computeScroll between host runs. Waits poll the host until a condition holds. Network
 * failure is simulated by pointing the app at a loopback port where nothing answers and then
 * switching back, so the real backend stays shared across tests.
 */
package com.bratetra.chzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratetra.chzx.page.GoodsDetailsActivity;
import com.bratetra.chzx.page.GoodsListActivity;
import com.bratetra.chzx.page.MainActivity;
import com.bratetra.chzx.page.ui.HomeFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.function.BooleanSupplier;

import stub.host.Host;

/** Main screen tabs, home, goods list and goods details, against the backend's seed. */
public class GoodsTest extends AppTestBase {

    @Test
    public void tabsFollowNavTapsAndSwipes() {
        login("t5tabs");
        MainActivity main = host.start(new Intent(app, MainActivity.class));
        host.run(500);
        ViewPager pager = main.mainBinding.pager;
        // Each pair is {action, expected pager item}. An action above 1 is a view id to click,
        // since real ids are large positive values. 1 or -1 is a swipe direction. Traced through:
        // tap page_3 → 2, tap page_2 → 1, swipe next → 2, swipe back → 1, swipe back → 0.
        int[][] steps = {{R.id.page_3, 2}, {R.id.page_2, 1}, {1, 2}, {-1, 1}, {-1, 0}};
        for (int[] step : steps) {
            if (step[0] > 1) {
                main.findViewById(step[0]).performClick();
                frames(pager);
            } else {
                swipe(pager, step[0]);
            }
            assertEquals(step[1], pager.getCurrentItem());
            // After every step, the bottom navigation's selected item must be the menu item at the
            // pager's current index, so taps and swipes keep both widgets in step.
            assertEquals(main.mainBinding.bottomNav.getMenu().getItem(step[1]).getItemId(),
                    main.mainBinding.bottomNav.getSelectedItemId());
        }
    }

    @Test
    public void homeBannerAndCategoryTapsOpenTheirScreens() {
        login("t5home");
        MainActivity main = host.start(new Intent(app, MainActivity.class));
        // The home list is ready once it holds two rows; the grid read below is the first of them.
        until(() -> main.homeFragment.binding.listView.getChildCount() == 2);
        HomeFragment home = main.homeFragment;
        assertEquals(3, home.binding.banner.getRealCount());

        // Banner position 1 is a slide that opens goods details for 2001. Its back image returns
        // to the same MainActivity instance.
        tapBanner(home.binding.banner, 1);
        GoodsDetailsActivity details = (GoodsDetailsActivity) host.top();
        assertEquals(2001, details.goodsId);
        details.findViewById(R.id.image).performClick();
        host.run(300);
        assertSame(main, host.top());
        tapBanner(home.binding.banner, 2); // type 2 opens nothing
        assertSame(main, host.top());

        String shown = Host.texts();
        assertTrue(shown, shown.contains("居家日用\n厨房用品\n收纳整理\n清洁用品\n美食生鲜\n休闲零食\n新鲜水果\n"));
        // The first home row holds the category grid, which lays out two columns.
        RecyclerView grid = home.binding.listView.getChildAt(0).findViewById(R.id.list);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        tap("清洁用品");
        GoodsListActivity list = (GoodsListActivity) host.top();
        assertEquals(103, list.categoryId);
        assertEquals("清洁用品", list.binding.titleText.getText().toString());
    }

    @Test
    public void goodsListPagesRefreshesStepsBackAndOpensDetails() {
        GoodsListActivity list = host.start(new Intent(app, GoodsListActivity.class)
                .putExtra("categoryId", 103).putExtra("title", "清洁用品"));
        // The first page holds 20 items. The wait also requires laid-out rows so that the screen
        // texts below are present.
        until(() -> list.items.size() == 20 && list.binding.recyclerView.getChildCount() > 0);
        String shown = Host.texts();
        assertTrue(shown, shown.startsWith("清洁用品\n超细纤维抹布 10 条\n"));
        pull(list, true); // page 2 holds the last 3
        assertEquals(23, list.items.size());
        // An empty page does not advance the page counter, so it stays at 2.
        pull(list, true); // page 3 is empty
        assertEquals(2, list.page);
        // A failed load-more leaves the page counter where it was.
        offline(() -> pull(list, true));
        assertEquals(2, list.page);
        offline(() -> pull(list, false)); // a failed refresh keeps the list
        assertEquals(23, list.items.size());
        // A successful refresh resets to page 1 and replaces the 23 items with the first 20.
        pull(list, false);
        assertEquals(1, list.page);
        assertEquals(20, list.items.size());
        assertEquals("超细纤维抹布 10 条", list.items.get(0).getName());

        // The item is tapped by its visible text, so it must be within the first page shown after
        // the refresh.
        tap("海绵百洁布");
        assertEquals(1006, ((GoodsDetailsActivity) host.top()).goodsId);
    }

    @Test
    public void goodsDetailsShowsGoodsAndClosesOnBackOrWithoutId() {
        GoodsDetailsActivity details = host.start(new Intent(app, GoodsDetailsActivity.class).putExtra("goodsId", 1001));
        // The banner's adapter is set only once the details reply has been shown, so its presence
        // marks the load as done.
        until(() -> details.binding.banner.getAdapter() != null);
        assertEquals(2, details.binding.banner.getRealCount());
        // Picture paths from the backend are shown prefixed with the backend's base URL.
        assertEquals(backend.baseUrl() + "/img/c0652a.png", details.binding.banner.getAdapter().getData(1));
        assertEquals("不粘炒锅 28cm", details.binding.goodsName.getText().toString());
        assertEquals("<h3>不粘炒锅 28cm</h3><p>少油烟，受热均匀，适用燃气灶与电磁炉。</p>",
                shadowOf(details.binding.webView).getLastLoadDataWithBaseURL().data);
        // The menu image leaves the screen open, while the back image finishes it.
        details.findViewById(R.id.menu_image).performClick();
        host.run(100);
        assertSame(details, host.top());
        details.findViewById(R.id.image).performClick();
        host.run(100);
        assertTrue(details.isFinishing());

        // Started without a goodsId extra, the details screen finishes itself and is not left on
        // top.
        GoodsDetailsActivity none = host.start(new Intent(app, GoodsDetailsActivity.class));
        host.run(100);
        assertTrue(none.isFinishing());
        assertNotSame(none, host.top());
    }

    /** Runs the app until the condition holds (10 s real time at most). */
    private void until(BooleanSupplier done) {
        // The deadline is wall-clock time, not host time, so a condition that never holds fails
        // with the current screen texts instead of looping forever.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out; screen: " + Host.texts(), System.currentTimeMillis() < end);
            host.run(100);
        }
    }

    /** Pulls the list up (load-more) or down (refresh) and waits until the layout is back at rest. */
    private void pull(GoodsListActivity list, boolean more) {
        SmartRefreshLayout layout = list.binding.refreshLayout;
        // autoLoadMore or autoRefresh returns false when the layout refuses to start, which fails
        // the test before the wait.
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        // RefreshState.None means the header or footer animation has finished and the layout is
        // idle again.
        until(() -> layout.getState() == RefreshState.None);
    }

    /** Runs with the backend out of reach: requests fail as with no network. */
    private void offline(Runnable run) {
        // Port 1 on loopback has no listener, so every request fails at connect. useBackend also
        // clears the cached API so the new address takes effect.
        useBackend("http://127.0.0.1:1");
        run.run();
        // Restores the shared backend so later steps in the same test reach it again.
        useBackend(backend.baseUrl());
    }

    /** Shows the banner's slide of that position and taps it. */
    private void tapBanner(Banner banner, int position) {
        // The banner's adapter has one extra slide in front, so real position p sits at item p +
        // 1. The following assertion checks this with getRealPosition.
        banner.setCurrentItem(position + 1, false);
        host.run(100);
        // The ViewPager2's first child is its internal RecyclerView, whose view holders are the
        // slide views.
        RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
        assertEquals(position, banner.getAdapter().getRealPosition(banner.getCurrentItem()));
        slides.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        host.run(500);
    }

    /** A finger fling across the pager: dir 1 to the next page, -1 to the previous. */
    private void swipe(View view, int dir) {
        int w = view.getWidth();
        float y = view.getHeight() * 0.8f;
        // A forward swipe starts at 90% of the width and moves left; a backward one starts at 10%
        // and moves right.
        float from = dir > 0 ? w * 0.9f : w * 0.1f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 8; i++) {
            // Eight moves of a tenth of the width, 10 ms apart. With width 1000 and dir 1, x goes
            // 800, 700 … 100, ending at 100 when i is 8.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - dir * w * 0.1f * i, y, 0));
        }
        // Up lands at the last move's point, 80% of the width from the start, within 90 ms, fast
        // enough to count as a fling that changes page.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, from - dir * w * 0.8f, y, 0));
        frames(view);
    }

    /** What the screen's frames do for a scrolling view: it computes its scroll once a frame. */
    private void frames(View view) {
        // Ten rounds of 100 ms host time each, with a computeScroll after each one, give the pager
        // time to settle on its target page.
        for (int i = 0; i < 10; i++) {
            host.run(100);
            view.computeScroll();
        }
    }
}
