/*
 * Lets a reader rate a book and write a comment, styled with one of six bubble backgrounds and
 * shown against a 500-character counter, then posts it as a book comment or, when the launch
 * extras carry the flag "chapterComment", as a chapter comment. onCreate binds the views, restores
 * the bubble style from preferences, wires separate listener classes that read and change this
 * activity's package-private fields, and reads the book details from the intent extras.
 * submitComment relies on that setup: it reads the stored style, the typed text and those extras
 * to build the message and pick the request. openCommentList builds a comment-list URL from the
 * same extras and opens it by posting a page event.
 */
package cn.velvinor.comment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvinor.share.IydBaseShareActivity;

import com.app.comment.res.R;
import com.belderix.iydcore.event.member.MemberChangeEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.utils.ModelUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.Base64Util;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

import java.util.HashMap;
import java.util.Map;

// 书籍的评论
public class BookCommentActivity extends IydBaseShareActivity {

    /**
     * Book name from the extras; it is sent with a book comment, URI-encoded into the comment-list
     * URL, and used as the title when no title is passed.
     */
    String bookName;

    private RelativeLayout commonLayout;
    /**
     * Source of the comment text; its text and hint colours follow the bubble style chosen in
     * onCreate.
     */
    EditText contentEdit;
    TextView surplusText; // 剩余
    TextView levelText;

    private Button sendButton;

    RatingBar ratingBar;

    private TextView backText; // 返回

    /**
     * Private and used only as the denominator of the counter label, which starts as "0/500".
     */
    private final int maxLength = 500;// 最大长度
    /**
     * Message built by submitComment, either the raw input or the input wrapped in the style's
     * HTML div pair; both request helpers read it from here.
     */
    protected String mMsg = "";

    /**
     * The value "chapterComment" switches both submitComment and openCommentList to the chapter
     * variant; any other value, or null, means a whole-book comment.
     */
    protected String flag = null;
    protected String bookId = null;
    protected String icon = null;

    protected String spreadUrl = null;
    protected String title = null;
    /**
     * Read from the extras only in the chapter case, so it stays null for book comments.
     */
    protected String chapterId = null;
    /*
     * @ 设置编辑框
     */
    TextView wordCountText; // 字数
    /**
     * Send control that gets the SendClickListener; InputClickListener makes it visible when the
     * input is tapped.
     */
    TextView sendText;
    LinearLayout imageLayout;
    RelativeLayout editLayout;

    /*
     * @ 气泡底框
     */
    private RelativeLayout imageFrame1;
    private RelativeLayout imageFrame2;
    private RelativeLayout imageFrame3;
    private RelativeLayout imageFrame4;
    private RelativeLayout imageFrame5;
    private RelativeLayout imageFrame6;

    /**
     * Selection marks for the six bubble styles, in the same order as imageFrame1 to imageFrame6;
     * onCreate makes visible the one that matches the stored style.
     */
    CheckBox bubbleCheckBox1;
    CheckBox bubbleCheckBox2;
    CheckBox bubbleCheckBox3;
    CheckBox bubbleCheckBox4;
    CheckBox bubbleCheckBox5;
    CheckBox bubbleCheckBox6;

    private ImageView bubbleImage;
    private TextView memberText;

    /**
     * Star count sent with a book comment; it is set from the rating bar at send time and
     * truncated, so 3.5 stars becomes 3.
     */
    int score = 0;

    /**
     * Flipped by InputClickListener on each tap of the input; a tap that finds it false hides the
     * soft keyboard, so starting from true the keyboard is hidden on every second tap.
     */
    boolean inputVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.e("lihua", "BookCommentFragment onCreateView");
        setContentView(R.layout.book_comment_layout);

        // 设置不遮盖键盘
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        commonLayout = (RelativeLayout) findViewById(R.id.book_common_relative_layout);
        contentEdit = (EditText) findViewById(R.id.share_content_edittext);
        // Clearing focus here, together with the always-hidden input mode set above, keeps the
        // edit field from opening with the keyboard up.
        contentEdit.clearFocus();
        contentEdit.setHint(getString(R.string.str_share_comment_hint));
        surplusText = (TextView) findViewById(R.id.surplus_textview);

        sendButton = (Button) findViewById(R.id.send_btn);
        backText = (TextView) findViewById(R.id.back_image_btn);
        wordCountText = (TextView) findViewById(R.id.zishu_textview);
        ratingBar = (RatingBar) findViewById(R.id.star_bar);
        levelText = (TextView) findViewById(R.id.comment_level);
        sendText = (TextView) findViewById(R.id.send_btn1);
        memberText = (TextView) findViewById(R.id.text_member);
        bubbleImage = (ImageView) findViewById(R.id.image_qipao);
        imageLayout = (LinearLayout) findViewById(R.id.layout_image);
        editLayout = (RelativeLayout) findViewById(R.id.edit_relativelayout);

