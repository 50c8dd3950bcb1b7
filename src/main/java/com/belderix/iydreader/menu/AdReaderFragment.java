package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydreader.R;
import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The page between two chapters that carries an advertisement: the chapter just read (title1),
 * the next one (title2, "End" after the last) and the ad's frame. The close button takes the page
 * away.
 */
public class AdReaderFragment extends IydBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad_reader, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ((TextView) view.findViewById(R.id.book_name)).setText(bundle.getString("bookName"));
            ((TextView) view.findViewById(R.id.add_chapterName)).setText(bundle.getString("title1"));
            ((TextView) view.findViewById(R.id.add_chapterName2)).setText(bundle.getString("title2"));
        }
        putItemTag(R.id.close_ad, "AdReaderFragment_close_ad");
        view.findViewById(R.id.close_ad).setOnClickListener(new AdReaderClickListener(this));
        return view;
    }

    void hideSubMenu() {
        dismiss();
    }
}
