package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The jump panel: a slider over the pages of the chapter being read, the previous and next
 * chapter, and a reset back to the page it was opened on (the argument "pageNum", 1-based).
 */
public class CartoonJumpFragment extends IydBaseFragment {

    IydCartoonReaderActivity chapterManager;
    View previousButton;
    View nextButton;
    View resetButton;
    SeekBar seekBar;
    TextView progressText;
    private TextView chapterText;
    int lastProgress;
    int pageCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chapterManager = (IydCartoonReaderActivity) getActivity();
        pageCount = getArguments() == null ? 1 : getArguments().getInt("pageNum", 1);
        lastProgress = Math.max(0, pageCount - 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cartoon_jump_layout, container, false);
        view.findViewById(R.id.jump_blank).setOnClickListener(new CartoonJumpClickListener(this));
        view.findViewById(R.id.jump_back).setOnClickListener(new CartoonJumpResetCacheListener(this));
        previousButton = view.findViewById(R.id.jump_previous_chapter);
        nextButton = view.findViewById(R.id.jump_next_chapter);
        resetButton = view.findViewById(R.id.jump_reset);
        seekBar = (SeekBar) view.findViewById(R.id.jump_progress);
        progressText = (TextView) view.findViewById(R.id.jump_progress_text);
        chapterText = (TextView) view.findViewById(R.id.jump_chapter_name);
        previousButton.setOnClickListener(new CartoonJumpPreviousChapterListener(this));
        nextButton.setOnClickListener(new CartoonJumpNextChapterListener(this));
        resetButton.setOnClickListener(new CartoonJumpResetListener(this));
        seekBar.setOnSeekBarChangeListener(new CartoonJumpSeekBarListener(this));
        resetButton.setEnabled(false);
        putItemTag(R.id.jump_blank, "cartoon_jump_blank");
        putItemTag(R.id.jump_back, "cartoon_jump_back");
        putItemTag(R.id.jump_previous_chapter, "cartoon_jump_previous_chapter");
        putItemTag(R.id.jump_next_chapter, "cartoon_jump_next_chapter");
        putItemTag(R.id.jump_reset, "cartoon_jump_reset");
        putItemTag(R.id.jump_progress, "cartoon_jump_progress");
        CartoonChapter chapter = chapterManager.chapterAt(chapterManager.getCurrentPosition());
        if (chapter != null) {
            refreshProgress(chapter, lastProgress);
        }
        return view;
    }

    /**
     * Shows chapter's name and its pages on the slider, at page index progress (0-based).
     */
    final void refreshProgress(CartoonChapter chapter, int progress) {
        int size = Math.max(1, chapter.getPicUrls().size());
        chapterText.setText(chapter.getChapterName());
        seekBar.setMax(size - 1);
        seekBar.setProgress(Math.min(progress, size - 1));
        progressText.setText((seekBar.getProgress() + 1) + "/" + size);
    }
}
