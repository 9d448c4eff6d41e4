/*
 * Declares the name string of the app's custom JPush message permission.
 */
package com.fennedor.weilei;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.fennedor.weilei.permission.JPUSH_MESSAGE";
  }
}
