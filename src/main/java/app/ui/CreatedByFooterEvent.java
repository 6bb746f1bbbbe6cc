/*
 * Draws a bold blue footer on every PDF page that names the app and links to its store listing,
 * built from the package name. Only the end-of-page hook does any work; the other page-event
 * overrides are empty. The screen type given to the constructor picks which activity class the
 * stored activity is cast to. Each branch then builds the same phrase, places it in a one-line
 * right-aligned column below the bottom margin, and writes it straight onto the page.
 */
package app.ui;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;
import com.cydania.accountmanager.activity.SearchActivity;
import com.cydania.accountmanager.activity.TransactionActivity;

import base.BaseActivity;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import java.awt.Color;
import logging.ErrorLogger;

/**
 * Registered on a PdfWriter through setPageEvent, the writer calls onEndPage once for each
 * finished page, so every page gets the footer, including the last one.
 */
public final class CreatedByFooterEvent extends PdfPageEventHelper {
    /**
     * Selects the footer branch: 0 expects a DashboardActivity, 1 a SearchActivity and any other
     * value a TransactionActivity. A mismatch with the real activity class throws
     * ClassCastException when the first page ends.
     */
    public final int screenType;
    /**
     * Supplies the app name string and the package name; it is stored as the base type and cast in
     * each branch.
     */
    public final BaseActivity activity;

    public CreatedByFooterEvent(BaseActivity context, int screenType) {
        this.screenType = screenType;
        activity = context;
    }

    @Override
    public final void onParagraph(PdfWriter writer, Document document, float paragraphPosition) {

    }

    @Override
    public final void onOpenDocument(PdfWriter writer, Document document) {
    }

    @Override
    public final void onGenericTag(PdfWriter writer, Document document, Rectangle rect, String text) {

    }

    @Override
    public final void onStartPage(PdfWriter writer, Document document) {

    }

    @Override
    public final void onParagraphEnd(PdfWriter writer, Document document, float paragraphPosition) {

    }

