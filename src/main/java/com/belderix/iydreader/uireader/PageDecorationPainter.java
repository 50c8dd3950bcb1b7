/*
 * Paints the decorations around a rendered reader page: a header with the truncated title on the
 * left and the chapter position on the right, and a footer with the page number on the right and a
 * battery gauge, clock and optional overlay bitmap on the left. Every method re-reads the page
 * margins from the view's properties on each call. Each uses a base font of 12 density-independent
 * pixels, scales font and margin by 1.6 on tablets, and draws nothing when the margin cannot hold
 * the text. The three Paint objects are shared and reconfigured on each call. drawFooter ends by
 * calling drawBatteryAndTime, so both footer parts share one size check.
 */
package com.belderix.iydreader.uireader;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.provider.Settings;

import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class PageDecorationPainter {
    private PageReaderView view;
    /**
     * Reused for header, footer and time text; size, alignment, color and alpha are set before
     * each use.
     */
    private Paint textPaint;
    private Paint batteryPaint;
    private Paint bitmapPaint;

    PageDecorationPainter(PageReaderView view) {
        textPaint = new Paint();
        batteryPaint = new Paint();
        bitmapPaint = new Paint();
        this.view = view;

        textPaint.setAntiAlias(true);

        batteryPaint.setAntiAlias(true);

        bitmapPaint.setAntiAlias(true);
        // The overlay bitmap is always drawn semi-transparent.
        bitmapPaint.setAlpha(100);
    }

    void drawHeader(Canvas canvas, String text, int chapterIndex, int color) {
        // Margins must be integer strings here, or Integer.parseInt throws NumberFormatException;
        // a missing key counts as zero.
        int headerTopMargin = Integer.parseInt(view.properties.getProperty("crengine.page.margin.top", "0"));
        int headerLeftMargin = Integer.parseInt(view.properties.getProperty("crengine.page.margin.left", "0"));
        int headerRightMargin = Integer.parseInt(view.properties.getProperty("crengine.page.margin.right", "0"));
        // The font size is converted to pixels, so at density 2.0 it is 24 px, and 38 px on a
        // tablet.
        int headerFontSize = (int) (12 * view.getResources().getDisplayMetrics().density);
        if (DeviceUtil.isTablet(view.getContext())) {
            headerTopMargin = (int) (headerTopMargin * 1.6F);
            headerFontSize = (int) (headerFontSize * 1.6F);
        }

        // The header needs a top margin of at least 1.2 times the font size. A 24 px font
        // therefore needs 28.8 px, and below that nothing is drawn.
        if (headerTopMargin < headerFontSize * 1.2F) {
            return;
        }

        textPaint.setTextSize(headerFontSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(color);
        textPaint.setAlpha(100);
        // The character limit is 60% of the text area divided by the width of one CJK glyph. For
        // example, a 1080 px canvas with 40 px side margins and a 24 px-wide glyph gives 1000 ×
        // 0.6 / 24 = 25 characters. Truncation counts characters, not measured width.
        int maxTextLength = (int) ((canvas.getWidth() - headerLeftMargin - headerRightMargin) * 0.6F / textPaint.measureText("国"));

        if (text.length() > maxTextLength) {
            text = text.substring(0, maxTextLength);
        }
        // The baseline sits at 1.1 × font size plus half the spare margin. A 24 px font in a 48 px
        // margin gives 26.4 + (48 − 28.8) / 2 = 36.
        final int textY = (int) (headerFontSize * 1.1F + ((headerTopMargin - headerFontSize * 1.2F) / 2F));
        canvas.drawText(text, headerLeftMargin, textY, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The zero-based chapter index is shown one-based against the chapter list size. The
        // "HaiWai" channel gets the English form; other channels wrap the numbers in localized
        // prefix and suffix strings.
        if ("HaiWai".equals(Logger.getChannel())){
            text = "Chapter " + (chapterIndex + 1) + "/" + view.chapterProvider.getChapterList().size();
        }else {
            text = view.getResources().getString(AppResourceIds.StringRes.str_header_chapter1) + (chapterIndex + 1) + "/" + view.chapterProvider.getChapterList().size() + view.getResources().getString(AppResourceIds.StringRes.str_header_chapter);
        }
        canvas.drawText(text, canvas.getWidth() - headerRightMargin, textY, textPaint);
    }

    void drawFooter(Canvas canvas, int pageIndex, int pageCount, int color) {
        int footerRightMargin = Integer.parseInt(view.properties.getProperty("crengine.page.margin.right", "0"));
        // The bottom margin is parsed as a float and truncated, so "12.5" gives 12.
        int footerBottomMargin = (int) Float.parseFloat(view.properties.getProperty("crengine.page.margin.bottom", "0"));
        int footerFontSize = 12;
        float density = view.getResources().getDisplayMetrics().density;
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The compound assignment truncates back to int, so density 1.5 gives 18 px.
        footerFontSize *= density;
        if (DeviceUtil.isTablet(view.getContext())) {
            footerBottomMargin = (int) (footerBottomMargin * 1.6F);
            footerFontSize = (int) (footerFontSize * 1.6F);
        }

        // The footer is skipped unless the bottom margin is at least one font size tall.
        if (footerBottomMargin < footerFontSize) {
            return;
        }

        textPaint.setTextSize(footerFontSize);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(color);
        textPaint.setAlpha(100);
        String text;
        if ("HaiWai".equals(Logger.getChannel())){
            text = (pageIndex + 1) + " / " + pageCount;
        }else {
            text = (pageIndex + 1) + " / " + pageCount + view.getResources().getString(AppResourceIds.StringRes.str_footer_page);
        }
        // The text is right-aligned at the right margin, with its baseline raised 70% of the spare
        // margin above the bottom edge. A 60 px margin with a 24 px font gives (60 − 24) × 0.7 =
        // 25 px.
        canvas.drawText(text, width - footerRightMargin, height - (int) ((footerBottomMargin - footerFontSize) * 0.7), textPaint);

        drawBatteryAndTime(canvas, color);
    }

    void drawBatteryAndTime(Canvas canvas, int color) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int footerLeftMargin = Integer.parseInt(view.properties.getProperty("crengine.page.margin.left", "0"));
        int footerBottomMargin = (int) Float.parseFloat(view.properties.getProperty("crengine.page.margin.bottom", "0"));
        int footerFontSize = 12;
        float density = view.getResources().getDisplayMetrics().density;
        // Corners are rounded only on screens denser than 1.5; otherwise every radius below is
        // multiplied by zero.
        float cornerRadiusRatio = density > 1.5 ? 1.0F : 0.0F;
        footerFontSize *= density;

        if (DeviceUtil.isTablet(view.getContext())) {
            footerBottomMargin = (int) (footerBottomMargin * 1.6F);
            footerFontSize = (int) (footerFontSize * 1.6F);
        }

        if (footerBottomMargin < footerFontSize) {
            return;
        }

        // battery
        float batteryHeight = footerFontSize * 0.7F;
        float batteryWidth = batteryHeight * 2;
        batteryPaint.setColor(color);
        batteryPaint.setAlpha(100);

        batteryPaint.setStyle(Paint.Style.STROKE);
        batteryPaint.setStrokeWidth(1 * density);
        // The gauge's bottom edge lines up with the footer text baseline.
        float bTop = height - batteryHeight - (int) ((footerBottomMargin - footerFontSize) * 0.7);
        float bLeft = footerLeftMargin + 2 * density;
        float bRight = bLeft + batteryWidth;
        float bBottom = height - (int) ((footerBottomMargin - footerFontSize) * 0.7);
        RectF batteryBorderRect = new RectF(bLeft, bTop, bRight, bBottom);
        // The view's lastScrollPercent serves as the cached battery fraction. Only a value outside
        // 0..1 triggers a battery query.
        float percent = view.lastScrollPercent;
        if (percent < 0 || percent > 1) {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver returns the sticky battery intent without installing a
            // listener.
            Intent batteryStatus = view.getContext().registerReceiver(null, ifilter);
            int level = -1;
            int scale = -1;
            if (batteryStatus != null) {
                level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                if (level >= 0 && scale >= 0 && level <= scale) {
                    // Level 45 on scale 100 gives 0.45, which is stored back on the view so later
                    // draws skip the query.
                    percent = level / (float) scale;
                    view.lastScrollPercent = percent;
                }
            }
        }

        // The fill is inset by one density unit on each side, and its width is that fraction of
        // the inner width.
        float cap = percent * (batteryWidth - 2 * density);
        bLeft = bLeft + 1 * density;
        bTop = bTop + 1 * density;
        bBottom = bTop + batteryHeight - 2 * density;
        bRight = bLeft + cap;
        RectF batteryCapRect = new RectF(bLeft, bTop, bRight, bBottom);

        // The terminal nub starts a quarter of the gauge height below the gauge top, is half the
        // gauge height tall and 2 density units wide, and sits just right of the body.
        float bTop2 = height - batteryHeight + (batteryHeight / 4) - (int) ((footerBottomMargin - footerFontSize) * 0.7);
        float bLeft2 = footerLeftMargin + batteryWidth + 2 * density;
        float bRight2 = bLeft2 + 2 * density;
        float bBottom2 = bTop2 + batteryHeight / 2;
        RectF batteryHeadRect = new RectF(bLeft2, bTop2, bRight2, bBottom2);

        canvas.drawRoundRect(batteryBorderRect, 2f * density * cornerRadiusRatio, 2f * density * cornerRadiusRatio, batteryPaint);
        batteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(batteryCapRect, 1.5f * density * cornerRadiusRatio, 1.5f * density * cornerRadiusRatio, batteryPaint);

        // The clip is not restored here. It limits the nub, time and bitmap to the right of the
        // gauge, and stays on the canvas for the caller unless the caller saved and restored the
        // canvas state.
        canvas.clipRect(footerLeftMargin + batteryWidth + 2 * density + 1 * density, 0, width, height);
        canvas.drawRoundRect(batteryHeadRect, 1.0f * density * cornerRadiusRatio, 1.0f * density * cornerRadiusRatio, batteryPaint);

        // time
        textPaint.setColor(color);
        textPaint.setAlpha(100);
        textPaint.setTextAlign(Paint.Align.LEFT);
        String time = getTime();
        float timeWidth = textPaint.measureText(time);
        // The time starts 0.6 font sizes to the right of the gauge and shares the page number's
        // baseline.
        canvas.drawText(time, footerLeftMargin + batteryWidth + 2 * density + footerFontSize * 0.6F, height - (int) ((footerBottomMargin - footerFontSize) * 0.7), textPaint);

        // The overlay is scaled to the font size in height and keeps its aspect ratio. A 40 × 20
        // bitmap with a 24 px font is drawn 48 px wide, placed after the time text plus the same
        // gap again.
        if (view.bookFlag) {
            float bitmapX = footerLeftMargin + batteryWidth + 2 * density + footerFontSize * 0.6F + timeWidth + 2 * density + footerFontSize * 0.6F;
            int bitmapLeft = (int) bitmapX;
            int bitmapTop = (height - (int) ((footerBottomMargin - footerFontSize) * 0.7)) - footerFontSize;
            int bitmapRight = (int) (bitmapX + footerFontSize * ((float) (view.overlayBitmap.getWidth()) / (float) (view.overlayBitmap.getHeight())));
            int bitmapBottom = height - (int) ((footerBottomMargin - footerFontSize) * 0.7);
            final Rect dst = new Rect(bitmapLeft, bitmapTop, bitmapRight, bitmapBottom);
            final Rect src = new Rect(0, 0, view.overlayBitmap.getWidth(), view.overlayBitmap.getHeight());
            canvas.drawBitmap(view.overlayBitmap, src, dst, bitmapPaint);
        }
    }

    /**
     * Uses 24-hour "HH:mm" unless the system 12/24 setting is "12". In that case it uses "hh:mma",
     * with the marker moved first for languages starting with "zh" or "cn".
     */
    private String getTime() {
        final String CFG_12_24_HOURS = "12";
        String timeFormat = "HH:mm";
        String t = Settings.System.getString(view.getContext().getContentResolver(), Settings.System.TIME_12_24);
        String language = Locale.getDefault().getLanguage();
        if (t != null && t.equals(CFG_12_24_HOURS)) {
            timeFormat = "hh:mma";
            if (language.indexOf("zh") == 0 || language.indexOf("cn") == 0) {
                timeFormat = "ahh:mm";
            }
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Formatting with Locale.CHINESE takes the AM/PM marker from Chinese locale data whatever
        // the device language is.
        SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat, Locale.CHINESE);
        t = dateFormat.format(calendar.getTime());
        return t;
    }
}
