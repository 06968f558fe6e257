/*
 * Robolectric tests that drive the invoice form end to end. They seed MyPrefs through myPrefs(),
 * open the form with openForm, and tap its cards and buttons. Each screen a tap starts is followed
 * with opened and returnTo, so results flow back the way the system would deliver them. Assertions
 * then read the form's text views, its list rows and the values written back to MyPrefs. The
 * helpers here lay out rows by idling the main looper, check the three total fields together and
 * answer the latest date dialog. Gallery stands in for the image source, so a logo pick can
 * complete without a device.
 */
package bratelio.gstinvoicemaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoiceFormTest extends InvoiceFormTestBase {

    /** The organization a user saved earlier (GST on, Karnataka, pound). */
    static void savedOrganization() {
        // commit writes synchronously, so the values are stored before the next openForm reads
        // them; the GST flag is stored as the text "true", not a boolean.
        myPrefs().edit().putString("ocompanyname", "Acme Traders").putString("oemail", "acct@acme.in")
                .putString("omobile", "9876543210").putString("ocode", "91").putString("oaddress", "12 MG Road")
                .putString("oaddress2", "Shivajinagar").putString("ocountry", "India").putString("ostate", "Karnataka")
                .putString("ocity", "Bengaluru").putString("opostalcode", "560001").putString("ogst", "29ABCDE1234F1Z5")
                .putString("switchgst", "true").putString("currency", "£ Pound Sign").commit();
    }

    /** The list's rows as shown, after the form has laid them out. */
    static View row(invoice form, int position) {
        ListView list = form.findViewById(R.id.list_item);
        // Idling the main looper lets the adapter lay out its children, without which getChildAt
        // can return null. getChildAt counts shown children, so position matches the item index
        // only while every row is on screen.
        shadowOf(getMainLooper()).idle();
        return list.getChildAt(position);
    }

    static String rowText(View row, int id) {
        // The cast assumes the id names a TextView inside the row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Totals are compared as the formatted strings the form shows, sign and grouping included,
     * e.g. "$1,000.00".
     */
    static void assertTotals(invoice form, String subTotal, String tax, String total) {
        assertEquals(subTotal, text(form, R.id.text_subtotal_amount));
        assertEquals(tax, text(form, R.id.text_tax_amount));
        assertEquals(total, text(form, R.id.text_total_amount));
    }

    /** The date dialog the tap opened: the user sets a date and taps OK. */
    static void pickDate(int year, int month, int day) {
        // The cast fails unless the tap just opened a DatePickerDialog. Month is zero-based as in
        // DatePicker, so 0 means the first month.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date listener write the field before the caller reads it.
        shadowOf(getMainLooper()).idle();
    }

    /** Stands in for the gallery: a MediaStore-like provider serving one picked PNG. */
    public static class Gallery extends ContentProvider {
        /**
         * Must be set before the provider is queried or opened, since query and openFile both use
         * it.
         */
        static File png;

        @Override public boolean onCreate() { return true; }
        /**
         * Any query, whatever its Uri or columns, returns one row whose DATA column holds the
         * PNG's absolute path, so code reading MediaStore.Images.Media.DATA gets a real file.
         */
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{png.getAbsolutePath()});
            return c;
        }
        /**
         * Serves the same file read-only for any Uri, for code that opens a stream on the picked
         * Uri instead.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(png, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void organizationCardEditsTheOrganizationThroughTheServerAndShowsIt() throws Exception {
        savedOrganization();
        invoice form = openForm(true);
        form.findViewById(R.id.organization).performClick();
        // The card tap must have started OrganizationDetails with request code 11; opened fails
        // otherwise.
        OrganizationDetails org = opened(form, OrganizationDetails.class, 11);

        // The screen comes up filled from the saved MyPrefs values, including the GST switch,
        // currency and dial code.
        assertEquals("Acme Traders", org.companyNameInput.getText().toString());
        assertTrue(org.gstSwitch.isChecked());
        assertEquals("£ Pound Sign", org.currencySpinner.getSelectedItem());
        assertEquals("91", org.phoneCodePicker.getSelectedCountryCode());
        // The country, state and city adapters are filled only after the click returns, so the
        // test polls until all three exist before reading them.
        assertTrue(waitUntil(() -> org.countryInput.getAdapter() != null && org.stateInput.getAdapter() != null
                && org.cityInput.getAdapter() != null));
        assertEquals(3, org.countryInput.getAdapter().getCount());
        assertEquals("Karnataka", org.stateInput.getAdapter().getItem(0));
        assertEquals("Mysuru", org.cityInput.getAdapter().getItem(1));

        // the user picks another state from the suggestions, then one of its cities
        pickSuggestion(org.stateInput, "Tam", "Tamil Nadu");
        // Picking another state empties the city and reloads the city list for that state, hence
        // the second wait.
        assertEquals("Tamil Nadu", org.stateInput.getText().toString());
        assertEquals("", org.cityInput.getText().toString());
        assertTrue(waitUntil(() -> "Chennai".equals(org.cityInput.getAdapter().getItem(0))));
        org.cityInput.setText("Chennai");
        // Index 0 of the currency spinner is "$ Dollar", which later sets the sign in the totals.
        org.currencySpinner.setSelection(0); // "$ Dollar"

        // logo: the gallery returns a content Uri of a small PNG
        Gallery.png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(Gallery.png)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        org.logoView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(org).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(org).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // imageData holds Base64 text; flag 0 is Base64.DEFAULT.
        byte[] logo = Base64.decode(org.imageData, 0);
        // stored scaled to 512 pixels wide
        assertEquals(512, BitmapFactory.decodeByteArray(logo, 0, logo.length).getWidth());

        // The screen finishes only after the save completes, so the test waits for isFinishing
        // before handing its result back.
        org.saveButton.performClick();
        assertTrue(waitUntil(org::isFinishing));
        returnTo(form, org);

        assertEquals("Acme Traders", text(form, R.id.ocname));
        assertEquals("acct@acme.in", text(form, R.id.oemail1));
        // The card joins the dial code and the number with a space.
        assertEquals("91 9876543210", text(form, R.id.omobile1));
        assertEquals("Chennai", text(form, R.id.ocity1));
        // State, logo, currency and GST flag are checked in MyPrefs, where the form reads them
        // back.
        assertEquals("Tamil Nadu", myPrefs().getString("ostate", ""));
        assertEquals(org.imageData, myPrefs().getString("image_data", ""));
        assertEquals("$ Dollar", myPrefs().getString("currency", ""));
        assertEquals("true", myPrefs().getString("switchgst", ""));
        addItem(form, "Soap", "Soap pack", "250", "4", "", "18");
        // With dollars chosen, 4 × 250 at 18% gives 1,000.00 subtotal, 180.00 tax and 1,180.00
        // total.
        assertTotals(form, "$1,000.00", "$180.00", "$1,180.00");
    }

    @Test
    public void clientCardAddsTheClientThroughTheServerAndKeepsItsDialCode() throws Exception {
        invoice form = openForm(true);
        form.findViewById(R.id.client).performClick();
        // The client card uses request code 12.
        AddClient client = opened(form, AddClient.class, 12);
        // Each pair is a view id and the text typed into it, in the order shown.
        Object[][] fields = {{R.id.client_name, "Jane Roe"}, {R.id.company_name, "Shop Ltd"}, {R.id.address, "1 High Street"},
                {R.id.address1, "Soho"}, {R.id.postal_code, "W1D 3QF"}, {R.id.email, "buyer@shop.uk"}, {R.id.mobile, "2071234567"},
                {R.id.country, "United Kingdom"}, {R.id.state, "England"}, {R.id.city, "London"}};
        for (Object[] field : fields) {
            type(client, (Integer) field[0], (String) field[1]);
        }
        // The dial code is chosen on the picker, separately from the typed mobile number.
        client.countryCodePicker.setCountryForPhoneCode(44);
        client.saveButton.performClick();
        assertTrue(waitUntil(client::isFinishing));
        returnTo(form, client);

        assertEquals("Shop Ltd", text(form, R.id.ccompanyname));
        assertEquals("buyer@shop.uk", text(form, R.id.cemail));
        assertEquals("44 2071234567", text(form, R.id.cmobile));
        assertEquals("London", text(form, R.id.ccity));
        // The code is saved without a plus sign, and the card shows it before the number.
        assertEquals("44", myPrefs().getString("ccode", ""));

        // next time the screen opens on the saved client and its dial code
        form.findViewById(R.id.client).performClick();
        // Reopening the client screen reads back the saved client, dial code included.
        AddClient again = opened(form, AddClient.class, 12);
        assertEquals("44", again.countryCodePicker.getSelectedCountryCode());
        assertEquals("Shop Ltd", again.companyNameField.getText().toString());
    }

    @Test
    public void itemsShowAsRowsEditInPlaceAndRemoveWithTotalsAndListHeight() throws Exception {
        // The client's state differs from the organization's only in letter case. The row below
        // still shows a CGST/SGST split, so the form treats the two as the same state.
        myPrefs().edit().putString("switchgst", "true").putString("ostate", "Karnataka").putString("cstate", "karnataka").commit();
        invoice form = openForm(true);
        ListView list = form.findViewById(R.id.list_item);
        addItem(form, "Soap", "Soap pack", "250", "4", "", "18");
        View soap = row(form, 0);
        assertEquals("Soap", rowText(soap, R.id.text_name));
        // text_rate holds the line amount, 4 × 250 = 1,000.00, with the default "Rs." sign.
        // text_quantity holds the quantity and the unit price.
        assertEquals("Rs.1,000.00", rowText(soap, R.id.text_rate));
        assertEquals("4 x 250.00", rowText(soap, R.id.text_quantity));
        // 18% is split into two halves of 9.0%; the double space before "@9.0%" is part of the
        // expected label.
        assertEquals("CGST : 9.0% & SGST :  @9.0%", rowText(soap, R.id.cgst));
        assertTotals(form, "Rs.1,000.00", "Rs.180.00", "Rs.1,180.00");
        // The list's height is set in its layout params to fit its rows, so one row's height is
        // the base for the later height checks.
        int oneRow = list.getLayoutParams().height;
        assertEquals(soap.getHeight(), oneRow);

        addItem(form, "Tea", "Tea pack", "100", "1", "", "5");
        assertEquals("Tea", rowText(row(form, 1), R.id.text_name));
        // Tea at 1 × 100 and 5% adds 100 and 5: subtotal 1,100, tax 180 + 5 = 185, total 1,285.
        assertTotals(form, "Rs.1,100.00", "Rs.185.00", "Rs.1,285.00");
        // Two rows plus the one divider between them.
        assertEquals(2 * oneRow + list.getDividerHeight(), list.getLayoutParams().height);

        // tapping a row edits that item in place
        list.performItemClick(row(form, 0), 0, 0);
        // A row tap opens the item screen with the same request code 1 as adding, prefilled with
        // that item's price.
        ItemPickerActivity edit = opened(form, ItemPickerActivity.class, 1);
        assertEquals("250.00", edit.unitPriceField.getText().toString());
        type(edit, R.id.quantity, "2");
        edit.saveButton.performClick();
        returnTo(form, edit);
        // The count stays at 2, so the result replaced row 0 instead of adding a row.
        assertEquals(2, list.getCount());
        assertEquals("2 x 250.00", rowText(row(form, 0), R.id.text_quantity));
        // Quantity 2 gives 500 + 100 = 600 subtotal, 90 + 5 = 95 tax and 695 total.
        assertTotals(form, "Rs.600.00", "Rs.95.00", "Rs.695.00");

        // The row's remove icon deletes that item. The totals fall to the tea alone (100 + 5 =
        // 105), and the height returns to one row with no divider.
        row(form, 0).findViewById(R.id.image_remove_item).performClick();
        assertEquals(1, list.getCount());
        assertEquals("Tea", rowText(row(form, 0), R.id.text_name));
        assertTotals(form, "Rs.100.00", "Rs.5.00", "Rs.105.00");
        assertEquals(oneRow, list.getLayoutParams().height);
    }

    @Test
    public void rowTaxIsIgstBetweenStatesAndNoneWithoutGst() throws Exception {
        myPrefs().edit().putString("switchgst", "true").putString("ostate", "Karnataka").putString("cstate", "Kerala").commit();
        invoice interState = openForm(true);
        addItem(interState, "Soap", "Soap pack", "250", "4", "", "18");
        // Between different states the full 18% shows as a single IGST figure.
        assertEquals("IGST : 18 %", rowText(row(interState, 0), R.id.cgst));

        // Switching GST off takes effect on a freshly opened form, where the row's tax label is
        // empty even though the item carries 18.
        myPrefs().edit().putString("switchgst", "false").commit();
        invoice noGst = openForm(true);
        addItem(noGst, "Soap", "Soap pack", "250", "4", "", "18");
        assertEquals("", rowText(row(noGst, 0), R.id.cgst));
    }

    @Test
    public void invoiceDateStartsTodayAndBothPickersSetTheirDates() throws Exception {
        invoice form = openForm(true);
        // The invoice date starts as today in dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(form, R.id.invoicedate));
        form.findViewById(R.id.invoicedate).performClick();
        pickDate(2030, 0, 15);
        // A picked date is written day-month-year, with the zero-based month plus one and no zero
        // padding, unlike the starting value.
        assertEquals("15-1-2030", text(form, R.id.invoicedate));
        form.findViewById(R.id.duedate).performClick();
        pickDate(2030, 1, 20);
        assertEquals("20-2-2030", text(form, R.id.duedate));
    }

    @Test
    public void dueDateBeforeTheInvoiceDateIsRejected() throws Exception {
        invoice form = openForm(true);
        form.findViewById(R.id.invoicedate).performClick();
        pickDate(2030, 0, 15);
        form.findViewById(R.id.duedate).performClick();
        // A due date earlier than the invoice date is refused three ways: the field stays empty,
        // it gets an error and a toast appears.
        pickDate(2030, 0, 10);
        EditText due = form.findViewById(R.id.duedate);
        assertEquals("", due.getText().toString());
        assertEquals("invalid due date", due.getError());
        assertEquals("Invalid Due Date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearMenuEmptiesTheInvoiceFieldsAndTheSavedClient() throws Exception {
        savedOrganization();
        // A saved client, so the client card starts filled and the clear can be seen.
        myPrefs().edit().putString("ccompanyname", "Shop Ltd").putString("cemail", "buyer@shop.uk").putString("ccode", "44")
                .putString("cmobile", "2071234567").putString("ccity", "London").commit();
        invoice form = openForm(true);
        assertEquals("Shop Ltd", text(form, R.id.ccompanyname));
        type(form, R.id.invoiceno, "INV-9");
        type(form, R.id.duedate, "20-2-2030");
        type(form, R.id.po, "PO-1");
        type(form, R.id.dc, "DC-1");

        // The menu item with id action_settings does the clearing; clickMenuItem returns true when
        // the item was handled.
        assertTrue(shadowOf(form).clickMenuItem(R.id.action_settings));
        for (int id : new int[]{R.id.invoiceno, R.id.duedate, R.id.po, R.id.dc, R.id.ccompanyname, R.id.cemail, R.id.cmobile, R.id.ccity}) {
            assertEquals("", text(form, id));
        }
        // Client keys are reset to empty strings rather than removed, since a null default would
        // otherwise come back.
        for (String key : new String[]{"ccompanyname", "cemail", "ccode", "cmobile", "ccity"}) {
            assertEquals("", myPrefs().getString(key, null));
        }
        // The organization card is left as it was.
        assertEquals("Acme Traders", text(form, R.id.ocname));
    }

    @Test
    public void drawerHomeReopensTheFormAndBackGoesHome() throws Exception {
        invoice form = openForm(true);
        NavigationView drawer = form.findViewById(R.id.nav_view);
        // Home in the drawer starts a new invoice screen and finishes this one.
        drawer.getMenu().performIdentifierAction(R.id.home, 0);
        assertEquals(invoice.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());

        invoice again = openForm(true);
        // Back from the form goes to MainActivity.
        again.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheCardsOpenNothing() throws Exception {
        invoice form = openForm(true);
        ConnectivityManager cm = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as disconnected; the cards check this before starting any
        // screen.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        for (int card : new int[]{R.id.organization, R.id.client}) {
            // Reset so the toast read below is the one this click produced.
            ShadowToast.reset();
            form.findViewById(card).performClick();
            assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }
}
