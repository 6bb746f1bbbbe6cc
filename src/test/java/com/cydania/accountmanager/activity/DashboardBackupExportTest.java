/*
 * Exercises the dashboard's file work and its prompts. It covers backup and restore through the
 * document picker or, below API 30, through a folder on shared storage. It also covers the
 * all-accounts summary as PDF and Excel, the drawer's outward links, the exit popup, the
 * notification and fingerprint prompts, and the backup reminder rule. Each test builds its screen
 * with dashboard() or legacyDashboard(), drives menus, drawer items and dialogs, and then reads
 * the outcome back: files compared byte for byte or parsed with PdfReader and HSSFWorkbook,
 * intents taken from the shadow activity, toasts and dialog titles. pick() and shared() each read
 * the activity the app started last, so they must come right after the step that opens a picker or
 * a chooser.
 */
package com.cydania.accountmanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cydania.accountmanager.AppTestSupport;
import com.cydania.accountmanager.R;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Jobs 15-21: backup, restore, the all-accounts summary, the drawer links, exit, permissions. */
@RunWith(RobolectricTestRunner.class)
public class DashboardBackupExportTest extends AppTestSupport {

    /**
     * One day in milliseconds, 86,400,000. Because the last factor is long, 31 * DAY
     * (2,678,400,000) stays a long and does not wrap past the int limit of 2,147,483,647.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** A signed-up user with the shipped ledger and one account, reminder question answered. */
    private static DashboardActivity dashboard() throws Exception {
        // The user and the shipped ledger must exist before the account is added and before the
        // activity starts.
        signUp();
        addAccount("Cash");
        // With these keys unset the dashboard opens the reminder question at start (see the
        // reminder test). Marking it as answered and just shown keeps that dialog out of the way,
        // so the latest dialog a test reads is its own.
        settings().edit().putBoolean("settingbackup", true)
                .putLong("lastbackupreminder", System.currentTimeMillis()).commit();
        // Started only after the data and settings are in place, because the dashboard reads them
        // as it is created.
        return start(DashboardActivity.class);
    }

    /** Below API 30 the dashboard's file work needs shared storage, granted here. */
    private static DashboardActivity legacyDashboard() throws Exception {
        // Granted on the application before the dashboard starts, so the activity finds the
        // storage permissions already held when it is created.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return dashboard();
    }