    /**
     * Writes onto the writer's direct content layer, outside the document's flow of paragraphs, so
     * the footer takes no space from the page body.
     */
    @Override
    public final void onEndPage(PdfWriter writer, Document document) {
        switch (screenType) {
            case 0:
                final PdfContentByte cb = writer.getDirectContent();
                final Phrase paragraph = new Phrase();
                final DashboardActivity context = (DashboardActivity) activity;
                // The visible text and the link are set separately: the chunk shows the app name
                // and listing address, and setAnchor makes the whole chunk clickable.
                final Chunk anchor = new Chunk("Created by - " + context.getString(R.string.app_name) + " ("
                        + "http://play.google.com/store/apps/details?id=" + context.getPackageName() + ")");
                anchor.setAnchor("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                final Font font = new Font();
                font.setColor(Color.BLUE);
                font.setStyle(Font.BOLD);
                // The font is set on the phrase before the chunk is added, so the chunk added next
                // takes on the bold blue style.
                paragraph.setFont(font);
                paragraph.add(anchor);

                // The left margin is added and subtracted, so this reduces to right edge minus
                // right margin minus left edge. For a page 595 points wide with left edge 0 and
                // 36-point margins, x is 559, the inner edge of the right margin.
                float x = document.getPageSize().getRight() - document.rightMargin() - (document.getPageSize().getLeft() + document.leftMargin()) + document.leftMargin();
                // Ten points below the bottom margin line: with bottom 0 and a 36-point margin, y
                // is 26, which puts the footer inside the bottom margin area.
                float y = document.getPageSize().getBottom() + document.bottomMargin() - 10;

                // saveState and restoreState bracket the drawing so that graphics state set while
                // writing the column does not carry into later content on the page.
                cb.saveState();
                final ColumnText canvas = new ColumnText(cb);
                canvas.addText(paragraph);
                // A fixed leading of 2 points, with no multiple of the font size, keeps the single
                // line inside the 3-point-tall column set below.
                canvas.setLeading(2, 0);

                canvas.setAlignment(Element.ALIGN_RIGHT);
                // The column runs from 20000 points left of x to x, and from y-1 to y+2. Its right
                // edge is therefore exactly x, and right alignment ends the text there; the huge
                // width keeps even a long line unbroken.
                canvas.setSimpleColumn(-20000 + x, -1 + y, 0 + x, 2 + y);

                canvas.setAlignment(Element.ALIGN_RIGHT);
                canvas.setRunDirection(PdfWriter.RUN_DIRECTION_NO_BIDI);
                try {
                    // go(false) lays out and writes the text now. If it throws a
                    // DocumentException, the error is logged and this page's footer is skipped.
                    canvas.go(false);
                } catch (DocumentException dex) {
                    ErrorLogger.log(dex);
                    return;
                }

                cb.restoreState();
                break;
            // Same footer as case 0; only the cast target differs, so the activity passed in must
            // be a SearchActivity.
            case 1:
                final PdfContentByte searchContent = writer.getDirectContent();
                final Phrase searchPhrase = new Phrase();
                final SearchActivity searchActivity = (SearchActivity) activity;
                final Chunk searchAnchor = new Chunk("Created by - " + searchActivity.getString(R.string.app_name) + " ("
                        + "http://play.google.com/store/apps/details?id=" + searchActivity.getPackageName() + ")");
                searchAnchor.setAnchor("https://play.google.com/store/apps/details?id=" + searchActivity.getPackageName());
                final Font searchFont = new Font();
                searchFont.setColor(Color.BLUE);
                searchFont.setStyle(Font.BOLD);
                searchPhrase.setFont(searchFont);
                searchPhrase.add(searchAnchor);

                float searchX = document.getPageSize().getRight() - document.rightMargin() - (document.getPageSize().getLeft() + document.leftMargin()) + document.leftMargin();
                float searchY = document.getPageSize().getBottom() + document.bottomMargin() - 10;

                searchContent.saveState();
                final ColumnText searchColumn = new ColumnText(searchContent);
                searchColumn.addText(searchPhrase);
                searchColumn.setLeading(2, 0);

                searchColumn.setAlignment(Element.ALIGN_RIGHT);
                searchColumn.setSimpleColumn(-20000 + searchX, -1 + searchY, 0 + searchX, 2 + searchY);

                searchColumn.setAlignment(Element.ALIGN_RIGHT);
                searchColumn.setRunDirection(PdfWriter.RUN_DIRECTION_NO_BIDI);
                try {
                    searchColumn.go(false);
                } catch (DocumentException dex) {
                    ErrorLogger.log(dex);
                    return;
                }

                searchContent.restoreState();
                break;
            // Any screen type other than 0 or 1 lands here and requires a TransactionActivity.
            default:
                final PdfContentByte transactionContent = writer.getDirectContent();
                final Phrase transactionPhrase = new Phrase();
                final TransactionActivity transactionActivity = (TransactionActivity) activity;
                final Chunk transactionAnchor = new Chunk("Created by - " + transactionActivity.getString(R.string.app_name) + " ("
                        + "http://play.google.com/store/apps/details?id=" + transactionActivity.getPackageName() + ")");
                transactionAnchor.setAnchor("https://play.google.com/store/apps/details?id=" + transactionActivity.getPackageName());
                final Font transactionFont = new Font();
                transactionFont.setColor(Color.BLUE);
                transactionFont.setStyle(Font.BOLD);
                transactionPhrase.setFont(transactionFont);
                transactionPhrase.add(transactionAnchor);

                float transactionX = document.getPageSize().getRight() - document.rightMargin() - (document.getPageSize().getLeft() + document.leftMargin()) + document.leftMargin();
                float transactionY = document.getPageSize().getBottom() + document.bottomMargin() - 10;

                transactionContent.saveState();
                final ColumnText transactionColumn = new ColumnText(transactionContent);
                transactionColumn.addText(transactionPhrase);
                transactionColumn.setLeading(2, 0);

                transactionColumn.setAlignment(Element.ALIGN_RIGHT);
                transactionColumn.setSimpleColumn(-20000 + transactionX, -1 + transactionY, 0 + transactionX, 2 + transactionY);

                transactionColumn.setAlignment(Element.ALIGN_RIGHT);
                transactionColumn.setRunDirection(PdfWriter.RUN_DIRECTION_NO_BIDI);
                try {
                    transactionColumn.go(false);
                } catch (DocumentException dex) {
                    ErrorLogger.log(dex);
                    return;
                }

                transactionContent.restoreState();
                break;

        }

    }

    @Override
    public final void onCloseDocument(PdfWriter writer, Document document) {
    }
}
