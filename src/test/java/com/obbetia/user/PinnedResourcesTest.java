/*
 * Checks that fixed numeric resource IDs still resolve to the resources they are meant to name.
 * Each literal number is looked up through the app's Resources and compared with its full
 * package:type/name. The colour is also compared by value. If a number moved, code that uses these
 * literals would load a different resource or fail.
 */
package com.obbetia.user;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first commit's sources used resources by literal number (setContentView(2131427403), getColor(2131034232) …):
 * res/values/public.xml must keep each number on the resource it names.
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {

    @Test
    public void literalNumbersResolveToTheirPinnedResources() {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        assertEquals("com.obbetia.user:layout/activity_main", res.getResourceName(2131427419));
        assertEquals("com.obbetia.user:layout/activity_flash", res.getResourceName(2131427403));
        assertEquals("com.obbetia.user:color/color_ccc", res.getResourceName(2131034232));
        // A null theme reads the plain colour value, which must be opaque CCCCCC.
        assertEquals(0xFFCCCCCC, res.getColor(2131034232, null));
        assertEquals("com.obbetia.user:id/tv_title", res.getResourceName(2131232296));
        assertEquals("com.obbetia.user:id/banner", res.getResourceName(2131230856));
        assertEquals("com.obbetia.user:drawable/point_selected_bvb", res.getResourceName(2131165691));
        assertEquals("com.obbetia.user:mipmap/img_green_check", res.getResourceName(2131558656));
        assertEquals("com.obbetia.user:style/CustomDialogStyle", res.getResourceName(2131821305));
    }
}
