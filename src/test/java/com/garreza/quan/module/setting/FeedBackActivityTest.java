/*
 * Drives the feedback screen under Robolectric by pressing its one button twice, first with the
 * text field untouched and then after filling it, and checks the latest toast and whether the
 * activity finishes each time.
 */
package com.garreza.quan.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garreza.quan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /** Empty feedback is refused with a toast; written feedback is thanked for and the screen closes. */
    @Test
    public void emptyIsRefusedAndTextIsThankedFor() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // With the field still empty the click must leave the activity open, so the second click
        // below runs against the same instance.
        activity.findViewById(R.id.feed_back_btn).performClick();
        assertEquals("反馈信息不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.feed_back_et)).setText("优惠券领不了");
        activity.findViewById(R.id.feed_back_btn).performClick();
        assertEquals("谢谢你的反馈, 我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
