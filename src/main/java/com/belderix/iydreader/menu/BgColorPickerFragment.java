package com.belderix.iydreader.menu;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.belderix.iydreader.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.StorageUtil;

import ui.IydReaderActivity;

/**
 * The custom background editor: a colour field for the background or the text colour, a picture
 * of the reader's own (picked, then cropped by the reader) with its transparency, and a reset.
 * Whatever is chosen becomes the custom background (READER_BG_INDEX 15).
 */
public class BgColorPickerFragment extends IydBaseFragment {

    /**
     * Transparency of a custom background picture when none was chosen (0: opaque).
     */
    public static final int DEF_BG_ALPHA = 0;

    /**
     * The reader's request code of a picked picture; the reader crops it next.
     */
    static final int PICK_IMAGE_REQUEST = 22;

    static final int DEF_BG_COLOR = 0xFFFFFFFF;
    static final int DEF_FONT_COLOR = 0xFF000000;
    static final int DEF_CHAPTER_TITLE_COLOR = 0x456A4A;

    IydReaderActivity readerActivity;
    // true while the colour field sets the text colour, false for the background
    boolean editFont;
    private View bgColorTab;
    private View fontColorTab;
    private ImageView preview;
    private SeekBar alphaBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bg_color_picker, container, false);
        readerActivity = (IydReaderActivity) getHostActivity();
        bgColorTab = view.findViewById(R.id.picker_bg_color);
        fontColorTab = view.findViewById(R.id.picker_font_color);
        preview = (ImageView) view.findViewById(R.id.picker_preview);
        alphaBar = (SeekBar) view.findViewById(R.id.picker_alpha);
        alphaBar.setMax(255);
        alphaBar.setProgress(PrefUtil.getInt(SPKey.READER_CUSTOM_BG_ALPHA_NUMBER, DEF_BG_ALPHA));
        selectTarget(false);
        showPicture();

        view.findViewById(R.id.picker_blank).setOnClickListener(new PickerCloseClickListener(this));
        view.findViewById(R.id.picker_view).setOnTouchListener(new PickerTouchListener(this));
        bgColorTab.setOnClickListener(new PickerTargetClickListener(this, false));
        fontColorTab.setOnClickListener(new PickerTargetClickListener(this, true));
        view.findViewById(R.id.picker_reset).setOnClickListener(new PickerResetClickListener(this));
        view.findViewById(R.id.picker_image).setOnClickListener(new PickerImageClickListener(this));
        alphaBar.setOnSeekBarChangeListener(new PickerAlphaListener(this));
        return view;
    }

    final void selectTarget(boolean font) {
        editFont = font;
        bgColorTab.setSelected(!font);
        fontColorTab.setSelected(font);
    }

    /**
     * The colour taken from the field: the text colour, or the background colour in place of a
     * picture.
     */
    final void applyColor(int color) {
        if (editFont) {
            PrefUtil.putInt(SPKey.READER_CUSTOM_FONT_COLOR, color);
            PrefUtil.putInt(SPKey.READER_CUSTOM_CHAPTER_TITLE_FONT_COLOR, color);
        } else {
            PrefUtil.putInt(SPKey.READER_CUSTOM_BG_COLOR, color);
            PrefUtil.putBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false);
        }
        PrefUtil.putBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, true);
        applyCustom();
    }

    final void reset() {
        PrefUtil.putInt(SPKey.READER_CUSTOM_BG_COLOR, DEF_BG_COLOR);
        PrefUtil.putInt(SPKey.READER_CUSTOM_FONT_COLOR, DEF_FONT_COLOR);
        PrefUtil.putInt(SPKey.READER_CUSTOM_CHAPTER_TITLE_FONT_COLOR, DEF_CHAPTER_TITLE_COLOR);
        PrefUtil.putInt(SPKey.READER_CUSTOM_BG_ALPHA_NUMBER, DEF_BG_ALPHA);
        PrefUtil.putBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false);
        PrefUtil.putBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, false);
        alphaBar.setProgress(DEF_BG_ALPHA);
        applyCustom();
        showPicture();
    }

    final void setPictureAlpha(int alpha) {
        PrefUtil.putInt(SPKey.READER_CUSTOM_BG_ALPHA_NUMBER, alpha);
        readerActivity.readerMenu.setBackgroundImageAlpha(alpha);
    }

    /**
     * Asks the system for a picture; the reader crops the answer and saves it as the background.
     */
    final void pickPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        readerActivity.startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    private void applyCustom() {
        PrefUtil.putInt(SPKey.READER_BG_INDEX, 15);
        readerActivity.readerMenu.applyDayNightMode(false, true);
    }

    /**
     * A picture has been cropped: the custom background is in use.
     */
    public void refreshBackground() {
        PrefUtil.putInt(SPKey.READER_BG_INDEX, 15);
        showPicture();
    }

    /**
     * Shows the saved background picture, if there is one and it is in use.
     */
    private void showPicture() {
        if (preview == null) {
            return;
        }
        if (PrefUtil.getBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false) && StorageUtil.isCustomBgImageAvailable()) {
            preview.setImageBitmap(BitmapFactory.decodeFile(StorageUtil.getCustomBgImagePath()));
            preview.setVisibility(View.VISIBLE);
            alphaBar.setEnabled(true);
        } else {
            preview.setImageDrawable(null);
            preview.setVisibility(View.GONE);
            alphaBar.setEnabled(false);
        }
    }
}
