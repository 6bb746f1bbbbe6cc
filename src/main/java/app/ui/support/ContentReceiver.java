/*
 * Inserts received clip data into a TextView's editable text. Payloads whose source is 2 are
 * handed back untouched. For any other payload, each clip item is coerced to text: plain when flag
 * bit 1 is set, styled otherwise. The first non-null item replaces the current selection and each
 * later one is inserted at the cursor after a newline, and null is returned.
 */
package app.ui.support;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import views.ContentData;
import views.ContentPayload;
import views.ReceiveContentListener;

public final class ContentReceiver implements ReceiveContentListener {
    @Override
    public ContentPayload onReceiveContent(View view, ContentPayload payload) {
        TextView textView;
        ClipData clip;
        int inferredSource;
        Editable editable;
        Context context;

        // Level 3 is Log.DEBUG, so the payload is logged only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        ContentData contentData = payload.data;
        if (contentData.getSource() == 2) {
            return payload;
        }
        clip = contentData.getClip();
        inferredSource = contentData.getFlags();

        // Assumes the view is a TextView holding an Editable; any other view or text type throws
        // ClassCastException here.
        textView = (TextView) view;
        editable = (Editable) textView.getText();
        context = textView.getContext();

        boolean didInitialSelectionSet = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence itemText;
            if ((inferredSource & 1) != 0) {
                itemText = item.coerceToText(context);
                if (itemText instanceof Spanned) {
                    // Converting to String drops the spans, so the plain-text flag inserts no
                    // styling.
                    itemText = itemText.toString();
                }
            } else {
                itemText = item.coerceToStyledText(context);
            }
            if (itemText != null) {
                if (!didInitialSelectionSet) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // The selection ends may come in either order, or be -1 when there is none.
                    // Ordering them and raising them to 0 gives a valid range: start 7 and end 3
                    // replace characters 3 to 6, and no selection inserts at offset 0.
                    int selectionMin = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int selectionMax = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // Collapsing the selection to its end before the replace leaves the cursor
                    // after the inserted text, where later items go.
                    Selection.setSelection(editable, selectionMax);
                    editable.replace(selectionMin, selectionMax, itemText);
                    didInitialSelectionSet = true;
                } else {
                    // Each later item is placed at the cursor, separated from the one before it by
                    // a newline.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), itemText);
                }
            }
        }
        return null;
    }
}
