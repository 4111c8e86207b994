/*
 * Opens the home_list screen through Books with AX test ads running and the server set to end its
 * goods on a null page, then checks the header and the goods grid. The first wait pages the list
 * by scrolling to its last row until the newest goods-list request asked for pageId 2, which
 * lastGoodsPage reads from the server's recorded requests. HomeListTabsTest.endsOnANullPage then
 * reuses the same pull-to-refresh view to check the end and the refresh.
 */
package com.garreza.quan.module.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ax.AxTestAds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.module.homepage.Books;
import com.garreza.quan.standin.StandInServer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The header (banners with the native ad, four tiles) over two columns of goods that page on, end on a null page and refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {

    @After
    public void finish() {
        // The flag lives in the server's content data, so it is removed here to keep it out of
        // later tests.
        StandIn.server().data("content").remove("endAsNull");
        // Pairs with AxTestAds.start at the top of the test.
        AxTestAds.finish();
    }

    @Test
    public void headerOverTwoColumnsOfGoodsThatPageOnAndRefresh() {
        AxTestAds.start();
        StandIn.server().data("content").put("endAsNull", true);
        MYFragmentActivity activity = Books.open("quan://home_list").get();
        PullToRefreshRecyclerView ptr = activity.findViewById(R.id.home_recycler_view);
        RecyclerView list = ptr.getRefreshableView();
        // Each pass lays the list out and binds its last row so a load-more can fire; the wait
        // ends once page 2 has been asked for.
        StandIn.waitFor(() -> {
            Books.layout(ptr);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return "2".equals(lastGoodsPage());
        });
        // getData holds the goods only, so the header is not among these 12 items.
        assertEquals(12, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        list.scrollToPosition(0);
        // Returning to the top and laying out binds the header so Books.all can find it.
        Books.layout(ptr);
        HomeHeaderView header = Books.all(list, HomeHeaderView.class).get(0);
        // The banner URLs arrive asynchronously, so the test waits until all four are set.
        StandIn.waitFor(() -> header.getImageUrl() != null && header.getImageUrl().size() == 4);
        // The native ad image sits second, between the first and second banner.
        assertEquals(Arrays.asList("http://img.standin.example/banner/1_732x300.png", "http://" + AxTestAds.HOST + "/img/native-1.png",
                "http://img.standin.example/banner/2_732x300.png", "http://img.standin.example/banner/3_732x300.png"), header.getImageUrl());
        for (SimpleDraweeView tile : Books.all(header, SimpleDraweeView.class)) {
            assertEquals(View.VISIBLE, tile.getVisibility());
        }
        assertEquals(4, Books.all(header, SimpleDraweeView.class).size());
        List<HomeProductItemView> rows = Books.all(list, HomeProductItemView.class);
        // Different left edges for the first two rows show that the goods lie in two columns.
        assertNotEquals(rows.get(0).getLeft(), rows.get(1).getLeft());

        // Counting from the first request for page 1, paging must reach page 2 and then stop until
        // a pull-to-refresh.
        HomeListTabsTest.endsOnANullPage(ptr, "goods.api.example", "/api/goods/get-goods-list", "pageId", "2", "1");
    }

    private static String lastGoodsPage() {
        List<StandInServer.Request> asked = StandIn.server().requests("goods.api.example", "/api/goods/get-goods-list");
        // Returns null before any goods-list request exists, which keeps the wait going.
        return asked.isEmpty() ? null : asked.get(asked.size() - 1).param("pageId");
    }
}
