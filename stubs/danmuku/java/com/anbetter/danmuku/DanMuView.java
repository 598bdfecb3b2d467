// Stand-in for danmuku's DanMuView: a view that scrolls added DanMuModels from right to left in
// horizontal lanes (text on its background drawable), queued by priority while lanes are busy.
package com.anbetter.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.anbetter.danmuku.model.DanMuModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanMuView extends View {
    private static final long CROSS_MILLIS = 6000;

    private final List<DanMuModel> waiting = new ArrayList<>();
    private final List<Item> running = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean prepared;
    private long lastFrame;

    private static final class Item {
        final DanMuModel model;
        final int lane;
        final float width;
        final float height;
        float x;

        Item(DanMuModel model, int lane, float width, float height, float x) {
            this.model = model;
            this.lane = lane;
            this.width = width;
            this.height = height;
            this.x = x;
        }
    }

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the animation loop; items added before this wait in the queue. */
    public void prepare() {
        prepared = true;
        lastFrame = 0;
        invalidate();
    }

    public void add(DanMuModel model) {
        int i = 0;
        while (i < waiting.size() && waiting.get(i).getPriority() >= model.getPriority()) i++;
        waiting.add(i, model);
        invalidate();
    }

    private float textHeight(DanMuModel m) {
        paint.setTextSize(m.textSize > 0 ? m.textSize : 36);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float laneHeight(DanMuModel m) {
        return textHeight(m) + m.textBackgroundPaddingTop + m.textBackgroundPaddingBottom;
    }

    private float itemWidth(DanMuModel m) {
        paint.setTextSize(m.textSize > 0 ? m.textSize : 36);
        float text = m.text == null ? 0 : paint.measureText(m.text);
        return m.textBackgroundMarginLeft + m.textMarginLeft + text + m.textBackgroundPaddingRight;
    }

    /** Moves waiting items into lanes whose last item has fully entered the view. */
    private void launchWaiting() {
        if (waiting.isEmpty() || getHeight() == 0) return;
        float lane = laneHeight(waiting.get(0));
        int lanes = Math.max(1, (int) (getHeight() / lane));
        Iterator<DanMuModel> it = waiting.iterator();
        while (it.hasNext()) {
            DanMuModel m = it.next();
            int free = -1;
            for (int l = 0; l < lanes && free < 0; l++) {
                boolean busy = false;
                for (Item item : running) {
                    if (item.lane == l && item.x + item.width + item.model.marginLeft > getWidth()) busy = true;
                }
                if (!busy) free = l;
            }
            if (free < 0) return;
            running.add(new Item(m, free, itemWidth(m), laneHeight(m), getWidth()));
            it.remove();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!prepared) return;
        long now = SystemClock.uptimeMillis();
        float dx = lastFrame == 0 ? 0 : (now - lastFrame) * (getWidth() / (float) CROSS_MILLIS);
        lastFrame = now;
        launchWaiting();
        Iterator<Item> it = running.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            item.x -= dx;
            if (item.x + item.width < 0) {
                it.remove();
                continue;
            }
            draw(canvas, item);
        }
        if (!running.isEmpty() || !waiting.isEmpty()) {
            postInvalidateOnAnimation();
        } else {
            lastFrame = 0;
        }
    }

    private void draw(Canvas canvas, Item item) {
        DanMuModel m = item.model;
        float top = item.lane * item.height;
        float left = item.x + m.marginLeft;
        if (m.textBackground != null) {
            m.textBackground.setBounds(new Rect((int) (left + m.textBackgroundMarginLeft), (int) top,
                    (int) (left + item.width), (int) (top + item.height)));
            m.textBackground.draw(canvas);
        }
        if (m.text != null) {
            paint.setTextSize(m.textSize > 0 ? m.textSize : 36);
            paint.setColor(m.textColor);
            float baseline = top + m.textBackgroundPaddingTop - paint.getFontMetrics().ascent;
            canvas.drawText(m.text, left + m.textBackgroundMarginLeft + m.textMarginLeft, baseline, paint);
        }
    }
}
