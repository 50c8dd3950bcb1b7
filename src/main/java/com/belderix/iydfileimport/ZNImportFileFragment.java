/*
 * Shows the result of a scan for importable files and lets the user pick some to import. Creating
 * the view posts a ScanRequestEvent built from the "search_type" argument list and opens a loading
 * dialog. The ScanResultEvent handler copies the found files into fileList, sorts them by the
 * stored LOCAL_BOOK order, rebinds the adapter, reports selectedPaths to the host activity and
 * closes the dialog. fileList and selectedPaths are shared with the adapter and are never
 * reassigned here. The count, select-all label and import-all state are recomputed from the
 * adapter.
 */
package com.belderix.iydfileimport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.event.fileimport.ScanRequestEvent;
import com.belderix.iydcore.event.fileimport.ScanResultEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ZNImportFileFragment extends IydBaseFragment {

	private Button importSelectButton;
	View view;
	private ListView mListView;
	List<ImportFile> fileList = new ArrayList<ImportFile>();
	TextView scanTip;
	private RelativeLayout importSelLayout;
	private TextView countText;
	private Button importAllButton;
	private Handler handler = new Handler(Looper.getMainLooper());
	private TextView notFindBook;
	private boolean stopScan = false;
	private TextView notFindBooks;
	private ImageView noBookImage;
	private TextView supportTip;
	private TextView loadingText;
	/**
	 * Either a ZnSearchAdapter or a ZnFileListAdapter, chosen by click mode in onCreateView.
	 */
	ZnFileListAdapter adapter;

	/*
	 * 后缀 txt epub pdf umd zip rar doc docx xls xlsx ppt pptx csv mobi
	 */
	private String[] supportedTypes = {"txt", "epub", "pdf", "umd", "zip", "rar", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv", "mobi"};

	/**
	 * The scan result updates this set in place, so an adapter holding the same set sees the
	 * change. updateCount leaves these paths out of its count.
	 */
	Set<String> selectedPaths = new HashSet<>();

	Runnable refreshRunnable = new ZnRefreshRunnable(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A reused view is detached from its previous parent before it is returned again.
		if (view == null) {
			view = inflater.inflate(AppResources.Layouts.znimportfile, container, false);
		} else if (view.getParent() != null) {
			ViewGroup group = (ViewGroup) view.getParent();
			group.removeView(view);
		}

		// A scan request is posted on every onCreateView that has arguments, not only the first.
		Bundle arguments = getArguments();
		if (arguments != null) {
			ScanRequestEvent event = new ScanRequestEvent(arguments.getStringArrayList("search_type"));
			mEvent.post(event);
		}

		initView();
		// Item-click mode wins when both modes are reported; inline mode alone gets
		// ZnSearchAdapter with this fragment.
		if (DeviceUtil.isInlineClickMode(iydActivity) && !DeviceUtil.isItemClickMode(iydActivity)) {
			adapter = new ZnSearchAdapter(this, getContext(), fileList, selectedPaths);
			mListView.setAdapter(adapter);
		} else if (DeviceUtil.isItemClickMode(iydActivity)) {
			adapter = new ZnFileListAdapter(getContext(), fileList, selectedPaths);
			mListView.setOnItemClickListener(new ZnItemClickListener(this));
			mListView.setAdapter(adapter);
		}
		// These read the adapter, so they must run after it is assigned.
		updateCount();
		updateSelectText();
		updateImportAllButton();
		return view;
	}

	/**
	 * Enabled when the adapter has a selectable file, but forced off when every file is already
	 * imported. Selectable files that are all imported therefore leave it disabled.
	 */
	final void updateImportAllButton() {
		if (adapter.hasSelectableFiles()) {
			importAllButton.setEnabled(true);
		} else {
			importAllButton.setEnabled(false);
		}
		if (adapter.isAllImported()) {
			importAllButton.setEnabled(false);
		}
	}

	/**
	 * Re-sorts fileList in place by the given order and rebinds it. Any exception, such as one
	 * from a call before the adapter exists, is printed and ignored.
	 */
	public void filterByType(int showingType) {
		try {
			ImportFileFilter importFileTime = new ImportFileFilter(fileList);
			Logger.i("xielei", "mFileDataListtype===" + fileList.size());
			List<ImportFile> newFileDataList = importFileTime.filter(showingType);
			if (newFileDataList != null) {
				fileList.clear();
				fileList.addAll(newFileDataList);
				Logger.i("xielei", "mFileDataList===" + fileList.size());
			}
			adapter.setData(fileList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initView() {
		importSelLayout = (RelativeLayout) view.findViewById(AppResources.Ids.import_sel);
		importSelectButton = (Button) view.findViewById(AppResources.Ids.import_select);

		mListView = (ListView) view.findViewById(AppResources.Ids.file_import_listview);
		countText = (TextView) view.findViewById(AppResources.Ids.textNum);
		importAllButton = (Button) view.findViewById(AppResources.Ids.import_all_btn);
		// Import-all starts disabled until a scan result arrives.
		importAllButton.setEnabled(false);
		scanTip = (TextView) view.findViewById(AppResources.Ids.scan);
		supportTip = (TextView) view.findViewById(AppResources.Ids.support);
		notFindBook = (TextView) view.findViewById(AppResources.Ids.not_find_book);
		notFindBooks = (TextView) view.findViewById(AppResources.Ids.not_find_books);
		noBookImage = (ImageView) view.findViewById(AppResources.Ids.no_book);
		loadingText = (TextView) view.findViewById(AppResources.Ids.loading);
		putItemTag(AppResources.Ids.import_sel, "import_sel");

		putItemTag(AppResources.Ids.import_select, "import_select");
		putItemTag(AppResources.Ids.file_import_listview, "file_import_listview");
		putItemTag(AppResources.Ids.import_all_btn, "import_all_btn");
		putItemTag(AppResources.Ids.not_find_book, "not_find_book");
		putItemTag(AppResources.Ids.not_find_books, "not_find_books");
		putItemTag(AppResources.Ids.import_sel, "import_sel");
		// The scan result handler closes the loading dialog opened here.
		iydActivity.showLoadingDialog(getString(AppResources.StringIds.str_common_get_data), false, true);
		importAllButton.setOnClickListener(new ZnImportAllClickListener(this));
		importSelectButton.setOnClickListener(new ZnImportSelectClickListener(this));

	}

	/**
	 * Import-all also toggles selection; its label shows the deselect text while every item is
	 * selected.
	 */
	final void updateSelectText() {
		if (adapter.isAllSelected()) {
			importAllButton.setText(getString(AppResources.StringIds.del_all_select));
		} else {
			importAllButton.setText(getString(AppResources.StringIds.shelf_select));
		}
	}

	/**
	 * Counts the selected files whose paths are not in selectedPaths. For example, 4 selected with
	 * 1 such path shows 3, and any count above 99 shows "99+".
	 */
	final void updateCount() {
		if (adapter.getSelectedCount() > 0) {
			importSelectButton.setEnabled(true);
			countText.setVisibility(View.VISIBLE);
			int count = adapter.getSelectedCount();

			for (int i = 0; i < adapter.getSelectedCount(); i++) {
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
	 * Hides the loading text and copies the event's selected paths into the shared set instead of
	 * replacing it.
	 */
	public void onEventMainThread(ScanResultEvent event) {
		loadingText.setVisibility(View.GONE);
		List<ImportFile> fileList = event.fileList;
		Set<String> paths = event.selectedPaths;
		selectedPaths.clear();
		selectedPaths.addAll(paths);
		scanTip.setText(getString(AppResources.StringIds.str_sousuo_import11) + " " + (fileList.size()) + " " + getString(AppResources.StringIds.str_sousuo_import2));
		// With no files, the not-found views are shown and import-all is disabled, and the host is
		// still sent the paths.
		if (fileList == null || fileList.size() == 0) {
			iydActivity.dismissLoadingDialog();
			notFindBook.setVisibility(View.VISIBLE);
			notFindBooks.setVisibility(View.VISIBLE);
			noBookImage.setVisibility(View.VISIBLE);
			notFindBook.setOnClickListener(new ZnNotFindClickListener(this));
			importAllButton.setEnabled(false);
			sendResultToActivity();
		} else {

			notFindBook.setVisibility(View.GONE);
			notFindBooks.setVisibility(View.GONE);
			noBookImage.setVisibility(View.GONE);

			ToastUtil.showShort(iydApp, getString(AppResources.StringIds.str_saomiao_import1) + (fileList.size()) + getString(AppResources.StringIds.str_saomiao_import2));

			// The result is copied into the shared list and each non-null item gets bookTag 1. The
			// list is then sorted by LOCAL_BOOK (default 2), and a null filter result keeps the
			// copy unsorted.
			this.fileList.clear();
			this.fileList.addAll(fileList);
			int size = this.fileList.size();
			for (int i = 0; i < size; i++) {
				ImportFile item = this.fileList.get(i);
				if (item != null) {
					item.bookTag = 1;
				}
			}

			int type = PrefUtil.getInt(SPKey.LOCAL_BOOK, 2);
			ImportFileFilter importFileTime = new ImportFileFilter(this.fileList);
			Logger.i("xielei", "mFileDataList===" + this.fileList.size());
			List<ImportFile> newFileDataList = importFileTime.filter(type);
			if (newFileDataList != null) {
				this.fileList.clear();
				this.fileList.addAll(newFileDataList);

			}

			adapter.setData(this.fileList);

			sendResultToActivity();
			updateImportAllButton();
			// The dialog closes only after the adapter holds the sorted list.
			iydActivity.dismissLoadingDialog();
		}

	}

	/**
	 * Reports selectedPaths to the host under key 1 only; the host must be an
	 * IydFileImportResultActivity.
	 */
	public void sendResultToActivity() {
		((IydFileImportResultActivity) getHostActivity()).setFileResults(1, selectedPaths);
	}

	/**
	 * Gives the adapter a new path set and leaves this fragment's own set unchanged. Failures,
	 * including a missing adapter, are printed and ignored.
	 */
	public void setSelectedPaths(Set<String> paths) {
		try {
			adapter.setSelectedPaths(paths);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
