// Stand-in for POI's HSSFWorkbook (shrunk as wd.ExcelWorkbook / wd.g_2): hands on to
// org.apache.poi.hssf.usermodel.HSSFWorkbook.
package wd;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.IOException;
import java.io.OutputStream;

public class ExcelWorkbook {
    public final HSSFWorkbook delegate = new HSSFWorkbook();

    /** createSheet(name) */
    public ExcelSheet c(String name) {
        return new ExcelSheet(delegate.createSheet(name));
    }

    /** createCellStyle() */
    public ExcelStyle b() {
        return new ExcelStyle(delegate.createCellStyle());
    }

    /** write(stream) */
    public void d(OutputStream out) throws IOException {
        delegate.write(out);
    }
}
