package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a field to a number of bytes, counting an ASCII character as 1 byte and any other
 * character (e.g. Chinese) as 2, as in GBK. Input that does not fit is cut at the limit.
 */
public class ByteLenghtFilter implements InputFilter {

    private final int maxBytes;

    public ByteLenghtFilter(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    private static int bytes(char c) {
        return c < 0x80 ? 1 : 2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int used = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                used += bytes(dest.charAt(i));
            }
        }
        int keep = start;
        while (keep < end && used + bytes(source.charAt(keep)) <= maxBytes) {
            used += bytes(source.charAt(keep));
            keep++;
        }
        if (keep == end) {
            return null;
        }
        if (keep > start && Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
        }
        return source.subSequence(start, keep);
    }
}
