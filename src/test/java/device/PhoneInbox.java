package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The phone's SMS inbox (the "sms" provider, which Robolectric has not): a message is kept as it
 * arrives, with its address, body and date, and those who watch the inbox are told.
 */
public class PhoneInbox extends ContentProvider {

    private SQLiteDatabase inbox;

    @Override
    public boolean onCreate() {
        inbox = SQLiteDatabase.create(null);
        inbox.execSQL("CREATE TABLE sms (address TEXT, body TEXT, date INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return inbox.query("sms", projection, selection, args, null, null, order);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inbox.insert("sms", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public void shutdown() {
        inbox.close();
    }
}
