package com.ads.sdk.core.app.channel;

import com.ads.sdk.core.app.config.ChannelGroup.AdType;

/**
 * A channel. The networks' own SDKs are not part of this build, so starting a channel only hands
 * on to the next channel of its type.
 */
public abstract class BaseChannel {

    public void initAd() {
        AdManager.showChannel(AdType.AD);
        AdManager.requestVideo();
    }

    public void initVideo() {
        AdManager.showChannel(AdType.Video);
    }

    public void initBanner() {
        AdManager.showChannel(AdType.Banner);
    }

    public void showAd(int place) {
    }

    public void showVideo(int place) {
    }

    public boolean isAdReady(AdType adType) {
        return false;
    }

    public boolean isVideoReady(AdType adType) {
        return false;
    }

    public abstract ChannelType getChannelType();
}
