package com.belderix.iydcore.CmRecommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcore.R;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.utils.AdUtils;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.ApiUrls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shown when a CM book cannot be read here: says so, and lists the books recommended instead
 * ("RecommentBookStr", see RecommendBookUtil) when "IsHaveRecommentBook" is set. A tap on a
 * book opens its page in the book store.
 */
public class CMRecommendFragment extends IydBaseFragment {

    List<JSONObject> books = new ArrayList<JSONObject>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_fragment_layout, container, false);
        TextView tipView = (TextView) view.findViewById(R.id.recommend_tip);
        ListView listView = (ListView) view.findViewById(R.id.recommend_list);
        view.findViewById(R.id.recommend_back).setOnClickListener(new RecommendBackClickListener(this));

        Bundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean("IsHaveRecommentBook")) {
            readBooks(bundle.getString("RecommentBookStr"));
        }
        if (books.size() > 0) {
            tipView.setText("本书暂时无法阅读，为您推荐以下书籍：");
        } else {
            tipView.setText("本书暂时无法阅读。");
        }
        listView.setAdapter(new RecommendAdapter());
        listView.setOnItemClickListener(new RecommendItemClickListener(this));
        return view;
    }

    private void readBooks(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                books.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the book's store page and leaves this screen.
     */
    final void openBook(int position) {
        String bookId = books.get(position).optString("bookId");
        if (!TextUtils.isEmpty(bookId)) {
            mEvent.post(new OpenSkinPageEvent(hostActivity.getThisClass(), ApiUrls.BOOK_INFO_SHELF_URL + bookId,
                    hostActivity.getThisClass().getName()));
        }
        closeFragment();
    }

    class RecommendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public Object getItem(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_book_item, parent, false);
            }
            JSONObject book = books.get(position);
            ((TextView) convertView.findViewById(R.id.recommend_book_name)).setText(book.optString("bookName"));
            ((TextView) convertView.findViewById(R.id.recommend_book_author)).setText(book.optString("bookAuthor"));
            ImageLoader.getInstance().displayImage(book.optString("previewUrl"),
                    (ImageView) convertView.findViewById(R.id.recommend_book_cover), AdUtils.DEFAULT_COVER);
            return convertView;
        }
    }
}
