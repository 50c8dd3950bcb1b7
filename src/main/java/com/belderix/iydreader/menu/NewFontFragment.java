/*
 * Shows the reader's font picker: a list of downloadable fonts split into a simplified-Chinese tab
 * and a traditional-Chinese tab, with a download button, progress or selection mark on each row.
 * setupViews builds both tab lists from the fragment's "data" argument, or from the built-in
 * catalogue when that yields nothing, and always puts the system font first. Row taps go to
 * setFont, which applies the font only if it is the default or its .ttf file exists. Download
 * events arrive in onEventMainThread, which updates the adapter's per-font progress map and
 * applies a font once it is downloaded.
 */
package com.belderix.iydreader.menu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydcore.event.reader.DownloadTextTypeEvent;
import com.belderix.iydcore.font.FontInfo;
import com.belderix.iydcore.font.FontUtils;
import com.belderix.iydreader.R;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import ui.IydReaderActivity;

public class NewFontFragment extends IydBaseFragment {

    private RelativeLayout fontLayout;
    private ImageView backButton;

    private ListView fontListView;
    /**
     * Every font shown in either tab, with the system font at index 0; twFontList and cnFontList
     * are filtered from it, and one font may sit in both.
     */
    private List<FontInfo> fontList = new ArrayList<>();
    List<FontInfo> twFontList = new ArrayList<>();
    List<FontInfo> cnFontList = new ArrayList<>();
    /**
     * Holds the two tab buttons; it is added to the list as a header row, not a footer, so it
     * scrolls with the fonts.
     */
    private View footerView;
    TextView cnItemView;
    TextView twItemView;
    FontAdapter adapter;
    /**
     * Non-null only when the host is the reader screen, in which case a chosen font is applied to
     * the open book; otherwise the choice is only written to preferences.
     */
    IydReaderActivity readerActivity;
    IydBaseActivity baseActivity;
    ImageView cnDotView;

    /**
     * Preview images are cached in memory and on disk and decoded with integer subsampling, so
     * rebinding rows does not refetch them.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * setupViews must run before bindListeners, because the tab buttons that bindListeners wires
     * are only created inside setupViews by addFooter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_font, container, false);
        setupViews(root);
        bindListeners();

        return root;
    }

    /**
     * Builds the font lists, finds the views and creates the adapter for whichever tab the
     * preference marks as active, defaulting to simplified.
     */
    private void setupViews(View root) {
        if (getHostActivity() instanceof IydReaderActivity) {
            Logger.i("Font", "---->IydReaderActivity");
            readerActivity = (IydReaderActivity) getHostActivity();
        } else if (getHostActivity() instanceof IydBaseActivity) {
            Logger.i("Font", "---->IydBaseActivity");
            readerActivity = null;
            baseActivity = (IydBaseActivity) getHostActivity();
        } else {
            Logger.i("Font", "---->Activity");
            readerActivity = null;
            baseActivity = null;
        }
        // Without arguments data stays empty, and the built-in catalogue is used when
        // parseFontList returns null or an empty list.
        Bundle bundle = getArguments();
        String data = "";
        if (bundle != null) {
            data = bundle.getString("data");
        }
        fontList.clear();
        List<FontInfo> dataFont = FontUtils.parseFontList(data);
        String language = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("language", FontUtils.LANGUAGE_ZH_CN + "," + FontUtils.LANGUAGE_ZH_TW);
            language = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The system font is tagged with both language codes and has no URL or preview image, so
        // its row shows its name as text.
        FontInfo systemFont = new FontInfo(FontUtils.DEFAULT_FONT_ID,
                appContext.getString(R.string.str_string_default_font), null, null, 0, language);
        fontList.add(systemFont);
        List<FontInfo> defaultList = getDefaultFonts();
        if (dataFont != null && dataFont.size() > 0) {
            Logger.i("NewFontFragment", "initView dataFont  = " + dataFont.size());
            fontList.addAll(dataFont);
        } else {
            fontList.addAll(defaultList);
            Logger.i("NewFontFragment", "initView defaultList  = " + defaultList.size());
        }
        FontUtils.syncDefaultFonts(defaultList, fontList);
        twFontList.clear();
        cnFontList.clear();
        // Each font is tested separately for both scripts, so a font tagged with both codes is
        // added to both tab lists.
        for (FontInfo fontInfo : fontList) {
            if (FontUtils.supportsTraditional(fontInfo)) {
                twFontList.add(fontInfo);
            }
            if (FontUtils.supportsSimplified(fontInfo)) {
                cnFontList.add(fontInfo);
            }
        }
        fontLayout = (RelativeLayout) root.findViewById(R.id.font_layout);
        backButton = (ImageView) root.findViewById(R.id.btn_back);
        fontListView = (ListView) root.findViewById(R.id.font_list);
        // The header is attached before setAdapter, an order older Android versions require for
        // ListView headers.
        addFooter();

        if (PrefUtil.getBoolean(SPKey.READER_FONT_ZH_CN, true)) {
            adapter = new FontAdapter(getHostActivity(), cnFontList);
        } else {
            adapter = new FontAdapter(getHostActivity(), twFontList);

        }
        // The selected id is set before setAdapter because getView compares each row's id against
        // it.
        String fontId = PrefUtil.getString(SPKey.READER_FONT_ID, FontUtils.DEFAULT_FONT_ID);
        Logger.i("NewFontFragment", "initView fontId  = " + fontId);
        adapter.setSelectedFontId(fontId);
        fontListView.setAdapter(adapter);

        putItemTag(R.id.btn_back, "font_btn_back");
        putItemTag(R.id.font_layout, "font_blank");

    }

