/*
 * Exports the current account's transactions to a file in an Account_Manager folder on external
 * storage, either as an Excel sheet (mode 0) or as a PDF table (any other mode), then offers to
 * share it. The task does no work itself: each of its three AsyncTask callbacks builds a fresh
 * Excel or PDF worker and calls the matching method on it directly. Because a new worker is made
 * for each phase, the workers keep nothing of their own and pass results through the outer
 * progressDialog and outputFile fields. A null outputFile after the background step means no file
 * was produced.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.dialog.DialogButtonListener;
import prefs.CurrencyPrefs;
import utils.AppUtils;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.TransactionActivity;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.html.WebColors;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;

public final class ExportTask extends AsyncTask<Void, Void, Void> {
    public final int mode; // 0 = Excel, otherwise PDF
    public final TransactionActivity activity;
    /**
     * Set by the background step and read by onPostExecute on the main thread. It stays null when
     * the export throws or, for Excel, when the account has no rows.
     */
    public File outputFile = null;
    /**
     * Created in onPreExecute and dismissed in onPostExecute. It lives on the outer task so that
     * the separate worker instances used for each phase all see the same dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Used only as the ProgressDialog's context; strings, database access and dialogs all go
     * through activity.
     */
    public final TransactionActivity context;

    public ExportTask(TransactionActivity activity, TransactionActivity context, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.context = context;
    }

    /*
    Steps of the Excel Export as follows:
    1. Create the header row with the #, Date, Description, Debit and Credit columns.
    2. Query the account's transactions from the database into a cursor.
    3. Check if the cursor has a count of elements greater than 0.
    Then we can read the cursor and add each transaction to the excel sheet, summing debit and credit.
    4. Add the total, balance and "Created by" rows.
    5. We create a File, save the workbook to it and set it to the outputFile variable.
    */
    private class ExcelExportBackgroundWorker extends AsyncTask<Void, Void, Void> {
        /**
         * Builds the whole workbook in memory and writes it to disk only when the account query
         * returns at least one row. For an empty account nothing is written, exportedFile stays
         * null and onPostExecute shows the not-supported toast. Any exception also ends with a
         * null result.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            File exportedFile = null;
            int transactionRecordId = TransactionActivity.FLAG_NONE;
            try {
                // Create an Excel workbook and sheet
                final HSSFWorkbook excelWorkbook = new HSSFWorkbook();
                final HSSFSheet excelSheet = excelWorkbook.createSheet(activity.accountName + " sheet"); //Name of the sheet
                // Add header row
                final HSSFRow headerRow = excelSheet.createRow(0);
                headerRow.createCell(0).setCellValue("#");
                headerRow.createCell(1).setCellValue("Date");
                headerRow.createCell(2).setCellValue("Description");
                headerRow.createCell(3).setCellValue("Debit");
                headerRow.createCell(4).setCellValue("Credit");
                // Query the account data from the database
                Cursor cursor = activity.getDatabase().QueryAccount(activity.accountName, activity.chronologicalSort);
                if (cursor.getCount() > 0) {
                    int rowCount = 1; // Start from 1 as 0 is for headers
                    double totalDebit = 0;
                    double totalCredit = 0;

                    // Add data rows
                    while (cursor.moveToNext()) {
                        final int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        final String account = cursor.getString(cursor.getColumnIndex("Account"));
                        final String description = cursor.getString(cursor.getColumnIndex("Description"));
                        final String credit = cursor.getString(cursor.getColumnIndex("Credit"));
                        final String debit = cursor.getString(cursor.getColumnIndex("Debit"));
                        final int day = cursor.getInt(cursor.getColumnIndex("Day"));
                        final int month = cursor.getInt(cursor.getColumnIndex("Month"));
                        final int year = cursor.getInt(cursor.getColumnIndex("Year"));
                        final int isDebit = cursor.getInt(cursor.getColumnIndex("isDebit"));

                        // Day and month go through formatDatePart, the year is used as stored, and
                        // the three parts are joined with hyphens.
                        final String fullDate = CurrencyPrefs
                                .formatDatePart(day) + "-" + CurrencyPrefs
                                .formatDatePart(month) + "-" + year;

                        // Add row data to Excel sheet
                        final HSSFRow dataRow = excelSheet.createRow(rowCount);
                        // The # column shows the sheet row index, so the first transaction is
                        // numbered 1 and numbering follows the query order.
                        dataRow.createCell(0).setCellValue(String.valueOf(rowCount));
                        dataRow.createCell(1).setCellValue(fullDate);
                        dataRow.createCell(2).setCellValue(description);

                        // Convert debit and credit to numeric values
                        double debitValue = Double.parseDouble(debit);
                        totalDebit += debitValue;
                        dataRow.createCell(3).setCellValue(debitValue);

                        double creditValue = Double.parseDouble(credit);
                        totalCredit += creditValue;
                        dataRow.createCell(4).setCellValue(creditValue);

                        rowCount++;
                    }

                    // Style applied to the total row
                    final HSSFCellStyle totalStyle = excelWorkbook.createCellStyle();
                    totalStyle.setFillForegroundColor(IndexedColors.DARK_YELLOW.getIndex());
                    totalStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

                    // Add Total row
                    final HSSFRow totalRow = excelSheet.createRow(rowCount);
                    // Columns 0 to 2 are merged so the Total label spans #, Date and Description,
                    // leaving the two totals under their own headers.
                    final CellRangeAddress mergedRegion = new CellRangeAddress(rowCount, rowCount, 0, 2);
                    excelSheet.addMergedRegion(mergedRegion);
                    totalRow.createCell(0).setCellValue("Total");
                    totalRow.createCell(3).setCellValue(totalDebit);
                    totalRow.createCell(4).setCellValue(totalCredit);
                    totalRow.setRowStyle(totalStyle);
                    rowCount++;

                    // Add Balance row
                    double balance = totalCredit - totalDebit;
                    final HSSFRow balanceRow = excelSheet.createRow(rowCount);
                    // The label here spans columns 0 to 3, one more than the Total row, because
                    // the balance occupies only the last column.
                    final CellRangeAddress balanceMergedRegion = new CellRangeAddress(rowCount, rowCount, 0, 3);
                    excelSheet.addMergedRegion(balanceMergedRegion);
                    balanceRow.createCell(0).setCellValue("Balance");
                    balanceRow.createCell(4).setCellValue(balance);
                    rowCount++;
                    // The second increment leaves one empty row between the balance and the
                    // Created by line.
                    rowCount++;

                    // Add "Created by" row
                    final HSSFRow createdByRow = excelSheet.createRow(rowCount);
                    // The Created by text is merged across all five columns.
                    final CellRangeAddress createdByMergedRegion = new CellRangeAddress(rowCount, rowCount, 0, 4);
                    excelSheet.addMergedRegion(createdByMergedRegion);
                    final String createdBy = "Created by - " + activity.getString(R.string.app_name) + " (https://play.google.com/store/apps/details?id=com.example.accountmanager)";
                    createdByRow.createCell(0).setCellValue(createdBy);

                    // Prepare the file to save
                    final SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                    final String formattedDate = dateFormat.format(Calendar.getInstance().getTime());
                    // Slashes in the account name are replaced because they would otherwise be
                    // read as directory separators in the path.
                    final String fileName = activity.accountName.replace("/", "_") + "_" + formattedDate + ".xls";
                    final File folder = new File(Environment.getExternalStorageDirectory(), "Account_Manager");

                    // Create the folder if it doesn't exist
                    if (!folder.exists()) {
                        // mkdir creates only the last folder level, and its result is only logged.
                        // If the folder is still missing, opening the output stream below throws
                        // and the catch takes over.
                        final boolean success = folder.mkdir();
                        Log.d("file", "status : " + success);
                    }

                    // Save the file to external storage
                    exportedFile = new File(folder, fileName);
                    // createNewFile returns false when the file already exists. The result is only
                    // logged, because FileOutputStream creates or truncates the file either way.
                    final boolean fileCreated = exportedFile.createNewFile();
                    Log.d("File", "" + fileCreated);
                    final FileOutputStream fileOutputStream = new FileOutputStream(exportedFile);
                    excelWorkbook.write(fileOutputStream);
                    fileOutputStream.close();
                }

                // Close the cursor after use
                cursor.close();
            } catch (final Exception e) {
                // The reference is dropped even if part of the file was written, so onPostExecute
                // reports failure.
                exportedFile = null;
                Log.e("TransactionActivity", e.getMessage(), e);
            }
            // Stored on the outer task, since that is the only state the separate worker instance
            // running onPostExecute can read.
            ExportTask.this.outputFile = exportedFile;
            return null;
        }

        /**
         * Runs on the main thread. It dismisses the dialog from onPreExecute, then either offers
         * the saved file for sharing or shows a toast when outputFile is null.
         */
        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // After export, ask user to share the file
            if (ExportTask.this.outputFile != null) {
                final int transactionRecordId = TransactionActivity.FLAG_NONE;
                try {
                    // FileProvider builds a content Uri using the package name as authority. It
                    // throws IllegalArgumentException for a file outside the provider's configured
                    // paths, which falls to the catch and shows a toast instead of the dialog.
                    final Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName(), ExportTask.this.outputFile);  // Use exportedFile
                    // Share passes the Uri to ShareFileListener with 2 here and 3 in the PDF
                    // worker.
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.lbl_successfully))
                            .setMessage(activity.getString(R.string.lbl_file_save_path) + ExportTask.this.outputFile.getPath())
                            .setPositiveButton(activity.getString(R.string.lbl_share),
                                    new ShareFileListener(activity, fileUri, 2))
                            .setNegativeButton(activity.getString(R.string.lbl_cancel), new DialogButtonListener(6))
                            .show();
                } catch (Exception e) {
                    activity.showToast(activity.getString(R.string.message_device_not_support_excel));
                }

            } else {
                final String deviceNotSupportMessage = activity.getString(R.string.lbl_device_not_support_excel_file);
                int transactionRecordId = TransactionActivity.FLAG_NONE;
                activity.showToast(deviceNotSupportMessage);
            }
        }

        /**
         * The progress dialog is not cancelable, so the user cannot dismiss it while the file is
         * written. It is stored on the outer task for onPostExecute to dismiss.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(activity.getString(R.string.generating_report));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /*
    Steps as follows:
    1. All the needed variables are initialized.
    2. We create a File, write the document to it and set it to the outputFile variable.
    3. Set up the writer, page event and fonts.
    4. Now we add the title and headers to the table like 'Date','Particular'...
    5. Here we create a cursor to get all transactions.
    6. Now we read the cursor and add the data to the corresponding columns.
    7. We add the total and balance rows, at last add the table to the document and close the document.
     */
    private class PdfExportBackgroundWorker extends AsyncTask<Void, Void, Void> {
        /**
         * Unlike the Excel path, the file and document are created before any query. An account
         * with no rows still gets a PDF with title, header and summary rows.
         */
        @Override
        protected Void doInBackground(Void... params) { // Initialize variables
            String dbDate, description;
            int dbYear, dbMonth, dbDay;
            File pdfFile = null;
            FileOutputStream fileOutputStream = null;
            final Color lightGrey, darkGrey;
            Document document;
            PdfPTable table;
            // Summary cells use the activity's primary color, while data rows alternate between
            // two greys.
            Color summaryBackground = activity.colorPrimary;
            String creditFormatted;
            Font headerFont;
            String debitFormatted;

            try {
                // Create the PDF file
                final String pattern = "ddMMyyHHmmss";
                final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
                final String currentDate = dateFormat.format(
                        Calendar.getInstance().getTime());
                final String fileName = activity.accountName.replace("/", "_") + "_" + currentDate + ".pdf";
                final File directory = new File(Environment.getExternalStorageDirectory(), "Account_Manager");

                if (!directory.exists()) {
                    final boolean status = directory.mkdir();
                    Log.d("file", "status : " + status);
                }
                pdfFile = new File(directory, fileName);

                // Open the output stream and create the document
                fileOutputStream = new FileOutputStream(pdfFile);
                document = new Document();

                // Create the writer and register the page event
                PdfWriter.getInstance(document, fileOutputStream).setPageEvent(new CreatedByFooterEvent(activity, 2));
                document.open();

                // Set Fonts
                Font baseFont = new Font(BaseFont.createFont("assets/font/SHRUTI.TTF", "Identity-H", true, false));
                final Font titleFont = new Font(baseFont);
                titleFont.setStyle(Font.BOLD);
                titleFont.setSize(16f);

                headerFont = new Font(baseFont);
                headerFont.setStyle(Font.BOLD);
                headerFont.setSize(14f);

                // Create the PDF table
                table = new PdfPTable(5);
                table.setWidthPercentage(100);
                table.setWidths(new float[]{10, 18, 52, 20, 20});

                // Add title row
                String accountTransactionTitle = activity.accountName + " account transactions";
                // Title and header cells come from helpers on the activity and are added before
                // any data row.
                table.addCell(activity.createTitleCell(accountTransactionTitle, titleFont));

                // Add header row
                final String[] headerStrings = {"#", "Date", "Particular", "Debit", "Credit"};
                for (final String header : headerStrings) {
                    table.addCell(activity.createTableHeaderCell(header, headerFont));
                }

                // Define row background colors
                lightGrey = WebColors.getRGBColor("#FAFAFA");
                darkGrey = WebColors.getRGBColor("#E8E8E8");
                Color currentColor = lightGrey;

                // Query database for transaction data
                int rowCount = 1;
                final Cursor cursor = activity.getDatabase().QueryAccount(activity.accountName, activity.chronologicalSort);

                // With a null cursor the data rows are skipped, but the summary rows below are
                // still written.
                if (cursor != null) {
                    while (rowCount - 1 < cursor.getCount()) {
                        //  Alternate row colors
                        cursor.moveToPosition(rowCount - 1);
                        // Odd rows use darkGrey and even rows lightGrey, so row 1 is dark, row 2
                        // light, and so on. The initial lightGrey assignment is replaced before
                        // first use.
                        currentColor = (rowCount % 2 == 0) ? lightGrey : darkGrey;

                        final int transactionId = cursor.getInt(cursor.getColumnIndex("_id"));
                        final String account = cursor.getString(cursor.getColumnIndex("Account"));
                        description = cursor.getString(cursor.getColumnIndex("Description"));
                        final String credit = cursor.getString(cursor.getColumnIndex("Credit"));
                        final String debit = cursor.getString(cursor.getColumnIndex("Debit"));
                        dbDay = cursor.getInt(cursor.getColumnIndex("Day"));
                        dbMonth = cursor.getInt(cursor.getColumnIndex("Month"));
                        dbYear = cursor.getInt(cursor.getColumnIndex("Year"));
                        final int isDebit = cursor.getInt(cursor.getColumnIndex("isDebit"));

                        dbDate = CurrencyPrefs.formatDatePart(
                                dbDay) + "-" + CurrencyPrefs.formatDatePart(dbMonth) + "-" + dbYear;

                        // Add transaction data to the table
                        table.addCell(TransactionActivity.createCell(String.valueOf(rowCount), baseFont, 0, currentColor));
                        table.addCell(TransactionActivity.createCell(dbDate, baseFont, 0, currentColor));
                        table.addCell(TransactionActivity.createCell(description, baseFont, 0, currentColor));
                        // Amounts go to formatAmount as stored strings, whereas the Excel export
                        // parses them into numbers.
                        debitFormatted = AppUtils.formatAmount(debit);
                        table.addCell(TransactionActivity.createCell(debitFormatted, baseFont, 2, currentColor));
                        creditFormatted = AppUtils.formatAmount(credit);
                        table.addCell(TransactionActivity.createCell(creditFormatted, baseFont, 2, currentColor));

                        rowCount++;
                    }
                    cursor.close();
                }

                // Add total, debit, credit, and balance rows
                final Cursor summaryCursor = activity.getDatabase().TotalSum(activity.accountName);
                // The cursor must be moved onto its first row before any getDouble call can read
                // it.
                summaryCursor.moveToFirst();

                final PdfPCell totalCell = TransactionActivity.createSummaryCell("Total", headerFont, 0, summaryBackground);
                // A colspan of 3 plus the debit and credit cells fills exactly one five-column
                // row. The Balance label's colspan of 4 plus its value does the same, so the table
                // stays aligned.
                totalCell.setColspan(3);
                table.addCell(totalCell);

                double debitValue = summaryCursor.getDouble(summaryCursor.getColumnIndex("Debit"));

                final PdfPCell debitCell = TransactionActivity.createSummaryCell(AppUtils.formatAmount(
                        String.format(Locale.ENGLISH, "%.2f", debitValue)), headerFont, 2, summaryBackground);
                table.addCell(debitCell);

                double creditValue = summaryCursor.getDouble(summaryCursor.getColumnIndex("Credit"));

                final PdfPCell creditCell = TransactionActivity.createSummaryCell(AppUtils.formatAmount(
                        String.format(Locale.ENGLISH, "%.2f", creditValue)), headerFont, 2, summaryBackground);
                table.addCell(creditCell);

                double balanceValue = summaryCursor.getDouble(summaryCursor.getColumnIndex("Balance"));

                final PdfPCell balanceLabelCell = TransactionActivity.createSummaryCell("Balance", headerFont, 0, summaryBackground);
                balanceLabelCell.setColspan(4);
                table.addCell(balanceLabelCell);

                final PdfPCell balanceCell = TransactionActivity
                        .createSummaryCell(AppUtils.formatAmount(
                                String.format(Locale.ENGLISH, "%.2f", balanceValue)), headerFont, 2, summaryBackground);
                table.addCell(balanceCell);

                summaryCursor.close();

                // Add table to document and close the document
                document.add(table);
                document.close();
                fileOutputStream.close();

                // Set the output file reference
                outputFile = pdfFile;
            } // Exception handling
            catch (Exception e) {
                Log.e("TransactionActivity", "Error occurred: ", e);
                outputFile = null;
            }
            return null;
        }

        // Task post-processing
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Same flow as the Excel worker: dismiss the dialog, then offer sharing or show the
            // PDF not-supported toast.
            progressDialog.dismiss();

            // After PDF generation, ask user to share the file
            if (ExportTask.this.outputFile != null) {
                int transactionRecordId = TransactionActivity.FLAG_NONE;
                try {
                    final Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName(), ExportTask.this.outputFile);
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.lbl_successfully))   // Success message title
                            .setMessage(activity.getString(R.string.lbl_file_save_path) + ExportTask.this.outputFile.getPath()) // File save path
                            .setPositiveButton(activity.getString(R.string.lbl_share), new ShareFileListener(activity, fileUri, 3)) // Share option
                            .setNegativeButton(activity.getString(R.string.lbl_cancel), new DialogButtonListener(6)) // Cancel option
                            .show();
                } catch (Exception e) {
                    Log.e("TransactionActivity", "Error occurred: ", e);
                    activity.showToast(activity.getString(R.string.message_device_not_support_pdf));
                }
            } else {
                final String deviceNotSupportMessage = activity.getString(R.string.device_is_not_supported_pdf_format);
                int transactionRecordId = TransactionActivity.FLAG_NONE;
                activity.showToast(deviceNotSupportMessage);
            }
        }

        /**
         * Identical to the Excel worker's setup: a non-cancelable dialog stored on the outer task.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(activity.getString(R.string.generating_report));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Runs on the background thread. The worker's doInBackground is called as a plain method, so
     * the worker never runs as a task of its own and its outcome reaches the later phases only
     * through outputFile.
     */
    @Override
    public final Void doInBackground(final Void... params) {
        switch (mode) {
            case 0: // EXCEL
                return new ExcelExportBackgroundWorker().doInBackground(params);
            default: // PDF
                return new PdfExportBackgroundWorker().doInBackground(params);
        }
    }

    /**
     * A new worker is built here too. This works only because the post step reads outputFile and
     * progressDialog from the outer task, not from the instance that ran doInBackground.
     */
    @Override
    public final void onPostExecute(final Void result) {
        switch (mode) {
            case 0: // EXCEL
                new ExcelExportBackgroundWorker().onPostExecute(result);
                break;
            default: // PDF
                new PdfExportBackgroundWorker().onPostExecute(result);
                break;
        }
    }

    /**
     * AsyncTask.execute calls this on the main thread before doInBackground. It creates the
     * progressDialog that onPostExecute later dismisses.
     */
    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: // EXCEL
                new ExcelExportBackgroundWorker().onPreExecute();
                break;
            default: // PDF
                new PdfExportBackgroundWorker().onPreExecute();
                break;
        }
    }
}
