package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copying to the clipboard, and cleaning pasted text.
 */
public class ClipboardUtils {

    private ClipboardUtils() {
    }

    /** Copies text (null counts as empty) and shows toast. */
    public static void copyText(Context context, String text, String toast) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        ToastUtil.show(toast);
    }

    /**
     * Removes whitespace, line breaks and the characters TextInputFilter rejects; null gives "".
     */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        text.codePoints()
                .filter(c -> !Character.isWhitespace(c) && !Character.isSpaceChar(c) && TextInputFilter.isAllowed(c))
                .forEach(sb::appendCodePoint);
        return sb.toString();
    }
}
