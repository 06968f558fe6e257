package bratelio.gstinvoicemaker;

import java.io.Serializable;

/**
 * An invoice passed to the invoice screen as the Serializable extra "data".
 */
public class Invoices extends BaseModel implements Serializable {

}
