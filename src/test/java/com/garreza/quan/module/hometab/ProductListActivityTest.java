/*
 * Opens ProductListActivity the way the app does: UiNavigation records the intent for topic 101,
 * and Robolectric starts the activity from that recorded intent. The grid, the tap on a product
 * and the end of the list are then checked against the server. The request count `asked` is taken
 * before the start, so later checks index only this test's topic goods-list requests: index asked
 * is page 1 and asked + 1 is page 2. HomeListTabsTest.endsOnANullPage finishes with the null end
 * and the refresh.
 */
package com.garreza.quan.module.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.module.webview.WebViewActivity;
import com.garreza.quan.standin.StandInServer;
import com.garreza.quan.utils.UiNavigation;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A topic's goods in two columns, the next page asked for at the end, a tap opening the coupon link; a null page ends them. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @After
    public void restore() {
        // The flag stays in the server's content data across tests unless it is removed here.
        StandIn.server().data("content").remove("endAsNull");
    }

    @Test
    public void listsTheTopicsGoodsAndOpensTheCouponOfATappedOne() {
        StandInServer server = StandIn.server();
        server.data("content").put("endAsNull", true);
        // The server's request list may already hold earlier requests, so this count marks where
        // this test's requests start.
        int asked = server.requests("goods.api.example", "/api/goods/topic/goods-list").size();
        Application app = RuntimeEnvironment.getApplication();
        UiNavigation.startCategoryProductListActivity(app, "101", "特卖");
        // getNextStartedActivity takes the intent that startCategoryProductListActivity recorded
        // on the application.
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.product_recycler_view)).getRefreshableView();
        // At least two laid-out children are needed before the first two rows can be compared.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1);
        assertEquals("碎花连衣裙", ((TextView) list.getChildAt(0).findViewById(R.id.product_name_view)).getText().toString());
        assertEquals("冰丝阔腿裤", ((TextView) list.getChildAt(1).findViewById(R.id.product_name_view)).getText().toString());
        // Unequal left edges mean the two products sit side by side in two columns.
        assertNotEquals(list.getChildAt(0).getLeft(), list.getChildAt(1).getLeft());

        // At the end of the list the next page of the same topic is asked for.
        list.scrollBy(0, 10000);
        // Two requests after the mark are the first page and the next one; for example, with asked
        // = 3 they sit at indexes 3 and 4.
        StandIn.waitFor(() -> server.requests("goods.api.example", "/api/goods/topic/goods-list").size() == asked + 2);
        List<StandInServer.Request> pages = server.requests("goods.api.example", "/api/goods/topic/goods-list");
        assertEquals("101", pages.get(asked + 1).param("topicId"));
        assertEquals("2", pages.get(asked + 1).param("pageId"));

        // Scrolling back puts the first product at child 0.
        list.scrollBy(0, -10000);
        StandIn.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // The next activity start may be posted, so the test waits for it before reading it.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://coupon.standin.example/600001", next.getStringExtra(WebViewActivity.EXTRA_URL));
        // Paging runs from pageId 1 to the null page 2.
        HomeListTabsTest.endsOnANullPage(activity.findViewById(R.id.product_recycler_view),
                "goods.api.example", "/api/goods/topic/goods-list", "pageId", "2", "1");
    }
}
