/*
 * Serves two roles depending on which constructor built it. Built on a NavigationView, j copies
 * incoming window insets into the view's rect and its presenter's padding, then returns
 * compat.c(). Built on the dashboard, k maps a tapped drawer item id to an action and then closes
 * the drawer. The actions are export codes, a currency picker, security-question and password
 * dialogs, other screens, a share chooser, store pages and an external-link confirmation. Each
 * constructor sets one of the two references and leaves the other null.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import y6.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cydania.accountmanager.R;
import com.cydania.accountmanager.activity.DashboardActivity;
import com.cydania.accountmanager.activity.FAQsActivity;
import com.cydania.accountmanager.activity.RemoveAdsActivity;
import com.cydania.accountmanager.activity.ReportsActivity;
import com.cydania.accountmanager.activity.SettingsActivity;

import m.k_2;

import t0.r_2;
import t0.t0_2;
import t0.w1_2;
import t0.z1_2;

import app.accounts.CurrencyAdapter;
import data.SearchData;
import app.dialog.DialogDismissListener;
import app.cue.MediaHolder;
import app.dialog.DialogButtonListener;
import logging.ErrorLogger;

import y6.q;

public final class NavigationDrawerListener implements m.i, r_2 {
	public final NavigationView navigationView;
	/** The screen whose drawer items k handles; null when built on a NavigationView. */
	public final DashboardActivity dashboardActivity;

	/**
	 * This constructor serves the insets callback j; with dashboardActivity left null, k returns
	 * false for any item.
	 */
	public NavigationDrawerListener(NavigationView navigationView) {
		this.navigationView = navigationView;
		this.dashboardActivity = null;
	}

	/**
	 * The dashboard's drawer: DashboardActivity.onNavigationItemSelected hands each item to k.
	 */
	public NavigationDrawerListener(DashboardActivity dashboardActivity) {
		this.navigationView = null;
		this.dashboardActivity = dashboardActivity;
	}

	@Override
    public void e(k_2 menu) {}

	@Override
	public z1_2 j(View view, z1_2 insets) {

		// Keep the system window insets and pad the menu to match them
		if (navigationView.b == null) {
			// The rect is created on the first insets pass and then reused, so later passes only
			// overwrite its values.
			navigationView.b = new Rect();
		}

		// Rect.set takes left, top, right, bottom, so b() lands as left, d() as top, c() as right
		// and a() as bottom.
		navigationView.b.set(insets.b(), insets.d(), insets.c(), insets.a());
		q presenter = navigationView.i;
		int top = insets.d();
		// presenter.z caches the last top inset, so the top padding is recomputed only when that
		// inset changes and repeated passes with the same top leave the view untouched.
		if (presenter.z != top) {
			presenter.z = top;

			// Top padding falls to zero when presenter.b already has children or presenter.x is
			// false; otherwise it takes the inset, e.g. no children, x true and a top of 24 gives
			// padding 24.
			int paddingTop = (presenter.b.getChildCount() > 0 || !presenter.x) ? 0 : presenter.z;
			View menuView = presenter.a;
			menuView.setPadding(0, paddingTop, 0, menuView.getPaddingBottom());
		}

		View menuView = presenter.a;
		// The bottom inset is applied on every pass, keeping whatever top padding the step above
		// left in place.
		menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.a());
		t0_2.b(presenter.b, insets);

		w1_2 compat = insets.a;
		// The view skips its own drawing when compat.j() equals k0.c_2.e or when field a is null;
		// otherwise drawing stays on.
		navigationView.setWillNotDraw(compat.j().equals(k0.c_2.e) || navigationView.a == null);

		// Posting an invalidate for the next animation frame lets the updated rect and padding be
		// redrawn.
		navigationView.postInvalidateOnAnimation();

		return compat.c();
	}

	@Override
	public boolean k(k_2 menu, MenuItem item) {
		// Without a dashboard there is nothing to act on, so the item is reported unhandled and
		// the drawer is left open.
		if (dashboardActivity == null) {
			return false;
		}

		int id = item.getItemId();
		// Restore passes 0 and backup passes 1 to the same runExportAction; what each code does is
		// decided there.
		if(id == R.id.nav_restore) {
			dashboardActivity.runExportAction(0);

		} else if(id == R.id.nav_backup) {
			dashboardActivity.runExportAction(1);

		} else if(id == R.id.nav_curreny) {
			try{
				Dialog currencyDialog = new Dialog(dashboardActivity);
				// The currency dialog has no title bar and setCancelable(false) blocks back press
				// and outside touch, so it closes only through its set and cancel buttons.
				currencyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				currencyDialog.setContentView(R.layout.dialog_currency);
				currencyDialog.setCancelable(false);
				final RecyclerView currencyList = currencyDialog.findViewById(R.id.rcl_currency);
				currencyList.setLayoutManager(new LinearLayoutManager(dashboardActivity));
				SearchView searchView = currencyDialog.findViewById(R.id.search_view);
				// Expanding the search view at once lets the user type without tapping the icon
				// first.
				searchView.setIconified(false);
				searchView.setQueryHint(dashboardActivity.getString(R.string.key_search_currency));
				// The query listener receives both the search view and the currency list, with
				// kind code 5 passed alongside them.
				searchView.setOnQueryTextListener(new MediaHolder(dashboardActivity, searchView, currencyList, 5));
				// Rows are built from the three SearchData arrays, and the adapter also receives a
				// DashboardAdListener bound to the dashboard.
				currencyList.setAdapter(new CurrencyAdapter(SearchData.countryNames, SearchData.currencyCodes, SearchData.currencySymbols, new DashboardAdListener(dashboardActivity)));
				// Set and cancel share one listener class, told apart by code 0 or 1, and each is
				// given the dialog itself.
				currencyDialog.findViewById(R.id.btn_set).setOnClickListener(new DashboardDialogListener(dashboardActivity, currencyDialog, 0));
				currencyDialog.findViewById(R.id.btn_cancel).setOnClickListener(new DashboardDialogListener(dashboardActivity, currencyDialog, 1));
				currencyDialog.show();
			}
			catch(Exception e)
			{
				// A failure during setup logs the error and skips the remaining steps, including
				// show; the drawer still closes and true is still returned.
				Log.e("DashboardActivity", "Error occurred: ", e);
			}

		} else if(id == R.id.nav_number) {
			try{
				// The security-question dialog fills the screen through the full_screen_dialog
				// style and, like the currency dialog, cannot be cancelled, so only its buttons
				// close it.
				final Dialog questionDialog = new Dialog(dashboardActivity, R.style.full_screen_dialog);
				questionDialog.setContentView(R.layout.dialog_change_question);
				questionDialog.setCancelable(false);
				final Spinner questionSpinner1 = questionDialog.findViewById(R.id.spinnerQuestion1);
				final Spinner questionSpinner2 = questionDialog.findViewById(R.id.spinnerQuestion2);
				final TextInputEditText answerField1 = questionDialog.findViewById(R.id.ed_answer1);
				final TextInputEditText answerField2 = questionDialog.findViewById(R.id.ed_answer2);
				// Closed spinners use the platform's simple_spinner_item row while the open
				// dropdown uses the app's spinner_item layout.
				ArrayAdapter<String> questionAdapter1 = new ArrayAdapter<>(dashboardActivity, android.R.layout.simple_spinner_item, dashboardActivity.question1);
				questionAdapter1.setDropDownViewResource(R.layout.spinner_item);
				questionSpinner1.setAdapter(questionAdapter1);
				ArrayAdapter<String> questionAdapter2 = new ArrayAdapter<>(dashboardActivity, android.R.layout.simple_spinner_item, dashboardActivity.question2);
				questionAdapter2.setDropDownViewResource(R.layout.spinner_item);
				questionSpinner2.setAdapter(questionAdapter2);
				// The two answer fields get watchers tagged 0 and 1, the same watcher class
				// serving both fields.
				answerField1.addTextChangedListener(new AnswerTextWatcher(dashboardActivity, answerField1, 0));
				answerField2.addTextChangedListener(new AnswerTextWatcher(dashboardActivity, answerField2, 1));
				// This SecurityDialogListener overload takes both spinners and both answers,
				// unlike the password dialog's, which takes fields paired with their layouts.
				questionDialog.findViewById(R.id.btn_setpassword).setOnClickListener(new SecurityDialogListener(dashboardActivity, questionSpinner1, questionSpinner2, answerField1, answerField2, questionDialog));
				// Cancel uses DialogDismissListener with code 2 here, while the password dialog
				// passes 5.
				questionDialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(questionDialog,2));
				questionDialog.show();
			}
			catch(Exception e)
			{
				Log.e("DashboardActivity", "Error occurred: ", e);
			}

		}  else if(id == R.id.nav_password) {
			try{
				TextInputEditText currentPasswordField, newPasswordField;
				// The password dialog follows the same pattern: full screen, not cancellable, one
				// watcher per field tagged 0 for the current password and 1 for the new one.
				final Dialog passwordDialog = new Dialog(dashboardActivity, R.style.full_screen_dialog);
				passwordDialog.setContentView(R.layout.dialog_change_password);
				passwordDialog.setCancelable(false);
				currentPasswordField = passwordDialog.findViewById(R.id.ed_password);
				newPasswordField = passwordDialog.findViewById(R.id.ed_new_password);
				final TextInputLayout currentPasswordLayout = passwordDialog.findViewById(R.id.input_password);
				final TextInputLayout newPasswordLayout = passwordDialog.findViewById(R.id.input_new_password);
				// Each watcher also gets its field's TextInputLayout, the same layouts later
				// handed to the set button's listener.
				currentPasswordField.addTextChangedListener(new PasswordTextWatcher(dashboardActivity, currentPasswordField, currentPasswordLayout, 0));
				newPasswordField.addTextChangedListener(new PasswordTextWatcher(dashboardActivity, newPasswordField, newPasswordLayout, 1));
				passwordDialog.findViewById(R.id.btn_set).setOnClickListener(new SecurityDialogListener(dashboardActivity, currentPasswordField, currentPasswordLayout, newPasswordField, newPasswordLayout, passwordDialog));
				passwordDialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(passwordDialog, 5));
				passwordDialog.show();
			}
			catch(Exception e)
			{
				// Unlike the other branches, failures here go through ErrorLogger with an
				// "Exception: " prefix instead of Log.e.
				ErrorLogger.logException(e, new StringBuilder("Exception: "), "DashboardActivity");
			}

		} else if(id == R.id.nav_settings) {
			dashboardActivity.startActivity(new Intent(dashboardActivity, SettingsActivity.class));

		} else if(id == R.id.nav_faqs) {
			dashboardActivity.startActivity(new Intent(dashboardActivity, FAQsActivity.class));

		} else if(id == R.id.nav_share) {
			try {
				// The package name is appended straight after the message text with no separator
				// added here, so any spacing must already be in share_app_msg.
				String shareMsg = dashboardActivity.getString(R.string.share_app_msg) +
						dashboardActivity.getPackageName();
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, dashboardActivity.getString(R.string.lbl_subject_title));
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
				// Wrapping the intent in a chooser shows the app picker each time instead of using
				// a saved default.
				dashboardActivity.startActivity(Intent.createChooser(sendIntent, dashboardActivity.getString(R.string.share_via)));
			}
			catch(Exception e)
			{
				Log.e("DashboardActivity", "Error occurred: ", e);
			}

		} else if(id == R.id.nav_rate) {
			String packageName = dashboardActivity.getPackageName();
			// The market URI is tried first; if starting it throws, for example when no installed
			// app handles that scheme, the same listing is opened as a web page.
			try {
				dashboardActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
			} catch (Exception e) {
				dashboardActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
			}

		} else if(id == R.id.nav_privacy_policy) {
			try {
				// Message, button labels and listeners are set on the builder before create()
				// builds the dialog. Fields set after create() are not covered here.
				AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity);
				builder.setMessage(dashboardActivity.getString(R.string.lbl_open_external_message));
				String lbl_yes = dashboardActivity.getString(R.string.lbl_yes);
				// Yes goes to DashboardOptionsListener with code 5 and No to DialogButtonListener
				// with code 2.
				DashboardOptionsListener onClickListener = new DashboardOptionsListener(dashboardActivity, 5);
				builder.setPositiveButton(lbl_yes, onClickListener);
				String lbl_no = dashboardActivity.getString(R.string.lbl_no);
				DialogButtonListener noClickListener = new DialogButtonListener(2);
				builder.setNegativeButton(lbl_no, noClickListener);

				Dialog dialog = builder.create();
				// With both cancel paths turned off, the user must pick Yes or No to leave the
				// dialog.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}catch(Exception e){
				Log.e("DashboardActivity", "Error occurred: ", e);
			}

		} else if(id == R.id.nav_more) {
			try {
				// The same store-app-then-web fallback as rating, here opening the publisher's
				// list of apps.
				dashboardActivity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:SampleStudio&hl=en")));
			} catch (Exception e) {
				dashboardActivity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio&hl=en")));
			}
		} else if(id == R.id.nav_no_ads) {
			try{
				// Remove-ads and reports only open their screens; a launch failure is logged and
				// nothing else happens.
				dashboardActivity.startActivity(new Intent(dashboardActivity, RemoveAdsActivity.class));
			} catch (Exception e) {
				Log.e("DashboardActivity", "Error occurred: ", e);
			}
		} else if(id == R.id.nav_report){
			try{
				dashboardActivity.startActivity(new Intent(dashboardActivity, ReportsActivity.class));
			} catch (Exception e) {
				Log.e("DashboardActivity", "Error occurred: ", e);
			}
		}

		// Every branch, and any id matched by none, ends here: the drawer closes and true is
		// returned even when the action failed and was only logged.
		DrawerLayout drawer = dashboardActivity.findViewById(R.id.drawer_layout);
		drawer.closeDrawers();

		return true;
	}
}
