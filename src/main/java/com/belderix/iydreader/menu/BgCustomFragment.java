/*
 * Builds the reader's background picker. It finds twelve custom background views and four
 * recommended ones, and marks the stored selection in both rows. It previews the user's custom
 * colour or image, then attaches click listeners. Each listener is built with a reference to this
 * fragment (and a slot index where it has one). The picker works through the package-private
 * selection and mode helpers here. The stored background index is shared by both rows: 0-3 address
 * the recommended row and 4 and up address the custom row shifted by four. initViews must run
 * before bindListeners, since the listeners attach to the views it looks up.
 */
package com.belderix.iydreader.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.control.CircleImageView;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.StorageUtil;

import ui.IydReaderActivity;

public class BgCustomFragment extends IydBaseFragment {

    private RelativeLayout blankLayout;
    /**
     * Eleven of these are clickable slots; customBg12 sits inside bg12Layout, which takes the
     * clicks for that slot.
     */
    private ImageView customBg1, customBg2, customBg3, customBg4, customBg5, customBg6, customBg7, customBg8, customBg9, customBg10, customBg11;
    private FrameLayout bg12Layout;
    private ImageView customBg12;
    private ImageView[] bgImages;
    /**
     * Package-private so the click listeners can reach the host activity; it is filled by a cast
     * in initViews, which throws ClassCastException if the host is any other activity.
     */
    IydReaderActivity readerActivity;
    private ImageView recommendImage1, recommendImage2, recommendImage3, recommendImage4;
    private ImageView[] recommendImages;

    private CircleImageView circleImage;

