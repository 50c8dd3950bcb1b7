package com.belderix.iydfileimport;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydcore.model.ImportFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The file import's list: folders and book files, each file with its size and date, a check box
 * while it can be picked and a mark once it is on the shelf (its path in the imported set, which
 * the screen shares with the adapter). The picked state is kept in each file's isSelected.
 */
public class ImportFileAdapter extends BaseAdapter implements View.OnClickListener {

    final Context context;
    private final List<ImportFile> items = new ArrayList<ImportFile>();
    final Set<String> importedPaths;
    // Set by the adapters whose rows take the taps themselves instead of the list.
    AdapterView.OnItemClickListener rowListener;

    public ImportFileAdapter(List<ImportFile> files, Context context, Set<String> importedPaths) {
        this.context = context;
        this.importedPaths = importedPaths;
        items.addAll(files);
    }

    public void setData(List<ImportFile> files) {
        items.clear();
        items.addAll(files);
        notifyDataSetChanged();
    }

    /**
     * The shelf's paths: the set the adapter marks by takes them over.
     */
    public void setImportedPaths(Set<String> paths) {
        if (paths != null && paths != importedPaths) {
            importedPaths.clear();
            importedPaths.addAll(paths);
        }
        notifyDataSetChanged();
    }

    final boolean isImported(ImportFile file) {
        return importedPaths.contains(file.path);
    }

    /**
     * A file that is not on the shelf yet can be picked; folders and archives (unpacked on a tap)
     * can't.
     */
    final boolean isSelectable(ImportFile file) {
        return file.isFile && !isImported(file) && !ItemClickListener.isArchive(file.name);
    }

    final void toggle(ImportFile file) {
        if (isSelectable(file)) {
            file.isSelected = !file.isSelected;
            notifyDataSetChanged();
        }
    }

    /**
     * Picks every file that can be picked, or drops every pick.
     */
    final void selectAll(boolean selected) {
        for (ImportFile file : items) {
            file.isSelected = selected && isSelectable(file);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectAll(false);
    }

    public List<ImportFile> getSelectedFiles() {
        List<ImportFile> selected = new ArrayList<ImportFile>();
        for (ImportFile file : items) {
            if (file.isSelected) {
                selected.add(file);
            }
        }
        return selected;
    }

    public int getSelectedCount() {
        return getSelectedFiles().size();
    }

    public boolean hasSelectable() {
        for (ImportFile file : items) {
            if (isSelectable(file)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when there is something to pick and all of it is picked.
     */
    public boolean isAllSelected() {
        boolean any = false;
        for (ImportFile file : items) {
            if (isSelectable(file)) {
                if (!file.isSelected) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    /**
     * True when every listed file is on the shelf already.
     */
    public boolean isAllImported() {
        for (ImportFile file : items) {
            if (file.isFile && !isImported(file)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ImportFile getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.file_import_item, parent, false);
        }
        ImportFile file = items.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.file_item_icon);
        TextView name = (TextView) convertView.findViewById(R.id.file_item_name);
        TextView info = (TextView) convertView.findViewById(R.id.file_item_info);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.file_item_check);
        TextView imported = (TextView) convertView.findViewById(R.id.file_item_imported);
        icon.setImageResource(file.isFile ? R.drawable.file_import_file_icon : R.drawable.file_import_folder_icon);
        name.setText(file.name);
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModifyDate));
        info.setText(file.isFile ? Formatter.formatFileSize(context, file.size) + "  " + date : date);
        check.setVisibility(isSelectable(file) ? View.VISIBLE : View.GONE);
        check.setChecked(file.isSelected);
        imported.setVisibility(file.isFile && isImported(file) ? View.VISIBLE : View.GONE);
        if (rowListener != null) {
            convertView.setTag(R.id.file_item_name, position);
            convertView.setOnClickListener(this);
        }
        return convertView;
    }

    /**
     * A row's own tap, handed on as the list's item click of its position.
     */
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag(R.id.file_item_name);
        rowListener.onItemClick(null, v, position, position);
    }
}
