// Stand-in for POI's HSSFCell (unnamed in the shrunk code, returned by wd.ExcelRow.a): hands on to
// org.apache.poi.hssf.usermodel.HSSFCell.
package wd;

import org.apache.poi.hssf.usermodel.HSSFCell;

public class ExcelCell {
    private final HSSFCell delegate;

    ExcelCell(HSSFCell delegate) {
        this.delegate = delegate;
    }

    /** setCellValue(String) */
    public void e(String value) {
        delegate.setCellValue(value);
    }

    /** setCellValue(double) */
    public void d(double value) {
        delegate.setCellValue(value);
    }
}
