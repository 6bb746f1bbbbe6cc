// Stand-in for POI's HSSFRow (shrunk as wd.ExcelRow / wd.e_2): hands on to
// org.apache.poi.hssf.usermodel.HSSFRow.
package wd;

import org.apache.poi.hssf.usermodel.HSSFRow;

public class ExcelRow {
    private final HSSFRow delegate;

    ExcelRow(HSSFRow delegate) {
        this.delegate = delegate;
    }

    /** createCell(column) */
    public ExcelCell a(int column) {
        return new ExcelCell(delegate.createCell(column));
    }

    /** setRowStyle(style) */
    public void b(ExcelStyle style) {
        delegate.setRowStyle(style.delegate);
    }
}
