package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.app.IydBaseFragment;

/**
 * Asked on a mobile network: go on loading the pictures (and use the data plan) or not. The
 * pages are shown again for the answer when the tip closes.
 */
public class ContinueReadTipsFragment extends IydBaseFragment {

    IydCartoonReaderActivity readerActivity;
    private View confirmView;
    private View cancelView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydCartoonReaderActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cartoon_continue_tips, container, false);
        view.setOnTouchListener(new ContinueReadTipsTouchListener(this));
        confirmView = view.findViewById(R.id.continue_read_confirm);
        cancelView = view.findViewById(R.id.continue_read_cancel);
        confirmView.setOnClickListener(new ContinueReadEnableClickListener(this));
        cancelView.setOnClickListener(new ContinueReadDisableClickListener(this));
        return view;
    }

    public View getConfirmView() {
        return confirmView;
    }

    public View getCancelView() {
        return cancelView;
    }

    @Override
    public void onDestroyView() {
        readerActivity.notifyAdapters();
        super.onDestroyView();
    }
}
