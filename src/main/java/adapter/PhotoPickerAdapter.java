/*
 * Binds the photo grid of the folder at currentFolderIndex, with a camera tile first in folder 0
 * when showCamera is set, so each photo position past that tile is one higher than its index in
 * the folder. Selected paths live in originalPhotos; callers change currentFolderIndex and then
 * call refresh.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.lanvivan.aiphotogenerator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listeners.ActionListener;
import model.PhotoFolder;
import model.PhotoItem;

/**
 * Photo grid of the current folder, with a camera tile first in folder 0 when showCamera is set.
 * A tap on a photo toggles it in originalPhotos (the selected paths) and tells the listener.
 */
public class PhotoPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int currentFolderIndex;
    public ArrayList folders;
    public ArrayList<String> originalPhotos;
    public Object itemClickListener;
    public View.OnClickListener onCameraClickListener;
    public boolean showCamera;
    public RequestManager requestManager;
    public int imageSize;
    public ActionListener listener;

    public void refresh() {
        notifyDataSetChanged();
    }

    boolean hasCameraTile() {
        return showCamera && currentFolderIndex == 0;
    }

    List<PhotoItem> currentPhotos() {
        // Returns a new empty list when folders is null or the index is at or past its end, so
        // counting and binding do not fail.
        if (folders == null || currentFolderIndex >= folders.size()) {
            return new ArrayList<>();
        }
        return ((PhotoFolder) folders.get(currentFolderIndex)).photos;
    }

    @Override
    public int getItemViewType(int position) {
        // 100 marks the camera tile and 101 a photo; onCreateViewHolder picks the layout and
        // holder from this value.
        return hasCameraTile() && position == 0 ? 100 : 101;
    }

    @Override
    public int getItemCount() {
        // Example: 20 photos in folder 0 with showCamera set gives 21 items; with showCamera off
        // it gives 20.
        return currentPhotos().size() + (hasCameraTile() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View tile = inflater.inflate(viewType == 100 ? R.layout.__picker_item_camera : R.layout.__picker_item_photo, parent, false);
        // Square tiles, one column wide.
        tile.getLayoutParams().height = imageSize;
        if (viewType == 100) {
            return new CameraHolder(tile);
        }
        return new PhotoHolder(tile);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraHolder) {
            holder.itemView.setOnClickListener(onCameraClickListener);
            return;
        }
        PhotoHolder photoHolder = (PhotoHolder) holder;
        // Example: with the camera tile shown, grid position 3 binds photo index 2.
        PhotoItem photo = currentPhotos().get(hasCameraTile() ? position - 1 : position);
        photoHolder.photo.setTag(photo.path);
        requestManager.load(new File(photo.path)).override(imageSize, imageSize).centerCrop().into(photoHolder.photo);
        // originalPhotos must be non-null before binding; the mark shows only when this path is
        // among the selected.
        photoHolder.selected.setVisibility(originalPhotos.contains(photo.path) ? View.VISIBLE : View.GONE);
        // The listener keeps the holder, not this position, so a tap reads the position that is
        // current when it happens.
        photoHolder.itemView.setOnClickListener(new PhotoClick(photoHolder));
    }

    class PhotoClick implements View.OnClickListener {

        final PhotoHolder holder;

        PhotoClick(PhotoHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION (-1) appears while adapter changes are not yet laid out; the tap is
            // dropped instead of indexing with it.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String path = currentPhotos().get(hasCameraTile() ? position - 1 : position).path;
            // remove returns false when the path was not selected, so one call both unselects and
            // detects the add case.
            if (!originalPhotos.remove(path)) {
                originalPhotos.add(path);
            }
            // Only this tile rebinds, which is enough to show or hide its mark.
            notifyItemChanged(position);
            if (listener != null) {
                listener.onSelectionChanged(originalPhotos);
            }
        }
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {

        final ImageView photo;
        final View selected;

        PhotoHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
            selected = itemView.findViewById(R.id.v_selected);
        }
    }

    static class CameraHolder extends RecyclerView.ViewHolder {

        CameraHolder(View itemView) {
            super(itemView);
        }
    }
}
