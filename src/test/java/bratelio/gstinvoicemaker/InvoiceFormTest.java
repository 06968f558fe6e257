package bratelio.gstinvoicemaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class InvoiceFormTest extends AppTestSupport {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
    }

    /** The organization a user saved earlier (GST on, Karnataka, pound). */
    static void savedOrganization() {
        prefs().edit().putString("ocompanyname", "Acme Traders").putString("oemail", "acct@acme.in")
                .putString("omobile", "9876543210").putString("ocode", "91").putString("oaddress", "12 MG Road")
                .putString("oaddress2", "Shivajinagar").putString("ocountry", "India").putString("ostate", "Karnataka")
                .putString("ocity", "Bengaluru").putString("opostalcode", "560001").putString("ogst", "29ABCDE1234F1Z5")
                .putString("switchgst", "true").putString("currency", "£ Pound Sign").commit();
    }

    static invoice openForm() {
        return Robolectric.buildActivity(invoice.class).setup().get();
    }

    /** Starts the screen the app asked for, with the Intent it started, as the system would. */
    static <T extends Activity> T opened(Activity from, Class<T> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** Hands the result the finished screen set back to the form. */
    static void returnTo(Activity form, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(form).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Stands in for the gallery: a MediaStore-like provider serving one picked PNG. */
    public static class Gallery extends ContentProvider {
        static File png;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{png.getAbsolutePath()});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(png, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void organizationCardEditsTheOrganizationThroughTheServerAndShowsIt() throws Exception {
        savedOrganization();
        invoice form = openForm();
        form.findViewById(R.id.organization).performClick();
        OrganizationDetails org = opened(form, OrganizationDetails.class, 11);

        assertEquals("Acme Traders", org.companyNameInput.getText().toString());
        assertTrue(org.gstSwitch.isChecked());
        assertEquals("£ Pound Sign", org.currencySpinner.getSelectedItem());
        assertEquals("91", org.phoneCodePicker.getSelectedCountryCode());
        assertTrue(waitUntil(() -> org.countryInput.getAdapter() != null && org.stateInput.getAdapter() != null
                && org.cityInput.getAdapter() != null));
        assertEquals(3, org.countryInput.getAdapter().getCount());
        assertEquals("Karnataka", org.stateInput.getAdapter().getItem(0));
        assertEquals("Mysuru", org.cityInput.getAdapter().getItem(1));

        // the user picks another state from the suggestions, then one of its cities
        AutoCompleteTextView state = org.stateInput;
        state.requestFocus();
        state.setText("Tam");
        assertTrue(waitUntil(() -> state.getAdapter().getCount() == 1));
        state.showDropDown();
        state.setListSelection(0);
        state.performCompletion();
        assertEquals("Tamil Nadu", state.getText().toString());
        assertEquals("", org.cityInput.getText().toString());
        assertTrue(waitUntil(() -> "Chennai".equals(org.cityInput.getAdapter().getItem(0))));
        org.cityInput.setText("Chennai");
        org.currencySpinner.setSelection(0);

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
        byte[] logo = Base64.decode(org.imageData, 0);
        assertEquals(8, BitmapFactory.decodeByteArray(logo, 0, logo.length).getWidth());

        org.saveButton.performClick();
        assertTrue(waitUntil(org::isFinishing));
        returnTo(form, org);

        assertEquals("Acme Traders", text(form, R.id.ocname));
        assertEquals("acct@acme.in", text(form, R.id.oemail1));
        assertEquals("91 9876543210", text(form, R.id.omobile1));
        assertEquals("Chennai", text(form, R.id.ocity1));
        assertEquals("Tamil Nadu", prefs().getString("ostate", ""));
        assertEquals(org.imageData, prefs().getString("image_data", ""));
        assertEquals("$ Dollar", prefs().getString("currency", ""));
    }
}
