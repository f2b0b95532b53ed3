/*
 * Keeps a queue of channels for each ad type and starts them one at a time. addChannel fills the
 * queues. loadChannels reads the configured groups and works out which full-screen and video
 * channel must wait. It then starts the first full-screen channel or, when none is configured,
 * requests video and banner. showChannel takes the head of a queue and calls the matching init on
 * that channel's manager, holding back the chosen delayed channel until its configured seconds
 * since adStartTime have passed. All state is static and shared, and initSdks and requestVideo
 * each run their body at most once, on the UI thread.
 */
package com.ads.sdk.core.app.channel;

import android.os.Handler;

import com.ads.sdk.core.Logger;
import com.ads.sdk.core.app.AppActivity;
import com.ads.sdk.core.app.config.ChannelConfig;
import com.ads.sdk.core.app.config.ChannelGroup;
import com.ads.sdk.core.app.config.ChannelGroup.AdType;
import com.ads.sdk.core.app.init.ChannelInitializer;
import com.ads.sdk.core.app.init.ChannelRegistry;
import com.sdkUnityAccident.UnityApiNovAccident;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdManager {

    /**
     * One list per ad type, where list order is start order and the head is what showChannel
     * starts next.
     */
    public static HashMap<AdType, List<ChannelType>> channelsByType = new HashMap<>();
    /**
     * Names of the full-screen and video channels whose start showChannel delays.
     * resolveChannelNames sets them and resets them to empty when the list is too short or reading
     * fails.
     */
    private static String delayedAdChannelName = "";
    private static String delayedVideoChannelName = "";

    // Set once Video and Banner loading has been requested
    public static boolean adRequested = false;
    private static boolean sdkInitialized = false;
    /**
     * Gate for full-screen starts: it is false while a delayed full-screen init is pending, and
     * showChannel then neither removes nor starts any AD channel.
     */
    private static boolean canShowAd = true;

    /**
     * Null is dropped and duplicates are ignored, so each type's list holds distinct channels in
     * first-added order.
     */
    public static void addChannel(AdType type, ChannelType channelType) {
        if (ChannelType.Null == channelType)
            return;

        if (!channelsByType.containsKey(type))
            channelsByType.put(type, new ArrayList<ChannelType>());

        if (!channelsByType.get(type).contains(channelType))
            channelsByType.get(type).add(channelType);
    }

    private static void removeChannel(AdType type, ChannelType channelType) {
        channelsByType.get(type).remove(channelType);
    }

    /**
     * Returns Null both when the type has no list and when its list is empty, so callers need only
     * one check.
     */
    private static ChannelType firstChannel(AdType type) {
        if (!channelsByType.containsKey(type)) {
            return ChannelType.Null;

        }

        if (channelsByType.get(type).size() == 0) {
            return ChannelType.Null;
        }
        return channelsByType.get(type).get(0);
    }

    /**
     * The delayed channel is the entry at index ad_init_amount (or video_init_amount) of the
     * configured list, the first one past that count; for example, an amount of 2 with four
     * channels picks the third. Any exception clears both names.
     */
    private static void resolveChannelNames() {
        try {
            ChannelGroup groupAd = ChannelRegistry.getInstance().getGroups().get(AdType.AD);
            ChannelGroup groupVideo = ChannelRegistry.getInstance().getGroups().get(AdType.Video);
            ArrayList<ChannelConfig> listAd = groupAd == null ? null : groupAd.getChannels();
            ArrayList<ChannelConfig> listVideo = groupVideo == null ? null : groupVideo.getChannels();

            //说明安卓后台有配置
            if (listAd != null && UnityApiNovAccident.ad_init_amount < listAd.size()) {
                try {
                    boolean is_facebook = false;
                    // Both branches store the same index, so this loop only decides whether the
                    // debug line is logged, which happens when a facebook channel sits among the
                    // first ad_init_amount entries.
                    for (int i = 0; i < UnityApiNovAccident.ad_init_amount; i++) {
                        if (listAd.get(i).getChannelType().GetName().equals(ChannelType.facebook.GetName())) {
                            delayedAdChannelName = listAd.get((int) UnityApiNovAccident.ad_init_amount).getChannelType().GetName();
                            is_facebook = true;
                            Logger.debug("延时的全屏名称" + delayedAdChannelName);
                        }
                    }
                    if (!is_facebook) {
                        delayedAdChannelName = listAd.get((int) UnityApiNovAccident.ad_init_amount).getChannelType().GetName();
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    delayedAdChannelName = "";
                }
            } else {
                delayedAdChannelName = "";
            }

            //说明安卓后台有配置
            if (listVideo != null && UnityApiNovAccident.video_init_amount < listVideo.size()) {
                try {
                    boolean is_facebook = false;
                    for (int i = 0; i < UnityApiNovAccident.video_init_amount; i++) {
                        if (listVideo.get(i).getChannelType().GetName().equals(ChannelType.facebook.GetName())) {
                            delayedVideoChannelName = listVideo.get((int) UnityApiNovAccident.video_init_amount).getChannelType().GetName();
                            is_facebook = true;
                            Logger.debug("延时的视频名称" + delayedVideoChannelName);
                        }
                    }
                    if (!is_facebook) {
                        delayedVideoChannelName = listVideo.get((int) UnityApiNovAccident.video_init_amount).getChannelType().GetName();
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    delayedVideoChannelName = "";
                }
            } else {
                delayedVideoChannelName = "";
            }

        } catch (Exception e) {
            Logger.error(e);
            delayedVideoChannelName = "";
            delayedAdChannelName = "";
        }

    }

    /**
     * resolveChannelNames runs first so showChannel compares against fresh delayed names. A
     * non-empty full-screen list is started; with no AD group or an empty one, video and banner
     * are requested directly.
     */
    public static void loadChannels() {

        try {
            resolveChannelNames();
            ChannelGroup groupAd = ChannelRegistry.getInstance().getGroups().get(AdType.AD);
            //后台木有全屏广告
            if (groupAd != null) {
                //判断是否有再载入全屏广告
                if (groupAd.getChannels() != null && groupAd.getChannels().size() > 0) {
                    showChannel(AdType.AD);
                } else {

                    requestVideo();
                }
            } else {
                requestVideo();
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    //加载Banner和视频
    public static void requestVideo() {
        // The flag is set before posting, so later calls return even while the first task is still
        // queued on the UI thread.
        if (adRequested) {
            return;
        }
        adRequested = true;
        AppActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Video is started before Banner within the same UI-thread task.
                showChannel(AdType.Video);
                showChannel(AdType.Banner);
            }
        });
    }

    //渠道初始化
    public static void initSdks() {
        // The flag is set before posting, so a second call returns at once even if the first init
        // has not run yet.
        if (sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        AppActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ChannelRegistry is initialised before ChannelInitializer, both with the current
                // activity.
                ChannelRegistry.getInstance().init(AppActivity.getActivity());
                ChannelInitializer.getInstance().init(AppActivity.getActivity());
            }
        });
    }

    /**
     * Starts only the head channel of the type and removes it from its list, so each call moves
     * one step down the list.
     */
    public static void showChannel(final AdType type) {
        final ChannelType channelType = firstChannel(type);
        if (channelType == ChannelType.Null) {
            return;
        }
        Logger.info("Begin : " + channelType);
        //白屏首次进入，根据时间决定是否初始化全屏
        if (type == AdType.AD) {
            // While a delayed full-screen init is pending, the head channel stays in the list and
            // the switch below starts nothing, so a later call retries the same channel.
            if (canShowAd) {

                removeChannel(type, channelType);
            }
        } else {
            removeChannel(type, channelType);

        }

        switch (type) {
            case Banner:
                getManager(channelType).initBanner();
                break;
            case AD:
                if (canShowAd) {
                    if (channelType.GetName().equals(delayedAdChannelName)) {
                        // The delay is the configured seconds minus the time already passed since
                        // adStartTime: ad_init_delay 5 with 2000 ms elapsed gives 3000 ms. At zero
                        // or below, the gate stays open and the post does not wait.
                        long delayTime = (long) UnityApiNovAccident.ad_init_delay * 1000 - (System.currentTimeMillis() - UnityApiNovAccident.adStartTime);
                        if (delayTime > 0) {
                            canShowAd = false;
                        }
                        Logger.debug("全屏延时时间" + delayTime);
                        // new Handler() binds to the calling thread's Looper, so this path needs a
                        // thread that has one, such as the UI thread that requestVideo posts to.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Reopens the gate before init, so the next AD showChannel call
                                // can proceed.
                                canShowAd = true;
                                Logger.debug("全屏延时初始化");
                                getManager(channelType).initAd();
                            }
                        }, delayTime);

                    } else {
                        getManager(channelType).initAd();
                    }


                }


                break;
            case Video:
                if (channelType.GetName().equals(delayedVideoChannelName)) {

                    // Same calculation with video_init_delay. Video has no gate; the video
                    // channels behind this one start when it hands on.
                    long delayTime = (long) UnityApiNovAccident.video_init_delay * 1000 - (System.currentTimeMillis() - UnityApiNovAccident.adStartTime);
                    Logger.debug("视频延时时间" + delayTime);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debug("视频延时初始化");
                            getManager(channelType).initVideo();
                        }
                    }, delayTime);
                } else {

                    getManager(channelType).initVideo();
                }
                break;
        }
    }


    /**
     * Delegates to ChannelType.Manager, so the manager chosen depends only on the constant.
     */
    public static BaseChannel getManager(ChannelType channelType) {
        return channelType.Manager();
    }
}
