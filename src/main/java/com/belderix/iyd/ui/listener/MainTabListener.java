/*
 * Drives the five-tab bottom bar of VenusActivity. The constructor looks up each tab's frame,
 * icon, label and red-dot views, decides from saved preferences which dots start visible, and
 * registers a tracking tag per tab. After construction, bindListeners must be called so tab clicks
 * reach onClick, which ignores the current tab and otherwise hands off to showTab. showTab stores
 * the new tab id on the activity, shows the matching fragment, marks its icon and label selected
 * through selectTab, clears that tab's dot and adjusts the sliding menu's touch mode. The activity
 * fields currentTabId and shelfShow are shared state that this class reads and writes.
 */
package com.belderix.iyd.ui.listener;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvinor.maintab.FindFragment;
import cn.velvinor.maintab.MineFragment;
import cn.velvinor.maintab.OriginalFragment;
import cn.velvinor.maintab.PublicFragment;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydbookshelf.fragment.BookShelfFragment;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.utils.DateUtil2;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.slidingmenu.SlidingMenu;

import java.util.Calendar;
import java.util.Date;

/**
 * Every view field is filled in the constructor, so no other method may run before it.
 */
public class MainTabListener implements View.OnClickListener {

    VenusActivity activity;
    private SlidingMenu slidingMenu;
    /**
     * Counts sliding-menu openings; SlidingMenuOpenListener reads and increments it to decide when
     * to post its event.
     */
    public int openCount = 0;

    /**
     * The activity's content view must already be set, since every tab view is found by id here
     * and the later methods use them without null checks.
     */
    public MainTabListener(VenusActivity activity, SlidingMenu slidingMenu) {
        this.activity = activity;
        this.slidingMenu = slidingMenu;

        choiceTab = (FrameLayout) this.activity.findViewById(R.id.tab_choice);
        mineTab = (FrameLayout) this.activity.findViewById(R.id.tab_mine);
        mineDot = (ImageView) this.activity.findViewById(R.id.mine_img_dot);
        couponTipText = (TextView) this.activity.findViewById(R.id.coupon_tip_tv);
        // " " is the default that marks a value never stored; showTab stores a day number as a
        // string here when the mine tab is opened.
        String tempTime = PrefUtil.getString(SPKey.HD_TIME_DAY, " ");
        String nowDateStr = String.valueOf(DateUtil2.getDay());
        // The empty branch leaves the mine dot as the layout has it when the stored day is today,
        // so once the mine tab is visited the dot stays off for the rest of that day; on other
        // days it shows only while HD_MINE is true.
        if (!" ".equals(tempTime) && nowDateStr.equals(tempTime)) {
        } else if (PrefUtil.getBoolean(SPKey.HD_MINE, false)) {
            mineDot.setVisibility(View.VISIBLE);
        }
        findTab = (FrameLayout) this.activity.findViewById(R.id.tab_find);
        // On the "slogan" channel the find tab is hidden, but it still gets a click listener and a
        // tag below.
        if ("slogan".equals(Logger.getChannel())) {
            findTab.setVisibility(View.GONE);
        }
        shelfTab = (FrameLayout) this.activity.findViewById(R.id.tab_shelf);
        categoryTab = (FrameLayout) this.activity.findViewById(R.id.tab_category);
        findDot = (ImageView) this.activity.findViewById(R.id.find_img_dot);
        shelfDot = (ImageView) this.activity.findViewById(R.id.shelf_img_dot);
        if (PrefUtil.getBoolean(SPKey.HD_SHELF, false)) {
            shelfDot.setVisibility(View.VISIBLE);
        }

        // The default 0 is the epoch, which never shares a calendar day with now, so the find dot
        // shows on first run; it is hidden only if the saved FIND_RED time falls on today's date.
        long findReadTime = PrefUtil.getLong(SPKey.FIND_RED, 0L);
        long curTime = System.currentTimeMillis();
        Logger.e("FindFragment", "MainTabListener init findReadTime=" + findReadTime);
        Logger.e("FindFragment", "MainTabListener init curTime=" + curTime);
        if (!isSameDate(findReadTime, curTime)) {
            Logger.e("FindFragment", "MainTabListener not same date");
            findDot.setVisibility(View.VISIBLE);
        } else {
            Logger.e("FindFragment", "MainTabListener  same date");
            findDot.setVisibility(View.GONE);
        }
        shelfText = (TextView) this.activity.findViewById(R.id.shelf_text);
        choiceText = (TextView) this.activity.findViewById(R.id.choice_text);
        sortText = (TextView) this.activity.findViewById(R.id.sort_text);
        findText = (TextView) this.activity.findViewById(R.id.find_text);
        mineText = (TextView) this.activity.findViewById(R.id.mine_text);
        shelfImg = (ImageView) this.activity.findViewById(R.id.shelf_img);
        choiceImg = (ImageView) this.activity.findViewById(R.id.choice_img);
        sortImg = (ImageView) this.activity.findViewById(R.id.sort_img);
        findImg = (ImageView) this.activity.findViewById(R.id.find_img);
        mineImg = (ImageView) this.activity.findViewById(R.id.mine_img);

        // onClick looks these tags up through getItemTag and sends them as the click-tracking
        // name; the choice tab is tagged "tab_original" and the category tab "tab_publishing".
        this.activity.putItemTag(R.id.tab_choice, "tab_original");
        this.activity.putItemTag(R.id.tab_mine, "tab_mine");
        this.activity.putItemTag(R.id.tab_find, "tab_find");
        this.activity.putItemTag(R.id.tab_shelf, "tab_shelf");
        this.activity.putItemTag(R.id.tab_category, "tab_publishing");
    }

