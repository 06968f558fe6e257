/*
 * Tests ItemPickerActivity on its own: it is launched with null, an empty intent, or an intent
 * carrying an Item and a position, then saved. Results are read from the shadow's result code and
 * intent. The Item comes back serialized under "data", and the index comes back under "position"
 * only for edits. The last test covers the HSN lookup round trip with request code 34.
 */
package bratelio.gstinvoicemaker;

import static bratelio.gstinvoicemaker.AppTestSupport.error;
import static bratelio.gstinvoicemaker.AppTestSupport.launch;
import static bratelio.gstinvoicemaker.AppTestSupport.text;
import static bratelio.gstinvoicemaker.AppTestSupport.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ItemPickerActivityTest {

    @Test
    public void saveWithEmptyFieldsMarksEachRequiredOne() {
        // Saving with nothing typed marks each of the four required fields and leaves the screen
        // open; HSN and tax are not among them.
        ItemPickerActivity a = launch(ItemPickerActivity.class, null);
        a.findViewById(R.id.save).performClick();
        assertEquals("Product Name required", error(a, R.id.product_name));
        assertEquals("Description required", error(a, R.id.description));
        assertEquals("UnitPrice required", error(a, R.id.unitprice));
        assertEquals("Quantity required", error(a, R.id.quantity));
        assertFalse(a.isFinishing());
    }

    @Test
    public void fullNewItemComesBackWithItsFieldsAndNoPosition() {
        ItemPickerActivity a = launch(ItemPickerActivity.class, new Intent());
        type(a, R.id.product_name, "Basmati rice");
        type(a, R.id.description, "5 kg bag");
        type(a, R.id.unitprice, "12.5");
        type(a, R.id.quantity, "3");
        type(a, R.id.tax, "5");
        a.findViewById(R.id.save).performClick();

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        Item item = (Item) result.getSerializableExtra("data");
        assertEquals("Basmati rice", item.Name);
        assertEquals("5 kg bag", item.Description);
        assertEquals(12.5, item.Rate, 0);
        assertEquals(3, item.Quantity);
        assertEquals(0, item.hsn); // left empty
        assertEquals(5, item.gst);
        // No position is returned for a new item, which the caller treats as an addition.
        assertFalse(result.hasExtra("position"));
    }

    @Test
    @Config(qualifiers = "de") // a locale that writes a decimal comma
    public void editedItemIsShownAndComesBackWithItsPosition() {
        Item old = new Item();
        old.Name = "Tea";
        old.Description = "Leaf";
        old.Rate = 12.5;
        old.Quantity = 2;
        old.hsn = 902;
        old.gst = 5;
        Intent intent = new Intent().putExtra("data", old).putExtra("position", 1);
        ItemPickerActivity a = launch(ItemPickerActivity.class, intent);
        // Even with a decimal comma locale the price shows as 12.50 with a point, and saving reads
        // it back as 12.5.
        assertEquals("12.50", text(a, R.id.unitprice));
        assertEquals("902", text(a, R.id.hsn));

        type(a, R.id.quantity, "4");
        a.findViewById(R.id.save).performClick();
        Intent result = shadowOf(a).getResultIntent();
        Item item = (Item) result.getSerializableExtra("data");
        assertEquals("Tea", item.Name);
        assertEquals(4, item.Quantity);
        assertEquals(902, item.hsn);
        assertEquals(12.5, item.Rate, 0);
        // The position sent in comes back unchanged; the -1 default would only appear if it were
        // missing.
        assertEquals(1, result.getIntExtra("position", -1));
    }

    @Test
    public void hsnFieldOpensFindhsnWhoseAnswerFillsHsnAndTax() {
        ItemPickerActivity a = launch(ItemPickerActivity.class, null);
        a.findViewById(R.id.hsn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(findhsn.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(34, started.requestCode);

        // findhsn answers with hsn and tax as strings, and on RESULT_OK both fields take them.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("hsn", "1006").putExtra("tax", "5"));
        assertEquals("1006", text(a, R.id.hsn));
        assertEquals("5", text(a, R.id.tax));
    }
}
