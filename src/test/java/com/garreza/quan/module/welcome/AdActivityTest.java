/*
 * Opens the splash ad screen with an ad model that carries an image URL and a landing page URL. It
 * checks the three ways the screen leaves for home: the countdown running out, the skip control,
 * and a tap on the image that also opens the landing page in the web screen. Each case builds a
 * fresh activity from the same kind of intent.
 */
package com.garreza.quan.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.model.AdPagesModel;
import com.garreza.quan.module.hometab.HomeTabActivity;
import com.garreza.quan.module.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    private static AdActivity open() {
        // The server accessor is called only for its effect, before the activity is built and
        // loads the image.
        StandIn.server();
        AdPagesModel ad = new AdPagesModel();
        ad.imageUrl = "http://img.standin.example/ad/open.png";
        ad.downloadUrl = "http://pages.standin.example/ad.html";
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("data", ad);
        return Robolectric.buildActivity(AdActivity.class, intent).setup().get();
    }

    private static void assertOpened(AdActivity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The ad's image; home after three seconds, on skip, and on a tap that also opens the ad's URL. */
    @Test
    public void countdownSkipAndTapOpenHome() {
        AdActivity counted = open();
        ImageView image = counted.findViewById(R.id.ad_imageviw);
        StandIn.waitFor(() -> image.getDrawable() != null);
        assertEquals("3", ((TextView) counted.findViewById(R.id.countdownTextView)).getText().toString());
        // The countdown starts at 3: after 2.9 s nothing has started yet, and 0.2 s more passes
        // the 3 s mark and opens home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(counted).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertOpened(counted, HomeTabActivity.class);
        assertTrue(counted.isFinishing());

        // Paused at 2 s and resumed: the count goes on from the time left.
        ActivityController<AdActivity> paused = Robolectric.buildActivity(AdActivity.class, counted.getIntent()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        paused.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertOpened(paused.get(), HomeTabActivity.class);

        AdActivity skipped = open();
        skipped.findViewById(R.id.countdownContainer).performClick();
        assertOpened(skipped, HomeTabActivity.class);
        assertTrue(skipped.isFinishing());

        AdActivity tapped = open();
        // A tap starts two activities in order, the web screen with the ad's landing URL first and
        // home second, so the two reads below follow that order.
        tapped.findViewById(R.id.ad_imageviw).performClick();
        Intent page = shadowOf(tapped).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://pages.standin.example/ad.html", page.getStringExtra(WebViewActivity.EXTRA_URL));
        assertOpened(tapped, HomeTabActivity.class);
        assertTrue(tapped.isFinishing());
    }
}
