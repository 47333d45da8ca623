// Stand-in for android-pdfview (com.lidong.pdf), which no registry serves: 翻页回调.
package com.lidong.pdf.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
