/*
 * Singleton whose init reads ChannelRegistry's groups, so ChannelRegistry.init must have run
 * first.
 */
package com.ads.sdk.core.app.init;

import android.app.Activity;

import com.ads.sdk.core.app.channel.AdManager;
import com.ads.sdk.core.app.config.ChannelConfig;
import com.ads.sdk.core.app.config.ChannelGroup.AdType;

/**
 * Queues every configured channel with AdManager, per type in configured order, then loads them.
 */
public class ChannelInitializer {
    private static ChannelInitializer instance = new ChannelInitializer();

    public static ChannelInitializer getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        for (AdType type : AdType.values()) {
            // Needs a group for every AdType, else get returns null and this line throws; Null
            // entries go through and addChannel drops them.
            for (ChannelConfig config : ChannelRegistry.getInstance().getGroups().get(type).getChannels()) {
                AdManager.addChannel(type, config.getChannelType());
            }
        }
        // Runs only after all three types are queued.
        AdManager.loadChannels();
    }
}