        imageFrame1 = (RelativeLayout) findViewById(R.id.frame1);
        imageFrame2 = (RelativeLayout) findViewById(R.id.frame2);
        imageFrame3 = (RelativeLayout) findViewById(R.id.frame3);
        imageFrame4 = (RelativeLayout) findViewById(R.id.frame4);
        imageFrame5 = (RelativeLayout) findViewById(R.id.frame5);
        imageFrame6 = (RelativeLayout) findViewById(R.id.frame6);

        bubbleCheckBox1 = (CheckBox) findViewById(R.id.checkbox1);
        bubbleCheckBox2 = (CheckBox) findViewById(R.id.checkbox2);
        bubbleCheckBox3 = (CheckBox) findViewById(R.id.checkbox3);
        bubbleCheckBox4 = (CheckBox) findViewById(R.id.checkbox4);
        bubbleCheckBox5 = (CheckBox) findViewById(R.id.checkbox5);
        bubbleCheckBox6 = (CheckBox) findViewById(R.id.checkbox6);

        // Maps view ids to the names EventTracker reports; listeners look them up with
        // getItemTag(view id). Both send controls share the name "send_btn".
        putItemTag(R.id.back_image_btn, "back_image_btn");
        putItemTag(R.id.star_bar, "star_bar");
        putItemTag(R.id.send_btn, "send_btn");
        putItemTag(R.id.share_content_edittext, "share_content_edittext");
        putItemTag(R.id.send_btn1, "send_btn");
        putItemTag(R.id.image_qipao, "show_images");

        putItemTag(R.id.frame1, "select_image1");
        putItemTag(R.id.frame2, "select_image2");
        putItemTag(R.id.frame3, "select_image3");
        putItemTag(R.id.frame4, "select_image4");
        putItemTag(R.id.frame5, "select_image5");
        putItemTag(R.id.frame6, "select_image6");

