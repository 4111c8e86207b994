package com.garreza.quan.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.standin.StandInServer;
import com.garreza.quan.utils.UiNavigation;
import com.mia.commons.widget.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 1: hot keywords as chips; Enter and a chip each search from page 1; results bind as cards and load more. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private static final String MZ = "mz.api.example", PATH = "/interface/v1/app/content/get_follow_recommend_new";

    @Test
    public void enterAndChipEachShowTheirOwnResults() {
        StandInServer server = StandIn.server();
        int searches = server.requests(MZ, PATH).size();
        Application app = RuntimeEnvironment.getApplication();
        UiNavigation.startSearchActivity(app);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        FlowLayout chips = activity.findViewById(R.id.book_name_container);
        StandIn.waitFor(() -> chips.getChildCount() == 8);
        assertEquals("坚果", ((TextView) chips.getChildAt(2)).getText().toString());

        EditText search = activity.findViewById(R.id.search_view);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.setText("口红");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = ((com.mia.commons.widget.ptr.PullToRefreshRecyclerView) activity.findViewById(R.id.book_list_view)).getRefreshableView();
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        // The empty keyword sent nothing; 口红 asked for page 1.
        assertEquals(searches + 1, server.requests(MZ, PATH).size());

        // After paging past page 1, a chip search still starts again from page 1 and replaces the list.
        chips.getChildAt(2).performClick();
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(List.of("今日好券：坚果立减59元", "坚果怎么吃才健康"), titles(list));
        assertNotEquals(list.getChildAt(0).getLeft(), list.getChildAt(1).getLeft());
        // Binding the last card asks for the next page; each card loads its picture.
        StandIn.waitFor(() -> sources(server).get(sources(server).size() - 1).contains("pageindex2keyword坚果channel_id"));
        StandIn.waitFor(() -> !server.requests("img.standin.example", "/meiquan/m1.png").isEmpty());

        activity.findViewById(R.id.cancel_view).performClick();
        assertTrue(activity.isFinishing());
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.product_name_view)).getText().toString());
        }
        return titles;
    }

    private static List<String> sources(StandInServer server) {
        List<String> sources = new ArrayList<>();
        server.requests(MZ, PATH).forEach(r -> sources.add(r.param("source")));
        return sources;
    }
}
