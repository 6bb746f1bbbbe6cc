/*
 * Application that applies the stored app language to every context. At startup it initializes the
 * language settings, remote configuration and a notification channel.
 */
package com.cydania.accountmanager;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.ads.AppLanguageManager;
import app.ads.RemoteConfigManager;

import channels.ChannelFactory;

public class MyApp extends Application {

    /**
     * Wrapping the base context before it is attached makes the Application's resources resolve in
     * the chosen locale.
     */
    @Override
    public final void attachBaseContext(Context base) {
        AppLanguageManager languageManager = AppLanguageManager.getInstance();
        super.attachBaseContext(languageManager.wrapContext(base));
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // A failure anywhere in this block is logged and swallowed so the app keeps starting, but
        // every step after the failing one is skipped.
        try {
            AppLanguageManager languageManager = AppLanguageManager.getInstance();
            languageManager.initialize(this);

            // Falls back to "en" when no language is stored, so setLanguage always gets a non-null
            // code.
            languageManager.setLanguage(this, languageManager.language != null ? languageManager.language : "en");
            RemoteConfigManager.getInstance().init(this);

            // Notification channels exist only from Android O on; older versions skip the channel
            // setup entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = ChannelFactory.create();

                ChannelFactory.configure(channel);
                ChannelFactory.configureExtras(channel);

                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
        } catch (Exception e) {
            Log.e("MyApp", "Exception: " + e);
        }
    }
}
