package com.garreza.quan.module.homepage;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.garreza.quan.module.hometab.MYFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The shelf shows its empty view to a guest, and the user's books once a login is back on it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void emptyForAGuestThenTheUsersBooksOnResume() {
        // No login yet, so the shelf is loaded for a guest.
        ActivityController<MYFragmentActivity> shelf = Books.open("quan://book_shelf?title=书架");
        RecyclerView list = ((PullToRefreshRecyclerView) shelf.get().findViewById(R.id.recycler_view)).getRefreshableView();
        StandIn.waitFor(() -> {
            Books.layout(list);
            return Books.texts(list).contains("书架空空如也，去书城看看吧");
        });

        // Logged in after the guest shelf has shown; the resume below reloads it for this user.
        Books.logIn("13900000002");
        // Pulled as the first book shows, while page 2 is on its way: the pull is dropped, and
        // page 2's empty reply, once it has ended the pull, leaves page 1 listed.
        View ptr = shelf.get().findViewById(R.id.recycler_view);
        boolean[] pulled = {false};
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The pull is done only once, at the first book row attached.
                if (view instanceof HomeBookItemView && !pulled[0]) {
                    pulled[0] = true;
                    // Posted so the touches are not dispatched from inside the layout that
                    // attached the row.
                    list.post(() -> StandIn.pull(ptr));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        // The pause and resume make the shelf load again, now for the logged-in user.
        shelf.pause().resume();
        StandIn.waitFor(() -> {
            Books.layout(list);
            // Done only once the pull has happened and its "正在刷新..." label is gone.
            return pulled[0] && !Books.texts(ptr).contains("正在刷新...");
        });
        // Page 1's three books, still listed after page 2's empty reply.
        assertEquals(3, Books.all(list, HomeBookItemView.class).size());
        assertEquals(Arrays.asList("星河彼岸", "读到第12章", "山海旧事", "读到第3章", "长街灯火", "已读完"), Books.texts(list));
        list.requestLayout();
        StandIn.waitFor(() -> Books.all(list, HomeBookItemView.class).get(0).getGlobalVisibleRect(new Rect()));
        // The third book's cover is requested, so every row has bound its image.
        StandIn.waitFor(() -> !StandIn.server().requests("img.standin.example", "/book/b3.png").isEmpty());
    }
}
