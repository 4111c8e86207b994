package com.garreza.quan.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.standin.StandInServer;
import com.garreza.quan.utils.UiNavigation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.FlowLayout;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Hot keywords as chips; Enter and a chip each search from page 1; results bind as cards, load more and refresh. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Every search goes to this host and path; sources() reads only these requests.
     */
    private static final String MZ = "mz.api.example", PATH = "/interface/v1/app/content/get_follow_recommend_new";

    @Test
    public void enterAndChipEachShowTheirOwnResults() {
        StandInServer server = StandIn.server();
        // Requests already on record are the baseline, so the index arithmetic below counts only
        // this test's searches.
        int searches = server.requests(MZ, PATH).size();
        Application app = RuntimeEnvironment.getApplication();
        UiNavigation.startSearchActivity(app);
        // The activity is built from the intent UiNavigation started, so the test also covers what
        // that intent carries.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        FlowLayout chips = activity.findViewById(R.id.book_name_container);
        // The hot keywords load asynchronously; eight are expected, and the chip at index 2 is the
        // one tapped later.
        StandIn.waitFor(() -> chips.getChildCount() == 8);
        assertEquals("坚果", ((TextView) chips.getChildAt(2)).getText().toString());

        EditText search = activity.findViewById(R.id.search_view);
        shadowOf(activity).setCurrentFocus(search); // Robolectric keeps the focus its own way
        Runnable enter = () -> search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The first Enter runs while the field is still empty.
        enter.run();
        search.setText("口红");
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.book_list_view)).getRefreshableView();
        // A chip tapped just after the last card asked for page 2 sends nothing (tapped again below).
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Position 1 is the last card of page 1, which holds two cards (see the size check
                // below). The listener removes itself so the chip is tapped only once. The click
                // is posted so it lands just after binding has asked for page 2.
                if (list.getChildAdapterPosition(view) == 1) {
                    list.removeOnChildAttachStateChangeListener(this);
                    list.post(() -> chips.getChildAt(2).performClick());
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        // The empty keyword sent nothing; binding the last card of page 1 asks for page 2.
        assertEquals("pageindex1keyword口红", search(server, enter));
        // searches + 2 covers page 1 and page 2 for the first keyword.
        StandIn.waitFor(() -> sources(server).size() == searches + 2);
        assertEquals("pageindex2keyword口红", sources(server).get(searches + 1));

        // A chip, then Enter, each start a new search from page 1 whose results replace the list;
        // until the chip's search goes out, page 2 has not replaced page 1.
        assertEquals("pageindex1keyword坚果", search(server, () -> {
            // Two cards means page 2 has not been added to the list yet.
            assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
            chips.getChildAt(2).performClick();
        }));
        // The list is measured and laid out on a fixed 1080×1920 frame so its children exist and
        // have positions to compare.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(Arrays.asList("今日好券：坚果立减59元", "坚果怎么吃才健康"), titles(list));
        // Different left edges mean the two cards sit side by side rather than stacked.
        assertNotEquals(list.getChildAt(0).getLeft(), list.getChildAt(1).getLeft());
        ImageView image = list.getChildAt(0).findViewById(R.id.product_image_view);
        StandIn.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // searches + 4 covers page 1 and 2 of each keyword. Waiting for the last load-more keeps
        // the refresh from being dropped while that page is on its way.
        StandIn.waitFor(() -> sources(server).size() == searches + 4);
        // A pull-to-refresh asks for the same keyword from page 1 again.
        assertEquals("pageindex1keyword坚果", search(server, () -> StandIn.pull(activity.findViewById(R.id.book_list_view))));
        search.setText("口红");
        assertEquals("pageindex1keyword口红", search(server, enter));

        activity.findViewById(R.id.cancel_view).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Repeats a search until its request goes out (one made while a load-more page is on its way
     * is dropped) and its progress closes; answers what it asked. Load-more pages asked for
     * meanwhile (page 2 and on) are passed over.
     */
    private static String search(StandInServer server, Runnable action) {
        // Only requests made after this point are examined.
        int before = sources(server).size();
        // A one-slot array lets the lambda hand the result back.
        String[] sent = new String[1];
        StandIn.waitFor(() -> {
            List<String> sources = sources(server);
            for (int i = before; i < sources.size() && sent[0] == null; i++) {
                if (sources.get(i).startsWith("pageindex1")) sent[0] = sources.get(i);
            }
            if (sent[0] != null) return true;
            // The action is repeated only while no progress dialog is showing. While one is up, a
            // search is in flight, and running the action again would send a second request. The
            // latest dialog may be an earlier, already closed one.
            if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) action.run();
            return false;
        });
        // A page-1 request has gone out, so its progress dialog exists. Waiting for it to close
        // means the results are bound before the caller reads the list.
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return sent[0];
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are read; the 1920-pixel layout above leaves both cards
            // attached.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.product_name_view)).getText().toString());
        }
        return titles;
    }

    /** Each search's varying part of its one "source" value: pageindex, page, keyword, keyword. */
    private static List<String> sources(StandInServer server) {
        List<String> sources = new ArrayList<>();
        for (StandInServer.Request r : server.requests(MZ, PATH)) {
            String source = r.param("source");
            // Both markers must be present, with "pageindex" first. Otherwise indexOf gives -1 and
            // substring throws. For example, "…pageindex1keyword口红channel_id…" yields
            // "pageindex1keyword口红".
            sources.add(source.substring(source.indexOf("pageindex"), source.indexOf("channel_id")));
        }
        return sources;
    }
}
