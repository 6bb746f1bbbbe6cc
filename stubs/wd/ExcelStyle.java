// Stand-in for POI's HSSFCellStyle (shrunk as wd.ExcelStyle / wd.b_2): hands on to
// org.apache.poi.hssf.usermodel.HSSFCellStyle.
package wd;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;

public class ExcelStyle {
    final HSSFCellStyle delegate;
    private boolean colorSet;

    ExcelStyle(HSSFCellStyle delegate) {
        this.delegate = delegate;
    }

    /**
     * Shrinking left one name for two setters, and the code calls it twice: first with the fill
     * colour (setFillForegroundColor), then with the fill pattern (setFillPattern).
     */
    public void b(short value) {
        if (colorSet) {
            delegate.setFillPattern(FillPatternType.forInt(value));
        } else {
            delegate.setFillForegroundColor(value);
            colorSet = true;
        }
    }
}
