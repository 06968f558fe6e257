/*
 * Creates or edits one Item on a form and returns it to the calling activity. An existing item
 * arrives in the "data" extra together with its "position", and its values are copied into the
 * fields. Tapping the HSN field starts findhsn for a result, whose "hsn" and "tax" extras fill two
 * of the fields. Saving validates the form, builds a new Item from the text and returns it as
 * RESULT_OK, adding the position only when an item was passed in.
 */
package bratelio.gstinvoicemaker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class ItemPickerActivity extends AppCompatActivity {
    public EditText productNameField;
    public EditText descriptionField;
    public EditText unitPriceField;
    public EditText quantityField;
    public EditText taxField;
    public EditText hsnField;
    public Item item;
    public Button saveButton;
    /**
     * -1 when the intent has no "position"; it is sent back only when an item was passed in.
     */
    public Integer position;

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data){
        // 34 matches the request code used by the HSN field's click handler; fields change only on
        // RESULT_OK, so a cancelled lookup leaves them as they were.
        if (requestCode == 34) {
            if (resultCode == RESULT_OK) {
                hsnField.setText(data.getStringExtra("hsn"));
                taxField.setText(data.getStringExtra("tax"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_picker);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        android.content.SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        productNameField = findViewById(R.id.product_name);
        descriptionField = findViewById(R.id.description);
        unitPriceField = findViewById(R.id.unitprice);
        quantityField = findViewById(R.id.quantity);
        hsnField = findViewById(R.id.hsn);
        taxField = findViewById(R.id.tax);
        saveButton = findViewById(R.id.save);

        // The HSN field is enabled only when the stored "switchgst" value is "false", ignoring
        // case and surrounding spaces; otherwise its enabled state stays as the layout set it.
        if(getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("switchgst", "").trim().equalsIgnoreCase("false")){
            hsnField.setEnabled(true);
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveItem();
            }
        });

        // The lookup's reply is handled in onActivityResult under request code 34.
        hsnField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), findhsn.class);
                startActivityForResult(intent, 34);
            }
        });

        // A null item means a new entry, and the fields stay empty.
        item = (Item) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", -1);

        if (item != null) {
            productNameField.setText(item.Name);
            descriptionField.setText(item.Description);
            // The rate is shown with two decimals and a decimal point in every locale, so 12.5 appears
            // as "12.50" and parseDouble in saveItem reads it back.
            unitPriceField.setText(String.format(Locale.US, "%.2f", item.Rate));
            quantityField.setText(String.valueOf(item.Quantity));
            hsnField.setText(String.valueOf(item.hsn));
            taxField.setText(String.valueOf(item.gst));
        }
    }

    /**
     * Requires non-blank product name, description, unit price and quantity, where text of only
     * spaces counts as blank. Earlier errors are all marked, but a blank quantity returns false
     * immediately. Number format is not checked here. When every check passes, only the product
     * name's error is cleared.
     */
    public boolean validateInput() {
        boolean valid = true;

        if (productNameField.getText().toString().trim().length() == 0) {
            valid = false;
            productNameField.setError("Product Name required");
        }
        if (descriptionField.getText().toString().trim().length() == 0) {
            valid = false;
            descriptionField.setError("Description required");
        }
        if (unitPriceField.getText().toString().trim().length() == 0) {
            valid = false;
            unitPriceField.setError("UnitPrice required");
        }
        if (quantityField.getText().toString().trim().length() == 0) {
            quantityField.setError("Quantity required");
            return false;
        }

        if (valid) {
            productNameField.setError(null);
        }

        return valid;
    }

    public void saveItem() {
        if (validateInput()) {
            Item result = new Item();
            result.Name = productNameField.getText().toString();
            result.Description = descriptionField.getText().toString();

            // Blank price and quantity are already rejected by validateInput, so the "0" fallback
            // matters for HSN and tax. Text such as "12a" makes parseDouble or parseInt throw, and
            // an HSN of "00123" becomes 123.
            String unitPriceStr = unitPriceField.getText().toString().isEmpty() ? "0" : unitPriceField.getText().toString();
            String quantityStr = quantityField.getText().toString().isEmpty() ? "0" : quantityField.getText().toString();
            String hsnStr = hsnField.getText().toString().isEmpty() ? "0" : hsnField.getText().toString();
            String taxStr = taxField.getText().toString().isEmpty() ? "0" : taxField.getText().toString();

            result.Rate = Double.parseDouble(unitPriceStr);
            result.Quantity = Integer.parseInt(quantityStr);
            result.hsn = Integer.parseInt(hsnStr);
            result.gst = Integer.parseInt(taxStr);

            Intent intent = new Intent();
            // A fresh Item is returned and the one passed in is not modified, so Id, Created,
            // Updated and UserId are 0 in the result.
            intent.putExtra("data", result);
            // The "position" extra is present only when an item came in through the intent.
            if (item != null) {
                intent.putExtra("position", position);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
