/*
 * Shows the settings panel for listening to a book. It offers voice choices, fast and slow
 * options, a speed bar, a sleep timer and an exit button. Views are bound and coloured from saved
 * preferences in initViews, and listener objects that receive this fragment are attached in
 * setListeners. When there is no network or the host activity's TTS is not speaking, the voice
 * options and speed bar are greyed out. onEventMainThread refreshes the timer text on
 * ListenBookEvent updates and closes the panel when the timer reaches zero or listening ends.
 */
package ui;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.iydcore.event.reader.ListenBookEvent;
import com.belderix.iydreader.R;
import com.belderix.iydreader.listen.ListenTimer;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.NetworkUtils;

public class ListenBookSettingFragment extends IydBaseFragment {
    /**
     * Cast without a check in onCreate, so the host must be an IydReaderActivity. Later calls to
     * isTtsSpeaking rely on it.
     */
    IydReaderActivity readerActivity;
    TextView henanTextView, hunanTextView, putonghuaBoyTextView, putonghuaGirlTextView, guangdongTextView,
            sichuanTextView, dongbeiTextView, tongyinTextView;
    private TextView kuaiTextView, manTextView;
    private ImageView timerImageView;
    private TextView timerTextView;
    private RelativeLayout timerLayout;
    /**
     * Holds the saved speed read in setListeners. It keeps that value even when the bar is forced
     * to show 50.
     */
    int speed;
    SeekBar speedSeekBar;
    private RelativeLayout exitLayout;
    private RelativeLayout topLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydReaderActivity) getHostActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listen_book_setting, container, false);
        initViews(view);
        setListeners();
        return view;
    }

    private void initViews(View view) {
        topLayout = (RelativeLayout) view.findViewById(R.id.top_layout);
        henanTextView = (TextView) view.findViewById(R.id.language_henan);
        hunanTextView = (TextView) view.findViewById(R.id.language_hunan);
        putonghuaBoyTextView = (TextView) view.findViewById(R.id.putonghua_boy);
        putonghuaGirlTextView = (TextView) view.findViewById(R.id.putonghua_girl);
        guangdongTextView = (TextView) view.findViewById(R.id.language_guangdong);
        sichuanTextView = (TextView) view.findViewById(R.id.language_sichuan);
        dongbeiTextView = (TextView) view.findViewById(R.id.language_dongbei);
        tongyinTextView = (TextView) view.findViewById(R.id.language_tongyin);
        exitLayout = (RelativeLayout) view.findViewById(R.id.listen_book_exit);
        speedSeekBar = (SeekBar) view.findViewById(R.id.speed_seebar);
        timerLayout = (RelativeLayout) view.findViewById(R.id.listen_book_timer_layout);
        timerImageView = (ImageView) view.findViewById(R.id.btn_listen_book_timer);
        timerTextView = (TextView) view.findViewById(R.id.text_listen_book_timer);
        kuaiTextView = (TextView) view.findViewById(R.id.kuai);
        manTextView = (TextView) view.findViewById(R.id.man);
        // A positive minute count means a timer is running. Its formatted time and the timer-up
        // icon are shown, and otherwise the layout's defaults stay.
        if (ListenTimer.timerMinutes > 0) {
            String lefttimeStr = ListenTimer.formatTime(ListenTimer.timerMinutes);
            timerTextView.setText(lefttimeStr);
            timerImageView.setImageResource(R.drawable.reader_listen_book_timer_up);
        }
        // The saved voice is highlighted first. updateTextColors may then overwrite that highlight
        // with the greyed colour, so this order decides which colour wins.
        selectLanguage();
        // The root view gets its own touch listener, so touches on the panel's empty space are
        // handled here rather than passed to the reader.
        view.setOnTouchListener(new TouchBlockListener(this));
        if (!NetworkUtils.isConnected(context) || !readerActivity.isTtsSpeaking()) {
            updateTextColors();
        }
        putItemTag(R.id.language_henan, "language_henan");
        putItemTag(R.id.language_hunan, "language_hunan");
        putItemTag(R.id.putonghua_boy, "putonghua_boy");
        putItemTag(R.id.putonghua_girl, "putonghua_girl");
        putItemTag(R.id.language_guangdong, "language_guangdong");
        putItemTag(R.id.language_sichuan, "language_sichuan");
        putItemTag(R.id.language_dongbei, "language_dongbei");
        putItemTag(R.id.language_tongyin, "language_tongyin");
        putItemTag(R.id.listen_book_exit, "listen_book_exit");
        putItemTag(R.id.speed_seebar, "speed_seebar");
        putItemTag(R.id.listen_book_timer_layout, "listen_book_timer");
    }

    private void setListeners() {
        // A tap on the top area goes to ListenResumeClickListener instead of acting as a setting.
        topLayout.setOnClickListener(new ListenResumeClickListener(this));
        // 语种
        henanTextView.setOnClickListener(languageClickListener);
        hunanTextView.setOnClickListener(languageClickListener);
        putonghuaBoyTextView.setOnClickListener(languageClickListener);
        putonghuaGirlTextView.setOnClickListener(languageClickListener);
        guangdongTextView.setOnClickListener(languageClickListener);
        sichuanTextView.setOnClickListener(languageClickListener);
        dongbeiTextView.setOnClickListener(languageClickListener);
        tongyinTextView.setOnClickListener(languageClickListener);
        // The fast and slow options share the voice listener, so that one listener must tell all
        // ten views apart.
        kuaiTextView.setOnClickListener(languageClickListener);
        manTextView.setOnClickListener(languageClickListener);
        // 退出听书
        exitLayout.setOnClickListener(new ListenStopClickListener(this));
        // 设置SeekBar
        speedSeekBar.setMax(100);
        // 50 is used when no speed has been saved, and the bar runs from 0 to 100.
        speed = PrefUtil.getInt(SPKey.LISTEN_BOOK_SPEED, 50);
        speedSeekBar.setProgress(speed);
        // The bar is reset to the middle and given a flat grey drawable. The saved preference is
        // not changed here.
        if (!NetworkUtils.isConnected(context) || !readerActivity.isTtsSpeaking()) {
            speedSeekBar.setProgress(50);
            speedSeekBar.setProgressDrawable(new PaintDrawable(getResources().getColor(R.color.reader_another_text_color)));
        }
        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        timerLayout.setOnClickListener(new ListenTimerClickListener(this));
    }

    private void selectLanguage() {
        // Only the matching voice view is coloured as selected. A stored key that matches no case
        // leaves every option in its layout colour.
        String language = PrefUtil.getString(SPKey.LISTEN_BOOK_LANGUAGE, "xiaoyu");
        switch (language) {
            case "xiaokun":
                henanTextView.setTextColor(getResources().getColor(R.color.reader_text_selected_color));
                break;
            case "xiaoqiang":
                hunanTextView.setTextColor(getResources().getColor(R.color.reader_text_selected_color));
                break;
            case "xiaoyu":
                putonghuaBoyTextView.setTextColor(getResources().getColor(R.color.reader_text_selected_color));
                break;
            case "xiaoyan":
                putonghuaGirlTextView.setTextColor(getResources().getColor(R.color.reader_text_selected_color));
                break;
            case "xiaomei":
                guangdongTextView.setTextColor(getResources().getColor(R.color.reader_text_selected_color));
                break;
            case "xiaorong":
                sichuanTextView.setTextColor(getResources().getColor(R.color.reader_text_selected_color));
                break;
            case "xiaoqian":
                dongbeiTextView.setTextColor(getResources().getColor(R.color.reader_text_selected_color));
                break;
            case "nannan":
                tongyinTextView.setTextColor(getResources().getColor(R.color.reader_text_selected_color));
                break;
        }
    }

    /**
     * Created during construction, before onCreateView, so it is never null when setListeners
     * attaches it.
     */
    View.OnClickListener languageClickListener = new ListenOptionClickListener(this);

    /**
     * Connected and speaking sets the eight voice options to group_text_bg and leaves the fast and
     * slow options alone. Any other state greys all ten.
     */
    final void updateTextColors() {
        if (NetworkUtils.isConnected(context) && readerActivity.isTtsSpeaking()) {
            henanTextView.setTextColor(getResources().getColor(R.color.group_text_bg));
            hunanTextView.setTextColor(getResources().getColor(R.color.group_text_bg));
            putonghuaBoyTextView.setTextColor(getResources().getColor(R.color.group_text_bg));
            putonghuaGirlTextView.setTextColor(getResources().getColor(R.color.group_text_bg));
            guangdongTextView.setTextColor(getResources().getColor(R.color.group_text_bg));
            sichuanTextView.setTextColor(getResources().getColor(R.color.group_text_bg));
            dongbeiTextView.setTextColor(getResources().getColor(R.color.group_text_bg));
            tongyinTextView.setTextColor(getResources().getColor(R.color.group_text_bg));
        } else {
            henanTextView.setTextColor(getResources().getColor(R.color.reader_another_text_color));
            hunanTextView.setTextColor(getResources().getColor(R.color.reader_another_text_color));
            putonghuaBoyTextView.setTextColor(getResources().getColor(R.color.reader_another_text_color));
            putonghuaGirlTextView.setTextColor(getResources().getColor(R.color.reader_another_text_color));
            guangdongTextView.setTextColor(getResources().getColor(R.color.reader_another_text_color));
            sichuanTextView.setTextColor(getResources().getColor(R.color.reader_another_text_color));
            dongbeiTextView.setTextColor(getResources().getColor(R.color.reader_another_text_color));
            tongyinTextView.setTextColor(getResources().getColor(R.color.reader_another_text_color));
            kuaiTextView.setTextColor(getResources().getColor(R.color.reader_another_text_color));
            manTextView.setTextColor(getResources().getColor(R.color.reader_another_text_color));
        }
    }

    public void onEventMainThread(ListenBookEvent event) {
        // action is compared by calling equals on it, so it must be non-null. Actions other than
        // these two are ignored.
        if (event.action.equals("updatetimer")) {
            String lefttimeStr = ListenTimer.formatTime(ListenTimer.timerMinutes);
            Logger.i("ListenBook", "listenBookSetting--->Fragment更新ui");
            // When the timer formats as "00:00", the panel is dismissed, but the text is still
            // updated just after.
            if (lefttimeStr.equals("00:00")) {
                dismiss();
            }
            timerTextView.setText(lefttimeStr);
        } else if (event.action.equals("listenover")) {
            Logger.i("ListenBook", "listenBookSetting--->Close ListenBookFragment");
            dismiss();
        }
    }
}
