/*
 * Callback contract that receives the number of a newly selected page.
 */
package com.WellaRel.YuTang.interfaces;

public interface OnPageChangeListener {
    public void onPageChanged(int page);
}
