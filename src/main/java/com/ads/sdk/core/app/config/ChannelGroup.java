package com.ads.sdk.core.app.config;

import java.util.ArrayList;

/**
 * The configured channels of one ad type, in start order.
 */
public class ChannelGroup {
    public enum AdType {
        AD, Video, Banner
    }

    private final ArrayList<ChannelConfig> channels = new ArrayList<>();

    public ArrayList<ChannelConfig> getChannels() {
        return channels;
    }
}
