package com.garreza.quan.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.module.homepage.Books;
import com.garreza.quan.module.webview.WebViewActivity;
import com.garreza.quan.uiwidget.MYAlertDialog;
import com.garreza.quan.utils.UiNavigation;
import com.mia.commons.widget.CommonHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The product's pictures and facts, the title bar fading in, the coupon link and the 淘口令 to copy. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Test
    public void showsTheProductOpensItsCouponAndCopiesItsTaoKouLing() {
        StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the application's started activities, so the extras are exactly
        // those UiNavigation puts in.
        UiNavigation.startProductDetailActivity(app, "31005", "600005");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter reaching three items marks that the detail reply has been bound; the fact
        // views are read only after that.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("¥79", text(activity, R.id.sale_price_view));
        assertEquals("原价¥129", text(activity, R.id.mark_price_view));
        assertEquals("已售3.4万件", text(activity, R.id.sale_num_view));
        assertEquals("清爽防晒霜", text(activity, R.id.dtitle_view));
        assertEquals("¥50", text(activity, R.id.coupon_price_view));
        assertEquals("2026.12.01-2026.12.31", text(activity, R.id.coupon_time_view));
        assertEquals("高倍防晒，清爽不油腻", text(activity, R.id.desc_view));
        assertEquals("美妆集合店", text(activity, R.id.shop_name));
        // The shop type icon is compared by the drawable resource it was created from, read
        // through its shadow.
        assertEquals(R.drawable.tmall_icon, shadowOf(((ImageView) activity.findViewById(R.id.shop_type_icon_view)).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.coupon_btn).performClick();
        // nextUrl takes the started intent off the queue, so the next assertion sees only the
        // start caused by the coupon container.
        assertEquals("http://coupon.standin.example/600005", nextUrl(activity));
        activity.findViewById(R.id.coupon_container).performClick();
        assertEquals("http://coupon.standin.example/600005", nextUrl(activity));

        CommonHeader header = activity.findViewById(R.id.commonHeader);
        // Before any scroll the header background is fully transparent.
        assertEquals(0, ((ColorDrawable) header.getBackground()).getAlpha());
        // The detail pictures, parsed from detailPics, keep their 750x500 and 750x1000 shapes.
        list.scrollBy(0, 10000);
        StandIn.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(list.getChildCount() - 1) instanceof SimpleDraweeView);
        // The last bound picture is the 750x1000 one: 750 / 1000 = 0.75, its width over its
        // height.
        assertEquals(0.75f, ((SimpleDraweeView) list.getChildAt(list.getChildCount() - 1)).getAspectRatio(), 0.001f);

        // Scrolled past the pictures, the title bar is opaque.
        assertEquals(255, ((ColorDrawable) header.getBackground()).getAlpha());

        activity.findViewById(R.id.kou_liang_btn).performClick();
        // The tap opens the dialog asynchronously, so the test waits until the latest alert dialog
        // is an MYAlertDialog.
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof MYAlertDialog);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String longTpwd = "清爽防晒霜 ￥Zx1Cv2Bn￥ 复制这条信息，打开手机淘宝领券";
        assertEquals(longTpwd, shadowOf(dialog).getMessage().toString());
        // The positive button copies the text and closes the dialog; the clipboard and toast are
        // checked only after it is gone.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> !dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(longTpwd, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** A failed detail request shows the error view in the window; its tap asks again. */
    @Test
    public void aFailedRequestShowsTheErrorViewThatRetries() {
        StandIn.server();
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("id", "99999").putExtra("goodsId", "0")).setup().get();
        View window = activity.getWindow().getDecorView();
        StandIn.waitFor(() -> Books.texts(window).contains("网络不给力，点击重试"));
        TextView error = Books.all(window, TextView.class).stream()
                .filter(view -> view.isShown() && "网络不给力，点击重试".contentEquals(view.getText())).findFirst().get();
        // getGlobalVisibleRect returning true shows the error view is on screen, not just present
        // in the hierarchy.
        assertTrue(error.getGlobalVisibleRect(new Rect()));
        // The count is taken before the tap, so the wait below needs one more detail request than
        // this.
        int asked = asked();
        error.performClick();
        StandIn.waitFor(() -> asked() > asked);
    }

    private static int asked() {
        return StandIn.server().requests("goods.api.example", "/api/goods/get-goods-details").size();
    }

    private static String text(ProductDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String nextUrl(ProductDetailActivity activity) {
        // The coupon click may start the activity after posted work, so the looper is run until a
        // start is queued.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(WebViewActivity.EXTRA_URL);
    }
}
