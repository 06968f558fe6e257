package bratelio.gstinvoicemaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.navigation.NavigationView;
import com.itextpdf.text.DocumentException;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import unnamed.PermissionCompat;
import unnamed.PdfHelper;

/**
 * Activity that holds the invoice form state and, for each template, validates the form before
 * handing off to that template's PDF generator.
 */
@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public String buyerName;
    public TextView clientCompanyName;
    public String clientCountry;
    public String email;
    public TextView clientAddress;
    public String orgName;
    public String itemName;
    public CardView cardView;
    public EditText notesInput;
    public String phone;
    public TextView clientGstin;
    public String itemDesc;
    public EditText termsInput;
    public String totalPrice;
    public EditText dueDateInput;

    // due date minus now, in milliseconds
    public long dueDateDiff;
    public Button addItem;
    public int selectedItem;
    public String companyAddress;
    public EditText invoiceDateInput;

    // invoice date minus now, in milliseconds
    public long TimeStampDiff;
    public EditText invoiceNoInput;
    public String checkVer;
    public String city;
    public String sellerState;
    public String buyerAddress;
    public String ifscCode;
    public String alternateEmail;
    public String alternatePhone;
    public ArrayList<Item> Items;
    public String currencySymbol;


    //checks for Storage Permission and calls the generatePdf2 method.
    public final void checkStoragePermission() throws FileNotFoundException, DocumentException {
        // Runtime permission requests exist only from M upward; below M storage permission is
        // granted at install, so the else branch is the one that runs there.
        if (PermissionCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When this returns false, the user sees a confirm dialog before the system
                // prompt; otherwise the prompt is requested directly.
                if (!shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_CONTACTS)) {
                    showConfirmDialog("You need to allow access to Storage",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // 111 is the request code passed back to the permission
                                        // result callback, so both request calls here must keep
                                        // the same value.
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                111);
                                    }
                                }

                            });
                } else {

                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            111);
                }
            }
        } else {

            // Generation runs only when permission is already held; after a request, this method
            // has to be called again.
            generatePdf2();
        }

    }

    //showinvoiceDatePicker Dialog

    public void showinvoiceDatePicker()
    {
        // The picker opens on today's date.
        final Calendar c = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // monthOfYear is zero-based, so 1 is added: dayOfMonth 5 and monthOfYear 2 give
                // "5-3-" followed by the year. The same string is also stored in companyAddress.
                companyAddress = (dayOfMonth) + "-" + (monthOfYear + 1) + "-" + year;

                // This text is later parsed with "dd-MM-yyyy"; single-digit day and month values
                // such as "5-3" still parse, because the fields are separated by dashes.
                invoiceDateInput.setText(dayOfMonth + "-" + (monthOfYear +1) + "-" + year);

            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    //showDueDatePicker Dialog
    public void showDueDatePicker() {

        // The picker opens on today's date; the chosen values go to setDueDate unchanged, with the
        // zero-based month.
        final Calendar c = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                setDueDate(year, monthOfYear, dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


    //checks for internet connection
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        // This is null when there is no active network, which is why the null check comes first.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    //user validations

    //template C
    public void validateAndGenerateC()
    {
        // Items must be non-null before this is called. The checks run in a fixed order and only
        // the first failing one is reported.
        if (Items.size() == 0)
        {
            PdfHelper.showMessage(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
        }

        else if (invoiceNoInput.getText().toString().isEmpty()) {

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();
        }
        else
            {
            try {
                // Locale.ENGLISH keeps the numeric parse independent of the device locale. The
                // parsed time is midnight of that day in the default time zone.
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                // Both differences are taken against "now", so comparing them amounts to comparing
                // the two dates. Example: an invoice date 10 days ahead gives about 864,000,000
                // ms, and a due date 5 days ahead gives about 432,000,000 ms.
                TimeStampDiff = milliseconds - now;


            } catch (ParseException e) {
                // A parse failure is only logged. TimeStampDiff then keeps its previous value,
                // which is 0 before any successful parse, and validation goes on.
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                // A due date earlier than the invoice date stops the whole method here, so no
                // later message is shown. In the example above, 864,000,000 > 432,000,000, so the
                // invoice is rejected.
                if (TimeStampDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                // As with the invoice date, an unparsable due date is only logged and skips the
                // comparison.
                e.printStackTrace();
            }

           // The single & does not short-circuit, so every one of these strings must be non-null
           // or this throws. The message appears only when all of them are empty, and one filled
           // field is enough to pass.
           if (buyerAddress.isEmpty() & alternateEmail.isEmpty() & alternatePhone.isEmpty() & ifscCode.isEmpty() & city.isEmpty() && sellerState.isEmpty()) {

                PdfHelper.showMessage(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (clientCompanyName.getText().toString().isEmpty() & clientAddress.getText().toString().isEmpty() & clientGstin.getText().toString().isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showMessage(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }
            else
                {
                // Generator failures are only logged; the user gets no message for them.
                try {
                    createPdf();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    //template D

    public void validateAndGenerateD()
    {
        // Same checks and order as template C, except that the client check uses buyerName, email
        // and phone, and it ends in generatePdf3.
        if (Items.size() == 0)
        {

            PdfHelper.showMessage(this, "Enter Atleast one Item", Toast.LENGTH_LONG);

        }

        else if(invoiceNoInput.getText().toString().isEmpty()){

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();
        }

        else {

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                TimeStampDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (TimeStampDiff > dueDateDiff)
                    {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (buyerAddress.isEmpty() & alternateEmail.isEmpty() & alternatePhone.isEmpty() & ifscCode.isEmpty() & city.isEmpty() && sellerState.isEmpty()) {

                PdfHelper.showMessage(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (buyerName.isEmpty() & email.isEmpty() & phone.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showMessage(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }

            else
                {
                try {
                    generatePdf3();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //template E
    public void validateAndGenerateE()
    {

        if (Items.size() == 0)
        {
            PdfHelper.showMessage(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
        }

        else if(invoiceNoInput.getText().toString().isEmpty())
        {

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();
        }

        else
            {

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                TimeStampDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (TimeStampDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (buyerAddress.isEmpty() & alternateEmail.isEmpty() & alternatePhone.isEmpty() & ifscCode.isEmpty() & city.isEmpty() && sellerState.isEmpty()) {

                PdfHelper.showMessage(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (buyerName.isEmpty() & email.isEmpty() & phone.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showMessage(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }
            else
                {

                try
                {
                    generatePdf4();
                }


                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //template F

    public void validateAndGenerateF()
    {

        if (Items.size() == 0)
        {

            PdfHelper.showMessage(this, "Enter Atleast one Item", Toast.LENGTH_LONG);


        }

        else if(invoiceNoInput.getText().toString().isEmpty())
        {

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();
        }
        else {
            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                TimeStampDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (TimeStampDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (buyerAddress.isEmpty() & alternateEmail.isEmpty() & alternatePhone.isEmpty() & ifscCode.isEmpty() & city.isEmpty() && sellerState.isEmpty()) {

                PdfHelper.showMessage(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (buyerName.isEmpty() & email.isEmpty() & phone.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showMessage(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }
            else
                {
                try {
                    generatePdf5();
                }

                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //template G

    public void validateAndGenerateG()
    {
        if (Items.size() == 0)
        {
            PdfHelper.showMessage(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
        }

        else if(invoiceNoInput.getText().toString().isEmpty())
        {

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();
        }

        else
            {

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                TimeStampDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (TimeStampDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            }

            catch (ParseException e) {
                e.printStackTrace();
            }

           if (buyerAddress.isEmpty() & alternateEmail.isEmpty() & alternatePhone.isEmpty() & ifscCode.isEmpty() & city.isEmpty() && sellerState.isEmpty()) {

                PdfHelper.showMessage(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (buyerName.isEmpty() & email.isEmpty() & phone.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showMessage(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }

             else
            {
                try {
                    generatePdf6();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //template H
    public void validateAndGenerateH()
    {

        if (Items.size() == 0)
        {
            PdfHelper.showMessage(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
        }

        else if(invoiceNoInput.getText().toString().isEmpty())
        {

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();

        }

        else
            {

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                TimeStampDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (TimeStampDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

           if (buyerAddress.isEmpty() & alternateEmail.isEmpty() & alternatePhone.isEmpty() & ifscCode.isEmpty() & city.isEmpty() && sellerState.isEmpty()) {

                PdfHelper.showMessage(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (buyerName.isEmpty() & email.isEmpty() & phone.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showMessage(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }

            else {
                try {
                    createPdf2();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    //Template I
    public void validateAndGenerateI() {


        if (Items.size() == 0) {

            PdfHelper.showMessage(this, "Enter Atleast one Item", Toast.LENGTH_LONG);
        } else if (invoiceNoInput.getText().toString().isEmpty()) {

            // Here the missing invoice number only marks the field; focus is not moved to it.
            invoiceNoInput.setError("Invoice no missing");
        } else {

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                TimeStampDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (TimeStampDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (buyerAddress.isEmpty() & alternateEmail.isEmpty() & alternatePhone.isEmpty() & ifscCode.isEmpty() & city.isEmpty() && sellerState.isEmpty()) {

                PdfHelper.showMessage(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (buyerName.isEmpty() & email.isEmpty() & phone.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showMessage(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }

            else {
            try {
                exportPdf();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
            }
        }
    }

    //Template J
    public void validateAndGenerateJ() {


        if (Items.size() == 0)
            PdfHelper.showMessage(this, "Enter Atleast one Item", Toast.LENGTH_LONG);

        else if(invoiceNoInput.getText().toString().isEmpty())
        {

            invoiceNoInput.setError("Invoice no missing");
            invoiceNoInput.requestFocus();
        }

        else
            {

                try {
                    SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    Date d = f.parse(invoiceDateInput.getText().toString());
                    long milliseconds = d.getTime();
                    long now = new Date().getTime();
                    TimeStampDiff = milliseconds - now;


                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {
                    SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    Date d = f.parse(dueDateInput.getText().toString());
                    long milliseconds = d.getTime();
                    long now = new Date().getTime();
                    dueDateDiff = milliseconds - now;

                    if (TimeStampDiff > dueDateDiff)
                    {
                        dueDateInput.setError("invalid due date");
                        Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                        dueDateInput.requestFocus();
                        return;
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (buyerAddress.isEmpty() & alternateEmail.isEmpty() & alternatePhone.isEmpty() & ifscCode.isEmpty() & city.isEmpty() && sellerState.isEmpty()) {

                    PdfHelper.showMessage(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
                }

               else if (buyerName.isEmpty() & email.isEmpty() & phone.isEmpty() && clientCountry.isEmpty())
                {
                    PdfHelper.showMessage(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
                }

                else
            {
                try {
                    printInvoice();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //Template K
    public void validateAndGenerateK() {


        if (Items.size() == 0)
            PdfHelper.showMessage(this, "Enter Atleast one Item", Toast.LENGTH_LONG);

        else if(invoiceNoInput.getText().toString().isEmpty())
        {

            // As in template I, the field is marked but focus is not moved.
            invoiceNoInput.setError("Invoice no missing");
        }

        else
            {

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(invoiceDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                TimeStampDiff = milliseconds - now;


            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                Date d = f.parse(dueDateInput.getText().toString());
                long milliseconds = d.getTime();
                long now = new Date().getTime();
                dueDateDiff = milliseconds - now;

                if (TimeStampDiff > dueDateDiff)
                {
                    dueDateInput.setError("invalid due date");
                    Toast.makeText(getApplicationContext(), "Invalid Due Date", Toast.LENGTH_LONG).show();
                    dueDateInput.requestFocus();
                    return;
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (buyerAddress.isEmpty() & alternateEmail.isEmpty() & alternatePhone.isEmpty() & ifscCode.isEmpty() & city.isEmpty() && sellerState.isEmpty()) {

                PdfHelper.showMessage(this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
            }

            else if (buyerName.isEmpty() & email.isEmpty() & phone.isEmpty() && clientCountry.isEmpty())
            {
                PdfHelper.showMessage(this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
            }

            else
            {
                try {
                    shareInvoice();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    @SuppressLint("WrongConstant")
    public void openLink(String url) {
        // startActivity throws ActivityNotFoundException when no installed app can handle this
        // URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK opens the target in its own task, separate from this activity's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

}
