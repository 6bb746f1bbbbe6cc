/*
 * Reacts to the storage permission result for the splash screen by moving on, opening a settings
 * screen, or showing an explanation dialog. The callbacks cast host to SplashActivity, so only the
 * one-argument constructor can supply a usable host. The no-argument constructor instead stores an
 * asynchronous Handler on the main looper.
 */
package app.work;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.SplashActivity;

import support.PermissionCallback;

import java.lang.reflect.InvocationTargetException;

import o.HandlerApi28;

import logging.ErrorLogger;

public final class SplashPermissionHandler extends PermissionCallback {
    public final Object host;

    public SplashPermissionHandler() {
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        // API 28 and up creates the asynchronous handler directly.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = HandlerApi28.createAsync(mainLooper);
        } else {
            // Before API 28 the asynchronous Handler constructor is hidden, so it is reached by reflection
            try {
                Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes).newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                ErrorLogger.rethrow(cause);
                throw null;
            }
        }
        this.host = handler;
    }

    @Override
    public void onPermissionDenied() {
        SplashActivity activity = (SplashActivity) host;
        activity.showPermissionDialog(activity.getString(R.string.lbl_permission_required), activity.getString(R.string.storage_permission_message));
    }

    @Override
    public void onPermissionGranted() {
        SplashActivity activity = (SplashActivity) host;
        // From API R, all-files access is checked on its own; without it the user is sent to
        // settings, and the result comes back under REQUEST_ALL_FILES_ACCESS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                activity.proceedToMain();
            } else {
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
                    activity.startActivityForResult(intent, SplashActivity.REQUEST_ALL_FILES_ACCESS);
                } catch (Exception ignored) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                    activity.startActivityForResult(intent, SplashActivity.REQUEST_ALL_FILES_ACCESS);
                }
            }
        } else {
            // Below API R, the granted permission is enough to continue.
            activity.proceedToMain();
        }
    }

    @Override
    public void onPermissionPermanentlyDenied() {
        SplashActivity activity = (SplashActivity) host;
        activity.showPermissionDialog(activity.getString(R.string.lbl_permission_required), activity.getString(R.string.storage_permission_message));
    }

    public SplashPermissionHandler(Object host) {
        this.host = host;
    }
}
