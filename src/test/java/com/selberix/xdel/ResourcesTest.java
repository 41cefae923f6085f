/*
 * Checks that the app's R and the share library's R agree on a layout, an id, a style and a
 * string, so that code compiled against the library's numbers finds the same resources inside the
 * app. The string is compared by its resolved value through the application context.
 */
package com.selberix.xdel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The packaged resources keep the numbers that share/util was compiled with. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void shareSdkNumbersReachTheAppsResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.layout.layout_popup_share, com.selberix.xdel.sharesdk.R.layout.layout_popup_share);
        assertEquals(R.id.tv_qq_zone, com.selberix.xdel.sharesdk.R.id.tv_qq_zone);
        assertEquals(R.style.PopupAnim, com.selberix.xdel.sharesdk.R.style.PopupAnim);
        assertEquals(context.getString(R.string.ssdk_oks_share_failed),
                context.getString(com.selberix.xdel.sharesdk.R.string.ssdk_oks_share_failed));
    }
}
