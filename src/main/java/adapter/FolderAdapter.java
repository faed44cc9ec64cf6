/*
 * Supplies the rows of the folder popup from a list of PhotoFolder objects. It loads each cover
 * through the Glide RequestManager and shows the folder's name and photo count. Both folders and
 * requestManager must be set before the list asks for rows.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.lanvivan.aiphotogenerator.R;

import java.io.File;
import java.util.ArrayList;

import model.PhotoFolder;

/**
 * Rows of the folder popup: cover, name and photo count of each folder.
 */
public class FolderAdapter extends BaseAdapter {

    public ArrayList folders;
    public RequestManager requestManager;

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not stay with its folder when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.__picker_item_directory, parent, false);
        }
        PhotoFolder folder = (PhotoFolder) folders.get(position);
        ImageView cover = row.findViewById(R.id.iv_dir_cover);
        if (folder.coverPath != null) {
            requestManager.load(new File(folder.coverPath)).centerCrop().into(cover);
        } else {
            // Clearing matters on a reused row, which would otherwise keep showing the previous
            // folder's cover.
            requestManager.clear(cover);
        }
        ((TextView) row.findViewById(R.id.tv_dir_name)).setText(folder.name);
        ((TextView) row.findViewById(R.id.tv_dir_count)).setText(String.valueOf(folder.photos.size()));
        return row;
    }
}
