/*
 * Receives a file opened from outside the app and sorts it by type before finishing at once. The
 * data URI is first resolved through the content resolver, with the URI's own path as a fallback.
 * Document and archive files are handed to the main screen by path. Files holding JSON with a
 * non-empty jidiBookId are only read, and iyd book files (suffix iydt, iyde or iyd2) are handed
 * over by the bookId read from their JSON. Anything else, or a file that does not exist, opens the
 * logo screen. Each JSON field is read by reparsing the whole file.
 */
package com.belderix.iyd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BookFileFilterActivity extends IydBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Any exception from handleIntent is swallowed, and finish runs in every case, so this
        // activity never stays on screen.
        try {
            handleIntent(intent);
        } catch (Exception e) {

        }
        finish();
    }

    private void handleIntent(Intent intent) {
        String path = null;
        Uri uri = intent.getData();
        // resolveFilePath gives "" when the query fails or returns no cursor, and new File("")
        // does not exist, so that case falls back to the URI's path.
        path = resolveFilePath(this, uri);
        File file = null;
        if (new File(path).exists()) {
            file = new File(path);
        } else {
            path = uri.getPath();
            path.replace("file://", "");
            file = new File(path);
        }
        if (file == null || !file.exists()) {
            launchLogo();
        } else {
            // The order matters: the extension checks need no file reading and run first. A file
            // with a non-empty jidiBookId only goes through saveBookInfo and starts no activity.
            if (isDocumentFile(path)) {
                startMainActivity(path, null);
            } else if (isArchiveFile(path)) {
                startMainActivity(path, null);
            } else if (hasJidiBookId(path)) {
                saveBookInfo(path);
            } else if (isIydBookFile(path)) {
                saveBookInfo(path);
                openBookById(path);
            } else {
                launchLogo();
            }
        }
    }

    /**
     * Each readJsonField call opens and parses the whole file again, so three fields mean three
     * full reads.
     */
    private void saveBookInfo(String path) {
        String bookId = readJsonField(path, "bookId");
        String bookName = readJsonField(path, "bookName");
        String sendUserId = readJsonField(path, "sendUserId");

        Book book = new Book();
        book.setBookId(bookId);
        book.setBookName(bookName);
    }

    /**
     * Only bookId reaches startMainActivity, with a null path, so the main screen gets sendBookId
     * and a null sendBookPath.
     */
    private void openBookById(String path) {
        String bookId = readJsonField(path, "bookId");
        String bookUrl = readJsonField(path, "bookUrl");
        String bookOrigin = readJsonField(path, "bookOrigin");
        startMainActivity(null, bookId);
    }

    /**
     * Exactly one of path and bookId is set by the callers. The intent goes to VenusActivity when
     * it is already running and to IydLogoActivity otherwise. NEW_TASK with CLEAR_TOP and
     * SINGLE_TOP brings an existing instance forward and clears any activities above it.
     */
    private void startMainActivity(String path, String bookId) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("option", "BookFile");
        bundle.putString("sendBookId", bookId);
        bundle.putString("sendBookPath", path);
        if (IydBaseApplication.isActivityRunning(this, VenusActivity.class)) {
            intent.setClass(this, VenusActivity.class);
        } else {
            intent.setClass(this, IydLogoActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Unlike the other checks, this one is case-sensitive and has no dot, so "a.IYDT" does not
     * match but "aiydt" does.
     */
    private boolean isIydBookFile(String path) {
        return path.endsWith("iydt") || path.endsWith("iyde") || path.endsWith("iyd2");
    }

    /**
     * The path is lowercased and trimmed first, so "Book.PDF " matches.
     */
    private boolean isDocumentFile(String path) {
        path = path.toLowerCase().trim();
        return path.endsWith(".pdf") || path.endsWith(".epub") || path.endsWith(".txt") || path.endsWith(".umd")
                || path.endsWith(".doc") || path.endsWith(".docx") || path.endsWith(".xls") || path.endsWith(".xlsx")
                || path.endsWith(".ppt") || path.endsWith(".pptx") || path.endsWith(".csv") || path.endsWith(".mobi");
    }

    private boolean isArchiveFile(String path) {
        path = path.toLowerCase().trim();
        return path.endsWith(".zip") || path.endsWith(".rar") || path.endsWith(".7z") || path.endsWith(".gzip");
    }

    private void launchLogo() {
        Intent intent = new Intent();
        intent.setClass(this, IydLogoActivity.class);
        startActivity(intent);
    }

    /**
     * Concatenates all lines without separators, parses the result as one JSON object and returns
     * the named string field. It returns null when the file is missing, and "" when reading or
     * parsing fails, when the field is absent (getString throws), or when memory runs out.
     */
    private String readJsonField(String path, String fieldName) {
        String text = "";
        BufferedReader buff = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                FileReader fr = new FileReader(file);

                buff = new BufferedReader(fr);
                StringBuilder jsonBuilder = new StringBuilder();
                String line;
                while (true) {
                    line = buff.readLine();
                    if (line == null) {
                        break;
                    }
                    jsonBuilder.append(line);
                }
                JSONObject object = new JSONObject(jsonBuilder.toString());
                text = object.getString(fieldName);
            } else {
                text = null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
        } finally {
            if (buff != null) {
                try {
                    buff.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return text;
    }

    /**
     * True only for a non-empty field. A missing file (null) and a file that is not JSON or lacks
     * the field ("") both give false.
     */
    private boolean hasJidiBookId(String path) {
        boolean result = false;
        String jidiBookId = readJsonField(path, "jidiBookId");
        if (!TextUtils.isEmpty(jidiBookId)) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * 通过uri返回文件路径
     */
    public String resolveFilePath(Context context, Uri uri) {
        String filePath = "";
        Cursor cursor = null;
        try {
            // Asks the content resolver for the MediaStore DATA column of the URI and takes the
            // first row; the cursor is closed in finally on every path.
            String[] projections = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, projections, null, null, null);
            if (cursor == null)
                return filePath;
            int columnIndex = cursor.getColumnIndexOrThrow(projections[0]);
            // The moveToFirst result is not checked. On an empty cursor getString throws, and the
            // catch leaves filePath as "".
            cursor.moveToFirst();
            filePath = cursor.getString(columnIndex);
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }
}
