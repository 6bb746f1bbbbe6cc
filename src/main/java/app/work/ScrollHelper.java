package app.work;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.widget.NestedScrollView;

import hc.DatabaseCallback;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import wd.ExcelWorkbook;

import app.util.concurrent.NamedThreadFactory;

public final class ScrollHelper implements n4.OpenHelperFactory, t0.FlingTarget {
    public final Object host;

    public ScrollHelper(ExcelWorkbook excelWorkbook) {
        this.host = excelWorkbook.delegate;
    }

    /**
     * The array is cloned, so later changes to the caller's array do not reach this helper. The
     * items themselves are shared.
     */
    public ScrollHelper(ae.Item[] items) {
        this.host = (ae.Item[]) items.clone();
    }

    public ScrollHelper(NamedThreadFactory namedThreadFactory) {
        // With no core threads and a SynchronousQueue, each task is handed straight to an idle
        // thread or to a new one. Threads exit after 60 idle seconds.
        this.host = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), namedThreadFactory);
    }

    @Override // n4.OpenHelperFactory
    public n4.OpenHelper create(d9.OpenHelperConfig configuration) {
        Context context = (Context) this.host;
        String name = (String) configuration.name;
        DatabaseCallback callback = (DatabaseCallback) configuration.callback;
        // The checks run in order: callback, then context, then name. The configuration built
        // below always uses the no-backup directory.
        if (callback == null) {
            g9.Errors.throwIllegalArgument("Must set a callback to create the configuration.");
        } else if (context == null) {
            g9.Errors.throwIllegalArgument("Must set a non-null context to create the configuration.");
        } else if (TextUtils.isEmpty(name)) {
            g9.Errors.throwIllegalArgument("Must set a non-null database name to a configuration that uses the no backup directory.");
        } else {
            d9.OpenHelperConfig noBackupConfig = new d9.OpenHelperConfig(context, name, callback, true);
            return new o4.FrameworkOpenHelper((Context) noBackupConfig.context, (String) noBackupConfig.name, (DatabaseCallback) noBackupConfig.callback, noBackupConfig.useNoBackupDirectory);
        }
        return null;
    }

    @Override // t0.FlingTarget
    public boolean startFling(float velocity) {
        // Zero velocity leaves any running fling alone and reports false.
        if (velocity == 0.0f) {
            return false;
        }
        stopFling();
        ((NestedScrollView) this.host).fling((int) velocity);
        return true;
    }

    @Override // t0.FlingTarget
    public float getScrollFactor() {
        return -((NestedScrollView) this.host).getVerticalScrollFactorCompat();
    }

    @Override // t0.FlingTarget
    public void stopFling() {
        ((NestedScrollView) this.host).mScroller.abortAnimation();
    }

    public ScrollHelper(Object host) {
        this.host = host;
    }
}
