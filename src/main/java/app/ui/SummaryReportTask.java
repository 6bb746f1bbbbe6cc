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
import ea.PdfPTable;
import ea.PdfWriter;
import ea.PdfPCell;
import utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class SummaryReportTask extends AsyncTask<Void, Void, Void> {
    public final int mode;

    public File outputFile;

    public ProgressDialog progressDialog;
    public final DashboardActivity activity;
    public final DashboardActivity context;

    public SummaryReportTask(DashboardActivity activity, DashboardActivity context, int mode) {
        outputFile = null;
        this.mode = mode;
        this.activity = activity;
        this.context = context;
    }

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
                        Uri u = FileProvider.getUriForFile(activity, activity.getPackageName(), outputFile);
                        AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle(R.string.lbl_successfully).
                                setMessage(activity.getString(R.string.lbl_file_save_path) + outputFile.getPath())
                                .setPositiveButton(R.string.lbl_share, new ShareOptionsListener(activity, u, 3))
                                .setNegativeButton(activity.getString(R.string.lbl_cancel), new DialogButtonListener(1)).show();
                    } catch (Exception e) {
                        Log.e("DashboardActivity", "Error occurred: ", e);
                        activity.showToast(activity.getString(R.string.lbl_device_not_support_excel_file));
                    }


                } else {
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
                outputFile = null;
                try {
                    wd.ExcelWorkbook workbook = new wd.ExcelWorkbook();
                    wd.ExcelSheet sheet = workbook.c("All accounts summery report sheet");

                    wd.ExcelRow row = sheet.b(0);
                    row.a(0).e("#");
                    row.a(1).e("Account Name");
                    row.a(2).e("Credit");
                    row.a(3).e("Debit");
                    row.a(4).e("Balance");

                    Cursor cursor = activity.openAccountDb().QueryAccountSummaries(AppUtils.getSortOption(activity));

                    if (cursor.getCount() > 0) {
                        int i = 1;
                        //Add data
                        double totalCredit = 0.0;
                        double totalDebit = 0.0;

                        while (cursor.moveToNext()) {
                            row = sheet.b(i);
                            int r = 0;
                            row.a(r++).e(String.valueOf(i));
                            row.a(r++).e(cursor.getString(cursor.getColumnIndex("Accounts")));

                            String format;
                            format = String.format(Locale.ENGLISH, "%.2f", cursor.getDouble(cursor.getColumnIndex("Credit")));
                            row.a(r++).d(Double.parseDouble(format));
                            totalCredit += Double.parseDouble(format);

                            format = String.format(Locale.ENGLISH, "%.2f", cursor.getDouble(cursor.getColumnIndex("Debit")));
                            row.a(r++).d(Double.parseDouble(format));
                            totalDebit += Double.parseDouble(format);

                            format = String.format(Locale.ENGLISH, "%.2f", cursor.getDouble(cursor.getColumnIndex("Balance")));
                            row.a(r).d(Double.parseDouble(format));

                            i++;
                        }

                        //Colourful cell style
                        wd.ExcelStyle style = workbook.b();
                        style.b((short) 19);
                        style.b((short) 1);
                        row = sheet.b(i);
                        sheet.a(new app.drawer.ExcelMergeRegion(i, i++, 1));
                        row.a(0).e("Total");
                        row.a(2).d(totalCredit);
                        row.a(3).d(totalDebit);
                        row.a(4).d(totalCredit - totalDebit);
                        row.b(style);

                        row = sheet.b(i);
                        sheet.a(new app.drawer.ExcelMergeRegion(i, i++, 3));
                        row.a(0).e("Balance");
                        row.a(4).d(totalCredit - totalDebit);

                        i = i + 1;
                        row = sheet.b(i);
                        sheet.a(new app.drawer.ExcelMergeRegion(i, i, 4));
                        row.a(0).e("Created by - " + activity.getString(R.string.app_name) + " (https://play.google.com/store/apps/details?id=com.example.bookkeeper)");

                        String excelFileName = "SummaryReports_";
                        String timeStamp = new SimpleDateFormat("ddMMyyHHmmss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
                        excelFileName = excelFileName + timeStamp + ".xls";
                        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Account_Manager");
                        if (!folder.exists()) {
                            boolean result = folder.mkdir();
                            Log.d("file", "status : " + result);
                        }
                        outputFile = new File(folder, excelFileName);

                        boolean is = outputFile.createNewFile();
                        Log.d("File", is + "");
                        //Write to outputFile stream and close writing
                        FileOutputStream os = new FileOutputStream(outputFile);
                        workbook.d(os);
                        os.close();
                    }
                    cursor.close();
                } catch (Exception e) {
                    Log.e("DashboardActivity", e.getMessage(), e);
                    outputFile = null;
                }
                break;
            default:
                outputFile = null;
                x9.BaseColor headerColor = activity.headerColor;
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
                    x9.Document document = new x9.Document();
                    PdfWriter writer = PdfWriter.r(document, outputStream);
                    writer.t(new CreatedByFooterEvent(activity, 0));
                    document.a();
                    ea.BaseFont baseFont = ea.BaseFont.d("assets/font/SHRUTI.TTF", "Identity-H", true, false);
                    x9.Font font = new x9.Font(baseFont);
                    x9.Font titleColorFont = new x9.Font(font);
                    titleColorFont.c = 1;
                    titleColorFont.b = 16.0F;
                    x9.Font titleFont = new x9.Font(font);
                    titleFont.c = 1;
                    titleFont.b = 14.0F;
                    PdfPTable pdfTable = new PdfPTable(5);
                    pdfTable.k = 100;
                    float[] columnWidths = {10f, 30f, 20f, 20f, 20f};

                    pdfTable.s(columnWidths);
                    PdfPCell headerCell = activity.createTotalCell(activity.getString(R.string.all_account_summery_report), titleColorFont);
                    pdfTable.e(headerCell);

                    String[] title = {"#", "Account Name", "Credit", "Debit", "Balance"};
                    for (String s : title) {
                        pdfTable.e(activity.createTitleCell(s, titleFont));
                    }
                    x9.BaseColor EVEN_COLOR = ba.ColorUtils.fromHex("#FAFAFA");
                    x9.BaseColor ODD_COLOR = ba.ColorUtils.fromHex("#E8E8E8");
                    Cursor cursor = activity.openAccountDb().QueryAccountSummaries(AppUtils.getSortOption(activity));
                    if (cursor != null) {
                        for (int i = 0; i < cursor.getCount(); i++) {
                            cursor.moveToPosition(i);
                            x9.BaseColor color;
                            if (i % 2 == 0) {
                                color = ODD_COLOR;
                            } else {
                                color = EVEN_COLOR;
                            }
                            pdfTable.e(DashboardActivity.createCell(String.valueOf(i + 1), font, 0, color));
                            pdfTable.e(DashboardActivity.createCell(cursor.getString(cursor.getColumnIndex("Accounts")), font, 0, color));
                            pdfTable.e(DashboardActivity.createCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Credit")))), font, 2, color));
                            pdfTable.e(DashboardActivity.createCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Debit")))), font, 2, color));
                            pdfTable.e(DashboardActivity.createCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Balance")))), font, 2, color));
                        }
                        cursor.close();
                    }

                    cursor = activity.openAccountDb().QueryTotal();
                    if (cursor != null) {
                        cursor.moveToFirst();
                        PdfPCell totalColorText = DashboardActivity.createRoundedCell("Total", titleFont, 0, headerColor);
                        totalColorText.x = 2;
                        pdfTable.e(totalColorText);
                        pdfTable.e(DashboardActivity.createRoundedCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Credit")))), titleFont, 2, headerColor));
                        pdfTable.e(DashboardActivity.createRoundedCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Debit")))), titleFont, 2, headerColor));
                        pdfTable.e(DashboardActivity.createRoundedCell(AppUtils.formatAmount(String.valueOf(cursor.getDouble(cursor.getColumnIndex("Balance")))), titleFont, 2, headerColor));
                        cursor.close();
                    }
                    document.d(pdfTable);
                    document.f();
                    document.g();
                    document.h();
                    document.close();
                    outputStream.close();


                } catch (Exception e) {
                    Log.e("DashboardActivity", "Error occurred: ", e);
                    outputFile = null;
                }
                break;

        }
        return null;
    }
}
