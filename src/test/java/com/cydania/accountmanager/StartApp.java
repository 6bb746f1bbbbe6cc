/*
 * Walks the app's start-up path in Robolectric. It resolves the launch intent, builds each
 * activity the path leads to, prints a numbered line and saves PNG screenshots of the window and
 * of any dialog that is showing. After each step, next() reads what the activity started. A system
 * screen with no component is answered by granting all-files access and sending RESULT_OK back,
 * and the walk continues with whatever the activity starts after that. It stops when nothing is
 * started or after ten steps.
 */
package com.cydania.accountmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app in its host: launches the manifest's launcher activity under Robolectric, as
 * Android would, follows each activity the app starts, prints its name and saves a screenshot of
 * it (and of the dialog it shows) under target/screens/. Run with
 * {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A device has shared storage; the host gets a folder for it.
        ShadowEnvironment.addExternalDir(new File("target/sdcard").getAbsolutePath());
        File screens = new File("target/screens");
        screens.mkdirs();
        // Old screenshots are removed first so the folder holds only this run's steps.
        for (File old : screens.listFiles()) {
            old.delete();
        }
        // The ten-step cap ends the walk even if activities keep starting one another.
        for (int step = 1; intent != null && step <= 10; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(step + ". " + type.getSimpleName());
            shot(activity.getWindow().getDecorView(), step + "-" + type.getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                shot(dialog.getWindow().getDecorView(), step + "-" + type.getSimpleName() + "-dialog");
            }
            intent = next(app, activity);
        }
    }

    /**
     * The next activity of this app that the current one started. A system screen asked for a
     * result (the all-files access page) is answered as a user would: access granted.
     */
    private static Intent next(Application app, Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // Every start, for a result or not, is recorded here.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // An intent that names a component is one of the app's activities and becomes the next
        // step; an intent without one, such as a settings action, is treated as a system screen.
        if (started == null || started.intent.getComponent() != null) {
            return started == null ? null : started.intent;
        }
        System.out.println("   system screen: " + started.intent.getAction() + " (access granted)");
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Access is granted in the app-ops shadow before the result is delivered, so a check the
        // activity makes when the result arrives sees it allowed.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After the result, the activity may start another screen, so starts are read again; the
        // recursion ends when none is left or an app activity is found.
        return next(app, activity);
    }

    private static void shot(View view, String name) throws Exception {
        // Bitmap.createBitmap throws for a zero width or height, which a view that was never laid
        // out has.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
