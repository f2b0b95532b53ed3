/*
 * Robolectric tests that launch AppActivity against the build's channel lists and check, through
 * AdManager's queues and the INFO log, which channels start, in what order, and which wait on the
 * main looper for a configured delay. Each test first resets AdManager's static state and
 * UnityApiNovAccident's numbers, then sets the amounts and delays it needs before launching.
 */
package com.ads.sdk.core.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.ads.sdk.core.app.channel.AdManager;
import com.ads.sdk.core.app.channel.ChannelType;
import com.ads.sdk.core.app.config.ChannelConfig;
import com.ads.sdk.core.app.config.ChannelGroup.AdType;
import com.ads.sdk.core.app.init.ChannelInitializer;
import com.ads.sdk.core.app.init.ChannelRegistry;
import com.sdkUnityAccident.UnityApiNovAccident;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** AdManager's state is static and outlives a test; start each one as a new process would. */
    @Before
    public void resetSdk() throws Exception {
        AdManager.channelsByType.clear();
        AdManager.adRequested = false;
        for (String name : new String[]{"sdkInitialized", "canShowAd"}) {
            Field field = AdManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // name.equals picks the value, so canShowAd becomes true and sdkInitialized false, the
            // state these tests treat as a fresh process.
            field.setBoolean(null, name.equals("canShowAd"));
        }
        UnityApiNovAccident.ad_init_amount = 0;
        UnityApiNovAccident.video_init_amount = 0;
        UnityApiNovAccident.ad_init_delay = 0;
        UnityApiNovAccident.video_init_delay = 0;
    }

    private static AppActivity launch() {
        return Robolectric.setupActivity(AppActivity.class);
    }

    private static List<ChannelType> waiting(AdType type) {
        // The channels still queued for a type: either not yet reached, or held behind a channel
        // whose start is delayed.
        return AdManager.channelsByType.get(type);
    }

    /** The channels that showChannel took, in order. */
    private static List<String> begun() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdSdk")) {
            // Only INFO lines count, since DefaultChannel's lines go to DEBUG under the same tag.
            if (item.type == Log.INFO) names.add(item.msg.replace("Begin : ", ""));
        }
        return names;
    }

    private static List<ChannelType> configured(AdType type) {
        List<ChannelType> types = new ArrayList<>();
        for (ChannelConfig config : ChannelRegistry.getInstance().getGroups().get(type).getChannels()) {
            types.add(config.getChannelType());
        }
        return types;
    }

    @Test
    public void launchStartsTheSdkOnce() {
        AppActivity activity = launch();

        assertSame(activity, AppActivity.getActivity());
        // adStartTime is set in onCreate, so it must lie within one second of now.
        assertEquals(System.currentTimeMillis(), UnityApiNovAccident.adStartTime, 1000);
        // With every amount and delay zero nothing is held back, so launch drains all three
        // queues.
        for (AdType type : AdType.values()) assertTrue(waiting(type).isEmpty());

        // Clearing the registry makes a second start visible: if initSdks rebuilt it, the groups
        // would fill again, even from work posted to the main looper and run by idle.
        ChannelRegistry.getInstance().getGroups().clear();
        AdManager.initSdks();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ChannelRegistry.getInstance().getGroups().isEmpty());
    }

    @Test
    public void registryServesTheShippedListsInOrder() {
        launch();

        // These orders come from the build's ad_channels, video_channels and banner_channels
        // string-arrays, and the other tests' expected names rest on them.
        assertEquals(Arrays.asList(ChannelType.admob, ChannelType.applovin, ChannelType.unity), configured(AdType.AD));
        assertEquals(Arrays.asList(ChannelType.applovin, ChannelType.admob, ChannelType.vungle), configured(AdType.Video));
        assertEquals(Arrays.asList(ChannelType.admob, ChannelType.applovin), configured(AdType.Banner));
    }

    @Test
    public void channelsStartInOrderAndAnAmountPastTheListDelaysNoNamedChannel() {
        // Each list has three entries at indices 0 to 2, so an amount of 3 names no channel and
        // both delays go unused.
        UnityApiNovAccident.ad_init_amount = 3;
        UnityApiNovAccident.video_init_amount = 3;
        UnityApiNovAccident.ad_init_delay = 5;
        UnityApiNovAccident.video_init_delay = 3;
        launch();

        // The AD order, then Video, then Banner: each start hands on to the next channel of its
        // type before another type begins.
        assertEquals(Arrays.asList("admob", "applovin", "unity", "applovin", "admob", "vungle", "admob", "applovin"), begun());
        // No start is left waiting on the looper
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void emptyAdListRequestsVideoAndBannerAtOnceAndOnlyOnce() {
        AppActivity activity = launch();
        // With the AD list emptied no AD channel's initAd can call requestVideo, and adRequested
        // is reset, so init itself must start video; amount 3 again delays nothing.
        ChannelRegistry.getInstance().getGroups().get(AdType.AD).getChannels().clear();
        AdManager.adRequested = false;
        UnityApiNovAccident.video_init_amount = 3;
        ShadowLog.reset();

        ChannelInitializer.getInstance().init(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Video then Banner, with no AD names, all started without waiting on the looper.
        assertEquals(Arrays.asList("applovin", "admob", "vungle", "admob", "applovin"), begun());

        // Video has already been requested once, so this second requestVideo must leave the newly
        // queued unity unstarted.
        AdManager.addChannel(AdType.Video, ChannelType.unity);
        AdManager.requestVideo();
        assertEquals(Arrays.asList(ChannelType.unity), waiting(AdType.Video));
    }

    @Test
    public void missingAdGroupRequestsVideoWithItsDelay() {
        launch();
        ChannelRegistry.getInstance().getGroups().remove(AdType.AD);
        AdManager.adRequested = false;
        // Amount 1 picks admob in applovin, admob, vungle: applovin starts, admob leaves the queue
        // to wait 3 s, and vungle stays queued behind it.
        UnityApiNovAccident.video_init_amount = 1;
        UnityApiNovAccident.video_init_delay = 3;
        for (ChannelType type : configured(AdType.Video)) AdManager.addChannel(AdType.Video, type);

        AdManager.loadChannels();
        assertEquals(Arrays.asList(ChannelType.vungle), waiting(AdType.Video));
    }

    @Test
    public void delayedChannelsWaitTheirSecondsAndHoldBackTheRest() {
        UnityApiNovAccident.ad_init_amount = 1;
        UnityApiNovAccident.ad_init_delay = 5;
        UnityApiNovAccident.video_init_amount = 1;
        UnityApiNovAccident.video_init_delay = 3;
        launch();
        // Amount 1 delays each list's second channel: applovin waits 5 s with unity queued behind
        // it, admob waits 3 s with vungle behind it, and Banner has no delay.
        assertEquals(Arrays.asList(ChannelType.unity), waiting(AdType.AD));
        assertEquals(Arrays.asList(ChannelType.vungle), waiting(AdType.Video));
        assertTrue(waiting(AdType.Banner).isEmpty());

        // At 3 s the video delay ends, so admob starts and hands on to vungle, while the AD start
        // still waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(waiting(AdType.Video).isEmpty());
        assertEquals(Arrays.asList(ChannelType.unity), waiting(AdType.AD));

        // idleFor adds up, so 2 more seconds reach the 5 s AD delay and unity follows applovin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(waiting(AdType.AD).isEmpty());
    }

    @Test
    public void fallbackChannelsAtTheIndexAreDelayedToo() {
        UnityApiNovAccident.ad_init_amount = 2;
        UnityApiNovAccident.ad_init_delay = 5;
        UnityApiNovAccident.video_init_amount = 2;
        UnityApiNovAccident.video_init_delay = 3;
        launch();
        // Amount 2 delays the last channel of each list, leaving both queues empty; mintegral is
        // then appended behind the pending start.
        AdManager.addChannel(AdType.AD, ChannelType.mintegral);
        AdManager.addChannel(AdType.Video, ChannelType.mintegral);
        // An extra showChannel during the delay must not start mintegral early.
        AdManager.showChannel(AdType.AD);
        assertEquals(Arrays.asList(ChannelType.mintegral), waiting(AdType.AD));

        // Five seconds pass both delays, so each pending channel starts and hands on to mintegral.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(waiting(AdType.AD).isEmpty());
        assertTrue(waiting(AdType.Video).isEmpty());
    }
}
