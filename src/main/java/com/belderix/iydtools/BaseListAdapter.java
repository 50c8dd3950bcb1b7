/*
 * Copies caller data into the adapter's own ArrayList, serves it through the BaseAdapter
 * callbacks, and leaves the binding of each row to a subclass's bindView. getView inflates
 * layoutId only when no convertView is passed, tags the new view with a ViewHolder, and reads that
 * tag back on recycled views. The holder caches child views by id. replaceItems swaps the contents
 * in place and calls notifyDataSetChanged so the list redraws.
 */
package com.belderix.iydtools;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belderix.iydtools.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter基类
 *
 * @param <T> 列表数据类描述
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Always a non-null ArrayList owned by the adapter. getList returns this same instance, so
     * changes made through it are not shown until notifyDataSetChanged is called.
     */
    protected List<T> list;
    protected int layoutId;

    public BaseListAdapter(Context c, int layoutId) {
        this(c, null, layoutId);
    }

    public BaseListAdapter(Context c, List<T> list, int layoutId) {
        inflater = LayoutInflater.from(c);
        // The adapter copies the caller's list instead of keeping it, so later changes to that
        // list don't reach the adapter. A null list leaves the adapter empty.
        this.list = new ArrayList<T>();
        this.layoutId = layoutId;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void replaceItems(List<T> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return this.list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            try {
                convertView = inflater.inflate(layoutId, parent, false);
            } catch (Exception e) {
                convertView = null;
                Logger.e("IydAdapter", " ResLayoutId 异常:" + layoutId);
                return convertView;
            }
            holder.setRootView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(holder, position, getItem(position));
        return convertView;
    }

    /**
     * Adapter list数据绑定到布局上的方法描述
     *
     * @param holder   布局viewholder
     * @param position 位置
     * @param item     list数据
     */
    public abstract void bindView(ViewHolder holder, int position, T item);

    /**
     * 布局缓存类
     */
    public static class ViewHolder {

        private View rootView;
        private SparseArray<View> viewCache = new SparseArray<View>();

        public View getRootView() {
            return rootView;
        }

        public void setRootView(View rootView) {
            this.rootView = rootView;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            // The first lookup of an id calls findViewById on the root and caches the result. A
            // null result is stored too, but get returns null for it, so the next call searches
            // the root again.
            View view = viewCache.get(id);
            if (view == null) {
                view = (T) rootView.findViewById(id);
                viewCache.put(id, view);
            }
            return (T) view;
        }
    }
}
