/*
 * Filters each edit to the field, keeping ASCII letters, ASCII digits and characters from U+4E00
 * to U+9FA5.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only letters, digits and Chinese characters (invitation codes, names).
 */
public class NumberAndLetterInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || (c >= '\u4e00' && c <= '\u9fa5')) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        // Null keeps the inserted text as it is; otherwise the kept characters replace it, e.g.
        // typing "a-1" gives "a1".
        return changed ? kept : null;
    }
}
