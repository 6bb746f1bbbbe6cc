package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import m.b0_2;

import n.i0_2;
import n.l0_2;
import n.x1_2;

import y6.q;

/**
 * One listener shared by several targets. kind decides how target is cast: 0 NavigationView, 1
 * m.e_2, 2 b0_2, 3 l0_2, anything else i0_2. A mismatched pair throws ClassCastException.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final int kind;
	public final Object target;

	public GlobalLayoutListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onGlobalLayout() {
		switch (kind) {
			case 0:
				NavigationView navigationView = (NavigationView) target;

				int[] navViewLocation = navigationView.l;
				// Reuses the array in l. Index 0 receives the screen x and index 1 the screen y.
				navigationView.getLocationOnScreen(navViewLocation);
				boolean isTopLocation = (navViewLocation[1] == 0);
				q presenter = navigationView.i;
				if (presenter.x != isTopLocation) {
					presenter.x = isTopLocation;

					// Same padding formula as NavigationDrawerListener.j, so keep the two in step.
					int paddingTop = (presenter.b.getChildCount() > 0 || !presenter.x) ? 0 : presenter.z;
					View menuView = presenter.a;
					menuView.setPadding(0, paddingTop, 0, menuView.getPaddingBottom());
				}

				navigationView.setDrawTopInsetForeground(isTopLocation && navigationView.o);

				boolean isRtl = (navigationView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
				int leftPos = navViewLocation[0];
				boolean isLeftSide = (leftPos == 0);
				boolean isRightSide = (leftPos + navigationView.getWidth() == 0);
				boolean isValidLandscape = isLeftSide || isRightSide;
				navigationView.setDrawLeftInsetForeground(isValidLandscape && (isRtl ? navigationView.r : navigationView.q));

				// Walk the context chain to find the hosting activity
				Activity activity = null;
				Context context = navigationView.getContext();
				// Unwraps contexts until an Activity is found. If none is found, the bottom and
				// right insets are left unchanged.
				while (context instanceof ContextWrapper) {
					if (context instanceof Activity) {
						activity = (Activity) context;
						break;
					}
					context = ((ContextWrapper) context).getBaseContext();
				}

				if (activity != null) {
					Rect bounds;
					WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
					// API 30 and later read bounds from WindowMetrics. Older versions use the real
					// display size with the origin at 0,0.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
						bounds = windowMetrics.getBounds();
					} else {
						Display display = windowManager.getDefaultDisplay();
						Point point = new Point();
						display.getRealSize(point);
						bounds = new Rect();
						bounds.right = point.x;
						bounds.bottom = point.y;
					}

					// True when the view's bottom edge meets the window bottom. For example,
					// height 2400, view height 2000 and y 400 give true.
					boolean isValidBottom = (bounds.height() - navigationView.getHeight()) == navViewLocation[1];

					boolean bottomInsetForeground =
							isValidBottom && Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
					navigationView.setDrawBottomInsetForeground(bottomInsetForeground && navigationView.p);

					boolean rightInsetForeground =
							((bounds.width() == navViewLocation[0])
									|| ((bounds.width() - navigationView.getWidth()) == navViewLocation[0]))
									&& (isRtl ? navigationView.q : navigationView.r);
					navigationView.setDrawRightInsetForeground(rightInsetForeground);
				}
				break;

			case 1:
                m.e_2 dropDownIconTransition1 = (m.e_2) target;

				ArrayList<m.d_2> levelTransitions = dropDownIconTransition1.h;
				// Skips when not showing, when there are no transitions, or when the first one's
				// a.y is set.
				if (!dropDownIconTransition1.b() || levelTransitions.size() <= 0 ||
						((m.d_2)levelTransitions.get(0)).a.y) {
					break;
				}

				View anchorView = dropDownIconTransition1.o;
				// Shows every level again while the anchor is visible, otherwise dismisses the
				// whole popup.
				if (anchorView != null && anchorView.isShown()) {
					for (m.d_2 transition : levelTransitions) {
						transition.a.show();
					}
				} else {
					dropDownIconTransition1.dismiss();
				}
				break;

            case 2:
                b0_2 dropDownIconTransition = (b0_2) target;
				if (!dropDownIconTransition.b()) {
					break;
				}

				x1_2 listPopup = dropDownIconTransition.h;
				if (!listPopup.y) {
					anchorView = dropDownIconTransition.m_3;
					if (anchorView == null || !anchorView.isShown()) {
						dropDownIconTransition.dismiss();
					} else {
						listPopup.show();
					}
				}
				break;
            case 3:
                l0_2 spinner = (l0_2) target;
				if (!spinner.getInternalPopup().b()) {
					spinner.f.m(spinner.getTextDirection(), spinner.getTextAlignment());
				}

				ViewTreeObserver viewTreeObserver =
						spinner.getViewTreeObserver();

				if (viewTreeObserver != null) {
					// One-shot: removes itself after the first layout pass.
					viewTreeObserver.removeOnGlobalLayoutListener(this);
				}
				break;
			default:
                i0_2 menuPopupHelper = (i0_2) target;
				anchorView = menuPopupHelper.G;
				// getGlobalVisibleRect fills E. The popup is dismissed when the anchor is detached
				// or has no visible area.
				if (anchorView.isAttachedToWindow() && anchorView.getGlobalVisibleRect(menuPopupHelper.E)) {
					menuPopupHelper.r();
					menuPopupHelper.show();
				} else {
					menuPopupHelper.dismiss();
				}
		}
	}
}
