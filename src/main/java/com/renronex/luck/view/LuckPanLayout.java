package com.renronex.luck.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 转盘背景Layout: a round plate with a ring of lights in two colours that swap every delay.
 */
public class LuckPanLayout extends RelativeLayout {
    private static final int LIGHTS = 18;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int delayTime = 500;
    private boolean swapped;
    private final Runnable flash = new Runnable() {
        @Override
        public void run() {
            swapped = !swapped;
            invalidate();
            // Posts to a detached view wait in its queue, so the lights stop once it is gone.
            postDelayed(this, delayTime);
        }
    };

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        postDelayed(flash, delayTime);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setColor(Color.rgb(0xb7, 0x1c, 0x1c));
        canvas.drawCircle(cx, cy, radius, paint);
        float light = radius / 20;
        float ring = radius - light * 2;
        for (int i = 0; i < LIGHTS; i++) {
            paint.setColor((i % 2 == 0) != swapped ? Color.YELLOW : Color.WHITE);
            double angle = Math.toRadians(360.0 * i / LIGHTS);
            canvas.drawCircle(cx + ring * (float) Math.cos(angle), cy + ring * (float) Math.sin(angle), light, paint);
        }
    }
}
