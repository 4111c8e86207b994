package com.garreza.quan.module.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ax.AxTestAds;
import com.ax.mylibrary.AxTogetherManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.model.HomeListItemInfo;
import com.garreza.quan.module.detail.ProductDetailActivity;
import com.garreza.quan.module.homepage.TabFragmentPagerAdapter;
import com.garreza.quan.module.search.SearchActivity;
import com.garreza.quan.module.webview.WebViewActivity;
import com.garreza.quan.standin.StandInServer;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The three list tabs of HomeTabActivity against the stand-in's content. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTabsTest {

    @After
    public void restore() {
        // The other tests expect pages of six (n1 to n6), so the size is put back here.
        StandIn.server().data("content").put("informationPageSize", 6);
        StandIn.server().data("content").remove("endAsNull");
        AxTestAds.finish();
    }

    /** The categories become the tabs; cid 28 lists its news, a row opens its page, the search entry opens search;
     *  back after an hour in the background the tabs are asked for again and the first shows. */
    @Test
    public void homeTabShowsCategoryTabsAndNewsRows() throws Exception {
        // This is called only for its effect, before the activity sends its first requests.
        StandIn.server();
        ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class).setup();
        Activity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.pager);
        StandIn.waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("精选", "女装", "美妆", "美食"), texts(activity.findViewById(R.id.tab_layout)));
        TabFragmentPagerAdapter pages = (TabFragmentPagerAdapter) pager.getAdapter();
        assertTrue(pages.findFragment(0) instanceof HomeTabOneListFragment);
        assertTrue(pages.findFragment(1) instanceof HomeTabListFragment);

        RecyclerView list = recycler(pages.findFragment(0));
        StandIn.waitFor(() -> !data(list).isEmpty());
        // Only the first six are compared, because the first page holds six items.
        assertEquals(Arrays.asList("n1", "n2", "n3", "n4", "n5", "n6"), ids(list).subList(0, 6));
        View row = row(list, HomeNewsItemView.class);
        assertEquals("双十二好物清单：这些东西真的值得买", ((TextView) row.findViewById(R.id.title_view)).getText().toString());
        row.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.standin.example/news/n1", web.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals("资讯详情", web.getStringExtra(WebViewActivity.EXTRA_TITLE));

        activity.findViewById(R.id.home_search_entry).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The count is taken now so the wait at the end can require exactly one more category
        // request.
        int asked = StandIn.server().requests("mz.api.example", "/category/list").size();
        pager.setCurrentItem(2);
        // A short pause keeps the chosen tab.
        controller.pause().resume();
        assertEquals(2, pager.getCurrentItem());
        controller.pause();
        Fragment home = controller.get().getSupportFragmentManager().getFragments().stream().filter(HomeTabFragment.class::isInstance).findFirst().get();
        Field pausedAt = HomeTabFragment.class.getDeclaredField("mOnPauseTime"); // set from System.currentTimeMillis, which no test clock moves
        pausedAt.setAccessible(true);
        // Moving the pause time back an hour makes the resume count as a long absence, which
        // resets to tab 0 and asks for the categories again.
        pausedAt.set(home, (Long) pausedAt.get(home) - 60 * 60 * 1000);
        controller.resume();
        assertEquals(0, pager.getCurrentItem());
        StandIn.waitFor(() -> StandIn.server().requests("mz.api.example", "/category/list").size() == asked + 1);
    }

    /** A native ad row from the AX stand-in follows every ten items of a page (the stand-in answers ten a page here);
     *  with ads stopped a page of twelve keeps its twelve items, in order. */
    @Test
    public void nativeAdRowFollowsTenItems() {
        AxTestAds.start();
        // With ten a page the ad row lands right after the page's last item: 10 items plus 1 ad
        // gives 11 entries.
        StandIn.server().data("content").put("informationPageSize", 10);
        for (Fragment fragment : new Fragment[]{HomeTabListFragment.newInstance("28,1,3"), HomeTabOneListFragment.newInstance("28,1,3")}) {
            RecyclerView list = recycler(host(fragment));
            StandIn.waitFor(() -> data(list).size() == 11);
            // Index 10 is the eleventh entry, the ad that follows the tenth item.
            assertTrue(((HomeListItemInfo) data(list).get(10)).mAdData != null);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // The looper is run so the ad row, just brought into view, binds its title.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("省钱助手 App", text(list, R.id.ad_title));
        }
        // With twelve items, an ad after the tenth would push n11 and n12 back. The exact list of
        // twelve shows that no ad is inserted.
        AxTogetherManager.Companion.setStopAd(true);
        StandIn.server().data("content").put("informationPageSize", 12);
        for (Fragment fragment : new Fragment[]{HomeTabListFragment.newInstance("28,1,3"), HomeTabOneListFragment.newInstance("28,1,3")}) {
            RecyclerView list = recycler(host(fragment));
            StandIn.waitFor(() -> !data(list).isEmpty());
            assertEquals(Arrays.asList("n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8", "n9", "n10", "n11", "n12"), ids(list));
        }
    }

    /** The end shown at once (within the 300 ms) still pages on later; a pull-to-refresh after page 2 starts again
     *  from page 1 and the list holds page 1; the header shows. */
    @Test
    public void refreshAfterSecondPageStartsAgainFromPageOne() {
        for (Fragment fragment : new Fragment[]{HomeTabListFragment.newInstance("28"), HomeTabOneListFragment.newInstance("28")}) {
            RecyclerView list = recycler(host(fragment));
            StandIn.waitFor(() -> !data(list).isEmpty());
            // This binds the last row inside the 300 ms hold, so no load-more is sent yet.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(list);
            // After the hold the end shows again and page 2 is asked for: 6 items plus 2 on page 2
            // makes 8.
            scrollToEnd(list);
            StandIn.waitFor(() -> data(list).size() == 8);
            list.scrollToPosition(0);
            layout(list);

            // A pull starts again from page 1, so the list drops back to page 1's six items.
            StandIn.pull(fragment.getView().findViewById(R.id.product_recycler_view));
            StandIn.waitFor(() -> data(list).size() == 6);
            assertEquals(Arrays.asList("n1", "n2", "n3", "n4", "n5", "n6"), ids(list));
            if (fragment instanceof HomeTabListFragment) {
                layout(list);
                assertTrue(row(list, HomeHeaderView.class).isShown());
            }
        }
    }

    /** The 美券 feed shows its header over the topic cards, pages on by itself while its end shows (a pull while page 2
     *  is out starts again from page 1), and a card opens its topic page; a null page ends it. */
    @Test
    public void meiQuanFeedShowsCardsPagesOnAndOpensTopic() {
        StandIn.server().data("content").put("endAsNull", true);
        int from = StandIn.server().requests("mz.api.example", "/meiquan").size();
        HomeMeiQuanFragment fragment = HomeMeiQuanFragment.newInstance(null);
        RecyclerView list = recycler(host(fragment));
        // An array is used so the lambda can set the flag.
        boolean[] pulled = {false};
        StandIn.waitFor(() -> {
            List<String> pages = pages("mz.api.example", "/meiquan", "content_id", from);
            if (pulled[0]) {
                scrollToEnd(list);
            } else if (pages.contains("35734")) {
                StandIn.pull(ptr(fragment)); // mostly before page 2's reply is taken
                pulled[0] = true;
            }
            // The wait is done when 35744 was asked for after the last request for page 0, and
            // that 0 is not the very first request, meaning the restart reached the end again.
            return pages.lastIndexOf("35744") > pages.lastIndexOf("0") && pages.lastIndexOf("0") > 0;
        });
        // Exactly m1 to m5 means no page was added twice across the pull.
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4", "m5"), ids(list));
        list.scrollToPosition(0);
        assertTrue(row(list, MeiQuanHeaderView.class).isShown());
        row(list, HomeTabItemView.class).performClick();
        Intent web = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("http://www.standin.example/meiquan/m1", web.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals("话题详情", web.getStringExtra(WebViewActivity.EXTRA_TITLE));
        endsOnANullPage(ptr(fragment), "mz.api.example", "/meiquan", "content_id", "35744", "0");
    }

    /** A 美券 feed started at page 2 holds just that page after a pull-to-refresh. */
    @Test
    public void meiQuanStartedAtPageTwoHoldsItAfterARefresh() {
        HomeMeiQuanFragment fragment = HomeMeiQuanFragment.newInstance("2");
        RecyclerView list = recycler(host(fragment));
        StandIn.waitFor(() -> data(list).size() == 2);
        // The feed started at page 2, so its first page here is 35734, not 0.
        endsOnANullPage(ptr(fragment), "mz.api.example", "/meiquan", "content_id", "35744", "35734");
        assertEquals(Arrays.asList("m4", "m5"), ids(list));
    }

    /** Hot products of category 3 with price, coupon and sales text; a tap opens the product's detail; a null page ends them. */
    @Test
    public void hotProductsShowPricesAndOpenDetail() {
        StandIn.server().data("content").put("endAsNull", true);
        HotProductListFragment fragment = new HotProductListFragment();
        RecyclerView list = recycler(host(fragment));
        StandIn.waitFor(() -> data(list).size() == 5);
        View row = row(list, HomeHotProductItemView.class);
        assertEquals("清爽防晒霜SPF50", text(row, R.id.title_textView));
        assertEquals("¥79", text(row, R.id.seconding_pay_price));
        assertEquals("¥50", text(row, R.id.coupon_view));
        assertEquals("近2小时疯抢330件", text(row, R.id.sale_num_view));

        row.performClick();
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets both the item's id and its goods id, as separate extras.
        assertEquals("31005", detail.getStringExtra("id"));
        assertEquals("600005", detail.getStringExtra("goodsId"));
        endsOnANullPage(ptr(fragment), "goods.api.example", "/api/goods/get-goods-list", "pageId", "2", "1");
    }

    /**
     * Pages the list (first asked for its page FIRST by PARAM) on to its end, the page LAST (a null list where the stand-in
     * answers so); the end shown again asks for LAST no more until a pull-to-refresh, after which the list pages on again.
     */
    static void endsOnANullPage(PullToRefreshRecyclerView ptr, String host, String path, String param, String last, String first) {
        RecyclerView list = ptr.getRefreshableView();
        // Counting starts at the last request for FIRST, so earlier requests on the shared server
        // are ignored. FIRST must already have been asked for; otherwise -1 makes subList throw.
        int from = pages(host, path, param, 0).lastIndexOf(first);
        StandIn.waitFor(() -> {
            scrollToEnd(list);
            return pages(host, path, param, from).contains(last);
        });
        // Two more end-of-list passes after the end was reached. A repeated request for LAST here
        // would raise the count checked at the end.
        scrollToEnd(list);
        scrollToEnd(list);
        // The list is brought back to the top before the pull.
        list.scrollToPosition(0);
        layout(list);
        StandIn.pull(ptr);
        StandIn.waitFor(() -> {
            scrollToEnd(list);
            List<String> pages = pages(host, path, param, from);
            return pages.lastIndexOf(last) > pages.lastIndexOf(first) && pages.lastIndexOf(first) > 0;
        });
        List<String> pages = pages(host, path, param, from);
        // Before the pull's restart at FIRST, LAST was asked for exactly once, so showing the end
        // again after the null page sent no new request.
        assertEquals(1, Collections.frequency(pages.subList(0, pages.lastIndexOf(first)), last));
    }

    /** The PARAM of each request for host and path, from the request FROM on. */
    private static List<String> pages(String host, String path, String param, int from) {
        List<String> pages = new ArrayList<>();
        List<StandInServer.Request> asked = StandIn.server().requests(host, path);
        // FROM must lie between 0 and the number of requests so far.
        for (StandInServer.Request request : asked.subList(from, asked.size())) {
            pages.add(request.param(param));
        }
        return pages;
    }

    private static PullToRefreshRecyclerView ptr(Fragment fragment) {
        return find(fragment.getView(), PullToRefreshRecyclerView.class);
    }

    private static Fragment host(Fragment fragment) {
        StandIn.server();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is committed now so its view exists when the caller looks up the list.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static RecyclerView recycler(Fragment fragment) {
        return find(fragment.getView(), RecyclerView.class);
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object item : data(list)) {
            // Every item must be a HomeListItemInfo; any other row type throws ClassCastException
            // here.
            ids.add(((HomeListItemInfo) item).id);
        }
        return ids;
    }

    /** Lays the list out so its rows bind. */
    private static void layout(RecyclerView list) {
        // Posted work is run first, so the adapter reflects the latest data before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is given a fixed 480 x 800 size, so only rows within those 800 px get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds the last row once the 300 ms (real time) in which the fragments hold back a load-more have passed. */
    private static void scrollToEnd(RecyclerView list) {
        try {
            // 310 ms is the 300 ms hold plus a 10 ms margin. It is a real sleep because the hold
            // counts real time, which idling the looper does not advance.
            Thread.sleep(310);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than letting the wait end early.
            throw new AssertionError(e);
        }
        layout(list);
        // The list is laid out first so the item count is current, then scrolled and laid out
        // again so the last row binds.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
    }

    private static <V extends View> V row(RecyclerView list, Class<V> type) {
        layout(list);
        return find(list, type);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            // Depth-first, so texts come back in view order, as the tab titles appear.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    private static <V extends View> V find(View root, Class<V> type) {
        // This returns the first match depth-first, the root included, or null when there is none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
