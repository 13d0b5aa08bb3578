/*
 * Gson target for the text-notice reply: the JSON array under "SNotice" fills sNotice, and each
 * element's keys match Title, Description and Date exactly.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.activitys;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelDesNotesGetSet {
    @SerializedName("SNotice")
    public ArrayList<SNotice> sNotice;

    // one text notice, named as the web service names its columns
    public static class SNotice {
        public String Title, Description, Date;
    }
}