    private void bindListeners() {
        // An empty listener makes the background layout clickable, so taps on empty space are
        // consumed here rather than passing to views underneath.
        fontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
        fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {

                // position 0 is the header view
                if (position > 0) {
                    // Adapter indexes are one less than list positions because of the header row;
                    // tapping position 3 selects the font at index 2.
                    FontInfo font = adapter.getFontAt(position - 1);
                    setFont(font.id);
                }
            }
        });

        cnItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing either tab also clears FONT_ZN_TW_FIRST, which hides the dot on the
                // simplified tab now and, through addFooter, on later openings.
                PrefUtil.putBoolean(SPKey.READER_FONT_ZH_CN, true);
                PrefUtil.putBoolean(SPKey.FONT_ZN_TW_FIRST, false);
                cnItemView.setSelected(true);
                twItemView.setSelected(false);
                cnDotView.setVisibility(View.GONE);
                adapter.setFonts(cnFontList);
            }
        });

        twItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtil.putBoolean(SPKey.READER_FONT_ZH_CN, false);
                PrefUtil.putBoolean(SPKey.FONT_ZN_TW_FIRST, false);
                cnItemView.setSelected(false);
                twItemView.setSelected(true);
                cnDotView.setVisibility(View.GONE);
                adapter.setFonts(twFontList);
            }
        });

    }

    /**
     * Must run after fontListView is found and before bindListeners, since it fills in cnItemView,
     * twItemView and cnDotView.
     */
    private void addFooter() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.font_list_footer, null);
        cnItemView = (TextView) footerView.findViewById(R.id.font_footer_item_cn);
        twItemView = (TextView) footerView.findViewById(R.id.font_footer_item_tw);
        cnDotView = (ImageView) footerView.findViewById(R.id.font_footer_item_cn_dot);
        // The dot shows while the flag is unset or true, which is the case until either tab has
        // been tapped once.
        if (PrefUtil.getBoolean(SPKey.FONT_ZN_TW_FIRST, true)) {
            cnDotView.setVisibility(View.VISIBLE);
        }
        if (PrefUtil.getBoolean(SPKey.READER_FONT_ZH_CN, true)) {
            cnItemView.setSelected(true);
        } else {
            twItemView.setSelected(true);
        }

        // Passing false makes the header row unselectable, so row clicks on it never reach the
        // item listener's font lookup.
        fontListView.addHeaderView(footerView, null, false);

    }

    /**
     * Called both from row taps and after a download finishes; the lookup runs only over the
     * active tab's list, so an id from the other tab yields null.
     */
    public void setFont(String id) {
        FontInfo data = null;
        Logger.i("NewFontFragment", "setFont id=" + id);
        if(adapter!=null){
            data = adapter.findFontById(id);
        }
        Logger.i("NewFontFragment", "setFont data=" + data);
        // A font other than the default is accepted only when it is in the current list and its
        // file exists at getFontPath; otherwise nothing happens and no message is shown.
        if (FontUtils.DEFAULT_FONT_ID.equals(id) || (data != null && !TextUtils.isEmpty(data.id) && new File(getFontPath(id)).exists())) {
            Logger.i("NewFontFragment", "setFont 1111");
            // The font is applied when it supports traditional characters or the simplified tab is
            // active; a simplified-only font chosen on the traditional tab gets the hint toast
            // instead.
            if (FontUtils.supportsTraditional(data) || PrefUtil.getBoolean(SPKey.READER_FONT_ZH_CN, true)) {
                Logger.i("NewFontFragment", "setFont 22222");
                // In the reader the menu stores and applies the font and comment text is
                // refreshed; elsewhere only the preference is written for the reader to pick up
                // later.
                if (readerActivity != null) {
                    Logger.i("NewFontFragment", "setFont 333333");
                    readerActivity.readerMenu.setFontId(id);
                    readerActivity.applyCommentFont();
                } else {
                    Logger.i("NewFontFragment", "setFont 44444");
                    PrefUtil.putString(SPKey.READER_FONT_ID, id);

                }
                // The check mark moves in the adapter after the font has been accepted, so a
                // rejected choice leaves the previous selection marked.
                adapter.setSelectedFontId(id);
                adapter.notifyDataSetChanged();

            } else {
                ToastUtil.showShort(iydActivity.getApplication(), getString(R.string.str_reader_str_font_choose_tip));
            }
        }
    }

    /**
     * Adapter over one tab's fonts; it keeps its own copy of the list, the selected id and a map
     * of download progress keyed by font id.
     */
    class FontAdapter extends BaseAdapter {

        private String selectedFontId;
        private ArrayList<FontInfo> fonts = new ArrayList<>();
        private Context mContext;
        /**
         * Keyed by font id, which is the key getView looks up; an entry exists only while that
         * font is downloading.
         */
        private HashMap<String, Integer> downloadProgress;

        /**
         * The passed list is copied, so later changes to cnFontList or twFontList do not reach the
         * adapter until setFonts is called.
         */
        public FontAdapter(Context context, List<FontInfo> fonts) {
            this.mContext = context;
            this.fonts.clear();
            this.fonts.addAll(fonts);
            downloadProgress = new HashMap<>();
        }

        public void setFonts(List<FontInfo> fonts) {
            this.fonts.clear();
            this.fonts.addAll(fonts);
            notifyDataSetChanged();
        }

        /**
         * The caller must call notifyDataSetChanged for the new percentage to appear.
         */
        public void setProgress(String textType, Integer progress) {

            downloadProgress.put(textType, progress);

        }

        public void removeProgress(String textType) {
            if (downloadProgress.containsKey(textType)) {
                downloadProgress.remove(textType);
            }
        }

        @Override
        public int getCount() {
            return fonts.size();
        }

        @Override
        public Object getItem(int position) {
            return getFontAt(position);
        }

        public FontInfo getFontAt(int position) {
            return fonts.get(position);
        }

        /**
         * Ids are plain positions, so they are not stable across tab switches.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through a ViewHolder and chooses the preview and the status
         * controls from the font's state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.font_list_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.font_name);
                holder.styleView = (ImageView) convertView.findViewById(R.id.font_style);
                holder.downloadButton = (TextView) convertView.findViewById(R.id.btn_download);
                holder.selectedView = (ImageView) convertView.findViewById(R.id.selected);
                holder.progressView = (TextView) convertView.findViewById(R.id.btn_progress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final FontInfo fontdata = fonts.get(position);

            // The preview prefers a remote image, then a bundled drawable, then the font name as
            // text; errors while setting it are logged and the row is still bound.
            try {
                if (!TextUtils.isEmpty(fontdata.imageUrl)) {
                    holder.styleView.setVisibility(View.VISIBLE);
                    holder.nameView.setVisibility(View.GONE);
                    appContext.imageLoader.displayImage(fontdata.imageUrl, holder.styleView, imageOptions);
                } else if (fontdata.imageResId!=0) {
                    holder.styleView.setVisibility(View.VISIBLE);
                    holder.nameView.setVisibility(View.GONE);
                    holder.styleView.setImageResource(fontdata.imageResId);
                } else {
                    Logger.i("NewFontFrag", "else fontdata" + fontdata);
                    holder.styleView.setVisibility(View.GONE);
                    holder.nameView.setVisibility(View.VISIBLE);
                    holder.nameView.setText(fontdata.name);
                }
            } catch (Exception e) {
                Logger.i("Font", "FontStyle Error:" + e.toString());
            }

            // The default font never needs downloading, so it shows only the check mark when
            // selected.
            if (FontUtils.DEFAULT_FONT_ID.equals(fontdata.id)) {
                holder.progressView.setVisibility(View.GONE);
                holder.downloadButton.setVisibility(View.GONE);
                if (selectedFontId.equals(fontdata.id)) {
                    holder.selectedView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedView.setVisibility(View.GONE);
                }
            } else if (new File(getFontPath(fontdata.id)).exists()) {
                // A downloaded font hides its download button as INVISIBLE rather than GONE, so
                // the row keeps the same layout as one that can still be downloaded.
                holder.downloadButton.setVisibility(View.INVISIBLE);
                holder.progressView.setVisibility(View.GONE);
                if (selectedFontId.equals(fontdata.id)) {
                    holder.selectedView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedView.setVisibility(View.GONE);
                }
            } else {
                // A missing file shows the stored percentage while a download is tracked, for
                // example 42 becomes "42%", otherwise the download button; such a font is never
                // marked as selected.
                if (downloadProgress.containsKey(fontdata.id)) {
                    holder.downloadButton.setVisibility(View.INVISIBLE);
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.progressView.setText(String.valueOf(downloadProgress.get(fontdata.id)) + "%");
                } else {
                    holder.downloadButton.setVisibility(View.VISIBLE);
                    holder.progressView.setVisibility(View.GONE);
                }
                holder.selectedView.setVisibility(View.GONE);
            }

            // The listener is set on every bind because a recycled row may now hold a different
            // font.
            holder.downloadButton.setOnClickListener(new FontDownloadClickListener(NewFontFragment.this, fontdata.id));

            return convertView;
        }

        public void setSelectedFontId(String selectedFontId) {
            this.selectedFontId = selectedFontId;
        }

        /**
         * Returns the first font in this adapter's current list whose id matches, or null for an
         * empty id or no match.
         */
        public FontInfo findFontById(String id) {
            FontInfo fontInfo = null;
            if (!TextUtils.isEmpty(id)) {
                for (FontInfo fontData : fonts) {
                    if (id.equals(fontData.id)) {
                        fontInfo = fontData;
                        break;
                    }
                }
            }
            return fontInfo;
        }

        class ViewHolder {
            TextView nameView;
            ImageView styleView;
            TextView downloadButton;
            TextView progressView;
            ImageView selectedView;
        }
    }

    /**
     * Pops the back stack only while the fragment is resumed and attached; the pop is synchronous,
     * and any exception is printed and ignored.
     */
    @Override
    public void closeFragment() {
        try {
            if (isDetached() || isRemoving()
                    || getHostFragmentManager() == null
                    || !isResumed())
                return;
            getHostFragmentManager().popBackStackImmediate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is the font directory followed by the id and ".ttf", for example id 940836 gives
     * "940836.ttf" in that directory; null if the directory lookup throws.
     */
    public static String getFontPath(String fontId) {
        String fontPath = null;
        try {
            fontPath = StorageUtil.getFontDirectory() + fontId + ".ttf";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fontPath;
    }

    /**
     * Event-bus subscriber delivered on the main thread, so adapter updates are allowed here.
     * Events for fonts not in the visible tab are dropped, except that a failure still clears the
     * font's progress entry.
     */
    public void onEventMainThread(DownloadTextTypeEvent event) {
        final FontInfo data = adapter.findFontById(event.fontId);
        if (data == null && event.isFail()) {
            adapter.removeProgress(event.fontId);
            adapter.notifyDataSetChanged();
        }
        Logger.i("NewFontFragment", "onEventMainThread DownloadTextTypeEvent data = " + data);
        if (data != null) {
            if (event.isSuccess()) {
                ToastUtil.showShort(iydActivity.getApplication(), data.name + appContext.getString(R.string.str_reader_download_success));
                // Outside the reader the new id is stored and the engine's font list refreshed so
                // the font is available without the reader screen.
                if (FontUtils.supportsTraditional(data) || PrefUtil.getBoolean(SPKey.READER_FONT_ZH_CN, true)) {
                    if (readerActivity == null) {
                        Logger.i("PluginCentric", "插件中-设置字体" + event.fontId);
                        PrefUtil.putString(SPKey.READER_FONT_ID, event.fontId);
                        Engine.updateFontList();
                    }
                } else {
                    ToastUtil.showShort(iydActivity.getApplication(), getString(R.string.str_reader_str_font_choose_tip));
                }
                // setFont repeats the file and tab checks and moves the check mark; the id is then
                // stored as the current font on every successful download.
                setFont(event.fontId);
                PrefUtil.putString(SPKey.READER_FONT_ID, event.fontId);

                adapter.removeProgress(event.fontId);
                adapter.notifyDataSetChanged();
            } else if (event.isProgress()) {
                adapter.setProgress(event.fontId, event.progress);
                adapter.notifyDataSetChanged();
            } else if (event.isFail()) {
                adapter.removeProgress(event.fontId);
                adapter.notifyDataSetChanged();
                String error = event.error;
                if (TextUtils.isEmpty(error)) {
                    ToastUtil.showShort(iydActivity.getApplication(),
                            data.name + appContext.getString(R.string.str_reader_download_fail));
                } else {
                    ToastUtil.showShort(iydActivity.getApplication(), error);
                }
            } else if (event.isStart()) {
                // Starting at 0 makes the row show "0%" at once instead of the download button.
                adapter.setProgress(event.fontId, 0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Built-in catalogue of twelve fonts used when no list is passed in; six are tagged with both
     * language codes and six with the simplified code only.
     */
    public static List<FontInfo> getDefaultFonts() {
        String language = "";
        String sc = "";
        String tc = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("language", FontUtils.LANGUAGE_ZH_CN + "," + FontUtils.LANGUAGE_ZH_TW);
            language = jsonObject.toString();
            jsonObject = new JSONObject();
            jsonObject.put("language", FontUtils.LANGUAGE_ZH_CN);
            sc = jsonObject.toString();
            jsonObject = new JSONObject();
            jsonObject.put("language", FontUtils.LANGUAGE_ZH_TW);
            tc = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        FontInfo font1 = new FontInfo("940836", "华康金刚黑Regular",
                "http://cdn.example/M02/C8/05/p4YBAFjktnCADphlAHNTNJmwOkM453/DFPKingGothicSC-Regular2.ttf",
                "", R.drawable.font1, language);
        FontInfo font2 = new FontInfo("940816", "华康金刚黑Light",
                "http://cdn.example/M02/C8/06/p4YBAFjkto2ADo-TAHOf_Cpcdfo785/DFPKingGothicSC-Light2.ttf",
                "", R.drawable.font2, language);
        FontInfo font3 = new FontInfo("940818", "华康古籍木兰",
                "http://cdn.example/M02/C8/05/p4YBAFjkthKAVcMYAFoenAMl_ec931/DFRareBook-Magnolia-SC2-W3.ttf",
                "", R.drawable.font3, sc);
        FontInfo font4 = new FontInfo("940817", "华康古籍真竹",
                "http://cdn.example/M02/C8/05/p4YBAFjktk2AHgPUAFHuBDTTyEc504/DFRareBook-Bamboo-SC2-W3.ttf",
                "", R.drawable.font4, sc);
        FontInfo font5 = new FontInfo("940856", "华康古籍银杏",
                "http://cdn.example/M02/C8/05/p4YBAFjkti6AEBXkAEN1nGIpNH0892/DFRareBook-Ginkgo-SC2-W3.ttf",
                "", R.drawable.font5, sc);
        FontInfo font6 = new FontInfo("940837", "华康古籍黑檀",
                "http://cdn.example/M02/C8/05/p4YBAFjktfiAF4qhADou1CLuH94794/DFRareBook-Rosewood-SC2-W7.ttf",
                "", R.drawable.font6, sc);
        FontInfo font7 = new FontInfo("940838", "华康古籍糸柳",
                "http://cdn.example/M02/C8/04/p4YBAFjktd-ACN9SAENGkMhaqcc666/DFRareBook-Willow-SC2-W3.ttf",
                "", R.drawable.font7, sc);
        FontInfo font8 = new FontInfo("940819", "华康黑体",
                "http://cdn.example/M02/C8/04/p4YBAFjktY6AYamsAHsGxMnfxLw989/DFHEI5A.ttf",
                "", R.drawable.font8, language);
        FontInfo font9 = new FontInfo("940839", "华康楷体",
                "http://cdn.example/M02/C8/03/p4YBAFjktWyAOwwgAVOkDAvt074807/DFKaiW5-A.ttf",
                "", R.drawable.font9, language);
        FontInfo font10 = new FontInfo("940840", "华康少女体",
                "http://cdn.example/M02/F0/E1/p4YBAFj3K2GAGXAmADvflC825Ec071/DFSN5A.TTF",
                "", R.drawable.font10, language);
        FontInfo font11 = new FontInfo("940857", "华康俪金黑",
                "http://cdn.example/M02/C8/04/p4YBAFjktcKAIV_LAB60QJVkSfA295/DFGBJH8.ttf",
                "", R.drawable.font11, sc);
        FontInfo font12 = new FontInfo("940858", "华康翩翩体",
                "http://cdn.example/M02/C8/04/p4YBAFjktayARYaZAXm3iB5Suqo636/DFHANZIPEN3A.ttf",
                "", R.drawable.font12, language);

        // Order here is the order shown in the list, after the system font.
        List<FontInfo> list = new ArrayList<>();
        list.add(font1);
        list.add(font2);
        list.add(font3);
        list.add(font4);
        list.add(font5);
        list.add(font6);
        list.add(font7);
        list.add(font8);
        list.add(font9);
        list.add(font10);
        list.add(font11);
        list.add(font12);
        return list;
    }

}
