// Stand-in for android-pdfview (com.lidong.pdf), which no registry serves: 下载 PDF 到本地后用 PdfRenderer 逐页显示.
package com.lidong.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private OnPageChangeListener pageListener;
    private OnDrawListener drawListener;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    // url 的文件存为缓存目录下的 fileName（已有则直接用），再渲染全部页面
    public void fileFromLocalStorage(OnPageChangeListener pageListener, final OnLoadCompleteListener loadListener,
                                     OnDrawListener drawListener, final String url, final String fileName) {
        this.pageListener = pageListener;
        this.drawListener = drawListener;
        final int width = getResources().getDisplayMetrics().widthPixels;
        new Thread(() -> {
            try {
                File file = new File(getContext().getCacheDir(), fileName);
                if (!file.exists()) {
                    InputStream in = new URL(url).openStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
                    out.close();
                    in.close();
                }
                // Every page is rendered up front at screen width and kept in memory as a bitmap,
                // with no zoom, whereas the library renders parts of pages as they scroll into
                // view and supports zooming.
                PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                final List<Bitmap> bitmaps = new ArrayList<>();
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page.close();
                    bitmaps.add(bitmap);
                }
                renderer.close();
                post(() -> {
                    for (Bitmap bitmap : bitmaps) {
                        ImageView image = new ImageView(getContext());
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                        pages.addView(image);
                    }
                    loadListener.loadComplete(bitmaps.size());
                    currentPage = 1;
                    this.pageListener.onPageChanged(currentPage, bitmaps.size());
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 以视口顶部所在的页为当前页（从 1 计）
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getBottom() > t) {
                if (i + 1 != currentPage) {
                    currentPage = i + 1;
                    pageListener.onPageChanged(currentPage, pages.getChildCount());
                }
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawListener != null && currentPage > 0) {
            drawListener.onLayerDrawn(canvas, getWidth(), pages.getChildAt(currentPage - 1).getHeight(), currentPage);
        }
    }
}
