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

public final class CreatedByFooterEvent extends PdfPageEventHelper {
    public final int screenType;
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

    @Override
    public final void onEndPage(PdfWriter writer, Document document) {
        switch (screenType) {
            case 0:
                final PdfContentByte cb = writer.getDirectContent();
                final Phrase paragraph = new Phrase();
                final DashboardActivity context = (DashboardActivity) activity;
                final Chunk anchor = new Chunk("Created by - " + context.getString(R.string.app_name) + " ("
                        + "http://play.google.com/store/apps/details?id=" + context.getPackageName() + ")");
                anchor.setAnchor("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                final Font font = new Font();
                font.setColor(Color.BLUE);
                font.setStyle(Font.BOLD);
                paragraph.setFont(font);
                paragraph.add(anchor);

                float x = document.getPageSize().getRight() - document.rightMargin() - (document.getPageSize().getLeft() + document.leftMargin()) + document.leftMargin();
                float y = document.getPageSize().getBottom() + document.bottomMargin() - 10;

                cb.saveState();
                final ColumnText canvas = new ColumnText(cb);
                canvas.addText(paragraph);
                canvas.setLeading(2, 0);

                canvas.setAlignment(Element.ALIGN_RIGHT);
                canvas.setSimpleColumn(-20000 + x, -1 + y, 0 + x, 2 + y);

                canvas.setAlignment(Element.ALIGN_RIGHT);
                canvas.setRunDirection(PdfWriter.RUN_DIRECTION_NO_BIDI);
                try {
                    canvas.go(false);
                } catch (DocumentException dex) {
                    ErrorLogger.log(dex);
                    return;
                }

                cb.restoreState();
                break;
            case 1:
                final PdfContentByte cb1 = writer.getDirectContent();
                final Phrase paragra = new Phrase();
                final SearchActivity context1 = (SearchActivity) activity;
                final Chunk anchor1 = new Chunk("Created by - " + context1.getString(R.string.app_name) + " ("
                        + "http://play.google.com/store/apps/details?id=" + context1.getPackageName() + ")");
                anchor1.setAnchor("https://play.google.com/store/apps/details?id=" + context1.getPackageName());
                final Font font1 = new Font();
                font1.setColor(Color.BLUE);
                font1.setStyle(Font.BOLD);
                paragra.setFont(font1);
                paragra.add(anchor1);

                float x1 = document.getPageSize().getRight() - document.rightMargin() - (document.getPageSize().getLeft() + document.leftMargin()) + document.leftMargin();
                float y1 = document.getPageSize().getBottom() + document.bottomMargin() - 10;

                cb1.saveState();
                final ColumnText canvas1 = new ColumnText(cb1);
                canvas1.addText(paragra);
                canvas1.setLeading(2, 0);

                canvas1.setAlignment(Element.ALIGN_RIGHT);
                canvas1.setSimpleColumn(-20000 + x1, -1 + y1, 0 + x1, 2 + y1);

                canvas1.setAlignment(Element.ALIGN_RIGHT);
                canvas1.setRunDirection(PdfWriter.RUN_DIRECTION_NO_BIDI);
                try {
                    canvas1.go(false);
                } catch (DocumentException dex) {
                    ErrorLogger.log(dex);
                    return;
                }

                cb1.restoreState();
                break;
            default:
                final PdfContentByte pdfContent = writer.getDirectContent();
                final Phrase pdfParagraph = new Phrase();
                final TransactionActivity activity1 = (TransactionActivity) activity;
                final Chunk pdfChunk = new Chunk("Created by - " + activity1.getString(R.string.app_name) + " ("
                        + "http://play.google.com/store/apps/details?id=" + activity1.getPackageName() + ")");
                pdfChunk.setAnchor("https://play.google.com/store/apps/details?id=" + activity1.getPackageName());
                final Font pdfFont = new Font();
                pdfFont.setColor(Color.BLUE);
                pdfFont.setStyle(Font.BOLD);
                pdfParagraph.setFont(pdfFont);
                pdfParagraph.add(pdfChunk);

                float pdfX = document.getPageSize().getRight() - document.rightMargin() - (document.getPageSize().getLeft() + document.leftMargin()) + document.leftMargin();
                float pdfY = document.getPageSize().getBottom() + document.bottomMargin() - 10;

                pdfContent.saveState();
                final ColumnText pdfCanvas = new ColumnText(pdfContent);
                pdfCanvas.addText(pdfParagraph);
                pdfCanvas.setLeading(2, 0);

                pdfCanvas.setAlignment(Element.ALIGN_RIGHT);
                pdfCanvas.setSimpleColumn(-20000 + pdfX, -1 + pdfY, 0 + pdfX, 2 + pdfY);

                pdfCanvas.setAlignment(Element.ALIGN_RIGHT);
                pdfCanvas.setRunDirection(PdfWriter.RUN_DIRECTION_NO_BIDI);
                try {
                    pdfCanvas.go(false);
                } catch (DocumentException dex) {
                    ErrorLogger.log(dex);
                    return;
                }

                pdfContent.restoreState();
                break;

        }

    }

    @Override
    public final void onCloseDocument(PdfWriter writer, Document document) {
    }
}
