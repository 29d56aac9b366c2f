package app.dravinia.dravinia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import G.ChannelResult;

import java.util.Arrays;
import java.util.List;

import messaging.RestorationChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsChannelTest {
    private static final List<Object> SUCCESS = Arrays.asList((Object) null);

    @Test
    public void settingsPagesOpenFromTheDartSide() throws Exception {
        MainActivity activity = Dart.launch();

        assertEquals(SUCCESS, Dart.call(activity, "settings", "openNotificationSettings", "alerts"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", started.getAction());
        assertEquals("app.dravinia.dravinia", started.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertEquals("alerts", started.getStringExtra("android.provider.extra.CHANNEL_ID"));

        assertEquals(SUCCESS, Dart.call(activity, "settings", "openNotificationSettings", " "));
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started.getAction());
        assertEquals("app.dravinia.dravinia", started.getStringExtra("android.provider.extra.APP_PACKAGE"));

        assertEquals(SUCCESS, Dart.call(activity, "settings", "openBatterySettings", null));
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void fallsBackToAppDetailsThenAnswersUnavailable() throws Exception {
        MainActivity activity = Dart.launch();
        shadowOf(activity.getApplication()).checkActivities(true);

        assertEquals(Arrays.asList("error settings_unavailable"), Dart.call(activity, "settings", "openBatterySettings", null));
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent details = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:app.dravinia.dravinia"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "Details";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(details, info);

        assertEquals(SUCCESS, Dart.call(activity, "settings", "openNotificationSettings", "alerts"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(details.getAction(), started.getAction());
        assertEquals(details.getData(), started.getData());
    }

    @Test
    public void unknownMethodsAreNotImplementedOnEveryChannel() throws Exception {
        MainActivity activity = Dart.launch();
        for (String channel : new String[]{"nfc", "backup", "settings"}) {
            assertEquals(Arrays.asList("not implemented"), Dart.call(activity, channel, "unknown", null));
        }
    }

    @Test
    public void restorationResultStoresBytesOrLogsTheError() {
        byte[] data = {1, 2, 3};
        RestorationChannel state = new RestorationChannel();
        new ChannelResult(1, state, data).success(null);
        assertArrayEquals(data, state.restorationData);

        byte[] kept = {9};
        state.restorationData = kept;
        new ChannelResult(1, state, data).error("bad", "no framework", null);
        assertEquals(kept, state.restorationData);
        assertTrue(ShadowLog.getLogsForTag("RestorationChannel").get(0).msg.contains("bad"));
    }
}
