/*
 * Shows a plain comment form with no rating or bubble styling, and posts its Base64-encoded text
 * to a URL given in the launch extras. onCreate reads the target id, the post URL, an optional
 * jump URL and whether common parameters should be added, then gives input, send and back
 * listeners a reference to this activity. openJumpPage opens the jump URL by posting a page event,
 * and onDestroy schedules a DelayedExitTask to run 800 ms later.
 */
package cn.velvinor.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.velvinor.share.IydBaseShareActivity;

import com.app.comment.res.R;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.utils.Base64Util;
import com.belderix.iydtools.utils.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class CommentActivity extends IydBaseShareActivity {

    private ImageButton backButton; // 返回

    private Button sendButton;

    EditText contentEdit;

    private TextView wordCountText; // 字数

    private final int maxLength = 140;// 最大长度
    String mMsg = "";

    protected String bookId = null;
    private String commentUrl = null;
    private String jumpUrl;
    private boolean needCommonParameter;

    private String content = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.comment_layout);

        // 设置不遮盖键盘
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        contentEdit = (EditText) findViewById(R.id.share_content_edittext);

        contentEdit.clearFocus();
        contentEdit.setHint(getString(R.string.str_share_comment_help));

        wordCountText = (TextView) findViewById(R.id.surplus_textview);

        contentEdit.setOnClickListener(new CommentInputClickListener(this));
        // The counter label starts empty here, unlike the "0/N" label of the book comment screen.
        wordCountText.setText("");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookId = bundle.getString("id");
            commentUrl = bundle.getString("comment_url");
            jumpUrl = bundle.getString("jump_url");
            // A missing key counts as true, but with no extras at all the field keeps Java's
            // default of false, so no common parameters are added.
            needCommonParameter = bundle.getBoolean("is_need_common_parameter", true);
        }

        initTextWatcher(mMsg);

        sendButton = (Button) findViewById(R.id.send_btn);
        backButton = (ImageButton) findViewById(R.id.back_image_btn);

        sendButton.setOnClickListener(new CommentSendClickListener(this));
        backButton.setOnClickListener(new CommentBackClickListener(this));

        putItemTag(R.id.send_btn, "comment_send_btn");
        putItemTag(R.id.back_image_btn, "comment_back_image_btn");
        putItemTag(R.id.share_content_edittext, "share_content_edittext");
    }

    final void submitComment() {
        // content keeps the raw text and only the request carries the Base64 form; the target is
        // commentUrl exactly as the extras gave it.
        content = contentEdit.getText().toString();
        String url = commentUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", Base64Util.encode(content, 2));
        params.put("content_type", "base64");
        mApp.getHttpClient().post(url, getClass(), "COMMENT",
                params, new CommentCallback(this));

    }

    private void initTextWatcher(String msg) {
        contentEdit.addTextChangedListener(new CommentTextWatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The exit task is posted after super.onDestroy and runs through mHandler 800 ms later, so
        // it runs after the screen is gone.
        mHandler.postDelayed(new DelayedExitTask(this), 800);
    }

    // 跳转链接
    final void openJumpPage() {
        // Nothing happens without a jump URL. Common parameters are joined with "&" when the URL
        // already has a query, so "a?x=1" becomes "a?x=1&...", and with "?" otherwise.
        if (!TextUtils.isEmpty(jumpUrl)) {
            String url = jumpUrl;
            if (needCommonParameter) {
                String commParam = RequestParams.getCommonParams(this, "");
                if (url.contains("?")) {
                    url = url + "&" + commParam;
                } else {
                    url = url + "?" + commParam;
                }
            }
            OpenSkinPageEvent openEvent = new OpenSkinPageEvent(CommentActivity.class, url,
                    mApp.getRef());
            mEvent.post(openEvent);
        }
    }
}