    boolean customColorSet; //自定义颜色是否已经设置
    boolean customBgSet; //自定义背景是否已经设置
    int customBgColor; //自定义背景颜色
    int customFontColor; //自定义字体颜色

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params and the fragment system
        // adds the returned view itself.
        View convertView = inflater.inflate(AppResourceIds.LayoutRes.fragment_custom_bg, container, false);
        // bindListeners depends on the fields set here; calling it first would hit null views.
        initViews(convertView);
        bindListeners();
        return convertView;
    }

    private void initViews(View parent) {

        readerActivity = (IydReaderActivity) getActivity();
        blankLayout = (RelativeLayout) parent.findViewById(AppResourceIds.IdRes.custom_bg_blank);
        customBg1 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_1);
        customBg2 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_2);
        customBg3 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_3);
        customBg4 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_4);
        customBg5 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_5);
        customBg6 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_6);
        customBg7 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_7);
        customBg8 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_8);
        customBg9 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_9);
        customBg10 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_10);
        customBg11 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_11);
        customBg12 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_12);
        bg12Layout = (FrameLayout) parent.findViewById(AppResourceIds.IdRes.custom_bg12_layout);
        circleImage = (CircleImageView) parent.findViewById(AppResourceIds.IdRes.circle_image);
        // Array order fixes the slot index used by selectBgImage and the listeners: index i is
        // customBg(i+1).
        bgImages = new ImageView[]{
                customBg1, customBg2, customBg3, customBg4, customBg5, customBg6,
                customBg7, customBg8, customBg9, customBg10, customBg11, customBg12
        };

        recommendImage1 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_recommend_1);
        recommendImage2 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_recommend_2);
        recommendImage3 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_recommend_3);
        recommendImage4 = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_recommend_4);

        recommendImages = new ImageView[]{
                recommendImage1, recommendImage2, recommendImage3, recommendImage4
        };

        //背景序号0-3对应推荐背景，4以后对应自定义背景列表
        selectBgImage(PrefUtil.getInt(SPKey.READER_BG_INDEX, -1) - 4);
        // The same stored value drives both rows. Stored 6 selected customBg3 above (6-4=2) and
        // matches no recommended slot here, so all four are cleared. Stored 2 gave -2 above,
        // clearing all twelve, and selects recommendImage3 here. The default -1 clears both rows.
        selectRecommendImage(PrefUtil.getInt(SPKey.READER_BG_INDEX, -1));

        customColorSet = PrefUtil.getBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, false);
        customBgSet = PrefUtil.getBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false);

        // INVISIBLE keeps the slot's space in the layout, so the other slots do not shift in lite
        // mode.
        if (DeviceUtil.isLiteMode(baseActivity)) {
            bg12Layout.setVisibility(View.INVISIBLE);
        }

        // The preview swatch is only repainted once either flag has been saved; otherwise the
        // layout's own look is kept.
        if (customColorSet || customBgSet) {

            // A font colour that was never stored defaults to 0 and is applied to the swatch text
            // below.
            customFontColor = PrefUtil.getInt(SPKey.READER_CUSTOM_FONT_COLOR, 0);
            ImageView customBgCustom = (ImageView) parent.findViewById(AppResourceIds.IdRes.custom_bg_custom);

            // An image wins over a colour when both flags are set, but only if the saved image is
            // available; otherwise it falls back to the colour swatch.
            if (customBgSet && StorageUtil.isCustomBgImageAvailable()) {

                // Only full mode decodes and shows the image. Other modes use GONE, which removes
                // the circle from the layout rather than just hiding it.
                if (DeviceUtil.isFullMode(baseActivity)) {
                    circleImage.setVisibility(View.VISIBLE);
                    // BitmapFactory.decodeFile returns null when the file cannot be decoded, which
                    // leaves the circle empty.
                    Bitmap bitmap = BitmapFactory.decodeFile(StorageUtil.getCustomBgImagePath());
                    circleImage.setImageBitmap(bitmap);
                } else {
                    circleImage.setVisibility(View.GONE);
                }

            } else {

                circleImage.setVisibility(View.INVISIBLE);
                customBgColor = PrefUtil.getInt(SPKey.READER_CUSTOM_BG_COLOR, 16777215);
                // The swatch's drawable must be a GradientDrawable or this cast throws.
                GradientDrawable drawable = (GradientDrawable) customBgCustom.getDrawable();
                drawable.setColor(customBgColor);
            }

            TextView customBgCustomText = (TextView) parent.findViewById(AppResourceIds.IdRes.custom_bg_custom_text);
            // Runs in both branches, so the swatch text always takes the stored font colour.
            customBgCustomText.setTextColor(customFontColor);

        }

        // Every selectable view, plus bg12Layout's container, is paired with a fixed string tag
        // through putItemTag.
        putItemTag(AppResourceIds.IdRes.custom_bg_1, "custom_bg_1");
        putItemTag(AppResourceIds.IdRes.custom_bg_2, "custom_bg_2");
        putItemTag(AppResourceIds.IdRes.custom_bg_3, "custom_bg_3");
        putItemTag(AppResourceIds.IdRes.custom_bg_4, "custom_bg_4");
        putItemTag(AppResourceIds.IdRes.custom_bg_5, "custom_bg_5");
        putItemTag(AppResourceIds.IdRes.custom_bg_6, "custom_bg_6");
        putItemTag(AppResourceIds.IdRes.custom_bg_7, "custom_bg_7");
        putItemTag(AppResourceIds.IdRes.custom_bg_8, "custom_bg_8");
        putItemTag(AppResourceIds.IdRes.custom_bg_9, "custom_bg_9");
        putItemTag(AppResourceIds.IdRes.custom_bg_10, "custom_bg_10");
        putItemTag(AppResourceIds.IdRes.custom_bg_11, "custom_bg_11");
        putItemTag(AppResourceIds.IdRes.custom_bg_12, "custom_bg_12");

        putItemTag(AppResourceIds.IdRes.custom_bg_recommend_1, "custom_bg_recommend_1");
        putItemTag(AppResourceIds.IdRes.custom_bg_recommend_2, "custom_bg_recommend_2");
        putItemTag(AppResourceIds.IdRes.custom_bg_recommend_3, "custom_bg_recommend_3");
        putItemTag(AppResourceIds.IdRes.custom_bg_recommend_4, "custom_bg_recommend_4");
        putItemTag(AppResourceIds.IdRes.custom_bg12_layout, "custom_bg12_layout");

    }

    /**
     * Selects exactly one view when index is 0-11 and clears all twelve for anything else. For
     * example, -1 or 12 leaves none selected.
     */
    final void selectBgImage(int index) {
        for (int i = 0; i < bgImages.length; i++) {
            if (i == index)
                bgImages[i].setSelected(true);
            else
                bgImages[i].setSelected(false);
        }
    }

    /**
     * Same rule for the four recommended views: only 0-3 select one, and any other value clears
     * them all.
     */
    final void selectRecommendImage(int index) {
        for (int i = 0; i < recommendImages.length; i++) {
            if (i == index)
                recommendImages[i].setSelected(true);
            else
                recommendImages[i].setSelected(false);
        }
    }

    private void bindListeners() {

        blankLayout.setOnClickListener(new BlankClickListener(this));

        // Stops at length - 1, so indexes 0-10 get listeners and customBg12 gets none of its own;
        // bg12Layout below handles that slot.
        for (int i = 0; i < bgImages.length - 1; i++) {
            bgImages[i].setOnClickListener(new BgItemClickListener(this, i));
        }

        for (int i = 0; i < recommendImages.length; i++) {
            // Each recommended view gets a listener holding its index 0-3.
            recommendImages[i].setOnClickListener(new RecommendItemClickListener(this, i));
        }

        // bg12Layout takes both the click and the long click for the twelfth slot.
        bg12Layout.setOnClickListener(new CustomBgClickListener(this));

        bg12Layout.setOnLongClickListener(new CustomBgLongClickListener(this));

    }

    /**
     * Only mode 1 is switched to 0; any other mode is left as is.
     */
    final void revertReaderMode() {
        if (readerActivity.getReaderMode() == 1)
            readerActivity.setReaderMode(0, true);
    }

    /**
     * Order matters: this fragment closes first, the mode is reverted, and the picker is shown
     * with its class name as the tag.
     */
    final void openBgColorPicker() {
        closeFragment();
        revertReaderMode();
        readerActivity.showFragment(BgColorPickerFragment.class.getName(), BgColorPickerFragment.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the host's background alpha to 0 when the picker goes away.
        readerActivity.backgroundAlpha(0);
    }

}
