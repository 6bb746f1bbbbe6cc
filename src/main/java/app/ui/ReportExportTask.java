/*
 * Exports the rows of a transaction cursor to an .xls spreadsheet (mode 0) or a PDF (any other
 * mode) in an Account_Manager folder on external storage, then offers to share the file. AsyncTask
 * runs onPreExecute on the UI thread to show a non-cancelable progress dialog, then doInBackground
 * on a worker thread to build and write the file. It then runs onPostExecute back on the UI thread
 * to dismiss the dialog and react to the outcome. The phases share state through the
 * progressDialog and file fields. The file field holds the written file, or null after any
 * failure, and a null file leads to a toast instead of the share dialog.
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

import com.lowagie.text.html.WebColors;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.SearchActivity;

import app.dialog.DialogButtonListener;

import com.lowagie.text.Document;
import com.lowagie.text.Font;

import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import prefs.CurrencyPrefs;

import utils.AppUtils;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ReportExportTask extends AsyncTask<Void, Void, Void> {
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it relies on AsyncTask calling
     * the two in that order.
     */
    public ProgressDialog progressDialog;
    /**
     * 0 writes an .xls workbook and every other value writes a PDF; all three callbacks switch on
     * it the same way.
     */
    public final int mode;
    public final SearchActivity activity;
    /**
     * Used only as the ProgressDialog context. Strings, the account name and colours come from
     * activity.
     */
    public final SearchActivity context;
    /**
     * Read by absolute position from 0 to getCount()-1. It must expose the Description, Debit,
     * Credit, Day, Month and Year columns, and Debit and Credit must hold text that
     * Double.parseDouble accepts.
     */
    public final Cursor cursor;

    /**
     * The result handed from doInBackground to onPostExecute. Null means no file was produced.
     */
    public File file = null;

    public ReportExportTask(SearchActivity activity, SearchActivity context, Cursor cursor, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.context = context;
        this.cursor = cursor;
    }

    @Override
    public Void doInBackground(Void... voidArr) {
        // Both branches finish by storing their result in this.file and returning null; the Void
        // result carries nothing.
        int mode = this.mode;
        File file;
        Cursor cursor = this.cursor;

        SearchActivity activity = this.activity;
        switch (mode) {
            case 0:

                int i = SearchActivity.REQUEST_NONE;
                File excelFile = null;
                try {
                    HSSFWorkbook workbook = new HSSFWorkbook();
                    // The sheet is named after the account. For example, the account Cash gives a
                    // sheet named "Cash sheet".
                    HSSFSheet sheet = workbook.createSheet(activity.accountName + " sheet");

                    // Header row
                    HSSFRow headerRow = sheet.createRow(0);
                    headerRow.createCell(0).setCellValue("#");
                    headerRow.createCell(1).setCellValue("Date");
                    headerRow.createCell(2).setCellValue("Description");
                    headerRow.createCell(3).setCellValue("Debit");
                    headerRow.createCell(4).setCellValue("Credit");

                    // With an empty cursor nothing is written and excelFile stays null, so
                    // onPostExecute reports the spreadsheet as unsupported. The PDF branch has no
                    // such check and writes a table with zero totals.
                    if (cursor.getCount() > 0) {
                        int rowIndex = 1;
                        double totalDebit = 0.0;
                        double totalCredit = 0.0;

                        for (int position = 0; position < cursor.getCount(); position++) {
                            cursor.moveToPosition(position);
                            int id = cursor.getInt(cursor.getColumnIndex("_id"));
                            String account = cursor.getString(cursor.getColumnIndex("Account"));
                            String description = cursor.getString(cursor.getColumnIndex("Description"));
                            String credit = cursor.getString(cursor.getColumnIndex("Credit"));
                            String debit = cursor.getString(cursor.getColumnIndex("Debit"));
                            int day = cursor.getInt(cursor.getColumnIndex("Day"));
                            int month = cursor.getInt(cursor.getColumnIndex("Month"));
                            int year = cursor.getInt(cursor.getColumnIndex("Year"));
                            int isDebit = cursor.getInt(cursor.getColumnIndex("isDebit"));

                            // The date is stored as text. Day and month pass through
                            // CurrencyPrefs.padNumber and are joined with the year by hyphens.
                            String transactionDate = CurrencyPrefs.padNumber(day) + "-" + CurrencyPrefs.padNumber(month) + "-" + year;

                            HSSFRow row = sheet.createRow(rowIndex);
                            // The row number is the sheet row index, which starts at 1 below the
                            // header, stored as text.
                            row.createCell(0).setCellValue(String.valueOf(rowIndex));
                            row.createCell(1).setCellValue(transactionDate);
                            row.createCell(2).setCellValue(description);

                            // Parsing debit and credit values
                            double debitValue = Double.parseDouble(debit);
                            totalDebit += debitValue;
                            row.createCell(3).setCellValue(debitValue);

                            double creditValue = Double.parseDouble(credit);
                            totalCredit += creditValue;
                            row.createCell(4).setCellValue(creditValue);

                            rowIndex++;
                        }

                        // Styling for total row
                        HSSFCellStyle totalStyle = workbook.createCellStyle();
                        totalStyle.setFillForegroundColor(IndexedColors.DARK_YELLOW.getIndex());
                        totalStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

                        // Total row
                        HSSFRow totalRow = sheet.createRow(rowIndex++);
                        // rowIndex was already advanced by the post-increment above, so rowIndex -
                        // 1 is the Total row just created.
                        sheet.addMergedRegion(new CellRangeAddress(rowIndex - 1, rowIndex - 1, 0, 2));
                        totalRow.createCell(0).setCellValue("Total");
                        totalRow.createCell(3).setCellValue(totalDebit);
                        totalRow.createCell(4).setCellValue(totalCredit);
                        totalRow.setRowStyle(totalStyle);

                        // Balance row
                        HSSFRow balanceRow = sheet.createRow(rowIndex++);
                        sheet.addMergedRegion(new CellRangeAddress(rowIndex - 1, rowIndex - 1, 0, 3));
                        balanceRow.createCell(0).setCellValue("Balance");
                        // Balance is credits minus debits. For example, debits of 100 and 50 with
                        // credits of 200 give 50.
                        balanceRow.createCell(4).setCellValue(totalCredit - totalDebit);
                        // Spacer row
                        rowIndex++;

                        // Footer
                        HSSFRow footerRow = sheet.createRow(rowIndex);
                        sheet.addMergedRegion(new CellRangeAddress(rowIndex, rowIndex, 0, 4));
                        footerRow.createCell(0).setCellValue("Created by - " + activity.getString(R.string.app_name) + " (https://play.google.com/store/apps/details?id=com.cydania.accountmanager)");

                        // Generate file name with timestamp
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                        // Slashes in the account name would act as path separators, so they become
                        // underscores. The 12-digit stamp is day, month, year, hour, minute and
                        // second, and Locale.ENGLISH keeps its digits ASCII. For example,
                        // Cash/Bank becomes Cash_Bank_ followed by the stamp and .xls.
                        String fileName = activity.accountName.replace("/", "_") + "_" + simpleDateFormat.format(Calendar.getInstance().getTime()) + ".xls";

                        // Save file to external storage
                        File dir = new File(Environment.getExternalStorageDirectory(), "Account_Manager");
                        if (!dir.exists()) {
                            // mkdir creates only this one folder under the external storage root.
                            // Its result is only logged; if the folder is still missing, opening
                            // the output stream throws and the catch returns a null file.
                            boolean isDirCreated = dir.mkdir();
                            Log.d("file", "status : " + isDirCreated);
                        }
                        file = new File(dir, fileName);
                        excelFile = file;
                        // The result of createNewFile is only logged, because the FileOutputStream
                        // below creates or truncates the file either way.
                        Log.d("File", "" + file.createNewFile());

                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        workbook.write(fileOutputStream);
                        fileOutputStream.close();
                    }
                } catch (Exception e) {
                    Log.e("SearchActivity", e.getMessage(), e);
                    excelFile = null;
                }
                this.file = excelFile;
                return null;
            default:
                // Background colour for the Total and Balance cells, taken from the activity.
                Color primaryColor = this.activity.primaryColor;
                file = null;
                try {
                    // Create timestamped file name
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH);
                    // Named the same way as the spreadsheet, with a .pdf extension.
                    String fileName = this.activity.accountName.replace("/", "_") + "_" + simpleDateFormat.format(Calendar.getInstance().getTime()) + ".pdf";

                    File dir = new File(Environment.getExternalStorageDirectory(), "Account_Manager");
                    if (!dir.exists()) {
                        boolean isDirCreated = dir.mkdir();
                        Log.d("file", "status : " + isDirCreated);
                    }

                    // The path is set before any writing; a failure later in this block clears it.
                    file = new File(dir, fileName);

                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    Document document = new Document();
                    // The writer must be bound to the document and the page event registered
                    // before open(), so that every page, including the first, goes through them.
                    PdfWriter.getInstance(document, fileOutputStream).setPageEvent(new CreatedByFooterEvent(this.activity, 1));
                    document.open();

                    // Fonts configuration
                    Font bodyFont = new Font(BaseFont.createFont("assets/font/SHRUTI.TTF", "Identity-H", true, false));
                    Font titleFont = new Font(bodyFont);
                    titleFont.setStyle(Font.BOLD);
                    titleFont.setSize(16.0f);

                    Font headerFont = new Font(bodyFont);
                    headerFont.setStyle(Font.BOLD);
                    headerFont.setSize(14.0f);

                    // Table creation
                    PdfPTable table = new PdfPTable(5);
                    table.setWidthPercentage(100.0f);
                    // The relative widths 10:18:52:20:20 add up to 120, so the description column
                    // gets 52/120, about 43% of the page width.
                    table.setWidths(new float[]{10.0f, 18.0f, 52.0f, 20.0f, 20.0f});

                    // Add header cell
                    table.addCell(this.activity.createHeaderCell(this.activity.accountName + " account transactions", titleFont));

                    // Add column headers
                    String[] headers = {"#", "Date", "Particular", "Debit", "Credit"};
                    for (String header : headers) {
                        table.addCell(this.activity.createColumnCell(header, headerFont));
                    }

                    Color lightColor = WebColors.getRGBColor("#FAFAFA");
                    Color darkColor = WebColors.getRGBColor("#E8E8E8");

                    double totalDebit = 0.0;
                    double totalCredit = 0.0;

                    // Add data rows
                    for (int position = 0; position < cursor.getCount(); position++) {
                        cursor.moveToPosition(position);
                        // Rows alternate starting with the darker grey. Positions 0, 2 and 4 use
                        // #E8E8E8, and positions 1, 3 and 5 use #FAFAFA.
                        Color rowColor = (position % 2 == 0) ? darkColor : lightColor;

                        int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        String account = cursor.getString(cursor.getColumnIndex("Account"));
                        String description = cursor.getString(cursor.getColumnIndex("Description"));
                        String credit = cursor.getString(cursor.getColumnIndex("Credit"));
                        String debit = cursor.getString(cursor.getColumnIndex("Debit"));
                        int day = cursor.getInt(cursor.getColumnIndex("Day"));
                        int month = cursor.getInt(cursor.getColumnIndex("Month"));
                        int year = cursor.getInt(cursor.getColumnIndex("Year"));
                        int isDebit = cursor.getInt(cursor.getColumnIndex("isDebit"));

                        String transactionDate = CurrencyPrefs.padNumber(day) + "-" + CurrencyPrefs.padNumber(month) + "-" + year;

                        // The row number is position + 1, so the first data row shows 1. The
                        // amount cells show the raw Debit and Credit strings without reformatting.
                        table.addCell(SearchActivity.createShadedCell(String.valueOf(position + 1), bodyFont, 0, rowColor));
                        table.addCell(SearchActivity.createShadedCell(transactionDate, bodyFont, 0, rowColor));
                        table.addCell(SearchActivity.createShadedCell(description, bodyFont, 0, rowColor));
                        table.addCell(SearchActivity.createShadedCell(debit, bodyFont, 2, rowColor));
                        table.addCell(SearchActivity.createShadedCell(credit, bodyFont, 2, rowColor));

                        // A null or non-numeric value throws here and ends the document early, but
                        // the catch below clears the path, so no file is returned.
                        totalDebit += Double.parseDouble(debit);
                        totalCredit += Double.parseDouble(credit);
                    }

                    // Total row
                    PdfPCell totalCell = SearchActivity.createAlignedCell("Total", headerFont, 0, primaryColor);
                    totalCell.setColspan(3); // Span 3 columns
                    table.addCell(totalCell);
                    // Locale.ENGLISH fixes a decimal point before AppUtils.formatAmount receives
                    // the value. For example, a total of 1234.5 becomes the string 1234.50.
                    table.addCell(SearchActivity.createAlignedCell(AppUtils.formatAmount(String.format(Locale.ENGLISH, "%.2f", totalDebit)), headerFont, 2, primaryColor));
                    table.addCell(SearchActivity.createAlignedCell(AppUtils.formatAmount(String.format(Locale.ENGLISH, "%.2f", totalCredit)), headerFont, 2, primaryColor));

                    // Balance row
                    PdfPCell balanceCell = SearchActivity.createAlignedCell("Balance", headerFont, 0, primaryColor);
                    balanceCell.setColspan(4);
                    table.addCell(balanceCell);
                    // Balance is credits minus debits, as in the spreadsheet branch.
                    table.addCell(SearchActivity.createAlignedCell(AppUtils.formatAmount(String.format(Locale.ENGLISH, "%.2f", totalCredit - totalDebit)), headerFont, 2, primaryColor));

                    // The table is added in one piece once all rows are built. The document is
                    // closed before the stream so the PDF is finished before the stream is
                    // released.
                    document.add(table);
                    document.close();
                    fileOutputStream.close();
                } catch (Exception e2) {
                    Log.e("SearchActivity", "Error occurred: ", e2);
                    file = null;
                }
                this.file = file;
                return null;
        }
    }

    @Override
    public void onPostExecute(Void aVoid) {
        int i;
        SearchActivity activity;

        int mode = this.mode;
        activity = this.activity;
        switch (mode) {
            case 0:
                super.onPostExecute(aVoid);

                // Dismissed first, on the UI thread, whatever the outcome of the export.
                progressDialog.dismiss();

                File excelFile = this.file;
                if (excelFile != null) {
                    int i2 = SearchActivity.REQUEST_NONE;
                    try {
                        // FileProvider uses the package name as its authority. It throws if that
                        // provider is not declared or the file lies outside its configured paths,
                        // and that lands in the catch and shows the not-supported toast.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), excelFile);

                        // The success dialog shows the saved path. Its share button uses
                        // ShareClickListener type 3, which reaches that listener's spreadsheet
                        // branch, while the PDF branch below passes 1 to reach a PDF branch.
                        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.lbl_successfully)).setMessage(activity.getString(R.string.lbl_file_save_path) + excelFile.getPath()).setPositiveButton(activity.getString(R.string.lbl_share), new ShareClickListener(activity, uri, 3)).setNegativeButton(activity.getString(R.string.lbl_cancel), new DialogButtonListener(4)).show();
                    } catch (Exception e) {
                        Log.e("SearchActivity", "Error occurred: ", e);
                        activity.showToast(activity.getString(R.string.message_device_not_support_excel));
                    }

                    return;
                }
                // Reached when doInBackground produced no file, including the empty-cursor case.
                String excelMessage = activity.getString(R.string.lbl_device_not_support_excel_file);
                int i3 = SearchActivity.REQUEST_NONE;
                activity.showToast(excelMessage);


                return;
            default:
                super.onPostExecute(aVoid);

                progressDialog.dismiss();

                File pdfFile = this.file;
                if (pdfFile != null) {
                    i = SearchActivity.REQUEST_NONE;
                    try {
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), pdfFile);

                        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.lbl_successfully)).setMessage(activity.getString(R.string.lbl_file_save_path) + pdfFile.getPath()).setPositiveButton(activity.getString(R.string.lbl_share), new ShareClickListener(activity, uri, 1)).setNegativeButton(activity.getString(R.string.lbl_cancel), new DialogButtonListener(4)).show();
                    } catch (Exception e) {
                        Log.e("SearchActivity", "Error occurred: ", e);
                        activity.showToast(activity.getString(R.string.message_device_not_support_pdf));
                    }
                    return;
                }
                String pdfMessage = activity.getString(R.string.message_device_not_support_pdf);
                i = SearchActivity.REQUEST_NONE;
                activity.showToast(pdfMessage);

        }
    }

    @Override
    public void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();

                // Non-cancelable, so the dialog stays up until onPostExecute dismisses it. Both
                // modes build the same dialog.
                progressDialog = new ProgressDialog(this.context);
                progressDialog.setMessage(this.activity.getString(R.string.generating_report));
                progressDialog.setCancelable(false);
                progressDialog.show();

                return;
            default:
                super.onPreExecute();

                progressDialog = new ProgressDialog(this.context);
                progressDialog.setMessage(this.activity.getString(R.string.generating_report));
                progressDialog.setCancelable(false);
                progressDialog.show();

        }
    }
}
