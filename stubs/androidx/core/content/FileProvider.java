// Stand-in for androidx.core's FileProvider: d is getUriForFile over the cache-path and files-path
// roots of the provider's FILE_PROVIDER_PATHS meta-data.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FileProvider extends ContentProvider {
    public static Uri d(Context context, String authority, File file) throws IOException, XmlPullParserException {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("No provider for " + authority);
        }
        XmlResourceParser paths = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
        String path = file.getCanonicalPath();
        while (paths.next() != XmlPullParser.END_DOCUMENT) {
            File base = "cache-path".equals(paths.getName()) ? context.getCacheDir()
                    : "files-path".equals(paths.getName()) ? context.getFilesDir() : null;
            if (paths.getEventType() != XmlPullParser.START_TAG || base == null) {
                continue;
            }
            String root = new File(base, paths.getAttributeValue(null, "path")).getCanonicalPath();
            if (path.startsWith(root + "/")) {
                return new Uri.Builder().scheme("content").authority(authority)
                        .path(paths.getAttributeValue(null, "name") + path.substring(root.length())).build();
            }
        }
        throw new IllegalArgumentException("No root contains " + path);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
