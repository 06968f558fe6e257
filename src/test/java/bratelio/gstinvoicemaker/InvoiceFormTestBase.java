package bratelio.gstinvoicemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the invoice form as a user does: organization and client as the form reads them from
 * MyPrefs, items through the Add-item screen's result, then the real Generate/Send buttons.
 */
public abstract class InvoiceFormTestBase extends AppTestSupport {

    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    static SharedPreferences myPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Organization "Acme Traders" (Maharashtra, with a logo) and client "Zenith Foods" in clientState. */
    static void saveParties(String switchGst, String clientState, boolean template) {
        Bitmap logo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        myPrefs().edit()
                .putString("ocompanyname", "Acme Traders").putString("oemail", "acme@example.com")
                .putString("omobile", "9876543210").putString("ocode", "+91").putString("ocity", "Pune")
                .putString("oaddress", "12 MG Road").putString("oaddress2", "Camp").putString("ocountry", "India")
                .putString("opostalcode", "411001").putString("ostate", "Maharashtra").putString("ogst", "27AAACA1111A1Z1")
                .putString("image_data", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))
                .putString("switchgst", switchGst)
                .putString("ccompanyname", "Zenith Foods").putString("cclientname", "Ravi").putString("cemail", "ravi@zenith.example")
                .putString("cmobile", "9123456780").putString("ccode", "+91").putString("ccity", "Nagpur")
                .putString("caddress", "4 Ring Road").putString("caddress2", "Sitabuldi").putString("ccountry", "India")
                .putString("cpostalcode", "440012").putString("cstate", clientState).putString("cgstin", "27BBBCB2222B1Z2")
                .putString("templates", template ? "1" : "").commit();
    }

    /** Opens the form (storage granted as a user grants it, or not) and fills in the invoice fields. */
    static invoice openForm(boolean grantStorage) {
        if (grantStorage) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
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

    /** The form with both parties saved, the fields filled and two items added. */
    static invoice filledForm(String switchGst, String clientState, boolean template) {
        saveParties(switchGst, clientState, template);
        invoice form = openForm(true);
        addItem(form, "Basmati rice", "25 kg bag", "250", "4", "1006", "18");
        addItem(form, "Tea", "Assam leaf", "120.5", "2", "902", "5");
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

    static int imagesOnFirstPage(File pdf) throws IOException {
        final int[] images = {0};
        new PdfReaderContentParser(new PdfReader(pdf.getAbsolutePath())).processContent(1, new RenderListener() {
            public void beginTextBlock() {}
            public void renderText(TextRenderInfo info) {}
            public void endTextBlock() {}
            public void renderImage(ImageRenderInfo info) { images[0]++; }
        });
        return images[0];
    }

    /**
     * The saved invoice: title, header fields, logo, client left and organization right, both item
     * rows under the route's tax header(s), the form's totals, notes and signature.
     */
    static String assertInvoicePdf(File pdf, invoice form, String taxHeader) throws IOException {
        assertTrue(pdf + " saved", pdf.isFile());
        String text = pdfText(pdf);
        for (String expected : new String[]{"Tax Invoice", "INV-7", "01-03-2024", "31-03-2024", "PO-55", "DC-66",
                "Zenith Foods Acme Traders", "4 Ring Road 12 MG Road", "Sitabuldi Camp", "Nagpur Pune",
                "Ph : 9123456780 Ph : 9876543210", "Email : ravi@zenith.example Email : acme@example.com",
                "S.No Items & Desc HSN Qty Unit Cost " + taxHeader + " Amount", "25 kg bag", "Assam leaf",
                text(form, R.id.text_subtotal_amount), text(form, R.id.text_tax_amount), text(form, R.id.text_total_amount),
                "Thanks for the order", "Authorized Signature"}) {
            assertTrue(expected + " in\n" + text, text.contains(expected));
        }
        String taxCells = "( \\S+){" + taxHeader.split(" ").length + "} ";
        assertTrue(text, Pattern.compile("^1 Basmati rice 1006 4 250\\.00?" + taxCells + "1000\\.00?$", Pattern.MULTILINE).matcher(text).find());
        assertTrue(text, Pattern.compile("^2 Tea 902 2 120\\.50?" + taxCells + "241\\.00?$", Pattern.MULTILINE).matcher(text).find());
        assertEquals("logo", 1, imagesOnFirstPage(pdf));
        return text;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The intent itself, or the one a chooser offers. */
    static Intent offered(Intent started) {
        return Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }
}
