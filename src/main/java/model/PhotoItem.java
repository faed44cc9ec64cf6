package model;

/**
 * One photo of the gallery: its MediaStore id and file path.
 */
public class PhotoItem {

    /**
     * The _id column of MediaStore.
     */
    public int id;
    public String path;

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }
}
