// Stand-in for POI's CellRangeAddress (shrunk as app.drawer.ExcelMergeRegion / ee.b_2), whose first
// column is always 0.
package app.drawer;

import org.apache.poi.ss.util.CellRangeAddress;

public class ExcelMergeRegion extends CellRangeAddress {
    public ExcelMergeRegion(int firstRow, int lastRow, int lastCol) {
        super(firstRow, lastRow, 0, lastCol);
    }
}
