/*
 * Holds the single data-binding ID constant _all, whose value is zero.
 */
package com.WellaRel.YuTang;

public class BR {
    public static final int _all = 0;
}
