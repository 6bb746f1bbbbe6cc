/*
 * Builds the all-accounts summary report off the UI thread, as an .xls workbook when mode is 0 and
 * as a PDF otherwise. onPreExecute shows a blocking progress dialog. doInBackground queries the
 * account summaries and writes the file into an Account_Manager folder on external storage.
 * onPostExecute closes the progress dialog and offers to share the file. The outputFile field is
 * the only link between the background and UI steps: non-null means a file was written, null means
 * a mode-specific toast instead. Each instance can be executed once, as with any AsyncTask.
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
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.html.WebColors;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.PdfPCell;
import utils.AppUtils;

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

public final class SummaryReportTask extends AsyncTask<Void, Void, Void> {
    /**
     * 0 selects the spreadsheet and any other value the PDF; it also chooses the share mode and
     * the failure message.
     */
    public final int mode;

    /**
     * Set in doInBackground and read in onPostExecute; AsyncTask orders these calls, so the UI
     * thread sees the background step's final value.
     */
    public File outputFile;

    public ProgressDialog progressDialog;
    public final DashboardActivity activity;
    /**
     * Used only as the progress dialog's context; every other call goes through activity.
     */
    public final DashboardActivity context;

    public SummaryReportTask(DashboardActivity activity, DashboardActivity context, int mode) {
        outputFile = null;
        this.mode = mode;
        this.activity = activity;
        this.context = context;
    }

    /**
     * Both branches are identical. The dialog is not cancelable, so it stays up until
     * onPostExecute dismisses it.
     */
    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                super.onPreExecute();
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(activity.getString(R.string.generating_report));
                progressDialog.setCancelable(false);
                progressDialog.show();
                break;
            default:
                super.onPreExecute();
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(activity.getString(R.string.generating_report));
                progressDialog.setCancelable(false);
                progressDialog.show();
                break;
        }
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        switch (mode) {
            case 0:
                super.onPostExecute(aVoid);
                progressDialog.dismiss();
                if (outputFile != null) {
                    try {
                        // The FileProvider authority is the package name. The provider must be
                        // declared with that authority and with a path covering the
                        // Account_Manager folder, otherwise getUriForFile throws and the catch
                        // shows the toast.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), outputFile);
                        // Share mode 3 is used for the spreadsheet, and 4 in the PDF branch below.
                        AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle(R.string.lbl_successfully).
                                setMessage(activity.getString(R.string.lbl_file_save_path) + outputFile.getPath())
                                .setPositiveButton(R.string.lbl_share, new ShareOptionsListener(activity, uri, 3))
                                .setNegativeButton(activity.getString(R.string.lbl_cancel), new DialogButtonListener(1)).show();
                    } catch (Exception e) {
                        Log.e("DashboardActivity", "Error occurred: ", e);
                        activity.showToast(activity.getString(R.string.lbl_device_not_support_excel_file));
                    }


                } else {
                    // Reached when nothing was written, including when the summary query returned
                    // no rows.
                    String string = activity.getString(R.string.lbl_device_not_support_excel_file);
                    activity.showToast(string);
                }
                break;
            default:
                super.onPostExecute(aVoid);
                progressDialog.dismiss();
                if (outputFile != null) {
                    try {
                        final Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), outputFile);
                        AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle(R.string.lbl_successfully).
                                setMessage(activity.getString(R.string.lbl_file_save_path) + outputFile.getPath())
                                .setPositiveButton(R.string.lbl_share, new ShareOptionsListener(activity, uri, 4))
                                .setNegativeButton(activity.getString(R.string.lbl_cancel), new DialogButtonListener(1)).show();
                    } catch (Exception e) {
                        Log.e("DashboardActivity", "Error occurred: ", e);
                        activity.showToast(activity.getString(R.string.device_is_not_supported_pdf_format));
                    }
                } else {
                    String string = activity.getString(R.string.device_is_not_supported_pdf_format);
                    activity.showToast(string);
                }
                break;
        }
    }

    @Override
    public final Void doInBackground(Void... params) {
        switch (mode) {
            case 0:
                // Cleared first so that a value left from earlier never reports a file when this
                // run fails before assigning one.
                outputFile = null;
                try {
                    HSSFWorkbook workbook = new HSSFWorkbook();
                    HSSFSheet sheet = workbook.createSheet("All accounts summery report sheet");

                    HSSFRow row = sheet.createRow(0);
                    row.createCell(0).setCellValue("#");
                    row.createCell(1).setCellValue("Account Name");
                    row.createCell(2).setCellValue("Credit");
                    row.createCell(3).setCellValue("Debit");
                    row.createCell(4).setCellValue("Balance");

                    // Row order follows the sort option from AppUtils. With zero rows the whole
                    // block below is skipped, no file is created, and outputFile stays null.
                    Cursor cursor = activity.openAccountDb().QueryAccountSummaries(AppUtils.getSortOption(activity));

                    if (cursor.getCount() > 0) {
                        // i is both the sheet row index and the visible row number, because row 0
                        // holds the headers; the third account lands on row 3, numbered "3".
                        int i = 1;
                        //Add data
                        double totalCredit = 0.0;
                        double totalDebit = 0.0;

                        while (cursor.moveToNext()) {
                            row = sheet.createRow(i);
                            int column = 0;
                            row.createCell(column++).setCellValue(String.valueOf(i));
                            row.createCell(column++).setCellValue(cursor.getString(cursor.getColumnIndex("Accounts")));

                            String amount;
                            // Each amount is rounded to two decimals by formatting and parsing it
                            // back, so 12.3456 becomes 12.35. The totals add these rounded values.
                            amount = String.format(Locale.ENGLISH, "%.2f", cursor.getDouble(cursor.getColumnIndex("Credit")));
                            row.createCell(column++).setCellValue(Double.parseDouble(amount));
                            totalCredit += Double.parseDouble(amount);

                            amount = String.format(Locale.ENGLISH, "%.2f", cursor.getDouble(cursor.getColumnIndex("Debit")));
                            row.createCell(column++).setCellValue(Double.parseDouble(amount));
                            totalDebit += Double.parseDouble(amount);

                            // Balance is written for each account but not summed; the total
                            // balance is derived from credit minus debit instead.
                            amount = String.format(Locale.ENGLISH, "%.2f", cursor.getDouble(cursor.getColumnIndex("Balance")));
                            row.createCell(column).setCellValue(Double.parseDouble(amount));

                            i++;
                        }

                        //Colourful cell style
                        HSSFCellStyle style = workbook.createCellStyle();
                        style.setFillForegroundColor(IndexedColors.DARK_YELLOW.getIndex());
                        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                        // After the loop, i is one past the last account. With 3 accounts the
                        // Total row is row 4, merged over columns 0 to 1, and the post-increment
                        // inside the range moves i to 5 for the Balance row.
                        row = sheet.createRow(i);
                        sheet.addMergedRegion(new CellRangeAddress(i, i++, 0, 1));
                        row.createCell(0).setCellValue("Total");
                        row.createCell(2).setCellValue(totalCredit);
                        row.createCell(3).setCellValue(totalDebit);
                        // Total balance is summed credit minus summed debit: credits 100 and 0
                        // with debits 40 and 25 give 35.
                        row.createCell(4).setCellValue(totalCredit - totalDebit);
                        row.setRowStyle(style);

                        row = sheet.createRow(i);
                        // Merges columns 0 to 3 for the Balance label, leaving the amount in
                        // column 4; in the 3-account example i moves to 6.
                        sheet.addMergedRegion(new CellRangeAddress(i, i++, 0, 3));
                        row.createCell(0).setCellValue("Balance");
                        row.createCell(4).setCellValue(totalCredit - totalDebit);

                        // Adding one more leaves row 6 empty in that example, so the created-by
                        // line sits on row 7, merged across all five columns.
                        i = i + 1;
                        row = sheet.createRow(i);
                        sheet.addMergedRegion(new CellRangeAddress(i, i, 0, 4));
                        row.createCell(0).setCellValue("Created by - " + activity.getString(R.string.app_name) + " (https://play.google.com/store/apps/details?id=com.example.bookkeeper)");

                        String excelFileName = "SummaryReports_";
                        // A twelve-digit stamp of day, month, year, hour, minute and second, so
                        // reports made in different seconds get different names.
                        String timeStamp = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
                        excelFileName = excelFileName + timeStamp + ".xls";
                        // mkdir creates only the last folder level and its result is only logged.
                        // If a parent is missing, the stream below throws and the catch clears
                        // outputFile.
                        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Account_Manager");
                        if (!folder.exists()) {
                            boolean result = folder.mkdir();
                            Log.d("file", "status : " + result);
                        }
                        outputFile = new File(folder, excelFileName);

                        // createNewFile returns false when the file already exists; that is only
                        // logged, and the stream below writes the file either way.
                        boolean is = outputFile.createNewFile();
                        Log.d("File", is + "");
                        //Write to outputFile stream and close writing
                        FileOutputStream os = new FileOutputStream(outputFile);
                        // The workbook is written only after all rows and merges are in place;
                        // closing the stream finishes the .xls on disk.
                        workbook.write(os);
                        os.close();
                    }
                    cursor.close();
                } catch (Exception e) {
                    // Any failure, from the query through the write, discards the file reference,
                    // so onPostExecute shows the spreadsheet toast.
                    Log.e("DashboardActivity", e.getMessage(), e);
                    outputFile = null;
                }
                break;
            default:
                outputFile = null;
                // Read from the activity before the try; it fills the cells of the Total row.
                Color headerColor = activity.headerColor;
                try {
                    String pdfFileName = "SummaryReports_";
                    String timeStamp = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
                    pdfFileName = pdfFileName + timeStamp + ".pdf";
                    File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Account_Manager");
                    if (!folder.exists()) {
                        boolean result = folder.mkdir();
                        Log.d("file", "status : " + result);
                    }
                    outputFile = new File(folder, pdfFileName);
                    FileOutputStream outputStream = new FileOutputStream(outputFile);
                    Document document = new Document();
                    PdfWriter writer = PdfWriter.getInstance(document, outputStream);
                    // Screen type 0 makes the footer cast this activity to DashboardActivity,
                    // which matches the field's type; the footer is then drawn as each page ends.
                    writer.setPageEvent(new CreatedByFooterEvent(activity, 0));
                    document.open();
                    // Loads the TrueType font from the app assets with Identity-H encoding,
                    // embedded and not cached, so its glyphs are stored inside the PDF.
                    BaseFont baseFont = BaseFont.createFont("assets/font/SHRUTI.TTF", "Identity-H", true, false);
                    Font font = new Font(baseFont);
                    Font titleColorFont = new Font(font);
                    titleColorFont.setStyle(Font.BOLD);
                    titleColorFont.setSize(16.0F);
                    Font titleFont = new Font(font);
                    titleFont.setStyle(Font.BOLD);
                    titleFont.setSize(14.0F);
                    PdfPTable pdfTable = new PdfPTable(5);
                    pdfTable.setWidthPercentage(100);
                    // The relative widths sum to 100, so on the full-width table the account name
                    // column takes 30 percent and each amount column 20.
                    float[] columnWidths = {10f, 30f, 20f, 20f, 20f};

                    pdfTable.setWidths(columnWidths);
                    // createTotalCell decides how much of the five-column row the report title
                    // takes, before the five header cells follow.
                    PdfPCell headerCell = activity.createTotalCell(activity.getString(R.string.all_account_summery_report), titleColorFont);
                    pdfTable.addCell(headerCell);

                    String[] title = {"#", "Account Name", "Credit", "Debit", "Balance"};
                    for (String s : title) {
                        pdfTable.addCell(activity.createTitleCell(s, titleFont));
                    }
                    // Rows alternate starting with ODD_COLOR: index 0, shown as "1", gets
                    // ODD_COLOR and index 1 gets EVEN_COLOR, matching the odd or even displayed
                    // number.
                    Color EVEN_COLOR = WebColors.getRGBColor("#FAFAFA");
                    Color ODD_COLOR = WebColors.getRGBColor("#E8E8E8");
                    Cursor cursor = activity.openAccountDb().QueryAccountSummaries(AppUtils.getSortOption(activity));
                    if (cursor != null) {
                        for (int i = 0; i < cursor.getCount(); i++) {
                            // Rows are read by position, so i serves both as the cursor index and
                            // as the displayed number i + 1.
                            cursor.moveToPosition(i);
                            Color color;
                            if (i % 2 == 0) {
                                color = ODD_COLOR;
                            } else {
                                color = EVEN_COLOR;
                            }
                            pdfTable.addCell(DashboardActivity.createCell(String.valueOf(i + 1), font, 0, color));
                            pdfTable.addCell(DashboardActivity.createCell(cursor.getString(cursor.getColumnIndex("Accounts")), font, 0, color));
                            // Each amount goes to AppUtils.formatAmount as the string form of the
                            // raw double, with no rounding here, unlike the spreadsheet branch.
                            pdfTable.addCell(DashboardActivity.createCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Credit")))), font, 2, color));
                            pdfTable.addCell(DashboardActivity.createCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Debit")))), font, 2, color));
                            pdfTable.addCell(DashboardActivity.createCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Balance")))), font, 2, color));
                        }
                        cursor.close();
                    }

                    // Totals come from a separate QueryTotal query rather than from summing the
                    // rows above, and only its first row is read.
                    cursor = activity.openAccountDb().QueryTotal();
                    if (cursor != null) {
                        cursor.moveToFirst();
                        PdfPCell totalCell = DashboardActivity.createRoundedCell("Total", titleFont, 0, headerColor);
                        // Spanning two columns puts the three total amounts under the Credit,
                        // Debit and Balance headers.
                        totalCell.setColspan(2);
                        pdfTable.addCell(totalCell);
                        pdfTable.addCell(DashboardActivity.createRoundedCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Credit")))), titleFont, 2, headerColor));
                        pdfTable.addCell(DashboardActivity.createRoundedCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Debit")))), titleFont, 2, headerColor));
                        pdfTable.addCell(DashboardActivity.createRoundedCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Balance")))), titleFont, 2, headerColor));
                        cursor.close();
                    }
                    // The table is added in one piece after all its cells exist. The document is
                    // then closed before its output stream, so the PDF is finished before the
                    // stream is released.
                    document.add(pdfTable);
                    document.close();
                    outputStream.close();


                } catch (Exception e) {
                    // Any failure clears outputFile, so nothing is offered for sharing even if
                    // part of the file was already written.
                    Log.e("DashboardActivity", "Error occurred: ", e);
                    outputFile = null;
                }
                break;

        }
        return null;
    }
}
