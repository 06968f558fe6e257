package bratelio.gstinvoicemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.widget.EditText;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the invoice form as a user does: organization and client as the form reads them from
 * MyPrefs, items through the Add-item screen's result, and the real Generate/Send buttons.
 */
public abstract class InvoiceFormTestBase extends AppTestSupport {

    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Saves organization "Acme Traders" (Maharashtra) and client "Zenith Foods" in clientState. */
    static void saveParties(String gst, String clientState, boolean template, boolean logo) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("ocompanyname", "Acme Traders").putString("oemail", "acme@example.com")
                .putString("omobile", "9876543210").putString("ocode", "+91").putString("ocity", "Pune")
                .putString("oaddress", "12 MG Road").putString("oaddress2", "Camp").putString("ocountry", "India")
                .putString("opostalcode", "411001").putString("ostate", "Maharashtra").putString("ogst", "27AAACA1111A1Z1")
                .putString("switchgst", gst)
                .putString("ccompanyname", "Zenith Foods").putString("cclientname", "Ravi").putString("cemail", "ravi@zenith.example")
                .putString("cmobile", "9123456780").putString("ccode", "+91").putString("ccity", "Nagpur")
                .putString("caddress", "4 Ring Road").putString("caddress2", "Sitabuldi").putString("ccountry", "India")
                .putString("cpostalcode", "440012").putString("cstate", clientState).putString("cgstin", "27BBBCB2222B1Z2");
        if (template) {
            e.putString("templates", "1");
        }
        if (logo) {
            e.putString("image_data", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        }
        e.commit();
    }

    /** Opens the form with storage granted and Documents present, and fills in the invoice fields. */
    static invoice openForm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        documents();
        invoice form = Robolectric.buildActivity(invoice.class).setup().get();
        ((EditText) form.findViewById(R.id.invoiceno)).setText("INV-7");
        ((EditText) form.findViewById(R.id.invoicedate)).setText("01-03-2024");
        ((EditText) form.findViewById(R.id.duedate)).setText("31-03-2024");
        ((EditText) form.findViewById(R.id.po)).setText("PO-55");
        ((EditText) form.findViewById(R.id.dc)).setText("DC-66");
        ((EditText) form.findViewById(R.id.clientnotes)).setText("Thanks for the order");
        return form;
    }

    /** Add item → fill the item screen → Save, and hand its result back to the form. */
    static void addItem(invoice form, String name, String desc, String price, String qty, String hsn, String tax) {
        form.findViewById(R.id.additem).performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        ItemPickerActivity picker = Robolectric.buildActivity(ItemPickerActivity.class, request).setup().get();
        ((EditText) picker.findViewById(R.id.product_name)).setText(name);
        ((EditText) picker.findViewById(R.id.description)).setText(desc);
        ((EditText) picker.findViewById(R.id.unitprice)).setText(price);
        ((EditText) picker.findViewById(R.id.quantity)).setText(qty);
        ((EditText) picker.findViewById(R.id.hsn)).setText(hsn);
        ((EditText) picker.findViewById(R.id.tax)).setText(tax);
        picker.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    static File savedPdf(String invoiceNo) {
        return new File(new File(documents(), "myinvoice"), invoiceNo + ".pdf");
    }

    /** The text of every page, read back with iText. */
    static String pdfText(File pdf) throws IOException {
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /** The intent itself, or the one a chooser offers. */
    static Intent offered(Intent started) {
        return Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }
}
