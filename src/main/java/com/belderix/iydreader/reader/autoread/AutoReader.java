package com.belderix.iydreader.reader.autoread;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belderix.iydreader.uireader.PageReaderView;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

/**
 * Auto reading: a line moves down the page in speedNum quarter seconds, the next page showing
 * above it and the current one below. At the bottom the reader turns the page and the line starts
 * again at the top; after the last page the reader reports the book's end. A tap opens the
 * reader's menu. speedNum runs from 1 (fastest) to 100 and is kept in the settings.
 */
public class AutoReader {

    private static final int DEFAULT_SPEED = 40;

    private final PageReaderView reader;
    private final Paint linePaint = new Paint();
    private int speedNum;
    private boolean running;
    private long startTime;
    private float progress;

    public AutoReader(PageReaderView reader) {
        this.reader = reader;
        speedNum = PrefUtil.getInt(SPKey.READ_AUTO_SPEED, DEFAULT_SPEED);
        linePaint.setColor(0xFF3BA924);
        linePaint.setStrokeWidth(2 * reader.getResources().getDisplayMetrics().density);
    }

    /**
     * Starts at the top of the page.
     */
    public void start() {
        progress = 0;
        restart();
    }

    /**
     * Goes on from where the line stopped.
     */
    public void restart() {
        running = true;
        startTime = SystemClock.uptimeMillis() - (long) (progress * duration());
        reader.postInvalidate();
    }

    public void pause() {
        running = false;
    }

    public void stop() {
        running = false;
        progress = 0;
        reader.postInvalidate();
    }

    public void setSpeed(int speed) {
        speedNum = Math.max(1, Math.min(100, speed));
        PrefUtil.putInt(SPKey.READ_AUTO_SPEED, speedNum);
    }

    public int getSpeedNum() {
        return speedNum;
    }

    public void computeScroll() {
        if (!running) {
            return;
        }
        progress = (SystemClock.uptimeMillis() - startTime) / (float) duration();
        if (progress >= 1) {
            // startAutoRead restarts this reader at the top when a next page exists
            if (reader.startAutoRead()) {
                reader.snapshotPage();
            } else {
                reader.reportBookmark();
            }
        }
        reader.postInvalidate();
    }

    public void draw(Canvas canvas, Bitmap current, Bitmap next) {
        int y = (int) (Math.min(progress, 1f) * canvas.getHeight());
        canvas.drawBitmap(current, 0, 0, null);
        if (y > 0) {
            canvas.save();
            canvas.clipRect(0, 0, canvas.getWidth(), y);
            canvas.drawBitmap(next, 0, 0, null);
            canvas.restore();
            canvas.drawLine(0, y, canvas.getWidth(), y, linePaint);
        }
    }

    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            reader.reportChapter();
        }
        return true;
    }

    private long duration() {
        return speedNum * 250L;
    }
}
