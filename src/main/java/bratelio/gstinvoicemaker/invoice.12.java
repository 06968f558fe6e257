package bratelio.gstinvoicemaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.itextpdf.text.DocumentException;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import unnamed.ArrowDrawable;
import unnamed.DrawerToggle;
import unnamed.PermissionCheck;
import unnamed.PermissionRequest;
import unnamed.ToastHelper;

/**
 * Screen for composing one invoice. Organization and client details are read from the "MyPrefs"
 * preferences, items are kept in a list with running totals, and the GST mode, the state match and
 * the "templates" setting together choose how the PDF is generated or mailed.
 */
@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {
    private static final int REQUEST_PERMISSION = 111;
    public static String[] storagePermissions =
            {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public File pdfFile;

    public String clientCompanyName, clientName, clientEmail, clientMobile, clientCity, clientAddress, clientGstin;
    public String clientCountry, clientPostalCode, orgCompanyName, orgCity, orgCode, orgAddress2, orgAddress;
    public String orgMobile, orgEmail,  orgPostalCode, clientAddress2;
    public String gstin, currency, currencySymbol, gstEnabled;
    public String clientState, orgState,clientCode;
    public String orgCountry;

    public String itemName, itemDescription, hsn;

    public String logoBase64;
    public String orgGstin;

    public long timestamp;
    public SharedPreferences preferences;

    public ListView itemListView;
    public CardView clientCard,organizationCard;
    public TextView clientCompanyText, clientEmailText, clientMobileText,
                                        clientCityText;

    public TextView orgEmailText;
    public TextView orgMobileText, orgCityText, orgCompanyText;
    public TextView subTotalView, totalTaxView, totalAmountView;
    public TextView addItemView;
    public EditText invoiceNoInput, dueDateInput, invoiceDateInput, poInput, dcInput, notesInput;
    public ArrayList<Item> items;


    public InvoiceItemAdapter itemAdapter;
    public long dateDiff;
    public int selectedPosition;
    public Button generateButton;
    public Button sendButton;

    public Button albumButton;

    public class EmptyHolder {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Mode 0 is MODE_PRIVATE. Every read in this class uses the same "MyPrefs" file, so edits
        // made in other screens are seen here.
        preferences = getApplicationContext().getSharedPreferences("MyPrefs", 0);

        // Storage permissions are granted at runtime only from API 23. Both are requested if
        // either is missing.
        if (Build.VERSION.SDK_INT >= 23) {

            int permissionItem = PermissionCheck.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionI = PermissionCheck.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionItem != PackageManager.PERMISSION_GRANTED
                    || permissionI != PackageManager.PERMISSION_GRANTED) {
                PermissionRequest.requestPermissions(this, storagePermissions, 1);

            }
        }
        albumButton=findViewById(R.id.album);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(invoice.this, bratelio.gstinvoicemaker.showpdf.MainActivity.class);
                startActivity(intent);


            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        DrawerToggle toggle = new DrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.a(toggle);
        // Bring the toggle's arrow and description in line with the drawer state
        if (toggle.drawerLayout.e(GravityCompat.START)) {
            // 1.0 shows the arrow for an open drawer, and 0.0 shows the hamburger for a closed
            // one.
            toggle.setPosition(1.0F);
        } else {
            toggle.setPosition(0.0F);
        }
        if (toggle.drawerIndicatorEnabled) {
            ArrowDrawable slider = toggle.slider;
            // The accessibility description names the action the button will perform, "close" when
            // the drawer is open and "open" otherwise.
            int descriptionRes = toggle.drawerLayout.e(GravityCompat.START)
                    ? toggle.closeDrawerDescription : toggle.openDrawerDescription;
            if (!toggle.warnedForDisplayHomeAsUp && !toggle.delegate.isNavigationVisible()) {
                toggle.warnedForDisplayHomeAsUp = true;
            }
            toggle.delegate.setActionBarUpIndicator(slider, descriptionRes);
        }

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Allow file:// URIs to be handed to other apps
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        organizationCard = (CardView) findViewById(R.id.organization);
        clientCard = (CardView) findViewById(R.id.client);
        invoiceDateInput = (EditText) findViewById(R.id.invoicedate);
        invoiceNoInput = (EditText) findViewById(R.id.invoiceno);
        dueDateInput = (EditText) findViewById(R.id.duedate);
        addItemView = (TextView) findViewById(R.id.additem);
        poInput = (EditText) findViewById(R.id.po);
        dcInput = (EditText) findViewById(R.id.dc);
        notesInput = (EditText) findViewById(R.id.clientnotes);


        // Day-month-year with zero padding, using the default locale. The date pickers are
        // expected to write the same form.
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = f.format(new Date());
        invoiceDateInput.setText(formattedDate);


        invoiceDateInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showInvoiceDatePicker();
            }
        });
        dueDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDueDatePicker();
            }
        });

        generateButton = (Button) findViewById(R.id.generate);
        sendButton = (Button) findViewById(R.id.send);


        generateButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              String template;
              SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPrefs", 0);
              template = sharedPreferences.getString("templates", "");
              // gstin falls back to "Not Registered" whenever it is null. The preference is set in
              // place, so it sticks for later clicks.
              if (gstin == null)
                  gstin = "Not Registered";
              // With no GST switch value saved, nothing is generated and no message is shown.
              if (gstEnabled != null) {
                  if (gstEnabled.trim().equalsIgnoreCase("true")) {
                      // Organization and client in the same state
                      if (orgState.trim().equalsIgnoreCase(clientState)) {
                            // Only the value "1" selects the template variants. The empty default
                            // and any other value use the plain layout.
                            if(template.trim().equalsIgnoreCase("1")){
                                generateTemplateInvoiceSameState();
                            }else{
                                generateInvoiceSameState();
                            }

                      } else {
                            if(template.trim().equalsIgnoreCase("1")){
                                generateTemplateInvoiceInterState();
                            }else{
                                generateInvoiceInterState();
                            }

                      }
                  } else {
                      if(template.trim().equalsIgnoreCase("1")){
                          generateTemplateInvoiceNoGst();
                      }else{generateInvoiceNoGst();}
                  }
              }

          }
      });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String template;
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", 0);
                template = sharedPreferences.getString("templates", "");
                if (gstin == null)
                    gstin = "Not Registered";
                if (gstEnabled != null) {
                    if (gstEnabled.trim().equalsIgnoreCase("true")) {
                        // Organization and client in the same state
                        if (orgState.equalsIgnoreCase(clientState)) {
                            if (template.trim().equalsIgnoreCase("1")) {
                                mailTemplateInvoiceSameState();
                            } else {
                                mailInvoiceSameState();
                            }


                        } else {
                            if (template.trim().equalsIgnoreCase("1")) {
                                mailTemplateInvoiceInterState();
                            } else {
                                mailInvoiceInterState();
                            }


                        }
                    } else {
                        if (template.trim().equalsIgnoreCase("1")) {
                            mailTemplateInvoiceNoGst();
                        } else {
                            mailInvoiceNoGst();
                        }
                    }
                }

                if (items.size() == 0) {
                    ToastHelper.show(invoice.this, "Add Atleast one Item", Toast.LENGTH_LONG);
                } else {


                    if (invoiceNoInput.getText().toString().isEmpty()) {
                        invoiceNoInput.setError("Invoice no missing");

                    } else if (orgCompanyName.isEmpty() & orgEmail.isEmpty() & orgMobile.isEmpty() & orgCountry.isEmpty() & orgAddress.isEmpty() && orgAddress2.isEmpty()) {
                        ToastHelper.show(invoice.this, "Please Enter the Organization Details", Toast.LENGTH_LONG);
                    } else if (clientCompanyName.isEmpty() & clientEmail.isEmpty() & clientMobile.isEmpty() && clientCountry.isEmpty()) {
                        ToastHelper.show(invoice.this, "Please Enter the Client Details before Creating Invoice", Toast.LENGTH_LONG);
                    } else {

                        String path = Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                                .getAbsolutePath();

                        // The PDF is expected in a "Documents" folder inside the public Documents
                        // directory, named after the invoice number. An empty invoice number is
                        // rejected above, so the name is never just ".pdf".
                        File file1 = new File(path + "/Documents");
                        pdfFile = new File(file1.getAbsolutePath(), invoiceNoInput.getText().toString() + ".pdf");

                        Intent email = new Intent(Intent.ACTION_SEND);
                        // EXTRA_EMAIL must be a String array, even for a single recipient.
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{clientEmail});
                        // specifies the subject of the mail
                        email.putExtra(Intent.EXTRA_SUBJECT, "Invoice from " + orgCompanyName);
                        // specifies the body
                        email.putExtra(Intent.EXTRA_TEXT, "Dear " + clientName + "," +
                                "\n\n" + "Thank you for your business." + "\n\n"
                                + "Please find your  attached invoice " + invoiceNoInput.getText().toString() + "."
                                + "\n\n" + "Kind Regards" + "\n\n" + orgCompanyName);
                        email.setType("text/plain");
                        // attaches the pdf file
                        email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(String.valueOf(pdfFile))));
                        ResolveInfo best = null;
                        Context mContext = getApplicationContext();
                        final PackageManager pm = mContext.getPackageManager();
                        final List<ResolveInfo> matches = pm.queryIntentActivities(email, 0);
                        // Prefers a Gmail activity: a package ending in ".gm" or an activity name
                        // containing "gmail". When several match, the last one in the list wins.
                        // With no match, the intent is left unaddressed for the chooser.
                        for (final ResolveInfo info : matches) {
                            if (info.activityInfo.packageName.endsWith(".gm") ||
                                    info.activityInfo.name.toLowerCase().contains("gmail"))
                                best = info;
                        }
                        if (best != null) {
                            email.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                        }
                        startActivity(Intent.createChooser(email, "Send Email"));
                    }
                }
          }
      });

        orgCompanyText = (TextView) findViewById(R.id.ocname);
        orgEmailText = (TextView) findViewById(R.id.oemail1);
        orgMobileText = (TextView) findViewById(R.id.omobile1);
        orgCityText = (TextView) findViewById(R.id.ocity1);
       subTotalView = (TextView) findViewById(R.id.text_subtotal_amount);
        totalTaxView = (TextView) findViewById(R.id.text_tax_amount);
        totalAmountView = (TextView) findViewById(R.id.text_total_amount);

        clientCompanyText = (TextView) findViewById(R.id.ccompanyname);
        clientEmailText = (TextView) findViewById(R.id.cemail);
        clientMobileText = (TextView) findViewById(R.id.cmobile);
        clientCityText = (TextView) findViewById(R.id.ccity);

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("MyPrefs", 0);
        Intent prefintent = getIntent();
        orgCompanyName = sharedPref.getString("ocompanyname", "");
        orgEmail = sharedPref.getString("oemail", "");
        orgMobile = sharedPref.getString("omobile", "");
        orgCity= sharedPref.getString("ocity","");
        orgAddress = sharedPref.getString("oaddress", "");
        orgAddress2= sharedPref.getString("oaddress2","");
        orgCountry = sharedPref.getString("ocountry", "");
        orgPostalCode = sharedPref.getString("opostalcode", "");
        orgState = sharedPref.getString("ostate", "");
        logoBase64 = sharedPref.getString("image_data", "");
        // orgGstin has not been assigned yet at this point, so a missing "ogst" key leaves it
        // null. The other fields fall back to an empty string instead.
        orgGstin=sharedPref.getString("ogst", orgGstin);
        gstEnabled=sharedPref.getString("switchgst","");
        orgCode=sharedPref.getString("ocode","");



        orgCompanyText.setText(orgCompanyName);
        orgEmailText.setText(orgEmail);
        orgMobileText.setText(orgCode+" "+orgMobile);
        orgCityText.setText(orgCity);


        // Client details from shared preferences

        Intent i = getIntent();


        clientCompanyName = sharedPref.getString("ccompanyname", "");
        clientName = sharedPref.getString("cclientname", "");
        clientEmail = sharedPref.getString("cemail", "");
        clientMobile = sharedPref.getString("cmobile", "");
        clientCity = sharedPref.getString("ccity", "");
        clientAddress=sharedPref.getString("caddress","");
        clientAddress2=sharedPref.getString("caddress2","");
        clientCountry = sharedPref.getString("ccountry", "");
        clientPostalCode = sharedPref.getString("cpostalcode", "");
        clientState = sharedPref.getString("cstate", "");
        clientGstin = sharedPref.getString("cgstin", "");
        clientCode=sharedPref.getString("ccode","");

        clientCompanyText.setText(clientCompanyName);
        clientEmailText.setText(clientEmail);
        clientMobileText.setText(clientCode+" "+clientMobile);

        clientCityText.setText(clientCity);

        addItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 1 with no extras means a new item.
                startActivityForResult(new Intent(getApplicationContext(), ItemPickerActivity.class), 1);

            }
        });

        Intent reviewActivity = getIntent();


        Invoices invoiceData = (Invoices) reviewActivity.getSerializableExtra("data");
        ArrayList intentItems = (ArrayList) reviewActivity.getSerializableExtra("items");

        // The list starts empty. Items are added only through ItemPickerActivity results.
        if (items == null) {
            items = new ArrayList<>();
        }

        itemListView = (ListView) findViewById(R.id.list_item);
        itemAdapter = new InvoiceItemAdapter(invoice.this, items);
        itemListView.setAdapter(itemAdapter);
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Item item = items.get(i);

                Intent intent = new Intent(invoice.this, ItemPickerActivity.class);
                intent.putExtra("data", item);
                // Uses the same request code 1 as adding an item. Only the "data" and "position"
                // extras tell the two apart.
                intent.putExtra("position", i);
                startActivityForResult(intent, 1);
            }
        });



        organizationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Editing organization details requires a network connection. Request code 11
                // (organization) and 12 (client) tell the results apart.
                if (isNetworkAvailable()) {

                    startActivityForResult(new Intent(getApplicationContext(), OrganizationDetails.class), 11);
                } else {
                    ToastHelper.show(invoice.this, "Please Check Your Internet Connection", Toast.LENGTH_LONG);
                }

            }
        });
        clientCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable()) {

                    startActivityForResult(new Intent(getApplicationContext(), AddClient.class), 12);
                } else {
                    ToastHelper.show(invoice.this, "Please Check Your Internet Connection", Toast.LENGTH_LONG);
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.invoice, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {

            // Clears the per-invoice fields and the saved client. The organization details, notes
            // and invoice date are kept.
            invoiceNoInput.setText("");
            dueDateInput.setText("");
            poInput.setText("");
            dcInput.setText("");

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("ccompanyname", "");
            editor.putString("caddress","");
            editor.putString("caddress2","");
            editor.putString("ccity","");
            editor.putString("cccode","");
            editor.putString("ccountry", "");
            editor.putString("cemail", "");
            editor.putString("cmobile", "");
            editor.putString("cgstin", "");
            editor.putString("cpostalcode", "");
            editor.putString("cclientname", "");
            editor.putString("cstate", "");
            // commit writes synchronously, so a following read of "MyPrefs" already sees the
            // cleared client.
            editor.commit();

            clientCompanyText.setText("");
            clientEmailText.setText("");
            clientMobileText.setText("");
            clientCityText.setText("");

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for REQUEST_PERMISSION start PDF creation, and only the first grant result
        // is checked. Other request codes go to the superclass.
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    createPdf();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "WRITE_EXTERNAL Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Subtotal is the sum of Rate × Quantity. Tax is each line's subtotal times its own gst
     * percent, and total is subtotal plus tax. For example, rate 250, quantity 4 and gst 18 give a
     * subtotal of 1000, tax of 180 and a total of 1180. An empty list shows zero for all three.
     */
    public void calculateTotals() {
        double subTotal = 0;
        double tax = 0;
        double total;

        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            double gstPrice=item.gst;
            double rate= item.Rate;
            double quantity=item.Quantity;

            double itemSubTotal = rate * quantity;
            subTotal += itemSubTotal;
            tax += itemSubTotal * gstPrice / 100;
        }

        NumberFormat dollarFormat = NumberFormat.getCurrencyInstance(Locale.US);
        // DecimalFormat groups by the last interval in the pattern only, so this groups every
        // three digits: 1234567.5 becomes "1,234,567.50". With no zero before the point, values
        // under 1 lose their leading digit: 0.5 becomes ".50" and 0 becomes ".00".
        String subTotalString = new DecimalFormat("#,##,##,###.00").format(subTotal);
        String taxString = new DecimalFormat("#,##,##,###.00").format(tax);
        total = subTotal + tax;
        String totalString = new DecimalFormat("#,##,##,###.00").format(total);



        // Only these three exact labels (case-insensitive) set the symbol. Any other non-null
        // currency text leaves currencySymbol at whatever it held before.
        if (currency != null) {
            if (currency.equalsIgnoreCase("₹ Indian Rupee")) {
             currencySymbol = "Rs.";
            }
            if(currency.equalsIgnoreCase("£ Pound Sign")){
           currencySymbol="£";
            }
            if(currency.equalsIgnoreCase("$ Dollar")){
            currencySymbol="$";
            }
        } else {
            currencySymbol = "Rs.";
        }

        subTotalView.setText(currencySymbol + subTotalString);
        totalTaxView.setText(currencySymbol + taxString);
        totalAmountView.setText(currencySymbol + totalString);

    }
}
