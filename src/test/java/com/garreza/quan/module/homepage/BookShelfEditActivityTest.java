package com.garreza.quan.module.homepage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.garreza.quan.model.UserInfo;
import com.garreza.quan.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Books picked one by one and by "全选" are deleted at the stand-in; the list keeps the rest. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfEditActivityTest {
    private UserInfo user;

    /** The user's shelf starts again as the data's shelf. */
    @After
    public void restoreShelf() {
        StandIn.server().data("content").getJSONObject("shelves").remove(user.user_id);
    }

    @Test
    public void deletesTheSelectionAndShowsWhatIsLeft() {
        user = Books.logIn("13900000004");
        BookShelfEditActivity activity = Robolectric.buildActivity(BookShelfEditActivity.class).setup().get();
        View list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_view)).getRefreshableView();
        StandIn.waitFor(() -> {
            Books.layout(list);
            return Books.all(list, HomeBookItemView.class).size() == 3;
        });
        List<HomeBookItemView> rows = Books.all(list, HomeBookItemView.class);
        rows.get(0).performClick();
        // A second tap on the same row deselects it, leaving nothing selected.
        rows.get(0).performClick();
        TextView checkAll = activity.findViewById(R.id.check_all_view);
        // 全选 selects all three rows, and its label turns to 全不选.
        checkAll.performClick();
        assertEquals("全不选", checkAll.getText().toString());
        // Tapping the third row deselects it: three selected minus the third leaves the first two,
        // b1 and b2.
        rows.get(2).performClick();

        activity.findViewById(R.id.delete_view).performClick();
        StandIn.waitFor(() -> {
            Books.layout(list);
            return Books.all(list, HomeBookItemView.class).size() == 1;
        });
        List<StandInServer.Request> deleted = StandIn.server().requests("openapi.dataoke.com", "/app/book/mybook/del");
        // Only the last delete request is checked, the one this tap sent.
        assertEquals("b1,b2", deleted.get(deleted.size() - 1).param("bookIds"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("长街灯火", "已读完"), Books.texts(list));
    }
}
