/*
 * Opens the recommendation page by Uri and waits for two modules of three books each. It then
 * pulls to refresh on a short screen and scrolls before the reply, and checks that both modules
 * come back. Finally it taps the first module's 查看更多, builds the started activity and waits until
 * the paged list has asked for page 2 of that module.
 */
package com.garreza.quan.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.module.hometab.MYFragmentActivity;
import com.garreza.quan.standin.StandInServer;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The recommendation modules with three books each; "more" opens the module's list, which pages on. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendFragmentTest {

    @Test
    public void modulesShowThreeBooksAndMoreOpensThePagedList() {
        MYFragmentActivity home = Books.open("quan://book_recommend").get();
        View list = home.findViewById(R.id.recommend_list_view);
        StandIn.waitFor(() -> {
            Books.layout(list);
            // Six item views means two modules with three books each.
            return Books.all(list, HomeRecommendItemView.class).size() == 6;
        });
        List<HomeRecommendModuleView> modules = Books.all(list, HomeRecommendModuleView.class);
        assertEquals(Arrays.asList("主编力荐", "查看更多", "星河彼岸", "一部关于远方与归途的都市小说"), Books.texts(modules.get(0)).subList(0, 4));
        assertEquals("完本精选", Books.texts(modules.get(1)).get(0));
        assertEquals(3, Books.all(modules.get(1), HomeRecommendItemView.class).size());

        // A pull, then a scroll on a short screen before its reply, binds no row of the cleared
        // data; the reply brings both modules back.
        RecyclerView recycler = ((PullToRefreshRecyclerView) list).getRefreshableView();
        // A 200-pixel-high screen ensures the 2000-pixel scroll below runs past what is laid out
        // while the pull has cleared the data.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 200);
        StandIn.pull(list);
        recycler.scrollBy(0, 2000);
        StandIn.waitFor(() -> {
            Books.layout(list);
            return Books.all(list, HomeRecommendModuleView.class).size() == 2;
        });

        // The count is taken before the tap; the wait needs at least two new requests, with the
        // last one for pageNum 2.
        int before = asked().size();
        modules.get(0).findViewById(R.id.module_look_more_view).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        MYFragmentActivity books = Robolectric.buildActivity(MYFragmentActivity.class, more).setup().get();
        View rows = books.findViewById(R.id.container);
        StandIn.waitFor(() -> {
            Books.layout(rows);
            return asked().size() > before + 1 && "2".equals(asked().get(asked().size() - 1).param("pageNum"));
        });
        // The module's list asks for its own recommendId, r1 for the first module.
        assertEquals("r1", asked().get(asked().size() - 1).param("recommendId"));
        Books.layout(rows);
        // Three rows are shown after page 2 is asked for.
        assertEquals(3, Books.all(rows, RecommendBookItemView.class).size());
        assertEquals(Arrays.asList("星河彼岸", "林深", "连载中", "一部关于远方与归途的都市小说"), Books.texts(rows).subList(0, 4));
        assertEquals("推荐书单", ((CommonHeader) books.findViewById(R.id.header)).getTitleTextView().getText().toString());
    }

    private static List<StandInServer.Request> asked() {
        return StandIn.server().requests("openapi.dataoke.com", "/app/book/recommend/more/");
    }
}
