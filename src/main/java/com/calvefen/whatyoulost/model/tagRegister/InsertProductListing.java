/*
 * Holds the three string values of a product listing: a user key, a purchase tag key and a
 * description. Gson uses the @SerializedName keys as JSON property names, so renaming a Java field
 * leaves the wire format unchanged.
 */
package com.calvefen.whatyoulost.model.tagRegister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertProductListing {

@SerializedName("iUserID")
@Expose
private String iUserID;
@SerializedName("iPurchaseTagID")
@Expose
private String iPurchaseTagID;
@SerializedName("vDescription")
@Expose
private String vDescription;

/**
 * Stores the arguments as given with no checks, so a null argument stays null.
 */
public InsertProductListing(String iUserID, String iPurchaseTagID, String vDescription) {
this.iUserID = iUserID;
this.iPurchaseTagID = iPurchaseTagID;
this.vDescription = vDescription;
}

public InsertProductListing() {
}

public String getIUserID() {
return iUserID;
}

public void setIUserID(String iUserID) {
this.iUserID = iUserID;
}

public String getIPurchaseTagID() {
return iPurchaseTagID;
}

public void setIPurchaseTagID(String iPurchaseTagID) {
this.iPurchaseTagID = iPurchaseTagID;
}

public String getvDescription() {
return vDescription;
}

public void setvDescription(String vDescription) {
this.vDescription = vDescription;
}

}
