/*
 * Binds an XmlPullParser and a Wl target so that one Wl parse helper can be called later through
 * the no-argument invoke, which returns whatever that helper returns. Modes 0 to 6 select g, h, a,
 * c, b, e and f, and any other mode calls d.
 */
package app.dispatch;

import com.inmobi.media.Wl;

import org.xmlpull.v1.XmlPullParser;

import app.functions.NullaryFunction;

/**
 * Calls one of the Wl parse helpers with the captured parser and target,
 * selected by mode.
 */
public final class XmlParseSupplier implements NullaryFunction {

    private static final int MODE_IMPRESSION = 0;
    private static final int MODE_VIDEO = 1;
    private static final int MODE_TRACKING_EVENT = 2;
    private static final int MODE_CLICK_THROUGH = 3;
    private static final int MODE_AD_SOURCE = 4;
    private static final int MODE_VAST_EXTENSION = 5;
    private static final int MODE_PROTOCOL = 6;

    public final int mode;
    public final XmlPullParser parser;
    public final Wl target;

    public XmlParseSupplier(XmlPullParser parser, Wl target, int mode) {
        this.mode = mode;
        this.parser = parser;
        this.target = target;
    }

    /**
     * The parser is held by reference, so the helper receives it in whatever state it has when
     * invoke runs, not the state it had when the supplier was built.
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case MODE_IMPRESSION:     return Wl.g(parser, target);
            case MODE_VIDEO:          return Wl.h(parser, target);
            case MODE_TRACKING_EVENT: return Wl.a(parser, target);
            case MODE_CLICK_THROUGH:  return Wl.c(parser, target);
            case MODE_AD_SOURCE:      return Wl.b(parser, target);
            case MODE_VAST_EXTENSION: return Wl.e(parser, target);
            case MODE_PROTOCOL:       return Wl.f(parser, target);
            default:                  return Wl.d(parser, target);
        }
    }
}
