package com.ads.sdk.core.app.init;

import android.app.Activity;

import com.ads.sdk.R;
import com.ads.sdk.core.app.channel.ChannelType;
import com.ads.sdk.core.app.config.ChannelConfig;
import com.ads.sdk.core.app.config.ChannelGroup;
import com.ads.sdk.core.app.config.ChannelGroup.AdType;

import java.util.HashMap;

/**
 * Reads each ad type's ordered channel names from the app's string-arrays. Unknown names stay in
 * the list as Null.
 */
public class ChannelRegistry {
    private static ChannelRegistry instance = new ChannelRegistry();
    // One array per AdType, in the enum's order
    private static final int[] ARRAYS = {R.array.ad_channels, R.array.video_channels, R.array.banner_channels};

    private final HashMap<AdType, ChannelGroup> groups = new HashMap<>();

    public static ChannelRegistry getInstance() {
        return instance;
    }

    public HashMap<AdType, ChannelGroup> getGroups() {
        return groups;
    }

    public void init(Activity activity) {
        for (AdType type : AdType.values()) {
            ChannelGroup group = new ChannelGroup();
            for (String name : activity.getResources().getStringArray(ARRAYS[type.ordinal()])) {
                group.getChannels().add(new ChannelConfig(ChannelType.ParseType(name)));
            }
            groups.put(type, group);
        }
    }
}