    public FrameLayout shelfTab;
    public FrameLayout categoryTab;
    public FrameLayout choiceTab;
    public FrameLayout findTab;
    public FrameLayout mineTab;

    public ImageView shelfDot;
    public ImageView findDot;
    public ImageView mineDot;
    private TextView couponTipText;

    public ImageView shelfImg;
    public ImageView choiceImg;
    public ImageView sortImg;
    public ImageView findImg;
    public ImageView mineImg;

    private TextView shelfText;
    private TextView choiceText;
    private TextView sortText;
    private TextView findText;
    private TextView mineText;

    /**
     * Checks all five icons by reference, so only the one equal to imgView ends up selected along
     * with its label and every other pair is cleared. Only the matched tab is recorded, with the
     * fragment's simple name. If imgView matches none of them, every tab is deselected and nothing
     * is recorded.
     */
    public void selectTab(ImageView imgView, Class<? extends Fragment> clazz) {
        if (imgView == shelfImg) {
            shelfImg.setSelected(true);
            shelfText.setSelected(true);
            activity.recordTabFragment(shelfImg.getId(), clazz.getSimpleName());
        } else {
            shelfImg.setSelected(false);
            shelfText.setSelected(false);
        }
        if (imgView == sortImg) {
            sortImg.setSelected(true);
            sortText.setSelected(true);
            activity.recordTabFragment(sortImg.getId(), clazz.getSimpleName());
        } else {
            sortImg.setSelected(false);
            sortText.setSelected(false);
        }
        if (imgView == choiceImg) {
            choiceImg.setSelected(true);
            choiceText.setSelected(true);
            activity.recordTabFragment(choiceImg.getId(), clazz.getSimpleName());
        } else {
            choiceImg.setSelected(false);
            choiceText.setSelected(false);
        }
        if (imgView == findImg) {
            findImg.setSelected(true);
            findText.setSelected(true);
            activity.recordTabFragment(findImg.getId(), clazz.getSimpleName());
        } else {
            findImg.setSelected(false);
            findText.setSelected(false);
        }
        if (imgView == mineImg) {
            mineImg.setSelected(true);
            mineText.setSelected(true);
            activity.recordTabFragment(mineImg.getId(), clazz.getSimpleName());
        } else {
            mineImg.setSelected(false);
            mineText.setSelected(false);
        }

    }

