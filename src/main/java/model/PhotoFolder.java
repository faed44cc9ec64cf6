/*
 * A folder collects PhotoItem entries in the order they were added.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery folder (MediaStore bucket) with its photos; folders with the same id are equal.
 */
public class PhotoFolder {

    public String id;
    public String name;
    public String coverPath;
    public List<PhotoItem> photos = new ArrayList<>();

    /**
     * The returned paths keep the order of photos, so for the cursor's order this is newest first.
     */
    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>(photos.size());
        for (PhotoItem photo : photos) {
            paths.add(photo.path);
        }
        return paths;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoFolder)) {
            return false;
        }
        PhotoFolder other = (PhotoFolder) o;
        // Equality uses id only, so name, cover and photos are ignored and two folders with null
        // ids are equal; LoaderOptions relies on this to find a bucket with indexOf.
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
