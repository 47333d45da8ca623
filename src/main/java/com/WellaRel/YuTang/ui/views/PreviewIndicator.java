/*
 * Horizontal strip of 70 dp thumbnails, one per material, kept in step with a ViewPager.
 * setupWithPager builds one Indicator per item and records each thumbnail's left and right edge
 * from its width and 10 px margins, rather than measuring the laid-out views. It then registers
 * the strip as the pager's page-change listener. Clicking a thumbnail jumps the pager to that page
 * without animation, and page scrolling scrolls the strip using the recorded edges. Page selection
 * reports the position to the select listener and shows the marker only under the selected
 * thumbnail.
 */
package com.WellaRel.YuTang.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.domain.Article;
import com.WellaRel.YuTang.domain.MaterialBase;
import com.WellaRel.YuTang.domain.Media;
import com.WellaRel.YuTang.domain.VideoContent;
import com.WellaRel.YuTang.ui.activities.PreviewActivity;
import com.WellaRel.YuTang.utils.DensityUtils;

import java.util.List;

public class PreviewIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Moves the pager without smooth scrolling; clicks before setupWithPager do nothing because
     * mPager is still null.
     */
    PreviewIndicator.OnClickListener onClickListener = new PreviewIndicator.OnClickListener() {
        @Override
        public void onClick(int position) {
            if (mPager != null)
                mPager.setCurrentItem(position, false);
        }
    };
    private Context context;
    private Indicator[] indicators;
    private android.widget.LinearLayout parent;
    private PreviewActivity.OnSelectListener selectListener;
    private ViewPager mPager;

    public PreviewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // A HorizontalScrollView holds one child, so all thumbnails go into this horizontal row.
        parent = new android.widget.LinearLayout(context);
        parent.setOrientation(android.widget.LinearLayout.HORIZONTAL);

        addView(parent);
    }

    /**
     * selectListener must be non-null because onPageSelected calls it unconditionally. Each call
     * rebuilds the thumbnails and adds this strip as a page-change listener on the given pager.
     */
    public void setupWithPager(List<MaterialBase> materialBases, ViewPager viewPager, PreviewActivity.OnSelectListener listener) {
        selectListener = listener;
        parent.removeAllViews();

        // Indicators are added in order because each one reads the previous entry's right edge.
        indicators = new Indicator[materialBases.size()];
        if (materialBases.size() > 0) {
            for (int i = 0; i < materialBases.size(); i++) {

                addIndicator(i, materialBases.get(i));
            }
        }

        mPager = viewPager;
        mPager.addOnPageChangeListener(this);
    }

    private void addIndicator(final int position, MaterialBase materialBase) {
        final Indicator indicator = new Indicator();
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.preview_indicator, null);
        ImageView img = view.findViewById(R.id.img);
        View ind = view.findViewById(R.id.indicator);

        android.widget.LinearLayout.LayoutParams params =
                new android.widget.LinearLayout.LayoutParams(DensityUtils.dp2px(context, 70),
                        DensityUtils.dp2px(context, 70));
        // Example with 70 dp at 210 px: the first thumbnail spans 10 to 220, and the second starts
        // at 220 + 10 = 230 and ends at 440. Margins are raw pixels while the size is converted
        // from dp. Only the first thumbnail starts with its marker visible.
        if (position == 0) {
            params.setMargins(10, 10, 10, 10);
            ind.setVisibility(VISIBLE);
            indicator.measurements.left = 10;
            indicator.measurements.right = indicator.measurements.left + params.width; // 图片右边界
        } else {
            params.setMargins(0, 10, 10, 10);
            indicator.measurements.left = indicators[position - 1].measurements.right + 10;
        }
        indicator.measurements.right = indicator.measurements.left + params.width; // 图片右边界
        indicator.measurements.width = params.width;
        indicator.measurements.height = params.height;
        view.setLayoutParams(params);

        if (materialBase instanceof Media) {
            Media media = (Media) materialBase;
            // Image content is a URL string, and video content is a VideoContent whose thumbID is
            // passed as the URL. The place drawable serves as both placeholder and error image.
            switch (media.getMaterialType()) {
                case "image":
                    GlideManager.load(context, (String) media.getContent(), R.drawable.place, img, GlideManager.FIT_CENTER);
                    break;
                case "video":
                    VideoContent content = (VideoContent) media.getContent();
                    GlideManager.load(context, content.getThumbID(), R.drawable.place, img, GlideManager.FIT_CENTER);
                    break;
                case "File":
                    // Files get a fixed icon by extension, loaded through the URL-less overload;
                    // other material types load nothing into img.
                    String format = media.getMaterialFormat();
                    int res;
                    switch (format) {
                        case ".docx":
                        case ".doc":
                            res = R.drawable.file_word;
                            break;
                        case ".xlsx":
                        case ".xls":
                            res = R.drawable.file_excel;
                            break;
                        case ".pptx":
                        case ".ppt":
                            res = R.drawable.file_powerpoint;
                            break;
                        default:
                            res = R.drawable.file_other;
                            break;
                    }
                    GlideManager.load(context, res, img, GlideManager.FIT_CENTER);
                    break;
            }
        } else if (materialBase instanceof Article) {
            Article article = (Article) materialBase;
            GlideManager.load(context, article.getThumbUrl(), R.drawable.place, img, GlideManager.FIT_CENTER);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(position);
            }
        });

        parent.addView(view);

        indicator.img = img;
        indicator.indicator = ind;
        indicators[position] = indicator;
    }

    private void updateView(int position, float positionOffset, int positionOffsetPixels) {
        int tabCount = indicators.length;
        final int lastTabIndex = tabCount - 1;

        // An empty strip or an out-of-range page does nothing; the last page has no following
        // entry to check.
        if (indicators.length == 0 || position > lastTabIndex) {
            return;
        }

        boolean check; // 检查tabs的Measurements
        if (position == lastTabIndex) {
            check = necessarilyMeasurementsCompleted(position, true);
        } else {
            check = necessarilyMeasurementsCompleted(position, false);
        }

        if (check) {
            updateTabPanel(position, positionOffset);
        }
    }

    private boolean necessarilyMeasurementsCompleted(int position, boolean isLast) {
        // 判断index的view和后面的view是否绘制完成
        return indicators[position].measurements != null &&
                (isLast || indicators[position + 1].measurements != null);
    }

    /**
     * Example: on page 0 halfway to page 1 with width 210, x = 10 + 0.5 × 210 = 115; negative
     * values are clamped to 0.
     */
    private void updateTabPanel(int position, float positionOffset) {
        int selectedWidth = indicators[position].measurements.width;
        int x;
        x = (int) (indicators[position].measurements.left + (positionOffset * selectedWidth));

        int scrollX = x;
        scrollTo(scrollX < 0 ? 0 : scrollX, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateView(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        selectListener.onSelect(position);

        if (indicators != null) {

            // The selected entry is found by identity. Its marker becomes visible and every other
            // marker is hidden.
            for (Indicator indicator : indicators) {
                if (indicators[position] == indicator) {
                    indicator.indicator.setVisibility(VISIBLE);
                } else {
                    indicator.indicator.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Holds each thumbnail's views and the computed edges that onPageScrolled uses to scroll the
     * strip.
     */
    private class Indicator {

        private ImageView img;
        private View indicator;
        private Measurements measurements;


        Indicator() {
            measurements = new Measurements();
        }

        private class Measurements {

            private int left;
            private int right;

            private int height;
            private int width;
        }
    }
}
