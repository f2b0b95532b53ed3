package com.sdkUnityAccident;

/**
 * Numbers the game sets for the SDK. Delays are in seconds, adStartTime in milliseconds.
 */
public class UnityApiNovAccident {
    // Index of the delayed AD / Video channel in its configured list
    public static long ad_init_amount;
    public static long video_init_amount;
    public static double ad_init_delay;
    public static double video_init_delay;
    public static long adStartTime;
}
