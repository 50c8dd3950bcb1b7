/*
 * Shows the reader's search-result bar, with previous, search and next buttons that each get their
 * own listener. It requires the host to be an IydReaderActivity. It uses that activity to
 * re-highlight the current chapter's matches whenever the buttons are toggled. It also uses it to
 * bring back the selection menu when the view is destroyed.
 */
package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.iydreader.R;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.Logger;

import ui.IydReaderActivity;

public class SearchResultFragment extends IydBaseFragment {

    ImageView preButton;
    ImageView nextButton;
    private ImageView searchButton;
    IydReaderActivity readerActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast runs in onCreate, so the host must be an IydReaderActivity before any view is
        // built.
        readerActivity = (IydReaderActivity) getHostActivity();
        Logger.e("SearchResultFragment_SearchResultEvent");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searchresult, container, false);
        view.setOnTouchListener(new SearchResultTouchListener(this));
        initViews(view);
        setClickListeners();
        return view;
    }

    private void initViews(View v) {

        preButton = (ImageView) v.findViewById(R.id.searchresult_pre);

        searchButton = (ImageView) v.findViewById(R.id.searchresult_search);

        nextButton = (ImageView) v.findViewById(R.id.searchresult_next);
    }

    public void setButtonsEnabled(boolean isEnalbed) {
        nextButton.setEnabled(isEnalbed);
        preButton.setEnabled(isEnalbed);
        searchButton.setEnabled(isEnalbed);
        // Runs when enabling and when disabling, re-highlighting matches in the activity's
        // lastChapterId.
        readerActivity.highlightWord(readerActivity.lastChapterId);
    }

    private void setClickListeners() {
        preButton.setOnClickListener(new PreClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    @Override
    public void onDestroyView() {
        // Restores the reader's selection menu before the base class tears down this view.
        readerActivity.showSelectionMenu();
        super.onDestroyView();
    }
}
