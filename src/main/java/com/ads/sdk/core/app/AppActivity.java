package com.ads.sdk.core.app;

import android.app.Activity;
import android.os.Bundle;

import com.ads.sdk.core.app.channel.AdManager;
import com.sdkUnityAccident.UnityApiNovAccident;

/**
 * The launcher activity: records itself, marks the start time and starts the SDK.
 */
public class AppActivity extends Activity {
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        UnityApiNovAccident.adStartTime = System.currentTimeMillis();
        AdManager.initSdks();
    }
}
