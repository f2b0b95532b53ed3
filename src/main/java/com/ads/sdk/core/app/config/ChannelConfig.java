/*
 * Immutable record of one configured channel's type, which ChannelRegistry fills from a parsed
 * name that may give Null.
 */
package com.ads.sdk.core.app.config;

import com.ads.sdk.core.app.channel.ChannelType;

/**
 * One configured channel.
 */
public class ChannelConfig {
    private final ChannelType channelType;

    public ChannelConfig(ChannelType channelType) {
        this.channelType = channelType;
    }

    public ChannelType getChannelType() {
        return channelType;
    }
}
