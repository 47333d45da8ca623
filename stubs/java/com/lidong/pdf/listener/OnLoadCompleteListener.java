// Stand-in for android-pdfview (com.lidong.pdf), which no registry serves: 加载完成回调.
package com.lidong.pdf.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
