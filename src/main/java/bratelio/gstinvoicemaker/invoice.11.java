package bratelio.gstinvoicemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import com.itextpdf.text.DocumentException;
import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import unnamed.PdfHelper;

@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    public  String buyerState;
    public TextView amountTextView;

    public ArrayList<Item> items;
    public ListView itemListView;
    public InvoiceItemAdapter   itemAdapter;
    public EditText invoiceNoInput;
    public EditText invoiceDateInput, dueDateInput;

    public SharedPreferences preferences;

    public TextView orgCompanyText, orgEmailText, orgMobileText,
            amountInWordsLabel;

    public String     orgCompanyNameString,
            orgPostalCodeString,
            orgAddressString,
            orgAddressString2,
            orgCityString,
            orgStateString,
            orgCountryString,
            orgEmailString,
            shineYourEyes,
            orgMobileString,
            orgCodeString;

    public String orgGstinString;

    public TextView clientCompanyText, clientGstinView, clientAddressView;

    public String clientState,
            clientStateName,
            clientAddress1,
            clientAddress2,
            clientCountry,
            clientEmail,
            clientPhone,
            clientCode,
            clientGstString,
            clientPostalCode,
            clientName,
            Currency;

    public String clientCompanyName,
            gstenabling;



    public long dateDiff;
    public long dueDiff;

    public File pdfFile;

    /**
     * Stops at the first failing check: no items, then empty invoice number, then due date before
     * invoice date, then missing organization or client details. Only then does it render the
     * preview.
     */
    public void previewInvoiceCopy() {
        if (items.size() == 0) {
            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
            return;
        }
        if (invoiceNoInput.getText().toString().isEmpty()) {
            invoiceNoInput.setError("Invoice no missing");
            return;
        }

        try {
            // dateDiff and dueDiff are offsets from the current time, so comparing them compares
            // the two dates. For example, invoice 10-01-2024 and due 05-01-2024 make dateDiff
            // larger, and the due date is rejected. An unparsable invoice date leaves dateDiff at
            // its previous value, 0 on first use.
            Date invoiceDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(invoiceDateInput.getText().toString());
            dateDiff = invoiceDate.getTime() - new Date().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date dueDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dueDateInput.getText().toString());
            dueDiff = dueDate.getTime() - new Date().getTime();

            if (dateDiff > dueDiff) {
                dueDateInput.setError("invalid due date");
                Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                dueDateInput.requestFocus();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This blocks only when every listed field is empty; one filled field lets it through. The
        // non-short-circuit & calls isEmpty() on each field, so all of them must be non-null here.
        if (orgCompanyNameString.isEmpty()&orgEmailString.isEmpty()&orgMobileString.isEmpty()&orgCountryString.isEmpty()&orgAddressString.isEmpty()&&orgAddressString2.isEmpty()) {
            PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
        } else {
            // Same all-empty rule as the organization check. Each client field must be non-null.
            if (clientCompanyName.isEmpty()&clientEmail.isEmpty()&clientPhone.isEmpty()&&clientCountry.isEmpty()){
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }else {
                try {
                    previewInvoice();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Same checks as previewInvoiceCopy, but it ends in checkStoragePermission instead of
     * previewInvoice.
     */
    public void previewInvoiceAlt() {
        if (items.size() == 0) {
            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
            return;
        }
        if (invoiceNoInput.getText().toString().isEmpty()) {
            invoiceNoInput.setError("Invoice no missing");
            return;
        }

        try {
            Date invoiceDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(invoiceDateInput.getText().toString());
            dateDiff = invoiceDate.getTime() - new Date().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Date dueDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dueDateInput.getText().toString());
            dueDiff = dueDate.getTime() - new Date().getTime();

            if (dateDiff > dueDiff) {
                dueDateInput.setError("invalid due date");
                Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                dueDateInput.requestFocus();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (orgCompanyNameString.isEmpty()&orgEmailString.isEmpty()&orgMobileString.isEmpty()&orgCountryString.isEmpty()&orgAddressString.isEmpty()&&orgAddressString2.isEmpty()) {
            PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
        } else {
            if (clientCompanyName.isEmpty()&clientEmail.isEmpty()&clientPhone.isEmpty()&&clientCountry.isEmpty()){
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }else {
                try {
                    checkStoragePermission();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same checks as previewInvoiceCopy, but it ends in emailInvoice.
     */
    public void createInvoice() {
        if (items.size() == 0) {
            PdfHelper.showToast(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
            return;
        }
        if (invoiceNoInput.getText().toString().isEmpty()) {
            invoiceNoInput.setError("Invoice no missing");
            return;
        }

        try {
            Date invoiceDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(invoiceDateInput.getText().toString());
            dateDiff = invoiceDate.getTime() - new Date().getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Date dueDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dueDateInput.getText().toString());
            dueDiff = dueDate.getTime() - new Date().getTime();

            if (dateDiff > dueDiff) {
                dueDateInput.setError("invalid due date");
                Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                dueDateInput.requestFocus();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (orgCompanyNameString.isEmpty()&orgEmailString.isEmpty()&orgMobileString.isEmpty()&orgCountryString.isEmpty()&orgAddressString.isEmpty()&&orgAddressString2.isEmpty()) {
            PdfHelper.showToast(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
        } else {
            if (clientCompanyName.isEmpty()&clientEmail.isEmpty()&clientPhone.isEmpty()&&clientCountry.isEmpty()){
                PdfHelper.showToast(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }else {
                try {
                    emailInvoice();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void openGeneratedPdf() {
        Toast.makeText(getApplicationContext(), "ad not loaded yet", Toast.LENGTH_LONG).show();
        PackageManager manager = getPackageManager();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setType("application/pdf");
        List<ResolveInfo> list = manager.queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // With an app that handles application/pdf, the file opens directly. Otherwise the system
        // chooser is shown.
        if (list.size() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(pdfFile);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_VIEW);
            Uri uri2 = Uri.fromFile(pdfFile);
            intent2.setDataAndType(uri2, "application/pdf");
            intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent intent3 = Intent.createChooser(intent2, "Open Report");
            startActivity(intent3);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 11 returns organization details. Every field is persisted, then read back from
        // "MyPrefs", so the screen shows the stored values.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            orgCompanyNameString = data.getStringExtra("ocompanyname");
            orgEmailString = data.getStringExtra("oemail");
            orgMobileString = data.getStringExtra("omobile");
            orgCodeString = data.getStringExtra("mocode");
            orgCityString  = data.getStringExtra("ocity");
            orgAddressString = data.getStringExtra("oaddress");
            orgAddressString2 = data.getStringExtra("oaddress2");
            orgStateString = data.getStringExtra("ostate");
            orgCountryString = data.getStringExtra("ocountry");
            orgPostalCodeString = data.getStringExtra("opostalcode");
            shineYourEyes = data.getStringExtra("image_data");
            orgGstinString = data.getStringExtra("ogst");
            Currency= data.getStringExtra("currency");
            gstenabling= data.getStringExtra("switchgst");

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("ocompanyname", orgCompanyNameString);
            editor.putString("oaddress", orgAddressString);
            editor.putString("oaddress2", orgAddressString2);
            editor.putString("ocity", orgCityString);
            editor.putString("ocountry", orgCountryString);
            editor.putString("oemail", orgEmailString);
            editor.putString("omobile", orgMobileString);
            editor.putString("ocode", orgCodeString);
            editor.putString("opostalcode", orgPostalCodeString);
            editor.putString("image_data",shineYourEyes);
            editor.putString("ostate", orgStateString);
            editor.putString("ogst", orgGstinString);
            editor.putString("currency", Currency);
            editor.putString("switchgst", gstenabling);
            // commit() writes synchronously. If preferences refers to "MyPrefs", the reads below
            // see these values.
            editor.commit();

            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            getIntent();

            orgCompanyNameString = sharedPreferences.getString("ocompanyname", "");
            orgEmailString = sharedPreferences.getString("oemail", "");
            orgMobileString = sharedPreferences.getString("omobile", "");
            orgCityString = sharedPreferences.getString("ocity", "");
            // The dial code is taken from the result extras, not from storage. Currency is not
            // re-read and keeps its extra value.
            orgCodeString = data.getStringExtra("mocode");
            orgAddressString = sharedPreferences.getString("oaddress", "");
            orgAddressString2 = sharedPreferences.getString("oaddress2", "");
            orgCountryString = sharedPreferences.getString("ocountry", "");
            orgPostalCodeString = sharedPreferences.getString("opostalcode", "");
            orgStateString = sharedPreferences.getString("ostate", "");
            shineYourEyes = sharedPreferences.getString("image_data", "");
            // Falls back to the value just received when no GSTIN is stored.
            orgGstinString = sharedPreferences.getString("ogst", orgGstinString);
            gstenabling = sharedPreferences.getString("switchgst", "");

            itemAdapter.notifyDataSetChanged();

            orgCompanyText.setText(orgCompanyNameString);

            orgEmailText.setText(orgEmailString);
            orgMobileText.setText(orgCodeString + " " + orgMobileString);
            // amountInWordsLabel is used to show the organization city.
            amountInWordsLabel.setText(orgCityString);

        }

        // Request 12 returns client details. It follows the same store-then-reload pattern as
        // request 11.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            clientCompanyName = data.getStringExtra("ccompanyname");
            clientEmail = data.getStringExtra("cemail");
            clientPhone = data.getStringExtra("cmobile");
            clientState = data.getStringExtra("ccity");
            clientCode = data.getStringExtra("mcode");
            clientAddress1 = data.getStringExtra("caddress");
            clientAddress2 = data.getStringExtra("caddress2");
            clientCountry = data.getStringExtra("ccountry");
            clientPostalCode = data.getStringExtra("cpostalcode");
            clientGstString = data.getStringExtra("cgstin");
            clientName = data.getStringExtra("cclientname");
            clientStateName = data.getStringExtra("cstate");
            itemAdapter.notifyDataSetChanged();

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("ccompanyname", clientCompanyName);
            editor.putString("caddress", clientAddress1);
            editor.putString("caddress2", clientAddress2);
            editor.putString("ccity", clientState);
            // clientCode is not reloaded below, so it keeps the value from the extras.
            editor.putString("cccode", clientCode);
            editor.putString("ccountry", clientCountry);
            editor.putString("cemail", clientEmail);
            editor.putString("cmobile", clientPhone);
            editor.putString("cgstin", clientGstString);
            editor.putString("cpostalcode", clientPostalCode);
            editor.putString("cclientname", clientName);
            editor.putString("cstate", clientStateName);
            editor.commit();

            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            getIntent();

            clientCompanyName = sharedPreferences.getString("ccompanyname", "");
            clientName = sharedPreferences.getString("cclientname", "");
            clientEmail = sharedPreferences.getString("cemail", "");
            clientPhone = sharedPreferences.getString("cmobile", "");
            clientState = sharedPreferences.getString("ccity", "");
            clientAddress1 = sharedPreferences.getString("caddress", "");
            clientAddress2 = sharedPreferences.getString("caddress2", "");
            clientCountry = sharedPreferences.getString("ccountry", "");
            clientPostalCode = sharedPreferences.getString("cpostalcode", "");
            clientStateName = sharedPreferences.getString("cstate", "");
            clientGstString = sharedPreferences.getString("cgstin", "");

            clientCompanyText.setText(clientCompanyName);
            // Client views are reused: the address view shows the email, the GSTIN view shows code
            // plus phone, and amountTextView shows the "ccity" value.
            clientAddressView.setText(clientEmail);
            clientGstinView.setText(clientCode + " " + clientPhone);
            amountTextView.setText(clientState);

        }


        // Request 1 returns one Item, either new or edited.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Item item = (Item) data.getSerializableExtra("data");

            Integer position = data.getIntExtra("position", -1);

            // A position of -1 means a new item; otherwise an existing one was edited
            if (position > -1) {
                // Fields are copied into the existing object, so the list keeps the same instance
                // at that position. The position must be within items.
                Item invoiceItem = items.get(position);
                invoiceItem.Name = item.Name;
                invoiceItem.Description = item.Description;
                invoiceItem.Rate = item.Rate;
                invoiceItem.Quantity = item.Quantity;
                invoiceItem.hsn = item.hsn;
                invoiceItem.gst = item.gst;

            } else {
                items.add(item);
            }
            // The adapter is refreshed before totals are recomputed and the list height is
            // refitted, so both see the updated items.
            itemAdapter.notifyDataSetChanged();
            calculateTotals();
            fitListViewHeight(itemListView);


        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {

        // Opens MainActivity instead of calling super, so this activity is not finished by Back.
        startActivity(new Intent(this,MainActivity.class));

    }


}
