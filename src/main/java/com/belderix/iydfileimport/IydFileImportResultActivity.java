/*
 * Shows the book-import screen: a pager with an automatic-scan page and a folder-browse page, a
 * search overlay, and event-bus handlers that report import outcomes. onCreate builds the views
 * and pager first, then either sets up the folder page from an intent "bundle" extra or opens the
 * scan page with the "search_type" list as its arguments. The preference BOOK_WHERE records which
 * page the screen opened on, and leaving search returns to that page. The currentPage field
 * decides what the back key does. Page fragments push their chosen paths back through
 * setFileResults.
 */
package com.belderix.iydfileimport;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.event.fileimport.ImportResultEvent;
import com.belderix.iydcore.event.fileimport.NoBookFoundEvent;
import com.belderix.iydcore.event.fileimport.ScanFileTypesEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.DownLoadWpsDialog;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.OpenPluginCenterEvent;
import com.belderix.iydtools.event.WpsInstalledEvent;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class IydFileImportResultActivity extends IydBaseActivity {

    ImageView localImportButton;
    Button zhinengButton;
    private ImageView homeButton;
    FrameLayout containerFrame;
    Button folderButton;
    ImageView searchButton;

    TextView tab1Text, tab2Text;
    LinearLayout tabLayout;
    private RelativeLayout importSelLayout;
    private TextView titleText;

    LinearLayout importLayout;

    ViewPager viewPager;
    /**
     * Pages in pager order: index 0 is the scan fragment and index 1 the folder fragment;
     * setFileResults casts entries by this index.
     */
    private List<Fragment> list;
    private ImportPagerAdapter pagerAdapter;
    ZNImportFileFragment znImportFragment;
    MobileFileFragment mobileFileFragment;
    SearchFragment searchFragment;
    /**
     * Read from the intent bundle and shown as the title only in net-disk mode.
     */
    private String fileName;

    /**
     * Assigned on both onCreate paths; onKeyDown dereferences it on every back press, so it must
     * be set before any key event.
     */
    FragmentManager fragmentManager;

    FragmentTransaction fragmentTransaction;

    private List<ImportFile> importFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.file_import_result);
        // Pans the window instead of resizing it for the keyboard and keeps the keyboard hidden on
        // entry.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Has to run before either branch below, because both use the views and the two page
        // fragments created here.
        initView();

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            Logger.i("dxb", "IydFileImportResultActivity");
            handleIntentBundle(bundle);
        } else {
            // 0 marks that the screen opened on the scan page; the back handler reads it after
            // search to pick the page to return to.
            PrefUtil.putInt(SPKey.BOOK_WHERE, 0);
            importLayout.setVisibility(View.VISIBLE);
            fragmentManager = getSupportFragmentManager();
            zhinengButton.setSelected(true);
            folderButton.setSelected(false);
            tab1Text.setEnabled(true);
            tab2Text.setEnabled(false);
            viewPager.setCurrentItem(0);
            setupFragmentArguments();
        }

        bindListeners();
    }

    private void handleIntentBundle(Bundle bundle) {
        // Bundle.getBoolean gives false when the key is missing, so a bundle without it takes the
        // folder path. Net-disk mode hides search, tabs and the import bar and shows the file name
        // as title.
        isNetDisk = bundle.getBoolean("isNetDisk");
        fileName = bundle.getString("filename");
        if (isNetDisk) {
            titleText.setText(fileName);
            searchButton.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            importLayout.setVisibility(View.GONE);
        } else {
            // 1 marks that the screen opened on the folder page.
            PrefUtil.putInt(SPKey.BOOK_WHERE, 1);
            importLayout.setVisibility(View.VISIBLE);
            zhinengButton.setSelected(false);
            folderButton.setSelected(true);
            tab1Text.setEnabled(false);
            tab2Text.setEnabled(true);
            //设置显示的文件类型
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("txt");
            arrayList.add("pdf");
            arrayList.add("epub");
            arrayList.add("mobi");
            arrayList.add("umd");
            arrayList.add("doc");
            arrayList.add("docx");
            arrayList.add("xls");
            arrayList.add("xlsx");
            arrayList.add("ppt");
            arrayList.add("pptx");
            arrayList.add("csv");
            // The extension list goes out as one event so listeners know which file types to scan
            // for.
            mEvent.post(new ScanFileTypesEvent(arrayList));
        }
        fragmentManager = getSupportFragmentManager();
        Logger.i("ddqq", "我是压缩文件，我走了这里334444");
        // A fragment already attached, such as one restored after recreation, keeps its earlier
        // arguments and is not given this bundle.
        if (!mobileFileFragment.isAdded()) {
            mobileFileFragment.setArguments(bundle);
        }
        // Both net-disk and folder modes land on the second page.
        viewPager.setCurrentItem(1);
    }

    private void bindListeners() {
        zhinengButton.setOnClickListener(new ShowAllTabClickListener(this));
        folderButton.setOnClickListener(new ShowSecondTabClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
    }

    private void initView() {

        localImportButton = (ImageView) findViewById(AppResources.id.book_local_import);
        zhinengButton = (Button) findViewById(AppResources.id.select_zhineng);
        homeButton = (ImageView) findViewById(AppResources.id.import_home_btn);
        containerFrame = (FrameLayout) findViewById(AppResources.id.contanirr);
        folderButton = (Button) findViewById(AppResources.id.import_wenjianjia);
        ImageView closeButton = (ImageView) findViewById(AppResources.id.close_layout);
        searchButton = (ImageView) findViewById(AppResources.id.book_shelf_search);
        searchButton.setVisibility(View.VISIBLE);

        tab1Text = (TextView) findViewById(AppResources.id.line1);
        tab2Text = (TextView) findViewById(AppResources.id.line2);
        tabLayout = (LinearLayout) findViewById(AppResources.id.line_layout);
        importSelLayout = (RelativeLayout) findViewById(AppResources.id.import_sel);
        titleText = (TextView) findViewById(AppResources.id.file_import_result_title);

        importLayout = (LinearLayout) findViewById(AppResources.id.file_import);
        viewPager = (ViewPager) findViewById(AppResources.id.contanir);
        list = new ArrayList<Fragment>();
        // the pager takes back the pages the framework restored (FragmentPagerAdapter's tags)
        Fragment zn = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        // Reusing the restored instance keeps this field pointing at the fragment the pager
        // actually shows; a fresh instance would never be attached after recreation.
        znImportFragment = zn instanceof ZNImportFileFragment ? (ZNImportFileFragment) zn : new ZNImportFileFragment();
        list.add(znImportFragment);
        Fragment folders = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        // Same lookup for position 1, the folder page.
        mobileFileFragment = folders instanceof MobileFileFragment ? (MobileFileFragment) folders : new MobileFileFragment();
        list.add(mobileFileFragment);
        pagerAdapter = new ImportPagerAdapter(getSupportFragmentManager(), list);
        pagerAdapter.setFragments(list);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        // Stays up until an ImportResultEvent or NoBookFoundEvent arrives, or setFileResults is
        // called for page 1.
        showLoadingDialog("正在扫描，请稍候。。。", false, true);

        putItemTag(AppResources.id.book_local_import, "book_local_import_more_order");
        putItemTag(AppResources.id.select_zhineng, "select_zhineng");
        putItemTag(AppResources.id.close_layout, "IydFileImportResultActivity_close_layout");
        putItemTag(AppResources.id.book_shelf_search, "book_shelf_search");

        homeButton.setOnClickListener(new HomeClickListener(this));

        localImportButton.setOnClickListener(new LocalImportClickListener(this));

        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * 0 is the scan page, 1 the folder page and 2 the search overlay; onKeyDown branches on these
     * values.
     */
    int currentPage = 0;

    private void setupFragmentArguments() {
        Intent intent = getIntent();
        Bundle data = new Bundle();
        // If the intent carries no "search_type" extra, a null list is stored under the key.
        ArrayList<String> list = intent.getStringArrayListExtra("search_type");
        data.putStringArrayList("search_type", list);
        // Same guard as for the folder page: only a fragment that is not yet attached gets new
        // arguments.
        if (!znImportFragment.isAdded()) {
            znImportFragment.setArguments(data);
        }
    }


    /**
     * Dismisses the scan dialog and reports the counts. For example, failCount 0 and bookCount 10
     * shows the all-imported text with 10, while failCount 2 and bookCount 10 shows "2", the
     * failure text, then 10. Either way the shelf is asked to refresh.
     */
    public void onEventMainThread(ImportResultEvent event) {
        dismissLoadingDialog();
        if (event.failCount == 0) {
            ToastUtil.showShort(mApp, getString(AppResources.StringIds.str_importbooks_all_import) + " " +
                    event.bookCount + getString(AppResources.StringIds.str_importbooks_all_import2));
        } else {
            ToastUtil.showShort(mApp, event.failCount + " " + getString(AppResources.StringIds.str_importbooks_all_import3) + " "
                    + event.bookCount + getString(AppResources.StringIds.str_importbooks_all_import2));
        }
        mEvent.post(new RefreshShelfEvent());
    }

    /**
     * Ends the scan dialog with a not-found toast and posts no shelf refresh.
     */
    public void onEventMainThread(NoBookFoundEvent event) {
        dismissLoadingDialog();
        ToastUtil.showShort(mApp, getString(AppResources.StringIds.str_importbooks_notfind_book));
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The shelf refresh is posted on every teardown, whether or not anything was imported.
        mEvent.post(new RefreshShelfEvent());
    }

    private boolean isNetDisk = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Falls back to 2 when the preference is unset; it is only used to refilter the page that
        // is shown again after search.
        int where = PrefUtil.getInt(SPKey.LOCAL_BOOK, 2);

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A transaction is begun on every back press but committed only in the search
                // branch.
                fragmentTransaction = fragmentManager.beginTransaction();

                // On the folder page an attached fragment gets the back press through handleBack,
                // and the activity closes only when that fragment is not attached.
                if (currentPage == 1) {
                    if (mobileFileFragment.isAdded()) {
                        mobileFileFragment.handleBack();
                    } else {
                        finish();
                    }
                } else if (currentPage == 0) {
                    finish();
                } else if (currentPage == 2) {
                    // Leaving search restores the tab row, import bar, search icon and pager, then
                    // drops the search fragment and its container.
                    tabLayout.setVisibility(View.VISIBLE);
                    importLayout.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    // Chooses the page from where the screen was opened: 0 returns to scan and 1
                    // to folders, each refiltered with the LOCAL_BOOK value.
                    int type = PrefUtil.getInt(SPKey.BOOK_WHERE, 0);
                    fragmentTransaction.remove(searchFragment);
                    containerFrame.setVisibility(View.GONE);
                    searchFragment = null;
                    if (type == 0) {
                        currentPage = 0;
                        znImportFragment.filterByType(where);
                        viewPager.setCurrentItem(0);
                    } else if (type == 1) {
                        currentPage = 1;
                        mobileFileFragment.filterByType(where);
                        viewPager.setCurrentItem(1);
                    }
                    fragmentTransaction.commit();
                    overridePendingTransition(
                            AppResources.anim.abc_fade_in,
                            AppResources.anim.abc_fade_out);
                }
                // The back key is reported as consumed in all three page states, so the superclass
                // never sees it.
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * The parameter hides the currentPage field and is used as an index into list. Index 1 closes
     * the loading dialog, hands the paths to the folder page and refreshes its import button. Any
     * other index is cast to the scan fragment, so only 0 is valid there.
     */
    public void setFileResults(int currentPage, Set<String> bookPaths) {
        if (currentPage == 1) {
            dismissLoadingDialog();
            ((MobileFileFragment) list.get(currentPage)).setBookPaths(bookPaths);
            ((MobileFileFragment) list.get(currentPage)).updateImportButton();
        } else {
            ((ZNImportFileFragment) list.get(currentPage)).setSelectedPaths(bookPaths);
        }
    }


    /**
     * 检查插件的下载、安装状态，打开插件或开启插件下载
     */
    public void onEventMainThread(WpsInstalledEvent wpsEvent) {
        // Skips events already handled and events raised from another class, so only this
        // activity's own requests act.
        if (wpsEvent.isHandled())
            return;
        if (!getThisClass().equals(wpsEvent.mClsFrom))
            return;
        Logger.i("DevTag", "event.mClsFrom22=" + wpsEvent.mClsFrom);
        // 检索apk文件
        String filePath = StorageUtil.getDownloadPath() + FileNameUtils.toFileName("http://hoplink.ksosoft.com/tt32w3") + ".apk";
        File file = new File(filePath);
        if (file.exists()) {
            Intent i;
            //检索本地WPS apk文件，如果有则直接安装
            if (Build.VERSION.SDK_INT >= 24) {
                Uri apkUri = FileProvider.getUriForFile(mApp, ChannelUtils.getPackageName() + ".amuse.provider", file);
                i = new Intent(Intent.ACTION_VIEW, apkUri);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(i);
        } else {
            //检查是否正在下载WPS
            if (mApp.getDownloadManager().isDownloading("DownLoadWpsPlugin_id")) {
                Logger.i("PluginCentric", "IydFileImportResultActivity:WPS插件下载中");
                mEvent.post(new OpenPluginCenterEvent(getThisClass()));
            } else {
                // A file with the ".iydCache" suffix marks a partial download. If it exists the
                // plugin center opens, and otherwise the download dialog is offered.
                String filePathOnDown = StorageUtil.getDownloadPath() + FileNameUtils.toFileName("http://hoplink.ksosoft.com/tt32w3") + ".apk" + ".iydCache";
                File fileOnDown = new File(filePathOnDown);
                if (fileOnDown.exists()) {
                    Logger.i("PluginCentric", "IydFileImportResultActivity:WPS插件暂停中，点击打开插件中心");
                    //打开下载插件中心
                    mEvent.post(new OpenPluginCenterEvent(getThisClass()));
                } else {
                    //未下载任何WPS
                    DownLoadWpsDialog downLoadWpsDialog = new DownLoadWpsDialog(this);
                    downLoadWpsDialog.show();
                }
            }
        }
    }

}
