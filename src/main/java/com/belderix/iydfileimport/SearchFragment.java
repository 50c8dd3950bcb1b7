/*
 * Lets the user search for importable books, unpack RAR archives and pick files to import.
 * scanPath lists one folder or file into fileList and posts refreshRunnable to the main thread. A
 * SearchResultEvent replaces the list contents with the search result, sorts them by the stored
 * LOCAL_BOOK order and rebinds the adapter. fileList is the same object the adapter holds, and
 * selectedPaths holds paths that updateCount leaves out of the selection count. An UnRarEvent runs
 * 7z on the archive, fetching the plugin library first if it is missing, and posts
 * SearchUnpackedRunnable with the output folder on success.
 */
package com.belderix.iydfileimport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hu.p7zip.ZipUtils;
import com.belderix.iydcore.event.fileimport.SearchResultEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.util.FileSender;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchFragment extends IydBaseFragment {

	/*
	 * 后缀 txt epub pdf umd zip rar doc docx xls xlsx ppt pptx csv mobi
	 */
	private String[] supportedTypes = {"txt", "epub", "pdf", "umd", "zip", "rar", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv", "mobi"};

	ImageButton closeButton;
	EditText searchEdit;
	private ImageButton searchButton;
	Button importSelectButton;
	private ListView fileListView;
	View view;

	/**
	 * The adapters receive this same list object, so it is cleared and refilled in place and never
	 * reassigned here.
	 */
	List<ImportFile> fileList = new ArrayList<ImportFile>();
	TextView countText;
	Button importAllButton;
	/**
	 * Checked between entries in scanPath to end a folder listing early; reset to false at the
	 * start of each scan.
	 */
	private boolean stopScan = false;
	private RelativeLayout importSelLayout;
	private LinearLayout searchLayout;
	String searchKeyword;
	private TextView notFindBook;
	FileListAdapter adapter;
	/**
	 * Bound to the main looper, so runnables posted from the background unpack handler still run
	 * on the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	TextView scanTip;
	private String currentPath;
	private TextView notFindBooks;
	private ImageView noBookImage;
	/**
	 * updateCount subtracts paths in this set from the selection count; the search result handler
	 * replaces this reference with the event's set.
	 */
	Set<String> selectedPaths = new HashSet<>();
	/**
	 * Created once per fragment and posted after each scanPath to refresh the list.
	 */
	Runnable refreshRunnable = new SearchRefreshRunnable(this);
	boolean importing = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls. A reused one is detached from its
		// old parent first, because an Android view can only have one parent at a time.
		if (view == null) {
			view = inflater.inflate(AppResources.Layouts.znimportfile, container, false);
		} else {
			ViewGroup group = (ViewGroup) view.getParent();
			if (group != null) {
				group.removeView(view);
			}
		}

		// initView assigns the adapter, which updateCount and updateImportAllButton read, so this
		// order must stay.
		initView();
		setListeners();
		updateCount();
		updateImportAllButton();
		return view;
	}

	/**
	 * Import-all is enabled only while the adapter reports at least one selectable file.
	 */
	final void updateImportAllButton() {
		if (adapter.hasSelectableFiles()) {
			importAllButton.setEnabled(true);
		} else {
			importAllButton.setEnabled(false);
		}
	}

	/**
	 * Each listener holds this fragment and calls back into it.
	 */
	private void setListeners() {
		searchButton.setOnClickListener(new SearchClickListener2(this));
		importAllButton.setOnClickListener(new ImportAllClickListener2(this));
		importSelectButton.setOnClickListener(new ImportSelectClickListener(this));
		closeButton.setOnClickListener(new CloseSearchClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * Looks up the views, registers tracking tags for view ids and builds the adapter for the
	 * device's click mode. Both adapter kinds get the shared fileList and selectedPaths.
	 */
	private void initView() {

		importSelLayout = (RelativeLayout) view.findViewById(AppResources.Ids.import_sel);
		importAllButton = (Button) view.findViewById(AppResources.Ids.import_all_btn);
		closeButton = (ImageButton) view.findViewById(AppResources.Ids.search_close);
		searchButton = (ImageButton) view.findViewById(AppResources.Ids.search_button);
		importSelectButton = (Button) view.findViewById(AppResources.Ids.import_select);
		searchEdit = (EditText) view.findViewById(AppResources.Ids.search_et);
		fileListView = (ListView) view.findViewById(AppResources.Ids.file_import_listview);
		searchLayout = (LinearLayout) view.findViewById(AppResources.Ids.lin_search);
		// The search bar is shown and the scan tip hidden until a search result arrives.
		searchLayout.setVisibility(View.VISIBLE);
		scanTip = (TextView) view.findViewById(AppResources.Ids.scan);
		scanTip.setVisibility(View.GONE);
		countText = (TextView) view.findViewById(AppResources.Ids.textNum);
		notFindBook = (TextView) view.findViewById(AppResources.Ids.not_find_book);
		notFindBooks = (TextView) view.findViewById(AppResources.Ids.not_find_books);
		noBookImage = (ImageView) view.findViewById(AppResources.Ids.no_book);
		putItemTag(AppResources.Ids.import_sel, "import_sel");
		putItemTag(AppResources.Ids.import_select, "import_select");
		putItemTag(AppResources.Ids.file_import_listview, "file_import_listview");
		putItemTag(AppResources.Ids.import_all_btn, "import_all_btn");
		putItemTag(AppResources.Ids.not_find_book, "not_find_book");
		putItemTag(AppResources.Ids.not_find_books, "not_find_books");
		putItemTag(AppResources.Ids.import_sel, "import_sel");
		putItemTag(AppResources.Ids.search_close, "search_close");
		putItemTag(AppResources.Ids.search_button, "search_button");

		// Inline mode is checked first and SearchAdapter receives this fragment. In item-click
		// mode the plain FileListAdapter is used and row clicks go to SearchItemClickListener.
		if (DeviceUtil.isInlineClickMode(iydActivity)) {
			adapter = new SearchAdapter(this, fileList, getContext(), selectedPaths);
			fileListView.setAdapter(adapter);
		} else if (DeviceUtil.isItemClickMode(iydActivity)) {
			adapter = new FileListAdapter(fileList, getContext(), selectedPaths);
			fileListView.setOnItemClickListener(new SearchItemClickListener(this));
			fileListView.setAdapter(adapter);
		}

	}

	/**
	 * Hands the path and display name to a new FileSender together with the application object.
	 */
	final void sendFile(String path, String fileName) {
		FileSender updateUtil = new FileSender();
		updateUtil.send(iydApp, path, fileName);
	}

	/**
	 * A folder contributes its direct children and a single file is added as is, without a suffix
	 * check. Empty or missing paths do nothing, and the loading dialog does not appear.
	 */
	public void scanPath(String path) {
		if (!TextUtils.isEmpty(path)) {
			File currentPathFile = new File(path);
			if (currentPathFile.exists()) {
				stopScan = false;
				currentPath = path;
				// Earlier results are dropped before the loading dialog appears.
				fileList.clear();
				iydActivity.showLoadingDialog(getString(AppResources.StringIds.str_common_get_data), false);
				if (currentPathFile.isDirectory()) {
					File[] files = currentPathFile.listFiles();
					// listFiles returns null when the folder cannot be read; the refresh is still
					// posted, with the list already cleared.
					if (files == null) {
						handler.post(refreshRunnable);
						return;
					}
					for (File file : files) {
						if (file != null) {
							// Import-all is enabled as soon as any regular file is seen, before
							// the stop check and whatever its suffix.
							if (file.isFile()) {
								importAllButton.setEnabled(true);
							}
							if (stopScan) {
								break;
							}
							// directories that are not ignored are listed; everything else only with a supported suffix
							if (file.isDirectory() && !isIgnoredDir(file.getName())) {
								addFile(file);
							} else if (!isNotSupported(file.getName())) {
								addFile(file);
							}
						}
					}
				} else {
					addFile(currentPathFile);

				}

				// Posted to the main handler so the list refresh runs on the UI thread.
				handler.post(refreshRunnable);
			}
		}
	}

	/**
	 * Returns false when the lowercased name ends with any listed suffix, and true otherwise,
	 * including for null or empty names. Suffixes are matched without a dot, so "book.EPUB" gives
	 * false and "notes.odt" gives true.
	 */
	final boolean isNotSupported(String fileName) {
		if (!TextUtils.isEmpty(fileName)) {
			for (String supportedType : supportedTypes) {
				if (fileName.toLowerCase().endsWith(supportedType)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True for an empty name, for names ending in ".iyd" or the other listed suffix, and for names
	 * starting with ".android". These checks are case-sensitive.
	 */
	private boolean isIgnoredDir(String dirName) {
		if (TextUtils.isEmpty(dirName) || dirName.endsWith(".iyd") || dirName.endsWith("BeldeRix2") || dirName.startsWith(".android")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Copies the file's name, path, length and modification time. The entry starts unselected with
	 * bookTag 1, and isFile is false only for directories.
	 */
	private void addFile(File file) {
		ImportFile importFile = new ImportFile();
		importFile.name = file.getName();
		importFile.path = file.getPath();
		importFile.size = file.length();
		importFile.lastModifyDate = file.lastModified();
		importFile.isFile = !file.isDirectory();
		importFile.isSelected = false;
		importFile.bookTag = 1;
		fileList.add(importFile);
	}

	/**
	 * Shows how many selected files have paths outside selectedPaths, capped as "99+". For
	 * example, 5 selected files with 2 paths in the set show 3, and 120 with none in the set show
	 * "99+". With nothing selected, import-selected is disabled and the counter is hidden.
	 */
	final void updateCount() {
		if (adapter.getSelectedCount() > 0) {
			importSelectButton.setEnabled(true);
			countText.setVisibility(View.VISIBLE);
			int count = adapter.getSelectedCount();

			for (int i = 0; i < adapter.getSelectedCount(); i++) {
				// getSelectedFiles is indexed up to getSelectedCount, so the two must agree in
				// size.
				if (selectedPaths.contains(((ImportFile) adapter.getSelectedFiles().get(i)).path)) {
					count--;
				}
			}
			if (count > 99) {
				countText.setText("99+");
			} else {
				countText.setText("" + count);
			}
		} else {
			importSelectButton.setEnabled(false);
			countText.setVisibility(View.GONE);
		}
	}

	/**
	 * Import-all doubles as a select-all toggle, and its label switches to the deselect text once
	 * every item is selected.
	 */
	final void updateSelectText() {
		if (adapter.isAllSelected()) {
			importAllButton.setText(getString(AppResources.StringIds.del_all_select));
		} else {
			importAllButton.setText(getString(AppResources.StringIds.shelf_select));
		}
	}

	/*
	 * 接收扫描后的实例
	 */
	public void onEventMainThread(SearchResultEvent event) {
		// The dialog is dismissed and the tip shows the result count, using 0 for a null list.
		iydActivity.dismissLoadingDialog();
		scanTip.setVisibility(View.VISIBLE);
		List<ImportFile> fileList = event.fileList;
		// The field now refers to the event's own set; the adapter receives it only in the
		// non-empty branch below.
		this.selectedPaths = event.selectedPaths;
		scanTip.setText(getString(AppResources.StringIds.str_sousuo_import1) + (fileList == null ? 0 : fileList.size()) + getString(AppResources.StringIds.str_sousuo_import2));
		// For a null or empty result, the not-found views are shown, the shared list is emptied
		// and import-all is disabled.
		if (fileList == null || fileList.size() == 0) {
			notFindBook.setVisibility(View.VISIBLE);
			notFindBooks.setVisibility(View.VISIBLE);
			noBookImage.setVisibility(View.VISIBLE);
			notFindBook.setOnClickListener(new NotFindClickListener(this));
			this.fileList.clear();
			adapter.setData(this.fileList);
			importAllButton.setEnabled(false);
		} else {
			notFindBook.setVisibility(View.GONE);
			notFindBooks.setVisibility(View.GONE);
			noBookImage.setVisibility(View.GONE);

			ToastUtil.showShort(iydApp, getString(AppResources.StringIds.str_saomiao_import1) + (fileList.size()) + getString(AppResources.StringIds.str_saomiao_import2));

			this.fileList.clear();
			this.fileList.addAll(fileList);
			int size = this.fileList.size();
			// Each non-null result item is retagged with bookTag 1, the same tag addFile uses.
			for (int i = 0; i < size; i++) {
				ImportFile item = this.fileList.get(i);
				if (item != null) {
					item.bookTag = 1;
				}
			}

			// The sort order comes from LOCAL_BOOK, defaulting to 2 when unset; a null filter
			// result keeps the unsorted copy.
			int type = PrefUtil.getInt(SPKey.LOCAL_BOOK, 2);
			ImportFileFilter importFileTime = new ImportFileFilter(this.fileList);
			List<ImportFile> newFileDataList = importFileTime.filter(type);
			if (newFileDataList != null) {
				this.fileList.clear();
				this.fileList.addAll(newFileDataList);

			}

			adapter.setData(this.fileList);

			adapter.setSelectedPaths(this.selectedPaths);
			updateImportAllButton();
		}
		// The count and the select-all label are refreshed in both branches.
		updateCount();
		updateSelectText();
	}

	/**
	 * Re-sorts the current fileList in place by the given order and rebinds the adapter. A null
	 * filter result leaves the list as it was.
	 */
	public void filterByType(int showingType) {
		ImportFileFilter importFileTime = new ImportFileFilter(fileList);
		Logger.i("xielei", "mFileDataListtype===" + fileList.size());
		List<ImportFile> newFileDataList = importFileTime.filter(showingType);

		Logger.i("xielei", "type===" + showingType);
		Logger.i("xielei", "typelllll===" + (newFileDataList == null ? 0 : newFileDataList.size()));
		if (newFileDataList != null) {
			fileList.clear();
			fileList.addAll(newFileDataList);
			Logger.i("xielei", "mFileDataList===" + fileList.size());
		}
		adapter.setData(fileList);

	}

	/*
	 * 解压rar
	 */
	public void onEventBackgroundThread(UnRarEvent event) {
		// Only valid events are handled, and empty input or output paths return without unpacking.
		Logger.i("xxll", "UnRARAction走了灭");
		if (event.isValid()) {
			Logger.i("xxll", "UnRARAction走了灭111");
			String inPath = event.inPath;
			String outPath = event.outPath;
			if (TextUtils.isEmpty(inPath) || TextUtils.isEmpty(outPath)) {
				return;
			}
			// 命令参数以单引号包裹，路径中含单引号时无法作为单个参数传递
			if (inPath.indexOf('\'') >= 0 || outPath.indexOf('\'') >= 0) {
				iydActivity.dismissLoadingDialog();
				ToastUtil.showShort(iydApp, getString(AppResources.StringIds.str_rar_fail));
				return;
			}

			// Builds the 7-Zip command, where x extracts with full paths, -o sets the output
			// folder and -aos skips files that already exist. For /sdcard/a.rar into /sdcard/a it
			// reads: 7z x '/sdcard/a.rar' '-o/sdcard/a' -aos.
			StringBuilder sbCmd = new StringBuilder();
			sbCmd.append("7z x ");
			sbCmd.append("'" + inPath + "' ");
			Logger.i("xxll", "inpath==" + inPath);
			sbCmd.append("'-o" + outPath + "' ");
			sbCmd.append("-aos ");

			Logger.i("xxll", "outpath==" + outPath);

			Logger.i("xxll", "sbCmd.toString()==" + sbCmd.toString());
			// Without a readable plugin library the command cannot run. The library is downloaded
			// with a callback that carries the plugin folder and this event, and the unpack stops
			// here.
			File rar = new File(StorageUtil.getPluginLibPath());
			if (!rar.exists() || !rar.canRead()) {
				String rarPath = StorageUtil.getPluginDir();
				Logger.i("xielei", "rarPath===" + rarPath);
				iydApp.getDownloadManager().download("http://farm3.static.example/M01/5D/B5/p4YBAFcqnROAJdgmAAdS46GJgBg237/libp7zip.zip", this.getClass(), "解压插件", new DownloadRarCallback(this, rarPath, false, "解压插件", rarPath, event));
				return;
			}

			// An exit code of 0 counts as success, and the output folder is then passed to
			// SearchUnpackedRunnable on the main thread.
			ret = ZipUtils.executeCommand(sbCmd.toString());

			Logger.i("xxll", "ret==" + ret);
			if (ret == 0) {
				iydActivity.dismissLoadingDialog();
				handler.post(new SearchUnpackedRunnable(this, outPath));
				ToastUtil.showShort(iydApp, getString(AppResources.StringIds.str_rar_sucess));
			} else {
				iydActivity.dismissLoadingDialog();
				ToastUtil.showShort(iydApp, getString(AppResources.StringIds.str_rar_fail));
			}
		}
	}

	/**
	 * Exit code of the most recent 7z run.
	 */
	private int ret;

	/**
	 * Reports selectedPaths to the host under key 1 and then key 0. The host must be an
	 * IydFileImportResultActivity, or the cast fails.
	 */
	public void sendResultToActivity() {
		((IydFileImportResultActivity) getHostActivity()).setFileResults(1, selectedPaths);
		((IydFileImportResultActivity) getHostActivity()).setFileResults(0, selectedPaths);
	}
}
