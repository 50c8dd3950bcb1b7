/*
 * A Fragment that builds the cartoon reader's main overlay menu. onCreate caches the host
 * IydCartoonReaderActivity and the book's id and name. onCreateView inflates the layout, then
 * initViews sets what is shown based on book origin, network, device and reader mode, and
 * initListeners attaches listener objects. Each listener gets this fragment so it can call back
 * into its package-private methods: gotoCommentListActivity and currentModeLight. Results arrive
 * back through CommentCountCallback and DeleteNoteEvent, which update the comment count and
 * bookmark icon. onStart and onStop show and hide the status bar so it is visible only while the
 * menu is.
 */
package com.belderix.iydcartoonreader.fragment;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.net.NetworkUtils;

public class CartoonMenuFragment extends IydBaseFragment {

    private ImageView backButton, downloadButton, markButton, btnComment;
    private LinearLayout menuMore;
    private RelativeLayout mCommentLayout = null;
    /**
     * Set only by onEventMainThread: true when a successful type-1 DeleteNoteEvent carries a
     * non-empty note list.
     */
    boolean hasNote = false;
    public static String READER_MODE_KEY = "reader_mode";
    private LinearLayout catalogLayout, jumpLayout, lightLayout, settingLayout;
    private RelativeLayout blankLayout;
    private CheckBox readerModeBox;
    TextView commentNumText;
    private ImageView btnReward;

    /**
     * Copied from the host activity in onCreate; gotoCommentListActivity replaces a null value
     * with an empty string.
     */
    protected String bookId = null;
    private String bookName;


    String commentNum;
    /**
     * True only when the activity's reader mode is 0; initViews checks the mode box for every
     * other mode.
     */
    boolean isDayMode;

