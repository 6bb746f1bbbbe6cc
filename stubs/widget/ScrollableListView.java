// Compile-only stand-in for appcompat's DropDownListView, the list AutoScroller scrolls.
package widget;

import android.content.Context;
import android.widget.ListView;

public class ScrollableListView extends ListView {
    public ScrollableListView(Context context) {
        super(context);
    }
}
