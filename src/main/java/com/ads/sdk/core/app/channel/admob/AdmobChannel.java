/*
 * Eager singleton channel that reports the admob type; starting it keeps BaseChannel's hand-on
 * behaviour and its show calls do nothing.
 */
package com.ads.sdk.core.app.channel.admob;

import com.ads.sdk.core.app.channel.BaseChannel;
import com.ads.sdk.core.app.channel.ChannelType;

public class AdmobChannel extends BaseChannel {
    private static AdmobChannel instance = new AdmobChannel();

    public static AdmobChannel getInstance() {
        return instance;
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.admob;
    }
}
