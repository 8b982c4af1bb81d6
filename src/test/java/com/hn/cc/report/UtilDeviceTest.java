package com.hn.cc.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import com.hn.union.hnu.spg.tool.EPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UtilDeviceTest {
    private static final String ASSET = "images/android-logo-mask.png";

    // Device facts, the device id kept in preferences, and what the hidden property names leave
    @Test
    public void deviceInfo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String id = DeviceInfo2.getUniqueId(host);
        // 36 is the length of a UUID's text form.
        assertEquals(36, id.length());
        // A second call returns the stored id, not a new one.
        assertEquals(id, DeviceInfo2.getUniqueId(host));
        // EPTool keeps its id under the same (hidden) preference key
        assertEquals(id, EPTool.getAndroidID(host));
        // the system property class is hidden: no property is read, so no root is seen;
        // the emulator marks are hidden too, and "" is found in any text, so the device counts as an emulator
        assertEquals("", DeviceInfo2.getSerialProp());
        assertTrue(DeviceInfo2.isEmulator(host));
    }

    // EPTool's meta-data and the orders it keeps
    @Test
    public void epToolMetaDataAndOrders() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle metaData = new Bundle();
        metaData.putString("HN_CHANNEL", "store");
        metaData.putInt("HN_LEVEL", 3);
        // Robolectric's package info is changed in place, so getMetaDataFromApplication reads this
        // Bundle.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("store", EPTool.getMetaDataFromApplication(host, "HN_CHANNEL", "none"));
        // A value that is not a string comes back as its text: the int 3 reads as "3".
        assertEquals("3", EPTool.getMetaDataFromApplication(host, "HN_LEVEL", "none"));
        // A key missing from meta-data returns the given default.
        assertEquals("none", EPTool.getMetaDataFromApplication(host, "HN_MISSING", "none"));
        // the meta-data keys of getAppId and isUseExitBox are hidden
        assertEquals("", EPTool.getAppId(host));
        assertFalse(EPTool.isUseExitBox(host));

        // saveOrder reports true once the order is stored.
        assertTrue(EPTool.saveOrder(host, "order-1", "{\"sku\":\"gem\"}"));
        assertEquals("{\"sku\":\"gem\"}", EPTool.getOrderValueForKey(host, "order-1"));
        EPTool.removeOrder(host, "order-1");
        // After removeOrder the key reads as null, not as an empty string.
        assertNull(EPTool.getOrderValueForKey(host, "order-1"));
    }

    // Assets (the charset name is hidden, so text is not made), drawables, reflection
    @Test
    public void assetsDrawablesReflection() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        byte[] bytes = AssetReader.readAssetBytes(host, ASSET);
        assertTrue(bytes.length > 0);
        // Both readers must give the same bytes for one asset.
        assertArrayEquals(bytes, AssetUtils.readAsset(host, ASSET));
        assertNull(AssetReader.readAssetString(host, ASSET));
        assertNull(AssetUtils.readAssetString(host, ASSET));
        // A missing asset gives null rather than throwing.
        assertNull(AssetReader.readAssetBytes(host, "missing.bin"));
        File copy = new File(host.getFilesDir(), "copy/logo.png");
        // The test does not make the copy/ folder, so copyAsset has to make it for the length
        // check to pass.
        AssetUtils.copyAsset(host, ASSET, copy);
        assertEquals(bytes.length, copy.length());

        // The cast holds because createRoundRect builds a GradientDrawable here.
        GradientDrawable round = (GradientDrawable) DrawableUtils.createRoundRect(0xFF112233, 8f);
        assertEquals(8f, round.getCornerRadius(), 0f);
        assertEquals(0xFF112233, round.getColor().getDefaultColor());

        // parseInt is static, so there is no target object. The result comes back boxed, 42 as an
        // Integer.
        assertEquals(42, ReflectUtil.invokeMethodByName(null, "java.lang.Integer", "parseInt",
                new Class[]{String.class}, "42"));
        Point point = new Point(1, 2);
        // The field is found on the named class and written on the given object, so point.x
        // becomes 7.
        ReflectUtil.setFieldValue(null, point, "android.graphics.Point", "x", 7);
        assertEquals(7, ReflectUtil.getFieldValue(null, point, "android.graphics.Point", "x"));
    }
}