    /**
     * This is kept out of the constructor, and tab clicks do nothing until it runs. A null sliding
     * menu only skips the open and close listeners.
     */
    public void bindListeners() {
        mineTab.setOnClickListener(this);
        findTab.setOnClickListener(this);
        choiceTab.setOnClickListener(this);
        categoryTab.setOnClickListener(this);
        shelfTab.setOnClickListener(this);

        if (slidingMenu != null) {
            slidingMenu.setOnOpenListener(new SlidingMenuOpenListener(this));
            slidingMenu.setOnClosedListener(new SlidingMenuCloseListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab already shown is ignored, so no duplicate tracking event or fragment
        // switch happens. For example, a tap on the shelf while currentTabId is R.id.tab_shelf
        // returns at once.
        if (v.getId() != activity.currentTabId) {
            EventTracker.trackClick(activity.getItemTag(v
                    .getId()), activity.getCurrentPageName());
            showTab(v);
        }
    }

    public void showTab(View v) {

        // currentTabId is written before the branches so the keyboard-channel redirect below can
        // overwrite it. shelfShow is reset here and set true only in the shelf branch, and the
        // touch-mode check after the branches reads it.
        activity.currentTabId = v.getId();
        activity.shelfShow = false;
        // 按键渠道没有出版页，改为进入原创
        if (DeviceUtil.isKeyboardChannel(activity) && activity.currentTabId == R.id.tab_category) {
            Logger.i("KeyBoard", "按键渠道，没有出版，出版页面跳到原创");
            // currentTabId now stays R.id.tab_choice, so a later tap on the choice tab is ignored,
            // while a tap on the category tab passes onClick and is redirected again.
            activity.currentTabId = R.id.tab_choice;
        }

        if (activity.currentTabId == R.id.tab_shelf) {
            // Clearing HD_SHELF makes the dismissal last, so the constructor will not show the
            // shelf dot on the next start.
            if (shelfDot.getVisibility() == View.VISIBLE) {
                shelfDot.setVisibility(View.INVISIBLE);
                PrefUtil.putBoolean(SPKey.HD_SHELF, false);
            }
            activity.shelfShow = true;
            activity.showShelf();
            selectTab(shelfImg, BookShelfFragment.class);
            // On non-tablet devices the shelf sets sliding-menu touch mode 1; every other tab
            // falls through to the check below, which sets mode 2.
            if (!DeviceUtil.isTablet(activity)) {
                slidingMenu.setTouchModeAbove(1);
            }
        } else if (activity.currentTabId == R.id.tab_choice) {
            activity.showFragment(OriginalFragment.class, R.id.tab_choice);
            selectTab(choiceImg, OriginalFragment.class);
            activity.onTabChanged(R.id.tab_choice);
        } else if (activity.currentTabId == R.id.tab_category) {
            activity.showFragment(PublicFragment.class, R.id.tab_category);
            selectTab(sortImg, PublicFragment.class);
            activity.onTabChanged(R.id.tab_category);
        } else if (activity.currentTabId == R.id.tab_find) {
            activity.showFragment(FindFragment.class, R.id.tab_find);
            selectTab(findImg, FindFragment.class);
            activity.onTabChanged(R.id.tab_find);
            findDot.setVisibility(View.GONE);
        } else if (activity.currentTabId == R.id.tab_mine) {
            // Clears the mine dot and coupon tip, then saves today's day in HD_TIME_DAY, which the
            // constructor compares against so the dot stays hidden for the rest of that day.
            mineDot.setVisibility(View.INVISIBLE);
            couponTipText.setVisibility(View.INVISIBLE);
            PrefUtil.putBoolean(SPKey.HD_MINE, false);
            PrefUtil.putString(SPKey.HD_TIME_DAY, String.valueOf(DateUtil2.getDay()));
            activity.showMineFragment(R.id.tab_mine);
            selectTab(mineImg, MineFragment.class);
            activity.onTabChanged(R.id.tab_mine);
        }
        // This runs for every non-shelf tab, and also when currentTabId matched none of the
        // branches. The getTouchModeAbove check skips the call when the mode is already 2.
        if (!activity.shelfShow && slidingMenu.getTouchModeAbove() != 2) {
            slidingMenu.setTouchModeAbove(2);
        }
        // Both paths pass false to updateShelfState. The shelf tab does it 800 ms later through
        // ShelfSwitchTask on the activity's main handler, and other tabs do it at once.
        if (activity.currentTabId == R.id.tab_shelf) {
            // 书架页延迟处理
            activity.getMainHandler().postDelayed(new ShelfSwitchTask(this), 800);
        } else {
            activity.updateShelfState(false);
        }
    }


    /**
     * Each icon and label is fetched from the skin manager by passing both a skin name and a
     * resource id. The keyboard-channel block must stay after the default colors, because it
     * overwrites all five labels using the same "skin_tab_text" name with a keyboard color
     * resource.
     */
    public void applySkin() {
        SkinManager manager = activity.getApp().getSkinManager();
        shelfImg.setImageDrawable(manager.getDrawable("skin_selector_tab_shelf", R.drawable.skin_selector_tab_shelf));
        shelfText.setTextColor(manager.getColor("skin_tab_text",
                R.color.skin_tab_text));

        sortImg.setImageDrawable(manager.getDrawable("skin_selector_tab_public", R.drawable.skin_selector_tab_public));
        sortText.setTextColor(manager.getColor("skin_tab_text",
                R.color.skin_tab_text));

        choiceImg.setImageDrawable(manager.getDrawable("skin_selector_tab_original", R.drawable.skin_selector_tab_original));
        choiceText.setTextColor(manager.getColor("skin_tab_text",
                R.color.skin_tab_text));
        findImg.setImageDrawable(manager.getDrawable("skin_selector_tab_ranking", R.drawable.skin_selector_tab_ranking));
        findText.setTextColor(manager.getColor("skin_tab_text",
                R.color.skin_tab_text));
        mineImg.setImageDrawable(manager.getDrawable("skin_selector_tab_mine", R.drawable.skin_selector_tab_mine));
        mineText.setTextColor(manager.getColor("skin_tab_text", R.color.skin_tab_text));
        // 按键渠道使用专用的文字颜色
        if (DeviceUtil.isKeyboardChannel(activity)) {
            shelfText.setTextColor(manager.getColor("skin_tab_text",
                    R.color.keyboard_maintab_text_bg));
            sortText.setTextColor(manager.getColor("skin_tab_text",
                    R.color.keyboard_maintab_text_bg));
            choiceText.setTextColor(manager.getColor("skin_tab_text",
                    R.color.keyboard_maintab_text_bg));
            findText.setTextColor(manager.getColor("skin_tab_text",
                    R.color.keyboard_maintab_text_bg));
            mineText.setTextColor(manager.getColor("skin_tab_text",
                    R.color.keyboard_maintab_text_bg));
        }
    }

    /**
     * Compares calendar year, month and day in the default time zone of Calendar.getInstance(),
     * not a 24-hour window. 23:59 and 00:01 the next day give false even though they are two
     * minutes apart, and 0L against the current time gives false because the years differ.
     */
    private static boolean isSameDate(long time1, long time2) {

        Date nowDate1 = new Date();
        nowDate1.setTime(time1);

        Date nowDate2 = new Date();
        nowDate2.setTime(time2);

        Calendar calendarB = Calendar.getInstance();
        calendarB.setTime(nowDate1);

        Calendar calendarA = Calendar.getInstance();
        calendarA.setTime(nowDate2);

        // sameMonth requires sameYear and the result requires sameMonth, so each field counts only
        // after the coarser one matches.
        boolean sameYear = calendarA.get(Calendar.YEAR) == calendarB
                .get(Calendar.YEAR);
        boolean sameMonth = sameYear
                && calendarA.get(Calendar.MONTH) == calendarB
                .get(Calendar.MONTH);
        return sameMonth
                && calendarA.get(Calendar.DAY_OF_MONTH) == calendarB
                .get(Calendar.DAY_OF_MONTH);

    }
}
