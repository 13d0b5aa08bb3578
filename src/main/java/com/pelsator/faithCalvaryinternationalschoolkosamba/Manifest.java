/*
 * Holds the app's C2D_MESSAGE permission name as a constant for code references.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.pelsator.faithCalvaryinternationalschoolkosamba.permission.C2D_MESSAGE";
  }
}
