/*
 * Common id, owner id and created/updated ints for models; Serializable so subclasses can travel
 * in intents.
 */
package bratelio.gstinvoicemaker;

import java.io.Serializable;

public class BaseModel implements Serializable{
    public long Id;
    public int Created;
    public int Updated;
    public long UserId;

}
