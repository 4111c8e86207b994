package com.garreza.quan.module.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garreza.quan.StandIn;
import com.garreza.quan.utils.UiNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A quan:// Uri reaches MYFragmentActivity by the manifest; a host it does not know, or has no fragment for, closes it. */
@RunWith(RobolectricTestRunner.class)
public class MYFragmentActivityTest {

    @Test
    public void anUnknownHostCloses() {
        StandIn.server();
        assertTrue(start(RuntimeEnvironment.getApplication(), "quan://nowhere").isFinishing());
        assertTrue(start(RuntimeEnvironment.getApplication(), "quan://customer_browse_history").isFinishing());
    }

    /** What the system does with the app's VIEW intent: resolve it by the manifest, then start the activity. */
    private static MYFragmentActivity start(Application app, String uri) {
        UiNavigation.startActivityWithUri(app, uri);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager checks the manifest's intent filter, which
        // buildActivity alone would bypass.
        assertEquals(MYFragmentActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        // The activity is built with the same intent the system would have delivered.
        return Robolectric.buildActivity(MYFragmentActivity.class, intent).setup().get();
    }
}
