/*
 * Touch input builds one Path: a down event starts a new sub-path, and each move adds a line
 * segment and marks the pad as signed. onDraw strokes that path with a black, 8-pixel,
 * round-capped paint. clear empties the path and resets the flag. save draws the same path with
 * the same paint onto a white bitmap the size of the view, so the PNG matches what is on screen.
 */
package com.obbetia.view.signatureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Hand-signature pad: draws the finger's strokes, can be cleared, and saves what was drawn as a
 * PNG file.
 */
public class SignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Set only by a move event, so a plain tap (down then up with no move) leaves it false.
     */
    private boolean signed = false;

    public SignatureView(Context context) {
        super(context);
        init();
    }

    public SignatureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignatureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so the stroke looks the same however the view is created.
     */
    private void init() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moveTo opens a new sub-path with no connecting line, so separate strokes stay
                // apart. Returning true makes the view receive the move events that follow.
                path.moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                signed = true;
                // Asks for a redraw so the new segment shows at once through onDraw.
                invalidate();
                return true;
            default:
                // Up, cancel and other actions leave the path unchanged.
                return super.onTouchEvent(event);
        }
    }

    /**
     * @return true once a stroke has been drawn since the last clear
     */
    public boolean getSigstatus() {
        return signed;
    }

    /**
     * Wipes the pad.
     */
    public void clear() {
        path.reset();
        signed = false;
        invalidate();
    }

    /**
     * Saves the signature on a white background as a PNG in the app's cache directory.
     */
    public File save() throws IOException {
        // A view not yet laid out has a width or height of 0, which createBitmap rejects, so each
        // side is at least 1.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The new ARGB_8888 bitmap starts transparent, so it is filled white before the stroke is
        // drawn.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        // The name carries the current time in milliseconds, so each save writes a new file in the
        // cache directory.
        File file = new File(getContext().getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        // The stream is closed even if compress fails, and an IOException from opening the file
        // reaches the caller.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
