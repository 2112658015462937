/*
 * Declares one permission-name constant built from the push service name and the app package.
 */
package com.landenex.fuqiduo;

public final class Manifest {
  public static final class permission {
    public static final String fuqiduo = "getui.permission.GetuiService.com.landenex.fuqiduo";
  }
}
