package com.obbetia.base.string;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.function.Supplier;

/**
 * Builds styled text in one chain, e.g.
 * {@code SpanUtil.create().append("事故原因*").setColor("*", 0xfff63434).into(textView)}.
 * The decorators style every occurrence of their target in the text appended so far.
 */
public class SpanUtil {

    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private String lastTarget;

    public static SpanUtil create() {
        return new SpanUtil();
    }

    public SpanUtil append(String part) {
        text.append(part == null ? "" : part);
        return this;
    }

    /**
     * Appends a part in the given typeface style (Typeface.BOLD = 1).
     */
    public SpanUtil appendWithStyle(String part, int style) {
        int start = text.length();
        append(part);
        text.setSpan(new StyleSpan(style), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtil setColor(String target, int color) {
        return span(target, () -> new ForegroundColorSpan(color));
    }

    /**
     * Text size of the target in sp.
     */
    public SpanUtil setTextSize(String target, int sp) {
        return span(target, () -> new AbsoluteSizeSpan(sp, true));
    }

    public SpanUtil setStyle(String target, int style) {
        return span(target, () -> new StyleSpan(style));
    }

    /**
     * Typeface style of the target decorated last (the whole text if none).
     */
    public SpanUtil setStyle(int style) {
        return setStyle(lastTarget == null ? text.toString() : lastTarget, style);
    }

    public void into(TextView view) {
        view.setText(text);
    }

    private SpanUtil span(String target, Supplier<Object> span) {
        lastTarget = target;
        if (target == null || target.isEmpty()) {
            return this;
        }
        String whole = text.toString();
        int from = whole.indexOf(target);
        while (from >= 0) {
            text.setSpan(span.get(), from, from + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = whole.indexOf(target, from + target.length());
        }
        return this;
    }
}
