/*
 * Draws a ring-shaped progress gauge as two stroked arcs: a background arc spanning the full
 * circle minus an offsetAngle gap on each side, and a foreground arc covering the progress
 * fraction of it. Setters store geometry and colours for the next onDraw; the colour and width
 * setters also update the paints.
 */
package ru.zendavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.push.DisplayUtil;

public class KarmaRoundView extends View {

    private float progress = 1;
    private int backColor = 0xFF888888;
    private int mainColor = 0xFFFF0000;

    private int rowWidth = 3;


    private int direction = -1;
    private float offsetAngle = 30;

    private float strokeWidth;

    private float startAngle = -270;

    private RectF arcBounds;

    private Paint mainPaint;
    private Paint backPaint;

    public KarmaRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();

    }

    /**
     * Rebuilds both paints from the current colour fields, so colours set earlier survive a
     * setRowWidth call; the width comes from DisplayUtil.dpToPx(rowWidth).
     */
    private void initPaints() {

        // Stroke width is computed only here, from the current rowWidth.
        strokeWidth = DisplayUtil.dpToPx(rowWidth);

        mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainPaint.setColor(mainColor);
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setStrokeWidth(strokeWidth);
        mainPaint.setDither(true);
        mainPaint.setStrokeJoin(Paint.Join.ROUND);
        mainPaint.setStrokeCap(Paint.Cap.ROUND);
        mainPaint.setPathEffect(new PathEffect());

        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setColor(backColor);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setDither(true);
        backPaint.setStrokeJoin(Paint.Join.ROUND);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setPathEffect(new PathEffect());

        // Left and top are inset by the stroke width here; right and bottom are recomputed in each
        // onDraw because the view has no size yet when this runs in the constructor.
        arcBounds = new RectF(strokeWidth, strokeWidth, getWidth(), getHeight());

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // With the defaults (direction -1, offset 30, start -270) the arc starts at -300 degrees
        // and the background sweeps -300, drawn counter-clockwise and leaving a 60-degree gap.
        float startFrom = startAngle + ((direction == 1) ? offsetAngle : (-1 * offsetAngle));

        arcBounds.right = getWidth() - strokeWidth;
        arcBounds.bottom = getHeight() - strokeWidth;

        float backSweepAngle = (direction * (360 - offsetAngle * 2));

        canvas.drawArc(arcBounds, startFrom, backSweepAngle, false, backPaint);

        // Truncated to whole degrees; progress 0.5 with the defaults gives -150.
        int sweepAngle = (int)(progress * backSweepAngle);
        canvas.drawArc(arcBounds, startFrom, sweepAngle, false, mainPaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setMainColor(int mainColor) {
        this.mainColor = mainColor;
        mainPaint.setColor(mainColor);
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
        backPaint.setColor(backColor);
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setOffsetAngle(float offsetAngle) {
        this.offsetAngle = offsetAngle;
    }

    public void setRowWidth(int rowWidth) {
        this.rowWidth = rowWidth;
        initPaints();
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
