/*
 * Drives the platform notices list the way a user reaches it. Each test seeds
 * app.api.store.notices, then calls openFromHome, which primes MessageCache, signs in, launches
 * and has Dart tap the row with user id "0". The test then checks the SysListActivity that comes
 * up. rows and items hand back its RecyclerView and SysMessageAdapter so assertions can read
 * positions directly. The notice store is shared by the tests, so each clears it before posting
 * its own notices. Checks cover ordering, the read state kept in MessageCache, paging through the
 * footer, pull-to-refresh and the empty state.
 */
package com.bratetix.commonapp.module.message.sys;

import static com.bratetix.commonapp.AppDriver.dart;
import static com.bratetix.commonapp.AppDriver.map;
import static com.bratetix.commonapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bratetix.commonapp.AppDriver;
import com.bratetix.commonapp.R;
import com.bratetix.commonapp.Sessions;
import com.bratetix.commonapp.cache.message.MessageCache;
import com.bratetix.commonapp.cache.user.UserCache;
import com.bratetix.commonapp.module.home.HomeFlutterActivity;
import com.bratetix.commonapp.module.message.sys.adapter.SysMessageAdapter;
import com.bratetix.commonapp.widget.activity.web.WebActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.server.ApiServer;

/** The platform notices list, opened from the home page's message list (its row has user id "0"). */
@RunWith(RobolectricTestRunner.class)
public class SysListTest {

    @Test
    public void platformRowListsTheNoticesNewestFirstMarksThemReadAndOpensOneInTheWebPage() {
        AppDriver app = new AppDriver();
        // Clearing first keeps notices posted by other tests out of the order asserted below.
        app.api.store.notices.clear();
        app.api.store.postNotice("older", "first notice", ApiServer.BASE + "h5/notice/1.html");
        // Only the second notice's map is kept: it is the one expected at position 0, as the
        // cache's last id, and as the page a tap opens.
        Map<String, Object> newest = app.api.store.postNotice("newer", "second notice", ApiServer.BASE + "h5/notice/2.html");
        SysListActivity list = openFromHome(app, "13800000901");
        // The older notice's content is the one waited for, so both rows are loaded by the time
        // the order is checked.
        waitFor(() -> app.texts().contains("first notice"));

        // Position 0 holds the notice the store received last, so the list runs newest first.
        assertEquals("newer", items(list).getItem(0).title);
        assertEquals("older", items(list).getItem(1).title);
        assertTrue(app.texts().contains("second notice"));
        MessageCache cache = MessageCache.getCache(list.getApplication());
        // openFromHome primed the cache with lastsysisread false, because the store was not empty.
        // Opening the list must store the newest id and flip the flag to read.
        assertEquals(newest.get("id"), cache.lastsysid);
        assertTrue(cache.lastsysisread);

        // A tap on row 0 starts WebActivity for a result. Its URL keeps the notice address as a
        // prefix and also carries the signed-in token, hence a prefix check plus a contains check.
        rows(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("newer", web.getStringExtra("TITLE"));
        assertTrue(web.getStringExtra("URL"), web.getStringExtra("URL").startsWith(ApiServer.BASE + "h5/notice/2.html")
                && web.getStringExtra("URL").contains(UserCache.getInstance().getCache().token));
    }

    @Test
    public void theFooterLoadsTheNextPageAndPullingDownReloadsTheFirst() {
        AppDriver app = new AppDriver();
        app.api.store.notices.clear();
        // Posted 1 to 101 and listed newest first, so page 0 holds notice 101 down to notice 2 and
        // page 1 holds only notice 1.
        for (int i = 1; i <= 101; i++) app.api.store.postNotice("notice " + i, "", ApiServer.BASE + "h5/notice/" + i + ".html");
        SysListActivity list = openFromHome(app, "13800000902");
        RecyclerView rows = rows(list);
        // a full page of 100 and the load-more footer, which asks for page 1 once it is shown
        waitFor(() -> rows.getAdapter().getItemCount() == 101);
        // Position 100 is the footer slot, which the adapter reports as a null item until the next
        // page fills it.
        assertEquals(null, items(list).getItem(100));
        rows.scrollToPosition(100);
        waitFor(() -> items(list).getItem(100) != null);
        assertEquals("notice 1", items(list).getItem(100).title);
        // The count stays 101: the single item of page 1 takes the footer's slot and no new footer
        // follows the short page.
        assertEquals(101, rows.getAdapter().getItemCount());

        // Posted after the first load so the refresh is visible: it must come back at the top.
        app.api.store.postNotice("notice 102", "", ApiServer.BASE + "h5/notice/102.html");
        // Back to the top, with pending work run, before the drag starts, so the pull view
        // receives it with the list at its start.
        rows.scrollToPosition(0);
        AppDriver.idle();
        View pull = list.findViewById(R.id.pullView);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag: down at y 100, moves every 40 pixels from 120 to 600, then up at 600,
        // timed so the gesture spans 700 ms.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 600; y += 40) pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // The reload asks for page 0 again. With 102 notices, that page runs notice 102 down to
        // notice 3, so position 99 is notice 3 and position 100 is again the empty footer slot.
        waitFor(() -> app.texts().contains("notice 102"));
        assertEquals("notice 3", items(list).getItem(99).title);
        assertEquals(null, items(list).getItem(100));
    }

    @Test
    public void noNoticesShowTheEmptyState() {
        AppDriver app = new AppDriver();
        // With an empty store, openFromHome leaves lastsysid null and lastsysisread true, and
        // opening the list must keep both.
        app.api.store.notices.clear();
        openFromHome(app, "13800000903");
        waitFor(() -> app.texts().contains(app.current.getString(R.string.common_list_empty)));
        MessageCache cache = MessageCache.getCache(app.current.getApplication());
        assertEquals(null, cache.lastsysid);
        assertTrue(cache.lastsysisread);
    }

    /**
     * A signed-in user opens the app and reaches the Flutter home, which already knows the newest notice (as the
     * unread query at the start leaves it); Dart then taps the platform row (msg_detail with user id "0").
     */
    static SysListActivity openFromHome(AppDriver app, String mobile) {
        Application context = RuntimeEnvironment.getApplication();
        AppDriver.firstRunDone();
        MessageCache known = MessageCache.getCache(context);
        // notices.get(0) is taken as the notice the home already knows. An empty store gives null
        // instead.
        known.lastsysid = app.api.store.notices.isEmpty() ? null : String.valueOf(app.api.store.notices.get(0).get("id"));
        // A known notice starts out unread, so the list must be the one that marks it read; with
        // no notice there is nothing left unread.
        known.lastsysisread = known.lastsysid == null;
        // Saved before launch so the app starts with these values.
        MessageCache.saveCache(context, known);
        Sessions.signedIn(app.api, mobile, "tester");
        app.launch();
        HomeFlutterActivity home = app.until(HomeFlutterActivity.class, 8000);
        // The row is addressed only by userid "0" inside the detail map passed to msg_detail.
        dart(home, "msg_detail", map("detail", map("userid", "0")));
        return app.until(SysListActivity.class, 5000);
    }

    static RecyclerView rows(SysListActivity list) {
        return list.findViewById(R.id.rv_list);
    }

    static SysMessageAdapter items(SysListActivity list) {
        // The cast expects rv_list to carry a SysMessageAdapter, whose getItem the tests read by
        // position.
        return (SysMessageAdapter) rows(list).getAdapter();
    }
}
