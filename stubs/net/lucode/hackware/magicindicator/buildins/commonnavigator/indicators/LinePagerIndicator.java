// Stand-in for MagicIndicator's LinePagerIndicator (the library is not served): a rounded line at
// the bottom, under the selected title (as wide as the title, or lineWidth in MODE_EXACTLY),
// sliding to the next title as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private float lineHeight, lineWidth, roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<View> titleViews;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    /** The line takes the first colour. */
    public void setColors(Integer... colors) {
        // Later colours are ignored, while the library blends between the given colours as the
        // pager scrolls.
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    private float[] edges(View title) {
        if (mode == MODE_EXACTLY) {
            float center = (title.getLeft() + title.getRight()) / 2f;
            return new float[]{center - lineWidth / 2, center + lineWidth / 2};
        }
        // Any mode other than MODE_EXACTLY uses the title's full bounds, while the library's
        // MODE_WRAP_CONTENT fits the line to the text's width.
        return new float[]{title.getLeft(), title.getRight()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews == null || titleViews.isEmpty()) {
            return;
        }
        int last = titleViews.size() - 1;
        float[] from = edges(titleViews.get(Math.min(position, last)));
        float[] to = edges(titleViews.get(Math.min(position + 1, last)));
        float left = from[0] + (to[0] - from[0]) * startInterpolator.getInterpolation(positionOffset);
        float right = from[1] + (to[1] - from[1]) * endInterpolator.getInterpolation(positionOffset);
        canvas.drawRoundRect(left, getHeight() - lineHeight, right, getHeight(), roundRadius, roundRadius, paint);
    }
}
