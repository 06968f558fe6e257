package bratelio.gstinvoicemaker;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.navigation.NavigationView;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import unnamed.PdfCell;
import unnamed.PdfTable;
import unnamed.PdfColor;
import unnamed.TextChunk;
import unnamed.PdfDocument;
import unnamed.PermissionCompat;
import unnamed.PdfImage;
import unnamed.PdfHelper;

@SuppressLint("WrongConstant")
public class invoice extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public String buyerName;
    public TextView subTotalView;
    public TextView totalTaxView;
    public String email;
    public TextView totalAmountView;
    public double rate;
    public String gstin;
    public CardView cardView;
    public EditText notesInput;
    public String phone;
    public TextView clientGstinView;
    public String clientName;
    public String buyerState;
    public EditText dcInput;
    public String itemDescription;
    public EditText dueDateInput;
    public int hsn;
    public EditText invoiceDateInput;
    public EditText invoiceNoInput;
    public String itemName;
    public String city;
    public String sellerState;
    public String buyerCity;
    public String buyerAddress;
    public String alternateEmail;
    public String alternateGstin;
    public String alternatePhone;
    public ArrayList<Item> items;
    public String buyerState2;
    public Bitmap logoBitmap;
    public String sellerName;
    public File pdfFile;
    public String clientAddress2;
    public EditText poInput;
    public String clientCity;
    public TextView amountTextView;
    public String clientGSTIN;
    public int quantity;
    public String clientPostalCode;
    public String logoBase64;
    public Font descriptionFont;
    public Font itemFont;

    public class InvoiceSection {}

    /**
     * Writes the invoice to Documents/myinvoice/<invoice no>.pdf. Without storage permission it
     * only asks for it and returns, so no file is written on that call.
     */
    public final void savePdf() throws FileNotFoundException, DocumentException {


        int permissionCheck = PermissionCompat.checkSelfPermission(invoice.this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No permission granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS")) {
                    // All entry points use request code 111, so a permission result cannot tell
                    // which of them asked.
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
                } else {
                    // On API levels below M the dialog is never shown and the method just returns.
                    showConfirmDialog("You need to allow access to Storage", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
                        }
                    });
                }
            }
            // Returns after asking. The PDF is produced only on a later call once permission is
            // granted.
            return;
        }
        String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        // mkdir creates only the last folder level, so the public Documents folder must already
        // exist.
        File folder = new File(extStorageDirectory + "/myinvoice");
        if (!folder.exists()) {
            folder.mkdir();
        }
        // The invoice number is the file name, so saving the same number again overwrites the
        // earlier PDF, and an empty number gives a file named ".pdf".
        String pdfname = invoiceNoInput.getText().toString();
        pdfFile = new File(folder.getAbsolutePath(), pdfname + ".pdf");
        FileOutputStream outputStream = new FileOutputStream(pdfFile);

        Font NormalFont = new Font(Font.FontFamily.HELVETICA, 12);
        Font boldFont = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD, null);

        PdfDocument document = new PdfDocument();

        PdfWriter.getInstance(document, outputStream);

        document.open();
        Paragraph paragraph1 = new Paragraph("");
        new Paragraph("");
        Paragraph paragraph121 = new Paragraph("Tax Invoice", boldFont);
        paragraph121.setAlignment(Element.ALIGN_CENTER);
        new TextChunk("The quick brown ");
        String invoiceNo = invoiceNoInput.getText().toString();
        Paragraph invoiceNo1 = new Paragraph("Invoice No : " + invoiceNo, NormalFont);
        Paragraph invoiceDate = new Paragraph("Invoice Date : " + invoiceDateInput.getText().toString(), NormalFont);
        Paragraph dueDate = new Paragraph("Due Date : " + dueDateInput.getText().toString(), NormalFont);
        Paragraph po = new Paragraph("PO :  " + poInput.getText().toString(), NormalFont);
        Paragraph dc1 = new Paragraph("DC :  " + dcInput.getText().toString(), NormalFont);
        // The logo is stored as Base64. If the bytes are not a decodable image, decodeByteArray
        // returns null and the invoice is written without a logo.
        byte[] imageByteArray = Base64.decode(logoBase64, Base64.DEFAULT);
        logoBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
        if (logoBitmap != null) {
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Re-encoded as PNG before being handed to the PDF image. The quality argument has
                // no effect on lossless PNG.
                logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                PdfImage image = PdfImage.getInstance(stream.toByteArray());
                image.alignment = Element.ALIGN_RIGHT;
                // Fits the logo inside 150 × 120 points while keeping its aspect ratio.
                image.scaleToFit(150, 120);
                // The logo is attached to the DC paragraph, so it appears after the DC line rather
                // than beside the title.
                dc1.add(image);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        document.add(paragraph121);
        document.add(TextChunk.NEWLINE);
        document.add(invoiceNo1);
        document.add(invoiceDate);
        document.add(dueDate);
        document.add(po);
        document.add(dc1);
        // Two-column table for the Bill To block. The empty second and third cells keep the row
        // beside the "Bill To" heading blank.
        PdfTable table = PdfHelper.createTable(document, TextChunk.NEWLINE, 2);
        table.widthPercentage = 100;


        PdfCell cell1 = new PdfCell(new Phrase("Bill To",boldFont));
        cell1.border = 0;
        PdfCell cell2 = new PdfCell(new Phrase("",boldFont));
        cell2.border = 0;
        cell2.properties.alignment = Element.ALIGN_RIGHT;

        PdfCell cell3 = new PdfCell(new Phrase("",boldFont));
        cell3.border = 0;
        PdfCell cell4 = new PdfCell(new Phrase("",boldFont));
        cell4.border = 0;
        // Concatenating with "" turns a null field into the literal text "null" on the invoice.
        PdfCell cell10 = new PdfCell(new Phrase(""+buyerName,boldFont));
        cell10.border = 0;
        PdfCell cell41 = new PdfCell(new Phrase(""+buyerAddress,boldFont));
        cell41.border = 0;
        cell41.properties.alignment = Element.ALIGN_RIGHT;
        cell41.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell20 = new PdfCell(new Phrase(""+sellerName,NormalFont));
        cell20.border = 0;
        PdfCell cell21 = new PdfCell(new Phrase(""+city,NormalFont));
        cell21.border = 0;
        cell21.properties.alignment = Element.ALIGN_RIGHT;

        PdfCell cell22 = new PdfCell(new Phrase(""+clientAddress2,NormalFont));
        cell22.border = 0;
        PdfCell cell23 = new PdfCell(new Phrase(""+sellerState,NormalFont));
        cell23.border = 0;
        cell23.properties.alignment = Element.ALIGN_RIGHT;



        PdfCell cell31 = new PdfCell(new Phrase(""+clientCity,NormalFont));
        cell31.border = 0;



        PdfCell cell32 = new PdfCell(new Phrase(""+buyerCity,NormalFont));
        cell32.border = 0;
        cell32.properties.alignment = Element.ALIGN_RIGHT;



        PdfCell cell42 = new PdfCell(new Phrase(""+buyerState,NormalFont));
        cell42.border = 0;
        PdfCell cell43 = new PdfCell(new Phrase(""+buyerState2,NormalFont));
        cell43.border = 0;
        cell43.properties.alignment = Element.ALIGN_RIGHT;

        PdfCell cell24 = new PdfCell(new Phrase("Ph : "+phone,NormalFont));
        cell24.border = 0;
        PdfCell cell44 = new PdfCell(new Phrase("Ph : "+alternatePhone,NormalFont));
        cell44.border = 0;

        PdfCell cell25 = new PdfCell(new Phrase("Email : "+email,NormalFont));
        cell25.border = 0;
        PdfCell cell51 = new PdfCell(new Phrase("Email : "+alternateEmail,NormalFont));
        cell51.border = 0;
        cell51.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell52 = new PdfCell(new Phrase("GSTIN : "+gstin,NormalFont));
        cell52.border = 0;
        PdfCell cell26 = new PdfCell(new Phrase("GSTIN : "+alternateGstin,NormalFont));
        cell26.border = 0;
        cell26.properties.alignment = Element.ALIGN_RIGHT;
        cell44.properties.alignment = Element.ALIGN_RIGHT;



        table.horizontalAlignment = 2;

        // Cells fill the two-column table left to right, so each call adds two rows: the left cell
        // of a pair goes in column one and the right cell in column two. Reordering arguments
        // swaps which party's detail appears on which side.
        PdfHelper.addCells(table, cell1, cell2, cell3, cell4);
        PdfHelper.addCells(table, cell10, cell41, cell20, cell21);
        PdfHelper.addCells(table, cell22, cell23, cell31, cell32);
        PdfHelper.addCells(table, cell42, cell43, cell24, cell44);
        PdfHelper.addCells(table, cell25,cell51,cell52,cell26);

        paragraph1.add(table);
        document.add(paragraph1);
        PdfTable itemTable = PdfHelper.createTextTable(document, TextChunk.NEWLINE, "", 7);
        // Seven relative widths, one per column. Items & Desc gets 1.8 parts and Amount 1.3 parts,
        // so the count must match the seven columns.
        float width[] = {1.0f, 1.8f, 1.0f, 1.0f, 1.0f, 1.0f,1.3f};
        itemTable.setWidths(width);
        itemTable.widthPercentage = 100;
        PdfCell cellsno = new PdfCell(new Phrase(""));
        // Item table default cells have no border, so only explicitly set borders or backgrounds
        // are drawn.
        itemTable.defaultCell.border = 0;
        itemTable.widthPercentage = 100;
        itemTable.spacingBefore = 0;
        itemTable.spacingAfter = 0;
        // Coloured bar spanning the whole row above the item header
        cellsno.colspan = 10;
        cellsno.setPadding(6);
        cellsno.backgroundColor = new PdfColor(140, 221, 8,255);
        cellsno.properties.alignment = Element.ALIGN_CENTER;
        cellsno.border = 0;
        itemTable.addCell(cellsno);

        itemTable.defaultCell.properties.alignment = Element.ALIGN_CENTER;

        itemTable.defaultCell.backgroundColor = PdfColor.HEADER_COLOR;
        itemTable.defaultCell.paddingTop = 8f;
        itemTable.defaultCell.paddingTop = 8f;
        itemTable.defaultCell.setBorderLineWidth(1.f);
        itemTable.defaultCell.borderColor = PdfColor.HEADER_COLOR;
        // Alignment is set again before every addCell so each column keeps its own alignment
        // whatever the previous cell used.
        itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;itemTable.addCell("S.No");
        itemTable.defaultCell.properties.alignment = Element.ALIGN_LEFT;
        itemTable.addCell("Items & Desc");
        itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
        itemTable.addCell("HSN");
        itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;

        itemTable.addCell("Qty");
        itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
        itemTable.addCell("Unit Cost");
        itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
        itemTable.addCell("IGST");
        itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
        itemTable.addCell("Amount");


        cellsno.borderColor = PdfColor.BAR_BORDER_COLOR;
        cellsno.borderWidth = 4f;
        cellsno.border = 0;
        itemTable.defaultCell.properties.alignment = Element.ALIGN_CENTER;
        // Header styling is cleared here so item rows get no header background. Rows then get
        // centred text and a bottom padding of 10.
        itemTable.defaultCell.backgroundColor = null;
        itemTable.defaultCell.paddingBottom = 10;
        itemTable.defaultCell.paddingBottom = 10;

         // Each pass adds exactly seven cells, one per column. Adding or dropping a cell shifts
         // every later value into the wrong column. An empty list leaves only the header row.
         for(int i =0;i<items.size();i++){
             Item item = items.get(i);
             // These fields are overwritten on each pass and keep the last item's values after the
             // loop.
             itemName = item.Name;
             quantity = item.Quantity;

             itemDescription = item.Description;

             rate = item.Rate;
             hsn = item.hsn;
             int total = item.gst;
             // IGST column value is quantity × rate × gst / 100, e.g. 3 × 250.00 × 18 / 100 =
             // 135.00. The product is taken in double, so a large quantity cannot overflow an int.
             double am = (double) quantity * rate * item.gst / 100;
             // %.2f follows the device's default locale, so the decimal separator may be a comma.
             String amount = String.format("%.2f", am);
             double intTax = (double) item.gst;
             Phrase itemPhrase = new Phrase("",descriptionFont);
             TextChunk nameChunk = new TextChunk(itemName, itemFont);
             itemPhrase.add(nameChunk);
             TextChunk descriptionChunk = new TextChunk("\n"+itemDescription);
             itemPhrase.add(descriptionChunk);
             itemTable.defaultCell.properties.alignment = Element.ALIGN_LEFT;

             String rateText = String.format("%.2f", rate);
             String slno = String.valueOf(i+1);
             String qty1 = String.valueOf(quantity);
             String hs = String.valueOf(hsn);
             // String.valueOf on a double always prints a decimal part, so a gst of 18 shows as
             // "18.0%".
             String ig = String.valueOf(intTax);
             itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;itemTable.addCell(""+slno);
             itemTable.defaultCell.properties.alignment = Element.ALIGN_LEFT;
             itemTable.addCell(itemPhrase);
             itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
             itemTable.addCell(""+hs);
             itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
             itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
             itemTable.addCell(""+qty1);
             itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
             itemTable.addCell(rateText);

             itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
             itemTable.addCell(amount+"\n"+ig+"%");
             // Amount column is quantity × rate without tax, e.g. 3 × 250.00 = 750.00, so adding
             // the IGST line above does not give this figure.
             double lineQuantity = item.Quantity;
             double lineRate = item.Rate;
             String lineAmount = String.format("%.2f", lineQuantity * lineRate);

             itemTable.addCell(lineAmount);

             itemTable.defaultCell.properties.alignment = Element.ALIGN_RIGHT;
         }
         cellsno.border = 0;
        document.add(itemTable);
        // Totals table uses widths 3:1, so labels take 75% of the width and right-align against
        // the values.
        PdfTable table2 = PdfHelper.createTable(document, TextChunk.NEWLINE, 2);
        float widths5[] = {3.0f, 1.0f};
        table2.setWidths(widths5);
        table2.widthPercentage = 100;
        PdfCell cell5 = new PdfCell(new Phrase("SubTotal"));
        cell5.border = 0;
        cell5.properties.alignment = Element.ALIGN_RIGHT;
        // Totals are copied as shown on screen, not recomputed from the item list, so they match
        // the PDF rows only if the views are up to date.
        PdfCell cell6 = new PdfCell(new Phrase(subTotalView.getText().toString()));
        cell6.border = 0;
        cell6.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell7 = new PdfCell(new Phrase("Total Tax"));
        cell7.border = 0;
        cell7.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell8 = new PdfCell(new Phrase(totalTaxView.getText().toString()));
        cell8.border = 0;
        cell8.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell9 = new PdfCell(new Phrase("Total Amount"));
        cell9.border = 0;
        cell9.properties.alignment = Element.ALIGN_RIGHT;
        PdfCell cell11 = new PdfCell(new Phrase(totalAmountView.getText().toString()));
        cell11.border = 0;
        cell11.properties.alignment = Element.ALIGN_RIGHT;

        // Four cells here give the SubTotal and Total Tax rows. The two following cells form the
        // Total Amount row.
        PdfHelper.addCells(table2, cell5, cell6, cell7, cell8);
        table2.addCell(cell9);
        table2.addCell(cell11);
        document.add(table2);
        // Built here but added after the blank lines below, so the notes sit between the totals
        // and the signature line.
        Paragraph paragraph12 = new Paragraph(notesInput.getText().toString());
        paragraph12.setAlignment(Element.ALIGN_LEFT);
        document.add(TextChunk.NEWLINE);
        Paragraph paragraph13 = new Paragraph("Authorized Signature");
        paragraph13.setAlignment(Element.ALIGN_RIGHT);
        document.add(TextChunk.NEWLINE);
        document.add(paragraph12);
        document.add(TextChunk.NEWLINE);
        document.add(paragraph13);
        // The PDF is complete only after close(). An exception thrown earlier leaves a partial
        // file at pdfFile.
        document.close();
    }

    /**
     * Same storage-permission guard as savePdf, then hands off to generatePdf7.
     */
    public final void generatePdf() throws FileNotFoundException, DocumentException {


        int permissionCheck = PermissionCompat.checkSelfPermission(invoice.this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No permission granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS")) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
                } else {
                    showConfirmDialog("You need to allow access to Storage", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
                        }
                    });
                }
            }
            return;
        }
        generatePdf7();

    }

    /**
     * Same storage-permission guard as savePdf, then hands off to generatePdf8.
     */
    public final void createInvoicePdf() throws FileNotFoundException, DocumentException {
        int permissionCheck = PermissionCompat.checkSelfPermission(invoice.this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No permission granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS")) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
                } else {
                    showConfirmDialog("You need to allow access to Storage", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
                        }
                    });
                }
            }
            return;
        }
        generatePdf8();
    }

    /**
     * Same storage-permission guard as savePdf, then hands off to generatePdf9.
     */
    public final void generatePdf9WithPermission() throws FileNotFoundException, DocumentException {
        int permissionCheck = PermissionCompat.checkSelfPermission(invoice.this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No permission granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS")) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
                } else {
                    showConfirmDialog("You need to allow access to Storage", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
                        }
                    });
                }
            }
            return;
        }
        generatePdf9();
    }

    /**
     * Same storage-permission guard as savePdf, then hands off to generatePdf10.
     */
    public final void generatePdf10WithPermission() throws FileNotFoundException, DocumentException {
        int permissionCheck = PermissionCompat.checkSelfPermission(invoice.this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No permission granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS")) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
                } else {
                    showConfirmDialog("You need to allow access to Storage", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
                        }
                    });
                }
            }
            return;
        }
        generatePdf10();
    }

    /**
     * Same storage-permission guard as savePdf, then hands off to generatePdf11.
     */
    public final void generatePdfWithPermission() throws FileNotFoundException, DocumentException {

        int permissionCheck = PermissionCompat.checkSelfPermission(invoice.this, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // No permission granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale("android.permission.WRITE_CONTACTS")) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
                } else {
                    showConfirmDialog("You need to allow access to Storage", (dialog, which) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
                        }
                    });
                }
            }
            return;
        }
        generatePdf11();
    }


}