		/*
         * @ 气泡底框的显示
		 */
        if (!ModelUtils.getMemberInfo().isMember)  {
            PrefUtil.putString(SPKey.QP_CHECKBOX, "qipao_default");
        }
        // Each known style value shows its own selection mark, edit background and text and hint
        // colour; an unknown value falls to the last branch and looks the same as "qipao_default".
        // These six values must match the ones submitComment checks, or the sent message will not
        // match the style shown.
        if ("qipao_default".equals(PrefUtil.getString(SPKey.QP_CHECKBOX,
                "qipao_default"))) {
            bubbleCheckBox1.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.comment_default);
            contentEdit.setTextColor(this.getResources().getColor(
                    R.color.qipao_default));
            contentEdit.setHintTextColor(this.getResources().getColor(
                    R.color.qipao_default));
        } else if ("qipao_yuebao".equals(PrefUtil.getString(SPKey.QP_CHECKBOX,
                "qipao_default"))) {
            bubbleCheckBox2.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.share_yuebao);
            contentEdit.setTextColor(this.getResources().getColor(
                    R.color.qipao_yuebao));
            contentEdit.setHintTextColor(this.getResources().getColor(
                    R.color.qipao_yuebao));
        } else if ("qipao_chaoren".equals(PrefUtil.getString(SPKey.QP_CHECKBOX,
                "qipao_default"))) {
            bubbleCheckBox3.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.chaoren);
            contentEdit.setTextColor(this.getResources().getColor(
                    R.color.qipao_chaoren));
            contentEdit.setHintTextColor(this.getResources().getColor(
                    R.color.qipao_chaoren));
        } else if ("qipao_book".equals(PrefUtil.getString(SPKey.QP_CHECKBOX,
                "qipao_default"))) {
            bubbleCheckBox4.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.book_mark);
            contentEdit.setTextColor(this.getResources().getColor(
                    R.color.qipao_book));
            contentEdit.setHintTextColor(this.getResources().getColor(
                    R.color.qipao_book));
        } else if ("qipao_bottle".equals(PrefUtil.getString(SPKey.QP_CHECKBOX,
                "qipao_default"))) {
            bubbleCheckBox5.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.bottle);
            contentEdit.setTextColor(this.getResources().getColor(
                    R.color.qipao_bottle));
            contentEdit.setHintTextColor(this.getResources().getColor(
                    R.color.qipao_bottle));
        } else if ("qipao_ireader".equals(PrefUtil.getString(SPKey.QP_CHECKBOX,
                "qipao_default"))) {
            bubbleCheckBox6.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.ireader);
            contentEdit.setTextColor(this.getResources().getColor(
                    R.color.qipao_ireader));
            contentEdit.setHintTextColor(this.getResources().getColor(
                    R.color.qipao_ireader));
        } else {
            bubbleCheckBox1.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.comment_default);
            contentEdit.setTextColor(this.getResources().getColor(
                    R.color.qipao_default));
            contentEdit.setHintTextColor(this.getResources().getColor(
                    R.color.qipao_default));
        }

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        contentEdit.setOnClickListener(new InputClickListener(this));

        Logger.i("zhangwei",
                "MemberUtil.getMemBerInfo().isSubscription=" + ModelUtils.getMemberInfo().isMember);
        // On one named distribution channel, or on a device DeviceUtil reports as restricted, the
        // bubble picker, its opener image and the member label are all hidden; elsewhere the
        // member label follows membership.
        if ("AiXiaoShuo".equals(Logger.getChannelName()) || DeviceUtil.isRestrictedDevice(this)) {
            imageLayout.setVisibility(View.GONE);
            memberText.setVisibility(View.GONE);
            bubbleImage.setVisibility(View.GONE);

        } else {
            if (ModelUtils.getMemberInfo().isMember) {
                memberText.setVisibility(View.VISIBLE);
            } else {
                memberText.setVisibility(View.GONE);
            }
        }

        contentEdit.addTextChangedListener(new BookCommentTextWatcher(this));

        bubbleImage.setOnClickListener(new ImageClickListener(this));

        // One listener instance serves all six frames.
        FrameClickListener frameClickListener = new FrameClickListener(this);

        imageFrame1.setOnClickListener(frameClickListener);
        imageFrame2.setOnClickListener(frameClickListener);
        imageFrame3.setOnClickListener(frameClickListener);
        imageFrame4.setOnClickListener(frameClickListener);
        imageFrame5.setOnClickListener(frameClickListener);
        imageFrame6.setOnClickListener(frameClickListener);

        sendText.setOnClickListener(new SendClickListener(this));

        backText.setOnClickListener(new BackClickListener(this));

        surplusText.setText("0/" + maxLength);
        // Without extras every book field stays null, and the title then falls back to the app
        // name.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flag = bundle.getString("flag");
            if ("chapterComment".equals(flag)) {
                chapterId = bundle.getString("chapterId");
            }
            icon = bundle.getString("icon");
            bookId = bundle.getString("id");
            spreadUrl = bundle.getString("spreadUrl");
            bookName = bundle.getString("bookName");
            title = bundle.getString("title");
        }

        // Title fallback order is the title extra, then bookName, then the app name; for example,
        // no title and bookName "X" give the title "X".
        if (TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(bookName)) {
                title = getString(R.string.app_name);
            } else {
                title = bookName;
            }
        }

    }

	/*
	 * 提交评论
	 */

    final void submitComment() {
        // Wraps the typed text in the div pair for the stored style; for example, "hi" under
        // "qipao_yuebao" becomes <div class="bub_yb"><div class="yb_color">hi</div></div>. The
        // default style and any unknown value send the text unchanged.
        if ("qipao_default".equals(PrefUtil.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            mMsg = contentEdit.getText().toString();
        } else if ("qipao_yuebao".equals(PrefUtil.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            mMsg = "<div class=\"bub_yb\"><div class=\"yb_color\">"
                    + contentEdit.getText().toString() + "</div></div>";
        } else if ("qipao_chaoren".equals(PrefUtil.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            mMsg = "<div class=\"bub_cr\"><div class=\"cr_color\">"
                    + contentEdit.getText().toString() + "</div></div>";
        } else if ("qipao_book".equals(PrefUtil.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            mMsg = "<div class=\"bub_bjb\"><div class=\"bjb_color\">"
                    + contentEdit.getText().toString() + "</div></div>";
        } else if ("qipao_bottle".equals(PrefUtil.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            mMsg = "<div class=\"bub_plp\"><div class=\"plp_color\">"
                    + contentEdit.getText().toString() + "</div></div>";
        } else if ("qipao_ireader".equals(PrefUtil.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            mMsg = "<div class=\"bub_iyd\"><div class=\"iyd_color\">"
                    + contentEdit.getText().toString() + "</div></div>";
        } else {
            mMsg = contentEdit.getText().toString();
        }
        Logger.i("zhangwei", "comment_mMsg=" + mMsg);

        // The empty map is filled by whichever helper runs: "chapterComment" sends to the chapter
        // endpoint with chapterId as the tag, and anything else sends to the book endpoint.
        Map<String, String> params = new HashMap<String, String>();
        if ("chapterComment".equals(flag)) {
            addChapterComment(params, chapterId);
        } else {
            addBookComment(params);
        }
    }

    /**
     * Posts a chapter comment. The Base64-encoded message goes under both tagContent and content,
     * the user id comes from preferences (an empty string if none is stored), bookId is passed
     * both as a parameter and as an argument to post, and ChapterCommentCallback gets the reply.
     */
    private void addChapterComment(Map<String, String> params, String tagId) {
        params.put("tagID", tagId);
        params.put("tagContent", Base64Util.encode(mMsg, 2));
        params.put("content", Base64Util.encode(mMsg, 2));
        params.put("userid", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("bookID", bookId);
        params.put("action", "autchaper");
        mApp.getHttpClient().post(
                "http://forum.example/v2/Comment/do_AddComment?apikey=YOUR_API_KEY",
                getClass(), bookId, params, new ChapterCommentCallback(this));
    }

    /**
     * Posts a book comment with the encoded message, the star score and the book name. Fields this
     * form does not use are sent as empty strings, and BookCommentCallback gets the reply.
     */
    private void addBookComment(Map<String, String> params) {
        params.put("comment_content", Base64Util.encode(mMsg, 2));
        params.put("content_type", "base64");
        params.put("discussion_id", "");
        params.put("user_id", PrefUtil.getString(SPKey.USER_ID, ""));
        // The score is read from the bar at send time, not from RatingChangeListener, and the cast
        // truncates; 4.5 stars is sent as "4".
        this.score = (int) ratingBar.getRating();
        Log.e("--mScore3", score + "");
        Log.e("lihua", "mScore = " + score);
        params.put("book_id", bookId);
        params.put("score", score + "");
        params.put("name", bookName);
        params.put("ext_param", "");
        params.put("web_model", "");
        params.put("no_redirect", "1");
        Log.e("--map", params.toString());
        mApp.getHttpClient().post(
                "http://forum.example/v2/Comment/add_comment?apikey=YOUR_API_KEY",
                getClass(), bookId, params, new BookCommentCallback(this));
    }

    /**
     * Shows the member label after a successful membership change, except on the AiXiaoShuo
     * channel or on a restricted device.
     */
    public void onEventMainThread(MemberChangeEvent event) {

        // Only a successful change does anything, and it can only show the label, never hide it.
        // The channel and device check repeats the one in onCreate, so the label stays hidden
        // wherever onCreate hid it.
        if (event.isSuccess()) {
            if (!"AiXiaoShuo".equals(Logger.getChannelName()) && !DeviceUtil.isRestrictedDevice(this)) {
                memberText.setVisibility(View.VISIBLE);
            }
        }
    }

    // 打开评论列表
    final void openCommentList() {
        // Kept when the package lookup fails or gives no version name.
        String versionName = "5.9.6";
        try {
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(
                    this.getPackageName(), 0);
            if (packInfo.versionName != null) {
                // Keeps at most the first five characters; Math.min keeps substring in range for
                // names shorter than five, which are used whole.
                versionName = packInfo.versionName.substring(0, Math.min(5, packInfo.versionName.length()));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 保留默认版本号
        }

        Log.e("---zhou", versionName);
        // Only bookName is URI-encoded here; the book id, the user id and, in the chapter case,
        // chapterId go in as they are.
        String params = "book_id=" + bookId + "&user_id="
                + PrefUtil.getString(SPKey.USER_ID, "") + "&name=" + Uri.encode(bookName)
                + "&clientVersion=" + versionName + "&type=latest";
        if ("chapterComment".equals(flag)) {
            Logger.i("zhangwei7", "写评论走chapterComment+tag_id=" + chapterId);
            params = params + "&tag_id=" + chapterId;
        }

        String url;
        // The endpoint literal already holds a query string, so this test is true and the
        // parameters are joined with "&".
        if ("http://forum.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY".contains("?")) {
            url = "http://forum.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY" + "&" + params;
        } else {
            url = "http://forum.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY" + "?" + params;
        }

        Log.e("lihua", "openCommentListActivity url=" + url);
        Logger.i("zhangwei", "阅读器评论列表");
        // The list opens by posting an OpenSkinPageEvent on mEvent that carries tracking names and
        // the book details; the open is then tracked with bookName as its label.
        OpenSkinPageEvent openEvent = new OpenSkinPageEvent(BookCommentActivity.class, url,
                "comment", "list", "read_comment_list", bookId, bookName);
        mEvent.post(openEvent);
        EventTracker.trackEvent(this, "comment", "list",
                bookName, null);
    }

    @Override
    public void finish() {
        // The keyboard is hidden after finishing, using the edit field's window token, so it
        // closes along with the screen.
        super.finish();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