    /**
     * Selects a toolbar item the way the menu would, by handing the item with that id to
     * onOptionsItemSelected. It then idles the main looper so that dialogs and toasts posted by
     * the handler exist before the test asserts on them.
     */
    private static void option(DashboardActivity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(id));
        idle();
    }

    /** Answers the document picker the activity opened with a file; gives the picker's intent. */
    private static Intent pick(Activity activity, File file) {
        // Takes the picker intent the activity queued; this fails if no picker was opened first.
        // The result handed back is RESULT_OK with the file's URI, which is what the activity
        // reads as the chosen document.
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        return picker.intent;
    }

    /** The intent a chooser, started last, offers. */
    private static Intent shared() {
        // The chooser must be the last intent started; the intent it offers is unwrapped from
        // EXTRA_INTENT.
        Intent last = started();
        assertEquals(Intent.ACTION_CHOOSER, last.getAction());
        return last.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static String title() {
        // String.valueOf turns a missing title into the text "null" rather than throwing, so a
        // wrong dialog fails as a mismatch.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    private static File temp(String name) throws Exception {
        // Every call makes a fresh directory, so equal names never clash. The file itself is not
        // created; restore relies on this for "gone.db", which stays absent and cannot be read.
        return new File(Files.createTempDirectory("picked").toFile(), name);
    }

    /** Restore from the drawer: the info dialog's Continue, then the picker answered with file. */
    private static Intent restore(DashboardActivity activity, File file) {
        // The order matters: the drawer opens the info dialog, Continue launches the picker, and
        // only then is there a picker to answer.
        drawer(activity, R.id.nav_restore);
        click(inDialog(R.id.btn_continue));
        return pick(activity, file);
    }

    /** A copy of the ledger as it is now. */
    private static File copyOfLedger(String name) throws Exception {
        File copy = temp(name);
        // The ledger lives in the app's files directory as acmanager.db; the copy taken here is
        // the backup that restore is later fed.
        Files.copy(new File(app().getFilesDir(), "acmanager.db").toPath(), copy.toPath());
        return copy;
    }

    private static int accounts() throws Exception {
        // Counts the accounts by the rows of the summary query; try-with-resources closes the
        // cursor even when getCount throws.
        try (Cursor cursor = ledger().QueryAccountSummaries(false)) {
            return cursor.getCount();
        }
    }

    /** Job 15: from API 30 the backup goes to the file the document picker gives, then is shared. */
    @Test
    public void backupGoesThroughDocumentPickerAndIsShared() throws Exception {
        DashboardActivity activity = dashboard();
        drawer(activity, R.id.nav_backup);
        ((EditText) inDialog(R.id.ed_backup)).setText("ledger");
        // Backup opens an info dialog first; its Continue is what launches the create-document
        // picker.
        click(inDialog(R.id.btn_backup));
        click(inDialog(R.id.btn_continue));
        File backup = temp("ledger.db");
        Intent picker = pick(activity, backup);
        // The suggested title is the typed name with ".db" added, so "ledger" becomes "ledger.db".
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("ledger.db", picker.getStringExtra(Intent.EXTRA_TITLE));
        // The backup must be an exact byte copy of the live ledger file.
        assertArrayEquals(Files.readAllBytes(new File(app().getFilesDir(), "acmanager.db").toPath()),
                Files.readAllBytes(backup.toPath()));
        assertEquals(activity.getString(R.string.backup_successfully), title());
        // Confirming the success dialog is what opens the share chooser; the shared stream is the
        // URI the picker returned.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent share = shared();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(backup), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Job 16: the picked backup replaces the ledger; one that can't be read leaves it as it is. */
    @Test
    public void restoreReplacesTheLedgerWithThePickedFile() throws Exception {
        DashboardActivity activity = dashboard();
        // The copy holds only Cash; adding Bank afterwards makes two accounts, so a restore shows
        // up as the count dropping back to 1.
        File backup = copyOfLedger("old.db");
        addAccount("Bank");
        // The file is never created, so reading fails; the failure toast shows and the ledger
        // keeps both accounts.
        restore(activity, temp("gone.db"));
        assertEquals(activity.getString(R.string.failed_to_restore_data), toast());
        assertEquals(2, accounts());
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, restore(activity, backup).getAction());
        assertEquals(activity.getString(R.string.restore_successfully), toast());
        assertEquals(1, accounts());
    }

    /** Job 17: the all-accounts summary as PDF and as Excel, each shared after. */
    @Test
    public void summaryIsWrittenAsPdfAndExcelAndShared() throws Exception {
        DashboardActivity activity = dashboard();
        // Written straight into the table: one credit of 250 to Cash on 1 January 2024, so the
        // summary has an amount to show.
        ledger().openDatabase().execSQL("INSERT INTO AccountDescription"
                + " (Account, Description, Credit, Debit, Day, Month, Year, isDebit)"
                + " VALUES ('Cash', 'Pay', 250, 0, 1, 1, 2024, 0)");
        option(activity, R.id.action_create_pdf);
        // The PDF path has an info dialog whose Continue opens the picker; the Excel path further
        // down opens the picker at once.
        click(inDialog(R.id.btn_continue));
        File pdf = temp("summary.pdf");
        assertEquals("application/pdf", pick(activity, pdf).getType());
        String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        // The extracted page text is passed as the message, so a failure prints what the PDF
        // actually holds.
        assertTrue(text, text.contains("Cash") && text.contains("250"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("application/pdf", shared().getType());

        option(activity, R.id.action_create_excel);
        File xls = temp("summary.xls");
        assertEquals("application/x-excel", pick(activity, xls).getType());
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(xls))) {
            HSSFSheet sheet = book.getSheetAt(0);
            // Row 1 of the first sheet holds Cash, with the account name in cell 1 and its 250
            // credit in cell 2.
            assertEquals("Cash", sheet.getRow(1).getCell(1).getStringCellValue());
            assertEquals(250.0, sheet.getRow(1).getCell(2).getNumericCellValue(), 0);
        }
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.fromFile(xls), shared().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Job 18: share the app, rate it, more apps, privacy policy. */
    @Test
    public void drawerLinksStartTheRightIntents() throws Exception {
        DashboardActivity activity = dashboard();
        String pkg = activity.getPackageName();
        drawer(activity, R.id.nav_share);
        Intent share = shared();
        // The shared text must end with the store's details link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        drawer(activity, R.id.nav_rate);
        assertEquals(Uri.parse("market://details?id=" + pkg), started().getData());
        drawer(activity, R.id.nav_more);
        assertEquals("market", started().getData().getScheme());
        drawer(activity, R.id.nav_privacy_policy);
        // The privacy policy first shows a dialog; only its positive button starts the https view
        // intent.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent policy = started();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());
    }

    /** Job 19: Back shows the exit popup; Cancel hides it, Exit ends the app. */
    @Test
    public void backShowsExitPopupThatCancelsOrExits() throws Exception {
        DashboardActivity activity = dashboard();
        View popup = activity.findViewById(R.id.exit_popup);
        // Back does not leave; it makes the exit popup visible.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, popup.getVisibility());
        click(activity, R.id.btn_cancel);
        // Cancel hides the popup through delayed work, so the looper is run two seconds ahead
        // before the visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, popup.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Exit calls System.exit, which would end the test JVM. NoExit turns the call into a
        // SecurityException and keeps its status, and finally removes it again so other tests can
        // exit normally.
        NoExit noExit = new NoExit();
        System.setSecurityManager(noExit);
        try {
            click(activity, R.id.btn_exit);
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        // Exit finishes the activity and exits with status 0; -1 would mean System.exit was never
        // reached.
        assertEquals(0, noExit.status);
    }

    /** Job 20. */
    @Test
    public void notificationPermissionIsAskedOnApi33Up() throws Exception {
        DashboardActivity activity = dashboard();
        // On the default SDK the dashboard asks for POST_NOTIFICATIONS as it starts. Granting that
        // request through onRequestPermissionsResult must produce the granted toast.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getString(R.string.msg_notification_permission_granted), toast());
    }

    /** Job 21: the setting LoginActivity reads. */
    @Test
    public void fingerprintOfferAcceptedEnablesFingerprintLogin() throws Exception {
        // Making the shadow report that biometrics can authenticate is what makes the dashboard
        // offer fingerprint unlock at start.
        ShadowBiometricManager biometrics = Shadow.extract(app().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        DashboardActivity activity = dashboard();
        assertEquals(activity.getString(R.string.lbl_unlock_with_fingerprint), title());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings().getBoolean("enable_fingerprint", false));
    }

    /** The reminder rule: asked once, then every 30 days, or 15 when Settings' switch is on. */
    @Test
    public void backupReminderAsksOnceThenComesEvery15Or30DaysAsSettingsSay() throws Exception {
        signUp();
        // Opening the ledger and setting fingerprint_dialog before the first start makes the first
        // dialog the reminder question.
        ledger();
        settings().edit().putBoolean("fingerprint_dialog", true).commit();
        start(DashboardActivity.class);
        assertEquals(app().getString(R.string.backup_reminder_setting), title());
        // Declining the reminder leaves the switch off, which puts the 30-day rule in force.
        press(DialogInterface.BUTTON_NEGATIVE);
        int shown = ShadowDialog.getShownDialogs().size();
        // Sixteen days is past 15 but short of 30, so with the switch off the start below shows no
        // new dialog.
        settings().edit().putLong("lastbackupreminder", System.currentTimeMillis() - 16 * DAY).commit();
        start(DashboardActivity.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Clicking the switch in Settings turns the reminder on. Sixteen days then exceeds 15, so
        // one dialog appears, and it has no Cancel button.
        click(start(SettingsActivity.class), R.id.sw_backup_reminder);
        start(DashboardActivity.class);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, inDialog(R.id.btn_cancel).getVisibility());
        // A second start right after adds no dialog.
        start(DashboardActivity.class);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        // The switch is clicked off again. Thirty-one days then exceed the 30-day limit, so the
        // reminder returns as the backup dialog with its name field.
        click(start(SettingsActivity.class), R.id.sw_backup_reminder);
        settings().edit().putLong("lastbackupreminder", System.currentTimeMillis() - 31 * DAY).commit();
        start(DashboardActivity.class);
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        assertNotNull(inDialog(R.id.ed_backup));
    }

    /** The restore file-type rule: only a name ending in .db is restored. */
    @Test
    public void restoreRefusesAFileThatIsNotDb() throws Exception {
        DashboardActivity activity = dashboard();
        // Both copies hold a valid ledger; only their names differ. Neither ends in ".db", so the
        // refusal comes from the name alone.
        File text = copyOfLedger("ledger.txt");
        File bare = copyOfLedger("ledger");
        addAccount("Bank");
        restore(activity, text);
        assertEquals(activity.getString(R.string.file_format_is_not_proper), toast());
        restore(activity, bare);
        assertEquals(activity.getString(R.string.file_format_is_not_proper), toast());
        assertEquals(2, accounts());
    }

    /** Below API 30: backup into Account_Manager, restore from its list; no notification request. */
    @Test
    public void belowApi30BackupGoesIntoAccountManagerAndRestoresFromTheList() throws Exception {
        belowApi30();
        DashboardActivity activity = legacyDashboard();
        // Below API 30 no notification permission is requested at start.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        drawer(activity, R.id.nav_backup);
        ((EditText) inDialog(R.id.ed_backup)).setText("ledger");
        click(inDialog(R.id.btn_backup));
        // Without a picker, the backup is written straight to Account_Manager/ledger.db under
        // external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Account_Manager/ledger.db").exists());
        press(DialogInterface.BUTTON_POSITIVE);
        // The share subject is "Backup_" followed by the file name.
        assertEquals("Backup_ledger.db", shared().getStringExtra(Intent.EXTRA_SUBJECT));

        addAccount("Bank");
        drawer(activity, R.id.nav_restore);
        click(inDialog(R.id.btn_restore));
        // Pressing restore with no file chosen from the list is refused with a warning.
        assertEquals(activity.getString(R.string.warning_select_restore_file), toast());
        RecyclerView list = inDialog(R.id.rcl_restore_file);
        // The list holds the backup just written; choosing its row and restoring brings back the
        // single-account ledger.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(inDialog(R.id.btn_restore));
        assertEquals(activity.getString(R.string.restore_successfully), toast());
        assertEquals(1, accounts());
    }

    /** Below API 30 the summary is written into Account_Manager. */
    @Test
    public void belowApi30SummaryIsWrittenIntoAccountManager() throws Exception {
        belowApi30();
        // Runs AsyncTask work inline, so the summary file exists as soon as option() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DashboardActivity activity = legacyDashboard();
        File folder = new File(Environment.getExternalStorageDirectory(), "Account_Manager");
        option(activity, R.id.action_create_pdf);
        // The folder holds only this PDF; deleting it afterwards keeps the Excel file at index 0
        // next.
        File pdf = folder.listFiles()[0];
        assertTrue(pdf.getName().endsWith(".pdf"));
        assertTrue(new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1).contains("Cash"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("application/pdf", shared().getType());
        assertTrue(pdf.delete());

        option(activity, R.id.action_create_excel);
        File xls = folder.listFiles()[0];
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(xls))) {
            assertEquals("Cash", book.getSheetAt(0).getRow(1).getCell(1).getStringCellValue());
        }
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("application/x-excel", shared().getType());

        // A summary that can't be written is told as a failure, with no file offered.
        assertTrue(xls.delete() && folder.delete() && folder.createNewFile());
        // A plain file now sits where the folder should be, so neither summary can be written and
        // each shows its failure toast.
        option(activity, R.id.action_create_pdf);
        assertEquals(activity.getString(R.string.device_is_not_supported_pdf_format), toast());
        option(activity, R.id.action_create_excel);
        assertEquals(activity.getString(R.string.lbl_device_not_support_excel_file), toast());
    }

    /** Stops System.exit and keeps its status. */
    private static final class NoExit extends SecurityManager {
        /**
         * -1 marks that checkExit was never called.
         */
        int status = -1;

        /**
         * Permits every other check, including the setSecurityManager(null) that removes this
         * manager.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        /**
         * Records the status and throws, so the runtime never exits.
         */
        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit");
        }
    }
}
