/*
 * Runs one-time app and shelf setup on a background thread when a valid InitShelfEvent arrives,
 * then posts a completion InitShelfEvent(true). Each setup step is wrapped in its own catch, so a
 * failure in one still lets the later steps and the completion event run. Built-in books are
 * seeded from an asset JSON list only while a stored version is below 23. Their covers and files
 * are copied out of the assets, and they are inserted into the book table ordered by the user's
 * gender choice. Before the insert, up to three of the most recently read books get slightly later
 * read dates. Helper methods read asset text and copy asset files into directories, returning the
 * new file path or null when the copy fails.
 */
package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iyd.actions.AppDataInitializer;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydtools.util.ZipUtil;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.shelf.InitShelfEvent;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.asset.AssetInitializer;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.PathUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zeroturnaround.zip.commons.FileUtils;
import org.zeroturnaround.zip.commons.IOUtils;

public class InitShelfAction extends BaseAction {

    public InitShelfAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(InitShelfEvent event) {
        // An invalid event does no setup and posts no completion event.
        if (event.isValid()) {
            long initTimeCounterStart = System.currentTimeMillis();
            // The engine is set up before the data initializer and the book seeding, and a
            // Throwable is caught here so errors as well as exceptions are contained.
            try {
                ((IydVenusApp) mIydApp).initEngine();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                new AppDataInitializer().init(mIydApp);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                initBuiltBook();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The three channel asset setups run only when Logger reports debug mode.
            if (Logger.isDebug()) {
                Log.e("dev_user", "init shelf addDefaultPublicHtml");
                try {
                    AssetInitializer.initChuban(mIydApp);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Log.e("dev_user", "init shelf addDefaultBoyHtml");
                try {
                    AssetInitializer.initBoyChannel(mIydApp);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Log.e("dev_user", "init shelf addDefaultGirlHtml");
                try {
                    AssetInitializer.initGirlChannel(mIydApp);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // The default icon copy is not version-gated, so it runs on every valid init event.
            copyIcon();
            // Posted after all steps, whether or not any of them failed.
            mEventBus.post(new InitShelfEvent(true));
        }
    }

    private void initBuiltBook() {
        // Stored version 23 marks this seeding as done; an unset version reads as 0 and triggers
        // it.
        if (PrefUtil.getInt(SPKey.BUILT_BOOK_VERSION, 0) < 23) {
            String bookJsonStr = getAssetsTxt(mIydApp.getAssets(), "book/bookList");
            // An unreadable or empty list returns before the version is saved, so seeding is tried
            // again on the next init.
            if (TextUtils.isEmpty(bookJsonStr)) {
                return;
            }
            JSONArray bookArray = null;
            try {
                // A parse failure also returns without saving the version, keeping the retry.
                bookArray = new JSONArray(bookJsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            Date nowDate = new Date(System.currentTimeMillis());

            // All books ordered by LastReadDate, newest first, so the first entries are the most
            // recently read.
            List<Book> lastBook = bookData.queryDataOrderDesc(BookDao.Properties.LastReadDate);

            int bookSize = lastBook == null ? 0 : lastBook.size();
            // Caps the count at three: five books give 3, and two books give 2.
            bookSize = bookSize >= 3 ? 3 : bookSize;
            // A start time of 1000 ms gives read times of 1200, 1199 and 1198. These lie ahead of
            // the inserted books' date, which is taken a moment later, so in newest-first order
            // these books stay on top.
            Long initReadTime = System.currentTimeMillis() + 200;
            Book[] books = new Book[bookSize];
            for (int i = 0; i < bookSize; i++) {
                Book book = lastBook.get(i);
                book.setLastReadDate(new Date(initReadTime - i));
                books[i] = book;
            }
            // Entries whose id already exists in the table are left out, so running this again
            // does not duplicate built-in books.
            List<Book> initBookList = getInitBookList(bookArray);

            if (initBookList.size() > 0) {
                Book[] initBooks = new Book[initBookList.size()];
                initBooks = initBookList.toArray(initBooks);
                // New books are inserted before the existing books are updated, both in
                // transactions, and each step is skipped when its array is empty.
                bookData.insertInTxData(initBooks);
            }

            if (books.length > 0) {
                bookData.updateDataInTx(books);
            }
            // Saved once both steps have run, even if no built-in books were new.
            PrefUtil.putInt(SPKey.BUILT_BOOK_VERSION, 23);
        }
    }

    /**
     * Builds Book objects for entries not yet in the table. Boy, girl and other books are kept in
     * separate lists and then joined, girl books first for a "female" choice and boy books first
     * otherwise. A null or empty array gives an empty list.
     */
    private List<Book> getInitBookList(JSONArray jsonBookList) {
        List<Book> bookList = new ArrayList<Book>();
        if (jsonBookList == null || jsonBookList.length() == 0)
            return bookList;
        int bookNum = jsonBookList.length();
        String id = null, type = null;
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        AssetManager am = mIydApp.getAssets();
        Date nowDate = new Date(System.currentTimeMillis());
        List<Book> boyList = new ArrayList<>(), girlList = new ArrayList<>(), manBoyList = new ArrayList<>();
        // Any stored value other than "female", including the "none" default, uses the boy-first
        // order.
        String choiceGender = PrefUtil.getString(SPKey.CHOICE_MALE_FEAMEL, "none");
        for (int i = 0; i < bookNum; i++) {
            // Each entry has its own catch, so one malformed entry is skipped without losing the
            // others.
            try {
                JSONObject bookJson = jsonBookList.getJSONObject(i);
                if (bookJson != null) {
                    type = bookJson.optString("type");
                    Book book = new Book();
                    id = bookJson.optString("id");
                    // Entries with an empty id are ignored, and so are entries whose id already
                    // exists as a BookId.
                    if (!TextUtils.isEmpty(id)) {
                        Book book1 = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(id));
                        if (book1 == null) {
                            book.setBookId(id);
                            book.setBookName(bookJson.optString("name"));
                            book.setCustomName(bookJson.optString("name"));
                            book.setAuthor(bookJson.optString("author"));
                            // The AddedFrom flag is 1 only when the channel is exactly "HaiWai",
                            // otherwise 0.
                            if ("HaiWai".equals(Logger.getChannel())) {
                                book.setAddedFrom((byte) 1);
                            } else
                                book.setAddedFrom((byte) 0);
                            // picUrl is stored both as the cover and as the custom cover.
                            book.setCustomCoverUri(bookJson.optString("picUrl"));
                            book.setCoverUri(bookJson.optString("picUrl"));
                            book.setFirstLetter("a");

                            // The cover asset named by picJpg is copied into the cover directory
                            // under a name derived from picUrl.
                            String coverPath = copyAssetsCoverFile(bookJson.optString("picUrl"), am, PathUtil.getCoverDir(), bookJson.optString("picJpg"));

                            String assetPath = bookJson.optString("path");
                            // The book file is copied into a directory chosen by the book id.
                            String bookPath = copyAssetsFile(am, BookFileUtils.getBookDir(id), assetPath);
                            // If the copy fails the path is null, so the file path and downloaded
                            // flag are left unset.
                            if (!TextUtils.isEmpty(bookPath)) {
                                book.setFilePath(bookPath);
                                book.setDownloaded(true);
                            }

                            // Added and read dates share one timestamp, taken once before the
                            // loop.
                            book.setAddedDate(nowDate);
                            book.setLastReadDate(nowDate);
                            // Any type other than "boy" or "girl", including a missing one, goes
                            // to the third list placed last.
                            if ("boy".equals(type)) {
                                boyList.add(book);
                            } else if ("girl".equals(type)) {
                                girlList.add(book);
                            } else {
                                manBoyList.add(book);
                            }


                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("female".equals(choiceGender)) {
            bookList.addAll(girlList);
            bookList.addAll(boyList);
            bookList.addAll(manBoyList);
        } else {
            bookList.addAll(boyList);
            bookList.addAll(girlList);
            bookList.addAll(manBoyList);
        }
        return bookList;
    }

    /**
     * Returns the whole asset as a string, or null when the name is empty or the asset cannot be
     * opened or read.
     */
    private String getAssetsTxt(AssetManager am, String fileName) {
        String string = null;
        InputStream in = null;
        if (!TextUtils.isEmpty(fileName)) {
            try {
                in = am.open(fileName);
                // reads the whole stream as UTF-8 text
                string = IOUtils.toString(in, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not reading succeeded, and copes with a stream that was never
                // opened.
                IOUtils.closeQuietly(in);
            }
        }
        return string;
    }

    /**
     * Copies a cover asset into copyPath, creating the directory if needed. Returns the output
     * path, or null if either path is empty or the copy throws an IOException.
     */
    private String copyAssetsCoverFile(String url, AssetManager am, String copyPath, String assetPath) {
        String strOutUri = null;

        if (!TextUtils.isEmpty(copyPath) && !TextUtils.isEmpty(assetPath)) {
            File file = new File(copyPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The hash is appended straight to copyPath, so any separator must already end
            // copyPath. A hash of -12345 gives copyPath + "-12345".
            File outFile = new File(copyPath + url.hashCode());
            InputStream in = null;
            try {
                in = am.open(assetPath);
                FileUtils.copy(in, outFile);
                strOutUri = outFile.getPath();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(in);
            }
        }
        // An IOException is printed and swallowed here, so callers only see a null result.
        return strOutUri;
    }

    /**
     * Copies an asset into copyPath under the file name that getFileName takes from assetPath.
     * Returns the output path, or null on empty inputs or an IOException.
     */
    private String copyAssetsFile(AssetManager am, String copyPath, String assetPath) {
        String strOutUri = null;

        if (!TextUtils.isEmpty(copyPath) && !TextUtils.isEmpty(assetPath)) {
            File file = new File(copyPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String assetName = null;
            assetName = com.belderix.iydtools.utils.FileUtils.getFileName(assetPath);

            // The name is appended directly to copyPath, so copyPath needs its trailing separator.
            File outFile = new File(copyPath + assetName);
            InputStream in = null;
            try {
                in = am.open(assetPath);
                FileUtils.copy(in, outFile);
                strOutUri = outFile.getPath();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IOUtils.closeQuietly(in);
            }
        }
        return strOutUri;
    }

    public void addDefaultHtml() {
        // The presence of this unpacked page is used to tell whether the HTML bundle is installed.
        String nweBookPath = PathUtil.getBaseDir() + "mobile/webview/bookIndex/recommand_index.html";
        int version = PrefUtil.getInt(SPKey.CHOICE_VERSION, 0);
        // Reinstalls when the page is missing or the stored version is below 1.
        if (!new File(nweBookPath).exists() || version < 1) {
            AssetManager am = mIydApp.getAssets();
            try {
                File file = new File(PathUtil.getBaseDir() + "html.zip");
                // The bundled zip is copied to the base directory, unpacked there, and then
                // removed.
                copyAssetsFile(am, PathUtil.getBaseDir(), "html/html.zip");
                ZipUtil.unzip(PathUtil.getBaseDir() + "html.zip", PathUtil.getBaseDir());
                file.delete();
                // Set only after unzip and delete complete; an exception skips it, so the install
                // is tried again on a later call.
                PrefUtil.putInt(SPKey.CHOICE_VERSION, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void copyIcon() {
        AssetManager am = mIydApp.getAssets();
        try {
            // The copy already returns null on an IOException; this catch covers any other
            // exception.
            copyAssetsFile(am, PathUtil.getIconDir(), "icon/default_book.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
