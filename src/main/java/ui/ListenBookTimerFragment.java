/*
 * Listen-book sleep-timer panel. It inflates six duration buttons and a close-timer text, marks
 * the button matching the activity's current value, and routes clicks to separate listener
 * objects. Those listeners call back into clearTimerSelection and showSettingFragment.
 * showSettingFragment reopens the listen-book settings panel only when no copy exists and the back
 * stack is empty. The panel removes itself when a "listenover" event arrives, and on destroy it
 * resumes speech if listening is still active.
 */
package ui;

import android.os.Bundle;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.event.reader.ListenBookEvent;
import com.belderix.iydreader.AppResourceIds.Id;
import com.belderix.iydreader.AppResourceIds.LayoutRes;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.Logger;

public class ListenBookTimerFragment extends IydBaseFragment {
    /**
     * Set in onCreate by casting the host activity, so the fragment may only be attached to an
     * IydReaderActivity, otherwise a ClassCastException is thrown.
     */
    IydReaderActivity readerActivity;

    private RelativeLayout topLayout;
    private Button fifteenMinuteButton;
    private Button thirtyMinuteButton;
    private Button fortyFiveMinuteButton;
    private Button sixtyMinuteButton;
    private Button ninetyMinuteButton;
    private Button oneHundredTwentyMinuteButton;
    private TextView closeTimerText;
    
    private LinearLayout timerSettingLayout;

    /**
     * A single listener instance is shared by all six duration buttons; it receives the fragment
     * at field initialization, before any view exists.
     */
    View.OnClickListener timerClickListener = new TimerDurationClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydReaderActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.listen_book_timer, container, false);
        bindViews(view);
        bindListeners();
        return view;
    }

    private void bindViews(View view) {
        timerSettingLayout = (LinearLayout) view.findViewById(Id.timer_setting_layout);
        // Giving the panel a click listener makes it clickable, so taps on it are taken by the
        // panel itself and do not reach views beneath it.
        timerSettingLayout.setOnClickListener(new NoOpClickListener(this));

        topLayout = (RelativeLayout) view.findViewById(Id.top_layout);
        fifteenMinuteButton = (Button) view.findViewById(Id.timer_fifteen_minute);
        thirtyMinuteButton = (Button) view.findViewById(Id.timer_thirty_minute);
        fortyFiveMinuteButton = (Button) view.findViewById(Id.timer_forty_five_minute);
        sixtyMinuteButton = (Button) view.findViewById(Id.timer_sixty_minute);
        ninetyMinuteButton = (Button) view.findViewById(Id.timer_ninety_minute);
        oneHundredTwentyMinuteButton = (Button) view.findViewById(Id.timer_one_hundred_and_twenty_minute);
        closeTimerText = (TextView) view.findViewById(Id.close_timer);

        // Runs after every button has been looked up, because it calls setSelected on them, and
        // before tags and listeners are attached.
        selectCurrentTimer();

        // Pairs each view id with a string key through putItemTag, including the close-timer text.
        putItemTag(Id.timer_fifteen_minute, "timer_fifteen_minute");
        putItemTag(Id.timer_thirty_minute, "timer_thirty_minute");
        putItemTag(Id.timer_forty_five_minute, "timer_forty_five_minute");
        putItemTag(Id.timer_sixty_minute, "timer_sixty_minute");
        putItemTag(Id.timer_ninety_minute, "timer_ninety_minute");
        putItemTag(Id.timer_one_hundred_and_twenty_minute, "timer_one_hundred_and_twenty_minute");
        putItemTag(Id.close_timer, "close_timer");
    }

    private void bindListeners() {
        // The top area gets its own listener object, separate from the shared duration listener
        // and the close-timer listener.
        topLayout.setOnClickListener(new ListenTimerItemClickListener(this));
        fifteenMinuteButton.setOnClickListener(timerClickListener);
        thirtyMinuteButton.setOnClickListener(timerClickListener);
        fortyFiveMinuteButton.setOnClickListener(timerClickListener);
        sixtyMinuteButton.setOnClickListener(timerClickListener);
        ninetyMinuteButton.setOnClickListener(timerClickListener);
        oneHundredTwentyMinuteButton.setOnClickListener(timerClickListener);
        closeTimerText.setOnClickListener(new TimerStartClickListener(this));
    }

    /**
     * Reopens the listen-book settings fragment, tagged with its class name, using fade-in and
     * fade-out animations.
     */
    final void showSettingFragment() {
        try {
            FragmentManager fragmentManager = readerActivity.getSupportFragmentManager();
            // the timer panel's own close (popSelf) is queued: it runs first, so the count below sees it
            fragmentManager.executePendingTransactions();
            // Looks the settings panel up by the tag used when it was added; the instanceof check
            // turns any other fragment under that tag into null.
            Fragment settingFragment=fragmentManager.findFragmentByTag(ListenBookSettingFragment.class
                    .getName());
            ListenBookSettingFragment listenBookSettingFragment = null;
            if (settingFragment instanceof ListenBookSettingFragment)
                listenBookSettingFragment = (ListenBookSettingFragment) settingFragment;
            if(listenBookSettingFragment ==null) {
                // The settings panel is added only when none exists and no back-stack entry
                // remains, so it never stacks on top of another panel.
                if(fragmentManager.getBackStackEntryCount() == 0) {
                    readerActivity.addFragment(ListenBookSettingFragment.class.getName(),
                            ListenBookSettingFragment.class,
                            null,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out);
                }
            }
        } catch (Throwable e) {
            // Any failure during the lookup or the add is logged and swallowed, so a click here
            // cannot crash the reader.
            Log.e("ListenBook", "ListenTimer:setTimer", e);
        }
    }

    /**
     * Reads the activity's current value through getSpeakingSpeed and treats it as minutes when
     * matching it to a button.
     */
    private void selectCurrentTimer() {
        int defTimer = readerActivity.getSpeakingSpeed();
        // Zero means no timer is set, so every button stays unselected.
        if(defTimer == 0) {
            return;
        }
        // Example: 45 selects only the 45-minute button; a value outside the six cases, such as
        // 20, leaves all buttons unselected.
        switch (defTimer) {
            case 15:
                fifteenMinuteButton.setSelected(true);
                break;
            case 30:
                thirtyMinuteButton.setSelected(true);
                break;
            case 45:
                fortyFiveMinuteButton.setSelected(true);
                break;
            case 60:
                sixtyMinuteButton.setSelected(true);
                break;
            case 90:
                ninetyMinuteButton.setSelected(true);
                break;
            case 120:
                oneHundredTwentyMinuteButton.setSelected(true);
                break;
        }
    }

    /**
     * Deselects only the six duration buttons; the close-timer text's selected state is not
     * touched.
     */
    final void clearTimerSelection() {
        fifteenMinuteButton.setSelected(false);
        thirtyMinuteButton.setSelected(false);
        fortyFiveMinuteButton.setSelected(false);
        sixtyMinuteButton.setSelected(false);
        ninetyMinuteButton.setSelected(false);
        oneHundredTwentyMinuteButton.setSelected(false);
    }

    public void onEventMainThread(ListenBookEvent event) {
        // Only the "listenover" action closes the panel; calling equals on event.action requires
        // the action to be non-null.
        if (event.action.equals("listenover")) {
            Logger.i("ListenBook", "ListenTimer--->listenOver");
            removeSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Speech is resumed only while a listening session is still active, so closing the panel
        // after playback has ended does not restart it.
        if (readerActivity.isListening()) {
            readerActivity.resumeSpeaking();
        }
        Logger.i("ListenBook", "ListenTimer--->onDestroy");
    }
}
