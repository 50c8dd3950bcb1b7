/*
 * Lets the user browse phone and SD card storage, pick book and document files, and hand their
 * paths to the import result screen. Each load method clears the shared fileList, fills it from
 * one directory, and calls refreshList, which sorts it, pushes it to the adapter, saves the path
 * to preferences and resets the buttons. currentPath holds either a real path or the storage-root
 * label, and both back navigation and button enabling compare against that label. When arguments
 * are present, an UnRarEvent is posted and onEventBackgroundThread runs 7z off the main thread,
 * then posts UnzipFinishedRunnable back through mainHandler with the output directory.
 */
package com.belderix.iydfileimport;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hu.p7zip.ZipUtils;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileShareUtil;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 手机里的文件
 */
public class MobileFileFragment extends IydBaseFragment {

	/***可以重复使用的容器**/
	View view;
	/**下面选择条*/
	private RelativeLayout selectLayout;

	/**刷新适配器*/
	ImportFileAdapter adapter;
	private ListView mListView;
	/**导入所选*/
	private Button selectButton;
	/** 多少条已选*/
	private TextView countText;
	/**全选*/
	private Button importAllButton;
	/**返回*/
	private TextView backButton;
	/**当前路径*/
	private TextView pathLabel;
	/**存储路径*/
	private String sdCardPath, storagePath;
	/***已导入的*/
	Set<String> bookPathSet = new HashSet<String>();

	/**支持的格式*/
	private String[] supportedExtensions = new String[] { "txt", "epub", "pdf", "umd", "zip", "rar", "7z", "gzip",
			"doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv", "mobi" };

	/**
	 * Holds either a filesystem path or the str_importbooks_storage label set by loadRootDirs, so
	 * it must not be opened as a File without checking.
	 */
	private String currentPath;
	/**压缩当前文件夹*/
	String folderPath;
	/**压缩文件根目录*/
	String previousPath;
	/**压缩文件目标目录*/
	String pendingPath;
	String archivePath;
	String archiveDir;

	/**
	 * Bound to the main looper so UI work triggered by the background unzip handler runs on the UI
	 * thread.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Checked on every child in the scan loops, and reset to false at the start of each load, so
	 * it only cuts short the scan in progress.
	 */
	private boolean stopScan = false;
	/**
	 * Shared by every load method and by filterByType, and cleared at the start of each load, so
	 * it only ever holds the current directory's entries.
	 */
	private List<ImportFile> fileList = new ArrayList<ImportFile>();

	/** 解压命令的返回值 */
	private int executeResult;

	Bundle bundle = null;
	/**
	 * refreshList dismisses the loading dialog only while this is true, and back() sets it before
	 * reloading.
	 */
	boolean needRefresh = false; // 为true时刷新列表后关闭加载框

	/**
	 * Copied from fromUnpack after a successful extraction, and used by back() to walk up from
	 * inside an extracted folder.
	 */
	boolean unpackedBack = false; // 判断是否从压缩文件回来的 true 是 false 不是
	boolean fromUnpack = false; // true 从压缩文件进来的 false 从文件夹进来的

