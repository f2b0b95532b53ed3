/*
 * Fallback channel that ChannelType.Manager returns for every type except admob and applovin. It
 * is a single eagerly built instance that passes video and show calls to BaseChannel, logs them,
 * and reports Null as its type.
 */
package com.ads.sdk.core.app.channel;

import com.ads.sdk.core.Logger;
import com.ads.sdk.core.app.config.ChannelGroup.AdType;

public class DefaultChannel extends BaseChannel {
    private static DefaultChannel instance = new DefaultChannel();

    public static DefaultChannel getInstance() {
        return instance;
    }

    @Override
    public void initVideo() {
        super.initVideo();
        Logger.debug("DefaultChannel InitVideo");

    }
    @Override
    public void showAd(int place) {
        super.showAd(place);
        Logger.debug("DefaultChannel ShowAd");
    }

    @Override
    public void showVideo(int place) {
        super.showVideo(place);
        Logger.debug("DefaultChannel ShowVideo");
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.Null;
    }

    @Override
    /*提供广告状态，是否加载
    * adType*/
    public boolean isAdReady(AdType adType) {
        // Both readiness checks return false, so callers never see this fallback as loaded or
        // initialised.
        return false;
    }

    @Override
    /*提供广告状态，是否初始化*/
    public boolean isVideoReady(AdType adType ) {
        return false;
    }
}
