/*
 * Static strings shared by the gallery screen and CelebrationRecyclerAdapter; while empty, neither
 * section-wise mode nor downloads are on.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.activitys;

public class Constants {
    // "1" opens CelebImageActivity as the section-wise gallery
    public static String Sectionwise_gallary_images = "";
    // "Yes" when the school allows gallery images to be downloaded
    public static String Cheeckdonload = "";
}
