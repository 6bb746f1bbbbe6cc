/*
 * Handles the two buttons of a reward-offer dialog in TransactionActivity. Kind 0 accepts and
 * opens RemoveAdsActivity, and any other kind declines. Both outcomes are reported through
 * BackupUtils.logRewardOffer with popupKey: true for accepted, false otherwise.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cydania.accountmanager.activity.RemoveAdsActivity;
import com.cydania.accountmanager.activity.TransactionActivity;

import logging.ErrorLogger;
import backup.BackupUtils;

public final class TransactionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TransactionActivity activity;
    public final String popupKey;

    public TransactionDialogListener(TransactionActivity activity, String popupKey, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.popupKey = popupKey;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                try {
                    activity.startActivity(new Intent(activity, RemoveAdsActivity.class));
                } catch (Exception e) {
                    ErrorLogger.logException(e, new StringBuilder("Exception: "), "TransactionActivity");
                }
                // This call sits after the try block, so the offer is logged as accepted even if
                // starting RemoveAdsActivity threw.
                BackupUtils.logRewardOffer(activity, popupKey, true);
                break;
            default:
                BackupUtils.logRewardOffer(activity, popupKey, false);
                break;
        }
    }
}