	/**
	 * Read from the arguments. When true, the back button is hidden, back exits the activity, and
	 * the current path is not saved to preferences.
	 */
	boolean isNetDisk = false; // 是否是云盘
	Set<String> netBookPaths;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across calls, and a View can have only one parent, so it is
		// detached from its old container before being returned again.
		if (view == null) {
			view = inflater.inflate(R.layout.znimportfile, container, false);
		} else if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}

		// Returns before any initView setup when the fragment is not attached, since initView and
		// the string lookups need an attached host.
		if (!isAdded()) {
			return view;
		}

		bundle = getArguments();

		// Arguments are present only when an archive is to be extracted. inpath is the archive and
		// outpath is the target directory.
		if (null != bundle) { // 说明是解压文件，不为null
			Logger.i("dxb", "bundle");
			Logger.i("ddqq", "我是压缩文件，我走了这里5555");
			String inpath = bundle.getString("inpath"); // 源文件
			String outpath = bundle.getString("outpath"); // 目标目录
			isNetDisk = bundle.getBoolean("isNetDisk"); // 是否是网盘
			fromUnpack = false; // 第一次设置是从文件夹来的
			mActivity.showLoadingDialog(getString(R.string.str_zip), false);

			// Posts the request on the event bus so extraction runs in onEventBackgroundThread
			// rather than blocking onCreateView. The loading dialog shown just before is dismissed
			// there.
			mEvent.post(new UnRarEvent(inpath, outpath));
		}

		initView();
		updateSelectCount();
		updateSelectAllText();
		updateImportButton();
		return view;

	}

	/**初始化*/
	@SuppressWarnings({ "unused", "unchecked" })
	private void initView() {

		selectLayout = (RelativeLayout) view.findViewById(R.id.import_sel);
		selectButton = (Button) view.findViewById(R.id.import_select);
		mListView = (ListView) view.findViewById(R.id.file_import_listview);
		countText = (TextView) view.findViewById(R.id.textNum);
		importAllButton = (Button) view.findViewById(R.id.import_all_btn);

		backButton = (TextView) view.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE); // 返回按钮
		pathLabel = (TextView) view.findViewById(R.id.scan);

		importAllButton.setOnClickListener(new ImportAllClickListener(this));

		selectButton.setOnClickListener(new SelectClickListener(this));

		sdCardPath = StorageUtil.getSdCardPath(mApp);// 获取sd卡路径
		storagePath = Environment.getExternalStorageDirectory().getPath(); // 获取内部路径

		Logger.i("xxxx", "sdCardPath==" + sdCardPath + "initPath==" + storagePath);

		// Simple mode without full mode gets the filtering adapter, which also receives this
		// fragment. Full mode gets the plain adapter.
		if (DeviceUtil.isSimpleMode(mActivity) && !DeviceUtil.isFullMode(mActivity)) {
			adapter = new FilteredImportFileAdapter(this, fileList, getHostActivity(), bookPathSet);
			mListView.setOnItemClickListener(new ItemClickListener(this));
			mListView.setAdapter(adapter);
		} else if (DeviceUtil.isFullMode(mActivity)) {
			adapter = new ImportFileAdapter(fileList, getHostActivity(), bookPathSet);
			mListView.setOnItemClickListener(new ItemClickListener(this));
			mListView.setAdapter(adapter);
		}

		// The last browsed path saved by refreshList. If it equals the storage-root label, the
		// root list is built, then loadDirectory returns early unless a file with that name
		// exists.
		String path = PrefUtil.getString(SPKey.BOOK_PATH, "");

		Logger.i("xxxx", "path===" + path);

		if (isNetDisk) {
			// The network-disk book set comes from the same arguments, so this branch relies on
			// bundle being non-null.
			netBookPaths = (Set<String>) bundle.getSerializable("netBook");
			backButton.setVisibility(View.GONE); // 网盘不显示返回按钮
		} else {
			if (!path.equals("")) { // 表示不是第一次启动 path有值
				if (path.equals(getString(R.string.str_importbooks_storage))) {
					this.loadRootDirs(); // 加载最外层
				}
				this.loadDirectory(path);
			} else if (TextUtils.isEmpty(sdCardPath)) {
				this.loadDirectory(storagePath);
			} else { // 手机是第一次启动进来的时候
				this.loadRootDirs();
			}
		}

		Logger.i("import_log", "走了吗mFileDataList==" + fileList.size());
		if (isNetDisk) {
			adapter.setImportedPaths(netBookPaths);
		}
		backButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 分享文件
	 */
	final void shareFile(String sourseFilePath, String tmpaDestFilePath) {
		FileShareUtil fileUtil = new FileShareUtil();
		fileUtil.share(mApp, sourseFilePath, tmpaDestFilePath);
	}

	public void handleBack() {
		if (isNetDisk) {
			getHostActivity().finish();
		} else {
			// With no SD card, the internal storage root is the top. Otherwise the root label is
			// the top. In both cases one more back closes the activity.
			if ("".equals(sdCardPath)) { // 用户手机没有外置存储
				if (storagePath.equals(currentPath)) { // 外置存储跟路径
					getHostActivity().finish(); // 路径已经到顶了，再往上点就应该返回
				} else {
					this.back();
				}
			} else { // 有外部存储
				if (getString(R.string.str_importbooks_storage).equals(currentPath)) { // 已经到了最外部了
					getHostActivity().finish(); // 返回上个界面
				} else {
					this.back();
				}
			}
		}
	}

	/**
	 * 返回上一级目录
	 */
	public void back() {
		// Clears the flag that onEventBackgroundThread sets to 1 just before running an
		// extraction.
		PrefUtil.putInt(SPKey.YESORNO, 0);

		try {
			// Inside extracted content: if the folder last opened by loadAllFiles is the parent of
			// pendingPath, only the flag is cleared. If previousPath equals pendingPath, the
			// filtered parent of previousPath is loaded. Otherwise the unfiltered parent of
			// pendingPath is shown.
			if (unpackedBack) {
				if (folderPath != null && folderPath.equals(this.parentDir(pendingPath))) {
					unpackedBack = false;
				} else {
					if (previousPath != null && previousPath.equals(pendingPath)) {
						loadDirectory(this.parentDir(previousPath));
						unpackedBack = false;
					} else {
						loadAllFiles(this.parentDir(pendingPath));
					}
				}
			} else { // 从文件夹来返回的
				String path = parentDir(currentPath);
				PrefUtil.putString(SPKey.BOOK_PATH, path); // 在文件夹直接返回保存路径的
				needRefresh = true; // 通知界面隐藏提示框
				Logger.i("dxb", "currentPath==" + currentPath);
				Logger.i("dxb", "path==" + path);
				if ((sdCardPath) == null) { // 没有外部存储设备
					loadDirectory(path);
				} else if (parentDir(storagePath).endsWith(path) || parentDir(sdCardPath).endsWith(path)) {
					// 外部存储设备根路径路径
					this.loadRootDirs();
				} else {
					loadDirectory(path);
				}
			}

			// Selections belong to the previous listing, so they are cleared before the counters
			// and button states are recomputed.
			adapter.clearSelection();
			updateImportButton();
			updateSelectCount();
			updateSelectAllText();
			EventTracker.track(this.getHostActivity(), getItemTag(view.getId()));
		} catch (Exception e) {
			Logger.io("文件导入模块出错back");
		}

	}

	/**手机第一次进来看到的界面*/
	private void loadRootDirs() {

		fileList.clear();
		// The display label becomes currentPath, which is what handleBack and refreshList test to
		// detect the top level.
		currentPath = getString(R.string.str_importbooks_storage);
		stopScan = false; // 可以遍历

		// Builds entries by hand because these two roots carry fixed localized names instead of
		// their folder names.
		File sdCardFile = new File(sdCardPath);
		ImportFile sdCard = new ImportFile();
		sdCard.name = getString(R.string.str_importbooks_sdcard); // 默认是外部存储文件夹
		sdCard.path = sdCardFile.getPath();
		sdCard.size = sdCardFile.length();
		sdCard.lastModifyDate = sdCardFile.lastModified();
		sdCard.isFile = !sdCardFile.isDirectory();
		sdCard.isSelected = false;
		sdCard.bookTag = 1;

		fileList.add(sdCard);
		File phoneFile = new File(storagePath);
		ImportFile phone = new ImportFile();
		phone.name = getString(R.string.str_importbooks_phone_storage); // 默认是内部存储文件夹
		phone.path = phoneFile.getPath();
		phone.size = phoneFile.length();
		phone.lastModifyDate = phoneFile.lastModified();
		phone.isFile = !phoneFile.isDirectory();
		phone.isSelected = false;
		phone.bookTag = 1;

		fileList.add(phone);
		this.refreshList(); // 更新列表

	}

	/**更新已选数量*/
	final void updateSelectCount() {
		// Files already on the shelf are subtracted from the shown count. For example, 5 selected
		// with 2 already in bookPathSet shows 3, and any count above 99 shows "99+".
		if (adapter.getSelectedCount() > 0) {
			selectButton.setEnabled(true);
			countText.setVisibility(View.VISIBLE);

			// 已导入的计数不包括，点击导入
			int count = adapter.getSelectedCount();
			for (int i = 0; i < adapter.getSelectedCount(); i++) {
				if (bookPathSet.contains(((ImportFile) adapter.getSelectedFiles().get(i)).path)) { // 已经在书架里的数量
					count--;
				}
			}

			if(count>99){
				countText.setText("99+");
			}else{
				countText.setText(count + "");
			}
		} else {
			selectButton.setEnabled(false);
			countText.setVisibility(View.GONE);
		}
	}

	/**更新导入*/
	public void updateImportButton() {
		if (null != adapter) {
			// The select-all button is enabled only while the adapter reports something
			// selectable. With a null adapter the button state is left unchanged.
			if (adapter.hasSelectable()) { // 是否全选
				importAllButton.setEnabled(true);
			} else { // 全选不可点击
				importAllButton.setEnabled(false);
			}
		}
	}

	final void updateSelectAllText() {

		// 全选状态
		if (adapter.isAllSelected()) {
			importAllButton.setText(getString(R.string.del_all_select));
		} else {
			importAllButton.setText(getString(R.string.shelf_select));
		}
	}

	/**加载当前目录*/
	public void loadDirectory(String path) {
		// Empty or missing paths return without touching fileList or the dialog, so the previous
		// listing stays on screen.
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File file = new File(path);
		Logger.i("dxb", "file.exists99()==走的是这里吧" + file.exists());
		if (!file.exists()) {
			Logger.i("dxb", "file.exists()==" + file.exists());
			return;
		}
		stopScan = false; // 可以进行扫描，后面退出来的时候可能就是true
		this.currentPath = path;
		Logger.i("dxb", "currentPath==" + currentPath);

		fileList.clear(); // 进入当前目录，清空之前路径的记录
		if (file.isDirectory()) { // 表示是目录文件
			mActivity.showLoadingDialog(getString(R.string.str_common_get_data), false); // 显示加载的大弹窗
			File[] fileArray = file.listFiles();
			if (fileArray == null) { // 无法读取目录内容
				mActivity.dismissLoadingDialog();
				return;
			}
			for (File childFile : fileArray) {
				if (null == childFile) {
					continue;
				}
				if (stopScan) {
					return;
				}
				// Directories are kept unless isHiddenDir matches. Everything else, including
				// skipped directories, is kept only when its name ends in a listed extension.
				if (childFile.isDirectory() && !this.isHiddenDir(childFile.getName())) {
					this.addFile(childFile);
				} else {
					if (!isUnsupportedFile(childFile.getName()))
						this.addFile(childFile);
				}

			}
		} else { // 不是文件夹，直接添加就是
			// A plain file path lists just that one entry.
			this.addFile(file);
		}
		this.refreshList();
	}

	/**刷新列表*/
	private void refreshList() {

		Logger.i("import_log", "Thread.currentThread()" + Thread.currentThread().getName());

		// The sorted list, not fileList itself, is given to the adapter.
		List<ImportFile> mFileDataList = com.belderix.iydcore.utils.FileSortUtil.sort(fileList);
		// Long paths are shortened to a fixed prefix plus the last segment. For example,
		// "/storage/emulated/0/Download/books" (34 chars) is shown as "/storage....../books".
		if (currentPath.length() > 28) {
			int index = currentPath.lastIndexOf("/");
			String currentSubPath = currentPath.substring(index);
			pathLabel.setText("/storage/......" + currentSubPath);
		} else {
			pathLabel.setText(currentPath);
		}

		adapter.setData(mFileDataList);
		Logger.i("dddddd", "bookPathSet===" + bookPathSet.size());
		adapter.setImportedPaths(bookPathSet);

		// Saving the path here is what lets initView reopen the same folder next time.
		if (!isNetDisk) { // 如果你在这点的话，说明不是网盘
			PrefUtil.putString(SPKey.BOOK_PATH, currentPath); // 保存当前路径
		}

		// 设置返回按钮是否可用
		if (sdCardPath.equals("")) { // 没有外置存储
			if (storagePath.equals(currentPath)) { // 就是程序的入口
				backButton.setEnabled(false);
			} else {
				backButton.setEnabled(true);
			}
		} else {
			if (getString(R.string.str_importbooks_storage).equals(currentPath)) { // 已经在最外层
				backButton.setEnabled(false);
			} else {
				backButton.setEnabled(true);
			}
		}
		updateImportButton(); // import按钮的是否可以点击
		updateSelectCount(); // 更新已选多少条
		updateSelectAllText(); // 改变import文字

		if (needRefresh) {
			mActivity.dismissLoadingDialog();
		}
	}

	/**加载目录下的全部文件，不做过滤*/
	public void loadAllFiles(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File file = new File(path);

		// Recorded before the existence check, so back() compares against the last requested
		// folder even if it did not exist.
		folderPath = file.getPath();

		Logger.i("xxxx", "file.exists99()==" + file.exists());
		if (!file.exists()) {
			Logger.i("xxxx", "file.exists()==" + file.exists());
			return; // 文件不存在
		}
		stopScan = false; // 可以进行扫描，后面退出来的时候可能就是true
		this.currentPath = path;
		Logger.i("xxxx", "currentPath==" + currentPath);

		fileList.clear(); // 进入当前目录，清空之前路径的记录
		if (file.isDirectory()) { // 表示是目录文件
			mActivity.showLoadingDialog(getString(R.string.str_common_get_data), false); // 显示加载的大弹窗
			File[] fileArray = file.listFiles();
			if (fileArray == null) { // 无法读取目录内容
				mActivity.dismissLoadingDialog();
				return;
			}
			for (File childFile : fileArray) {
				if (null == childFile) {
					continue;
				}
				if (stopScan) {
					return;
				}
				// Unlike loadDirectory, no hidden-directory or extension filter is applied, so
				// extracted archives show all their contents.
				this.addFile(childFile);
			}
		} else { // 不是文件夹，直接添加就是
			this.addFile(file);
		}
		this.refreshList();
	}

	// 检查是否为需要跳过的目录
	private boolean isHiddenDir(String name) {
		// Empty names, names ending in ".iyd" or "BeldeRix2", and names starting with ".android"
		// are skipped.
		return TextUtils.isEmpty(name) || name.endsWith(".iyd") || name.endsWith("BeldeRix2") || name.startsWith(".android");
	}

	// 添加文件到列表
	private void addFile(File file) {
		ImportFile fileInfo = new ImportFile();
		fileInfo.name = file.getName();
		fileInfo.path = file.getPath();
		fileInfo.size = file.length();
		fileInfo.lastModifyDate = file.lastModified();
		fileInfo.isFile = !file.isDirectory();
		fileInfo.isSelected = false;
		// All entries, including the two roots, get bookTag 1 and start unselected.
		fileInfo.bookTag = 1;

		fileList.add(fileInfo);
	}

	/**
	 * Returns false when the lowercased name ends with any supported extension, and true
	 * otherwise, including for empty names. Matching is by suffix only, so "notatxt" also counts
	 * as supported.
	 */
	final boolean isUnsupportedFile(String fileName) {
		boolean supported = true;
		if (!TextUtils.isEmpty(fileName)) {
			fileName = fileName.toLowerCase();
			for (String extension : supportedExtensions) {
				if (fileName.endsWith(extension)) {
					supported = false;
					break;
				}
			}
		}
		return supported;
	}

	/**获取上一级的路径*/
	private String parentDir(String path) {
		// A path of length 1 such as "/" is returned unchanged. A last slash at index 0 or 1
		// yields "/", so "/sdcard" becomes "/", and "/a/b" becomes "/a".
		if (TextUtils.isEmpty(path)) {
			path = Environment.getExternalStorageState();
		} else if (path.length() > 1) {
			int lastSlash = path.lastIndexOf("/");
			if (lastSlash < 2) {
				path = "/";
			} else {
				path = path.substring(0, lastSlash);
			}
		}
		return path;
	}

	/**
	 * Replaces fileList with the filtered result and sets it unsorted. A null result leaves the
	 * list as it was.
	 */
	public void filterByType(int type) {
		ImportFileFilter filter = new ImportFileFilter(fileList);
		List<ImportFile> filterFileData = filter.filter(type);
		if (null != filterFileData) {
			fileList.clear();
			fileList.addAll(filterFileData);
			Logger.i("import_log", "mFileDataList===" + fileList.size());
			adapter.setData(fileList);
		}
	}

	// 解压专用, 通过事件总线调用
	public void onEventBackgroundThread(UnRarEvent event) {

		Logger.i("xxll", "UnRARAction走了灭");
		// Ignores events arriving after the fragment is detached, and events that report
		// themselves invalid.
		if (isAdded() && event.isValid()) {
			Logger.i("xxll", "UnRARAction走了灭111");
			String inPath = event.inPath;
			String outPath = event.outPath;

			if (TextUtils.isEmpty(inPath) || TextUtils.isEmpty(outPath)) {
				mActivity.dismissLoadingDialog(); // 不提示输入路径错误了
				return;
			}

			// 命令参数以单引号包裹，路径中含单引号时无法作为单个参数传递
			if (inPath.indexOf('\'') >= 0 || outPath.indexOf('\'') >= 0) {
				mActivity.dismissLoadingDialog();
				ToastUtil.showShort(mApp, getString(R.string.str_rar_fail));
				return;
			}

			// Builds "7z x 'in' '-oout' -aos". The -aos switch tells 7-Zip to skip files that
			// already exist in the target, and the quoting relies on the apostrophe check above.
			StringBuilder sbCmd = new StringBuilder();
			sbCmd.append("7z x ");
			sbCmd.append("'" + inPath + "' ");
			Logger.i("xxll", "inpath==" + inPath);
			sbCmd.append("'-o" + outPath + "' ");
			sbCmd.append("-aos ");
			Logger.i("xxll", "outpath==" + outPath);
			Logger.i("xxll", "sbCmd.toString()==" + sbCmd.toString());

			File sevenZFile = new File(StorageUtil.getP7zipLibPath()); // 解压插件路径
			// When the native 7z library is missing or unreadable, the plugin is downloaded, and
			// the callback receives this event along with the plugin directory.
			if (!sevenZFile.exists() || !sevenZFile.canRead()) { // 解压插件不可用时先下载
				String rarPath = StorageUtil.getP7zipDir(); // 存储路径
				Logger.i("import_log", "rarPath===" + rarPath);
				mApp.getDownloader().download("http://files.example/M01/5D/B5/p4YBAFcqnROAJdgmAAdS46GJgBg237/libp7zip.zip", getClass(), "解压插件", new PluginDownloadCallback(this, rarPath, false, "解压插件", rarPath, event));
			} else { // 插件存在了就要开始解压了
				PrefUtil.putInt(SPKey.YESORNO, 1);

				executeResult = ZipUtils.executeCommand(sbCmd.toString()); // 返回0表示成功
				Logger.i("xxll", "ret==" + executeResult);

				// Only an exit code of 0 counts as success. On success the listing is reopened on
				// the main thread at the output directory via UnzipFinishedRunnable.
				if (executeResult == 0) { // 解压成功
					mActivity.dismissLoadingDialog();
					Logger.i("dxb", "daozhe1");
					// 为了到这个界面的时候判断是否从解压界面而来
					if (fromUnpack) {
						unpackedBack = true;
					} else {
						unpackedBack = false;
					}

					mainHandler.post(new UnzipFinishedRunnable(this, outPath));
					ToastUtil.showShort(mApp, getString(R.string.str_rar_sucess));
				} else {
					mActivity.dismissLoadingDialog();
					ToastUtil.showShort(mApp, getString(R.string.str_rar_fail));
				}
			}
		}
	}

	/**
	 * Only the adapter receives the set. The bookPathSet field, used by updateSelectCount and
	 * returnResult, is left unchanged.
	 */
	public void setBookPaths(Set<String> bookPathSet) {
		if(adapter!=null){
			adapter.setImportedPaths(bookPathSet);
		}
		
	}
	
	public void returnResult() {
		// Assumes the host is an IydFileImportResultActivity, and passes result code 0 with the
		// fragment's bookPathSet.
		IydFileImportResultActivity r = (IydFileImportResultActivity) getHostActivity();
		r.setFileResults(0, bookPathSet);
	}

}
