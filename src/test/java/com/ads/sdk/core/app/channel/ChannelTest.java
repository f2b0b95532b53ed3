/*
 * Robolectric tests of the channel layer without launching the activity: AdManager's queue
 * filtering, the lookup from ChannelType to a channel singleton with DefaultChannel as fallback,
 * name parsing, and Logger's levels. Each test reads the AdSdk log per level through logged.
 */
package com.ads.sdk.core.app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.ads.sdk.core.Logger;
import com.ads.sdk.core.app.channel.admob.AdmobChannel;
import com.ads.sdk.core.app.channel.applovin.ApplovinChannel;
import com.ads.sdk.core.app.config.ChannelGroup.AdType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @Before
    public void clearQueues() {
        // Only the queues are cleared; no test here depends on AdManager's flags.
        AdManager.channelsByType.clear();
    }

    private static List<String> logged(int type) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdSdk")) {
            if (item.type == type) lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void addChannelDropsNullAndRepeats() {
        // Null, as an unknown name gives, and a second admob are both dropped, so one entry
        // remains.
        AdManager.addChannel(AdType.AD, ChannelType.Null);
        AdManager.addChannel(AdType.AD, ChannelType.admob);
        AdManager.addChannel(AdType.AD, ChannelType.admob);

        assertEquals(Arrays.asList(ChannelType.admob), AdManager.channelsByType.get(AdType.AD));
    }

    @Test
    public void managersReportTheirOwnTypesAndTheRestFallBack() {
        assertTrue(AdManager.getManager(ChannelType.admob) instanceof AdmobChannel);
        assertEquals(ChannelType.admob, AdManager.getManager(ChannelType.admob).getChannelType());
        assertTrue(ChannelType.applovin.Manager() instanceof ApplovinChannel);
        assertEquals(ChannelType.applovin, ChannelType.applovin.Manager().getChannelType());

        // For unity the lookup falls back to the shared DefaultChannel, which reports Null,
        // answers not ready, and logs one DEBUG line per call.
        BaseChannel fallback = AdManager.getManager(ChannelType.unity);
        assertSame(DefaultChannel.getInstance(), fallback);
        assertEquals(ChannelType.Null, fallback.getChannelType());
        assertFalse(fallback.isAdReady(AdType.AD));
        assertFalse(fallback.isVideoReady(AdType.Video));
        fallback.initVideo();
        fallback.showAd(0);
        fallback.showVideo(0);
        assertEquals(Arrays.asList("DefaultChannel InitVideo", "DefaultChannel ShowAd", "DefaultChannel ShowVideo"), logged(Log.DEBUG));
    }

    @Test
    public void parseTypeIgnoresCaseAndGivesNullForOtherNames() {
        // Matching ignores case, so AppLovin gives applovin; unknown names and null both give Null
        // rather than throwing.
        assertEquals(ChannelType.applovin, ChannelType.ParseType("AppLovin"));
        assertEquals(ChannelType.Null, ChannelType.ParseType("nope"));
        assertEquals(ChannelType.Null, ChannelType.ParseType(null));
    }

    @Test
    public void loggerWritesEachLevelUnderOneTag() {
        Logger.debug("d");
        Logger.info("i");
        Logger.error(new IllegalStateException("e"));

        assertEquals(Arrays.asList("d"), logged(Log.DEBUG));
        assertEquals(Arrays.asList("i"), logged(Log.INFO));
        // error logs String.valueOf(e), the exception's class name and message, and passes e
        // itself as the throwable.
        assertEquals(Arrays.asList("java.lang.IllegalStateException: e"), logged(Log.ERROR));
    }
}
