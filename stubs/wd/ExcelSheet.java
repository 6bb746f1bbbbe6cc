// Stand-in for POI's HSSFSheet (shrunk as wd.ExcelSheet / wd.f_2): hands on to
// org.apache.poi.hssf.usermodel.HSSFSheet.
package wd;

import org.apache.poi.hssf.usermodel.HSSFSheet;

import app.drawer.ExcelMergeRegion;

public class ExcelSheet {
    private final HSSFSheet delegate;

    ExcelSheet(HSSFSheet delegate) {
        this.delegate = delegate;
    }

    /** createRow(index) */
    public ExcelRow b(int index) {
        return new ExcelRow(delegate.createRow(index));
    }

    /** addMergedRegion(region) */
    public void a(ExcelMergeRegion region) {
        delegate.addMergedRegion(region);
    }
}
