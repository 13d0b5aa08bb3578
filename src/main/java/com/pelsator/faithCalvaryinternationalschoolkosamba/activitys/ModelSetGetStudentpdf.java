/*
 * Gson target for the PDF-notice reply: the array under "SNotice" fills sNotice, each element read
 * into Title, Date and FileName by matching key names.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.activitys;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ModelSetGetStudentpdf {
    @SerializedName("SNotice")
    public ArrayList<SNotice> sNotice;

    // one PDF notice, named as the web service names its columns
    public static class SNotice {
        public String Title, Date, FileName;
    }
}
