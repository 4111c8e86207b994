/*
 * Runs three web screens side by side. The first is opened by extras with a title and ads on and
 * destroyed at once, the second uses the same extras and stays open, and the third is opened by a
 * URI with no ads. The first two check that only a live screen shows its banner and its delayed
 * interstitial. The URI screen drives the web view's clients by hand to check the title, the
 * page-supplied right button, going back through history and close. The ad harness is started
 * inside the test and finished after it.
 */
package com.garreza.quan.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.ax.AxTestAds;
import com.ax.ad.cpc.contract.ViewIDConstants;
import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.mia.commons.widget.CommonHeader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String PAGE = "http://pages.standin.example/act.html?miaShare=show";

    @After
    public void finish() {
        AxTestAds.finish();
    }

    /**
     * The web view is the root view of the fragment placed in the container, so it exists only
     * after the activity has been set up.
     */
    private static MyWebView webView(WebViewActivity activity) {
        return (MyWebView) activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** URL and title, share icon, the page's right button, history and close; with isLoadAd, banner and the 7 s interstitial. */
    @Test
    public void pageTitleButtonsHistoryAndAds() {
        AxTestAds.start();
        Intent byExtra = new Intent().putExtra(WebViewActivity.EXTRA_URL, PAGE).putExtra(WebViewActivity.EXTRA_TITLE, "优惠活动")
                .putExtra(WebViewActivity.EXTRA_ISLOADAD, true);
        // This screen is destroyed before its interstitial timer fires, and the second of idle
        // afterwards lets any leftover callbacks run; the later check that the one shown dialog
        // belongs to the titled screen rests on this.
        Robolectric.buildActivity(WebViewActivity.class, byExtra).setup().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebViewActivity titled = Robolectric.buildActivity(WebViewActivity.class, byExtra).setup().get();
        Intent byUri = new Intent(Intent.ACTION_VIEW, Uri.parse("quan://web?url=" + Uri.encode(PAGE)));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, byUri).setup().get();
        ViewGroup banner = titled.findViewById(R.id.BannerAdContainer);
        StandIn.waitFor(() -> banner.getChildCount() == 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.BannerAdContainer)).getChildCount());
        // Together with the next idle this brackets the interstitial delay: nothing is shown after
        // 6.9 s, and a dialog appears once another 0.1 s brings the total to 7 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Only the open page's interstitial: the page closed at once shows none.
        assertSame(titled, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A click on the interstitial is tracked and closes it; the banner's close button hides the banner.
        Dialog inter = ShadowDialog.getLatestDialog();
        int clicks = AxTestAds.tracked("click", "inter-1");
        ((View) inter.findViewById(ViewIDConstants.ID_NATIVE_CLOSE).getParent()).performClick();
        StandIn.waitFor(() -> AxTestAds.tracked("click", "inter-1") > clicks);
        assertFalse(inter.isShowing());
        banner.findViewById(ViewIDConstants.ID_NATIVE_CLOSE).performClick();
        assertEquals(View.GONE, banner.getVisibility());

        MyWebView web = webView(page);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        CommonHeader header = page.findViewById(R.id.commonHeader);
        TextView right = header.getRightButton();
        // The page callbacks are called by hand because the shadow web view loads nothing; after
        // them the right button is visible but has no text.
        shadow.getWebViewClient().onPageStarted(web, PAGE, null);
        shadow.getWebViewClient().onPageFinished(web, PAGE);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("", right.getText().toString());
        WebChromeClient chrome = shadow.getWebChromeClient();
        chrome.onReceivedTitle(web, "活动页");
        assertEquals("活动页", header.getTitleTextView().getText().toString());

        // Once the page finishes, the screen asks the page for its navigation bar through a prompt
        // call; answering that prompt with JSON sets the right button's label and the URL it
        // opens.
        assertTrue(shadow.getLastEvaluatedJavascript().startsWith("prompt('get_navigation_bar_info', "));
        chrome.onJsPrompt(web, PAGE, "get_navigation_bar_info",
                "{\"rightButton\":{\"label\":\"规则\",\"url\":\"http://pages.standin.example/rule.html\"}}",
                new JsPromptResult(result -> { }));
        assertEquals("规则", right.getText().toString());
        right.performClick();
        assertEquals("http://pages.standin.example/rule.html",
                shadowOf(page).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL));

        shadow.pushEntryToHistory(PAGE);
        shadow.pushEntryToHistory("http://pages.standin.example/next.html");
        // The close view is the last child of the header's left container, and it stays hidden
        // until a step back through history has happened.
        View close = header.getLeftContainer().getChildAt(header.getLeftContainer().getChildCount() - 1);
        assertEquals(View.GONE, close.getVisibility());
        header.getLeftButton().performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(page.isFinishing());

        // On the titled screen, a title received from the page does not replace the title given by
        // the extras.
        assertEquals(PAGE, shadowOf(webView(titled)).getLastLoadedUrl());
        shadowOf(webView(titled)).getWebChromeClient().onReceivedTitle(webView(titled), "活动页");
        assertEquals("优惠活动", ((CommonHeader) titled.findViewById(R.id.commonHeader)).getTitleTextView().getText().toString());
        titled.onBackPressed();
        assertTrue(titled.isFinishing());
    }
}