    /**
     * Assigned by a cast in onCreate, so the fragment must be attached to an
     * IydCartoonReaderActivity, or onCreate throws ClassCastException. Every later method depends
     * on it.
     */
    IydCartoonReaderActivity readerActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydCartoonReaderActivity) getActivity();
        bookId = readerActivity.getBookId();
        bookName = readerActivity.getBookName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root's layout params are not resolved
        // against the container. The root's touch listener sees touches that child views do not
        // consume.
        View v = inflater.inflate(R.layout.cartoon_reader_menu, null);
        v.setOnTouchListener(new MenuTouchListener(CartoonMenuFragment.this));
        initViews(v);
        initListeners();
        return v;
    }

    /**
     * Must run after onCreate, because it reads readerActivity, and before initListeners, which
     * uses the view fields it fills.
     */
    public void initViews(View v) {
        readerActivity.reportMarkEvent();
        mCommentLayout = (RelativeLayout) v.findViewById(R.id.comment_layout);
        // Origins 1, 2 and 3 hide the comment section; origin 0 and any other value keep it.
        if (readerActivity.getBookOrigin() == 1
                || readerActivity.getBookOrigin() == 3
                || readerActivity.getBookOrigin() == 2) {
            mCommentLayout.setVisibility(View.GONE);
        }
        backButton = (ImageView) v.findViewById(R.id.menu_back);
        downloadButton = (ImageView) v.findViewById(R.id.menu_download);
        markButton = (ImageView) v.findViewById(R.id.menu_mark);
        btnComment = (ImageView) v.findViewById(R.id.cartoon_comment_imageView);
        catalogLayout = (LinearLayout) v.findViewById(R.id.menu_catalog);
        jumpLayout = (LinearLayout) v.findViewById(R.id.menu_jump);
        lightLayout = (LinearLayout) v.findViewById(R.id.menu_light);
        menuMore = (LinearLayout) v.findViewById(R.id.menu_more);
        settingLayout = (LinearLayout) v.findViewById(R.id.menu_setting);
        blankLayout = (RelativeLayout) v.findViewById(R.id.menu_blank);

        readerModeBox = (CheckBox) v.findViewById(R.id.reader_menu_mode_box);
        commentNumText = (TextView) v.findViewById(R.id.cartoon_commnet_num);
        btnReward = (ImageView) v.findViewById(R.id.btn_reward);

        // The reward button is shown, and later tagged, only for origin 0.
        if (readerActivity.getBookOrigin() == 0) {
            btnReward.setVisibility(View.VISIBLE);
        } else {
            btnReward.setVisibility(View.GONE);
        }

        // The comment count is requested only while the network is available; offline, the count
        // text is hidden and no request is sent.
        if (NetworkUtils.isNetworkAvailable(readerActivity.getBaseContext())) getCommentNum();
        else commentNumText.setVisibility(View.GONE);

        // On limited devices the mark, brightness and download entries are removed. The mark
        // button is INVISIBLE rather than GONE, so it keeps its space in the top bar.
        if (DeviceUtil.isLimitedDevice(mContext)) {
            markButton.setVisibility(View.INVISIBLE);
            lightLayout.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
        }

        // Example: reader mode 1 gives isDayMode false, so the night-mode box starts checked.
        isDayMode = readerActivity.getReaderMode() == 0 ? true : false;
        readerModeBox.setChecked(isDayMode ? false : true);

        RelativeLayout topbar = (RelativeLayout) v.findViewById(R.id.cartoon_menu_top);
        // When the status-layout preference is off, which is the default, the top bar gets top
        // padding equal to IydBaseActivity.barHeight.
        if (!PrefUtil.getBoolean(SPKey.READER_LAYOUT_STATUS, false)) {
            topbar.setPadding(0, IydBaseActivity.barHeight, 0, 0);
        }

        btnReward.setOnClickListener(new RewardClickListener(this));

        // Each view id gets a fixed tag string through the base class's putItemTag.
        putItemTag(R.id.menu_mark, "CartoonMenuFrament_menu_mark");
        putItemTag(R.id.menu_catalog,
                "CartoonMenuFrament_menu_catalog");
        putItemTag(R.id.menu_jump,
                "CartoonMenuFrament_menu_jump");
        putItemTag(R.id.menu_light,
                "CartoonMenuFrament_menu_light");
        putItemTag(R.id.menu_more, "CartoonMenuFrament_menu_more");
        putItemTag(R.id.menu_blank,
                "CartoonMenuFrament_reader_menu_blank");
        putItemTag(R.id.menu_back, "CartoonMenuFrament_menu_back");
        putItemTag(R.id.menu_setting,
                "CartoonMenuFrament_menu_setting");
        putItemTag(R.id.reader_menu_mode_box,
                "CartoonMenuFrament_reader_menu_mode_box");
        putItemTag(R.id.menu_download,
                "CartoonMenuFrament_menu_multiple_download");
        putItemTag(R.id.cartoon_comment_imageView,
                "CartoonMenuFrament_cartoon_comment_imageView");
        if (readerActivity.getBookOrigin() == 0)
            putItemTag(R.id.btn_reward,
                    "CartoonMenuFrament_btn_reward");
    }

    /**
     * Each listener receives this fragment rather than a view, so clicks are handled by calling
     * back into this class.
     */
    public void initListeners() {
        btnComment.setOnClickListener(new CommentListClickListener(this));
        backButton.setOnClickListener(new CloseOrFinishClickListener(this));
        downloadButton.setOnClickListener(new MenuOptionClickListener(this));
        markButton.setOnClickListener(new BookMarkToggleClickListener(this));
        readerModeBox.setOnCheckedChangeListener(new NightModeCheckListener(this));
        catalogLayout.setOnClickListener(new MenuReaderOptionClickListener(this));
        jumpLayout.setOnClickListener(new MenuSharedOptionClickListener(this));
        lightLayout.setOnClickListener(new MenuFirstActionClickListener(this));
        menuMore.setOnClickListener(new MenuSecondActionClickListener(this));
        settingLayout.setOnClickListener(new MenuThirdActionClickListener(this));
        blankLayout.setOnClickListener(new MenuItemMapClickListener(this));
    }

    /**
     * Events that failed, have a null list, or have a type other than 1 leave the icon and hasNote
     * unchanged. Otherwise the icon switches to the delete-note image when the list is non-empty,
     * and back to the plain note image when it is empty.
     */
    public void onEventMainThread(DeleteNoteEvent event) {
        Log.e("-------eventdata", event.noteList + "");
        if (event.isSuccess() && event.noteList != null && event.type == 1) {
            if (event.noteList.size() > 0) {
                hasNote = true;
                markButton.setImageResource(R.drawable.reader_menu_top_note_del);
            } else {
                hasNote = false;
                markButton.setImageResource(R.drawable.reader_menu_top_note);
            }
        }
    }

    /**
     * Sends a GET for book info keyed by bookId. The fragment class and bookId are passed to the
     * client as extra arguments, and the response goes to CommentCountCallback, which holds this
     * fragment.
     */
    private void getCommentNum() {
        String MobileCommentCount_Url = "http://forum.example/v2/index.php/Api/getBookinfoById?book_id=" + bookId;
        readerActivity.getApp().getHttpClient().get(MobileCommentCount_Url, getClass(), bookId, new CommentCountCallback(this));
    }

    /**
     * Builds the comment-list page URL and posts it as an OpenSkinPageEvent. The first five
     * characters of the app's versionName go in as clientVersion; the hard-coded default stays if
     * the package lookup throws NameNotFoundException.
     */
    final void gotoCommentListActivity() {
        String aClientVersion = "5.9.6";
        try {
            aClientVersion = readerActivity.getPackageManager().getPackageInfo(readerActivity.getPackageName(), 0).versionName.substring(0, 5);
        } catch (PackageManager.NameNotFoundException e) {
        }
        Log.e("---sam", aClientVersion.substring(0, 5));
        // Nulls become empty strings so the query never carries the word null. Only the book name
        // is URI-encoded; the book id and the stored user id (empty by default) are appended as
        // is.
        if (bookName == null) bookName = "";
        if (bookId == null) bookId = "";
        String str = "book_id=" + bookId + "&" + "user_id=" + PrefUtil.getString(SPKey.USER_ID, "") + "&" + "name=" + Uri.encode(bookName) + "&" + "clientVersion=" + aClientVersion;
        String url;
        // The parameters are joined with & when the base URL already holds a query, otherwise with
        // ?.
        if ("http://forum.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY".contains("?")) {
            url = "http://forum.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY" + "&" + str;
        } else {
            url = "http://forum.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY" + "?" + str;
        }
        Log.e("samlee", "openCommentListActivity url=" + url);
        OpenSkinPageEvent event = new OpenSkinPageEvent(IydCartoonReaderActivity.class, url, "comment", "list",
                "read_comment_list", bookId, bookName);
        mEvent.post(event);
    }

    /**
     * Picks the day flag for reader mode 0 and the night flag for mode 1; any other mode does
     * nothing. If the stored flag equals isSystem, system light is applied, otherwise custom
     * light, and either path stores the new flag. Example: with the flag true, a call with false
     * goes custom and stores false; a second call with false now matches and goes system, storing
     * true. So false toggles the setting, while true reapplies the current one.
     */
    final void currentModeLight(boolean isSystem) {
        // day
        if (readerActivity.getReaderMode() == 0) {
            if (PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true) == isSystem) {
                setAsSystemLight();
            } else {
                setAsCustomLight();
            }
            // night
        } else if (readerActivity.getReaderMode() == 1) {
            if (PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, true) == isSystem) {
                setAsSystemLight();
            } else {
                setAsCustomLight();
            }
        }
    }

    /**
     * Sets the window brightness to the activity's screen brightness divided by 255, mapping 0–255
     * onto the 0–1 range of screenBrightness. For example, 128 gives about 0.502.
     */
    private void setAsSystemLight() {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = readerActivity.getScreenBrightness() / 255f;
        window.setAttributes(lp);
        setReaderIsSystemLight(true);
    }

    /**
     * Reapplies the activity's own stored brightness level instead of the system value.
     */
    private void setAsCustomLight() {
        readerActivity.setBrightness(readerActivity.getBrightness());
        setReaderIsSystemLight(false);
    }

    /**
     * Writes to the day or night key depending on the current reader mode; other modes store
     * nothing.
     */
    private void setReaderIsSystemLight(boolean isSystem) {
        if (readerActivity.getReaderMode() == 0) {
            PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, isSystem);
        } else if (readerActivity.getReaderMode() == 1) {
            PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, isSystem);
        }
    }

    @Override
    public void onStart() {
        // The main-menu flag is set before the status bar is shown; onStop clears the flag and
        // hides the bar.
        readerActivity.setStateBarMainMenu(true);
        readerActivity.showStatusBar();
        super.onStart();
    }

    @Override
    public void onStop() {
        readerActivity.setStateBarMainMenu(false);
        readerActivity.hideStatusBar();
        super.onStop();
    }
}
