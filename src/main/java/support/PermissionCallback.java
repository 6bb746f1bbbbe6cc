/*
 * Turns a permission result into a call on the host activity. The kind chooses the host class, and
 * the extra chooses which pending action resumes. A refusal, whether temporary or permanent, ends
 * in the host's own permission dialog, built from the same two string resources.
 */
package support;

import android.app.Activity;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;
import com.cydania.accountmanager.activity.SearchActivity;
import com.cydania.accountmanager.activity.TransactionActivity;

/**
 * Hears the outcome of a storage permission request and resumes what the host screen was doing.
 * The kind names the host: 11 DashboardActivity (extra: 0 restore, 1 backup, 2 PDF, 3 Excel),
 * 12 SearchActivity and 13 TransactionActivity (extra: 0 PDF, 1 Excel). A refusal shows the
 * host's permission dialog. Subclasses override the three callbacks.
 */
public class PermissionCallback {
    /**
     * Selects the pending action to resume; a value outside those listed for the kind does nothing
     * when permission is granted.
     */
    public final int extra;
    public final int kind;
    /**
     * The host activity. Its class must match kind, or the casts in the callbacks throw
     * ClassCastException.
     */
    public final Object target;

    public PermissionCallback(int extra, int kind, Object target) {
        this.extra = extra;
        this.kind = kind;
        this.target = target;
    }

    /**
     * For subclasses that override the callbacks: kind 0 makes the base versions do nothing.
     */
    protected PermissionCallback() {
        this(0, 0, null);
    }

    public void onPermissionGranted() {
        switch (kind) {
            case 11: {
                DashboardActivity activity = (DashboardActivity) target;
                if (extra == 0) {
                    activity.showRestoreDialog();
                } else if (extra == 1) {
                    activity.showBackupDialog(false);
                } else if (extra == 2) {
                    activity.startPdfExport();
                } else if (extra == 3) {
                    activity.startExcelExport();
                }
                return;
            }
            case 12: {
                SearchActivity activity = (SearchActivity) target;
                if (extra == 0) {
                    activity.exportPdf();
                } else if (extra == 1) {
                    activity.exportExcel();
                }
                return;
            }
            case 13: {
                TransactionActivity activity = (TransactionActivity) target;
                if (extra == 0) {
                    activity.exportPdf();
                } else if (extra == 1) {
                    activity.exportExcel();
                }
                return;
            }
            default:
        }
    }

    public void onPermissionDenied() {
        // Kinds outside 11 to 13 have no host to show a dialog on, so their refusal is ignored.
        if (kind < 11 || kind > 13) {
            return;
        }
        // The common Activity type is enough to read the strings; only the dialog call needs the
        // concrete class.
        Activity activity = (Activity) target;
        String title = activity.getString(R.string.lbl_permission_required);
        String message = activity.getString(R.string.storage_permission_message);
        if (kind == 11) {
            ((DashboardActivity) activity).showPermissionDialog(title, message);
        } else if (kind == 12) {
            ((SearchActivity) activity).showPermissionDialog(title, message);
        } else {
            ((TransactionActivity) activity).showPermissionDialog(title, message);
        }
    }

    public void onPermissionPermanentlyDenied() {
        // A permanent refusal is handled exactly like a simple one.
        onPermissionDenied();
    }
}
