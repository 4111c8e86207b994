package com.garreza.quan.module.hometab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.module.homepage.HomeFragment;
import com.garreza.quan.module.homepage.HomeRecommendFragment;
import com.garreza.quan.utils.UiNavigation;
import com.mia.commons.widget.CommonHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: a quan:// Uri reaches MYFragmentActivity, which shows the fragment its host names or closes. */
@RunWith(RobolectricTestRunner.class)
public class MYFragmentActivityTest {

    @Test
    public void uriHostChoosesTheFragmentAndAnUnknownHostCloses() {
        StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        Object[][] hosts = {{"book_shelf", HomeFragment.class}, {"book_recommend", HomeRecommendFragment.class}, {"home_list", HomeListFragment.class}};
        for (Object[] host : hosts) {
            MYFragmentActivity activity = start(app, "quan://" + host[0] + "?title=书架");
            assertEquals(host[1], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            assertEquals("书架", ((CommonHeader) activity.findViewById(R.id.header)).getTitleTextView().getText().toString());
        }
        assertTrue(start(app, "quan://nowhere").isFinishing());
    }

    /** What the system does with the app's VIEW intent: resolve it by the manifest, then start the activity. */
    private static MYFragmentActivity start(Application app, String uri) {
        UiNavigation.startActivityWithUri(app, uri);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MYFragmentActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        return Robolectric.buildActivity(MYFragmentActivity.class, intent).setup().get();
    }
}
