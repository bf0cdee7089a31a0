package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Free-text fields (names, addresses, descriptions): drops emoji, keeps everything else.
 */
public class TextInputFilter implements InputFilter {

    /**
     * False for emoji: code points outside the Basic Multilingual Plane, the pictographic blocks
     * (U+2600 to U+27BF, U+2B00 to U+2BFF), emoji joiners and selectors, and lone surrogates.
     */
    public static boolean isAllowed(int codePoint) {
        if (Character.isSupplementaryCodePoint(codePoint) || Character.getType(codePoint) == Character.SURROGATE) {
            return false;
        }
        return !(codePoint >= 0x2600 && codePoint <= 0x27BF) && !(codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                && codePoint != 0xFE0F && codePoint != 0x200D && codePoint != 0x20E3;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; ) {
            int c = Character.codePointAt(source, i);
            if (isAllowed(c)) {
                kept.appendCodePoint(c);
            } else {
                changed = true;
            }
            i += Character.charCount(c);
        }
        return changed ? kept : null;
    }
}
