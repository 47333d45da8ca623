package com.WellaRel.YuTang;

public final class Manifest {
  public static final class permission {
    /**
     * Allows an application to receive XiaoMi Push messages.
     */
    public static final String MIPUSH_RECEIVE = "com.WellaRel.YuTang.permission.MIPUSH_RECEIVE";
  }
}
