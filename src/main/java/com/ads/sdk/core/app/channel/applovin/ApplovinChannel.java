/*
 * Eager singleton channel for the applovin type; it overrides only getChannelType, so starting it
 * just passes on to the next queued channel.
 */
package com.ads.sdk.core.app.channel.applovin;

import com.ads.sdk.core.app.channel.BaseChannel;
import com.ads.sdk.core.app.channel.ChannelType;

public class ApplovinChannel extends BaseChannel {
    private static ApplovinChannel instance = new ApplovinChannel();

    public static ApplovinChannel getInstance() {
        return instance;
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.applovin;
    }
}
