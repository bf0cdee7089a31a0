package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.obbetia.base.file.pdf.PDFFileInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File names, types and sizes for downloads and the local PDF list.
 */
public class FileUtils {

    /** The text after the last "." of a name or address, without any "?query"; "" if none. */
    public static String getExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf('/');
        return dot > slash ? name.substring(dot + 1) : "";
    }

    /** The MIME type of an extension, or null if it is unknown. */
    public static String getMimeType(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    /** An intent that opens file in another app, which is allowed to read it. */
    public static Intent getOpenIntent(Context context, File file, String mimeType) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Name, path, size and last change of a local PDF. */
    public static PDFFileInfo getPdfFileInfo(File file) {
        PDFFileInfo info = new PDFFileInfo();
        info.fileName = file.getName();
        info.filePath = file.getAbsolutePath();
        info.fileSize = file.length();
        info.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified()));
        return info;
    }

    /** A size in bytes as B, KB or MB, for example 1536 gives "1.50KB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.ROOT, "%.2fMB", size / (1024.0 * 1024.0));
    }
}
