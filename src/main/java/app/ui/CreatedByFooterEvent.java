package app.ui;

import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;
import com.cydania.accountmanager.activity.SearchActivity;
import com.cydania.accountmanager.activity.TransactionActivity;

import base.BaseActivity;
import ea.c1_2;
import ea.g2_2;
import ea.PdfWriter;
import ea.t0_2;
import ea.w_2;
import logging.ErrorLogger;
import x9.BaseColor;
import x9.c_2;
import x9.g_2;
import x9.Font;
import x9.Phrase;
import x9.q;

public final class CreatedByFooterEvent implements g2_2 {
    public final int screenType;
    public final BaseActivity activity;

    public CreatedByFooterEvent(BaseActivity context, int screenType) {
        this.screenType = screenType;
        activity = context;
    }

    @Override
    public final void b(PdfWriter writer, c1_2 position, float paragraphPosition) {

    }

    @Override
    public final void c(PdfWriter writer, c1_2 position) {
    }

    @Override
    public final void a(PdfWriter writer, c1_2 position, q rect, String text) {

    }

    @Override
    public final void d(PdfWriter writer, c1_2 position) {

    }

    @Override
    public final void f(PdfWriter writer, c1_2 position, float paragraphPosition) {

    }

    @Override
    public final void g(PdfWriter writer, c1_2 position) {
        switch (screenType) {
            case 0:
                final t0_2 cb = writer.p();
                final Phrase paragraph = new Phrase();
                final DashboardActivity context = (DashboardActivity) activity;
                final c_2 anchor = new c_2("Created by - " + context.getString(R.string.app_name) + " ("
                        + "http://play.google.com/store/apps/details?id=" + context.getPackageName() + ")");
                anchor.f("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                final Font font = new Font();
                font.d = BaseColor.b;
                font.c = 1;
                paragraph.b = font;
                paragraph.e(anchor);

                float x = position.d.c - position.f - (position.d.a + position.e) + position.e;
                float y = position.d.b + position.h - 10;

                cb.w();
                final w_2 canvas = new w_2(cb);
                canvas.b(paragraph);
                canvas.m = 2;
                canvas.n = 0;

                canvas.g = 2;
                canvas.k(-20000 + x, -1 + y, 0 + x, 2 + y);

                canvas.g = 2;
                canvas.j(1);
                try {
                    canvas.g(false);
                } catch (g_2 dex) {
                    ErrorLogger.log(dex);
                    return;
                }

                cb.u();
                break;
            case 1:
                final t0_2 cb1 = writer.p();
                final Phrase paragra = new Phrase();
                final SearchActivity context1 = (SearchActivity) activity;
                final c_2 anchor1 = new c_2("Created by - " + context1.getString(R.string.app_name) + " ("
                        + "http://play.google.com/store/apps/details?id=" + context1.getPackageName() + ")");
                anchor1.f("https://play.google.com/store/apps/details?id=" + context1.getPackageName());
                final Font font1 = new Font();
                font1.d = BaseColor.b;
                font1.c = 1;
                paragra.b = font1;
                paragra.e(anchor1);

                float x1 = position.d.c - position.f - (position.d.a + position.e) + position.e;
                float y1 = position.d.b + position.h - 10;

                cb1.w();
                final w_2 canvas1 = new w_2(cb1);
                canvas1.b(paragra);
                canvas1.m = 2;
                canvas1.n = 0;

                canvas1.g = 2;
                canvas1.k(-20000 + x1, -1 + y1, 0 + x1, 2 + y1);

                canvas1.g = 2;
                canvas1.j(1);
                try {
                    canvas1.g(false);
                } catch (g_2 dex) {
                    ErrorLogger.log(dex);
                    return;
                }

                cb1.u();
                break;
            default:
                final t0_2 pdfContent = writer.p();
                final Phrase pdfParagraph = new Phrase();
                final TransactionActivity activity1 = (TransactionActivity) activity;
                final c_2 pdfChunk = new c_2("Created by - " + activity1.getString(R.string.app_name) + " ("
                        + "http://play.google.com/store/apps/details?id=" + activity1.getPackageName() + ")");
                pdfChunk.f("https://play.google.com/store/apps/details?id=" + activity1.getPackageName());
                final Font pdfFont = new Font();
                pdfFont.d = BaseColor.b;
                pdfFont.c = 1;
                pdfParagraph.b = pdfFont;
                pdfParagraph.e(pdfChunk);

                float pdfX = position.d.c - position.f - (position.d.a + position.e) + position.e;
                float pdfY = position.d.b + position.h - 10;

                pdfContent.w();
                final w_2 pdfCanvas = new w_2(pdfContent);
                pdfCanvas.b(pdfParagraph);
                pdfCanvas.m = 2;
                pdfCanvas.n = 0;

                pdfCanvas.g = 2;
                pdfCanvas.k(-20000 + pdfX, -1 + pdfY, 0 + pdfX, 2 + pdfY);

                pdfCanvas.g = 2;
                pdfCanvas.j(1);
                try {
                    pdfCanvas.g(false);
                } catch (g_2 dex) {
                    ErrorLogger.log(dex);
                    return;
                }

                pdfContent.u();
                break;

        }

    }

    @Override
    public final void e(PdfWriter writer, c1_2 position) {
    }
}
