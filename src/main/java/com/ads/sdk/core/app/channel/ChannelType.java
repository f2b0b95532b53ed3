/*
 * Names the ad networks by their config string and maps each one to the channel object that drives
 * it. ParseType turns a configured string into a constant, and Manager picks the singleton that
 * AdManager calls init on.
 */
package com.ads.sdk.core.app.channel;

import com.ads.sdk.core.app.channel.admob.AdmobChannel;
import com.ads.sdk.core.app.channel.applovin.ApplovinChannel;

import java.util.Locale;

//渠道枚举，后期再加入一个渠道，需要将其加入枚举
public enum ChannelType {

    /**
     * Null means no channel. firstChannel and ParseType return it, and addChannel skips it.
     */
    Null(""),
    vungle("vungle"),
    unity("unity"),
    sprinkle("sprinkle"),
    facebook("facebook"),
    admob("admob"),
    applovin("applovin"),
    mintegral("mintegral"),
    adcolony("adcolony"),
    mopub("mopub");



    ChannelType(String name) {
        _name = name;
    }

    /**
     * Field initializers run before the constructor body, so GetName returns the name passed to
     * the constructor rather than this empty default.
     */
    private String _name = "";

    public BaseChannel Manager() {
        // Only admob and applovin have their own managers; every other constant, Null included,
        // shares DefaultChannel.
        switch (this) {
            case admob:
                return AdmobChannel.getInstance();
            case applovin:
                return ApplovinChannel.getInstance();
            default:
                return DefaultChannel.getInstance();
        }
    }

    public String GetName() {
        return _name;
    }

    /**
     * 将渠道的字符串转换为渠道枚举
     * */
    public static ChannelType ParseType(String v) {
        ChannelType c = Null;
        //局部变量，使用前必须先赋值或者new
        try {
            // valueOf matches constant names exactly, so "AdMob" works only after lowercasing to
            // admob. A null or unknown string throws, is caught, and leaves c as Null.
            c = valueOf(v.toLowerCase(Locale.ROOT));
            //toLowerCase(Locale locale)使用给定 Locale 的规则将此 String 中的所有字符都转换为小写。
            //Locale.ROOT不随设备的默认语言环境变化
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }
    public void OnlineChannelTypeError() {
        int addnum2 = 0;
        for (int i = 0; i < 230; i++) {
            addnum2+=i;
        }
    }
    public void OnlineChannelTypeSuccess() {
        System.out.println("Hello world!");
    }
    public void OnlineChannelTypeFail() {
        System.out.println("Bonjour tout le monde");
        for (int i = 0; i < 20; i++) {
            System.out.print("aaaa");
        }
        System.out.println();
    }
      public void OnlineChannelTypeShow() {

        int addnum2 = 0;
        for (int i = 0; i < 20; i++) {
            addnum2+=i;
        }
        System.out.println(addnum2);

    }

}
