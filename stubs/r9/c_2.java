// Stand-in for SimpleCropView's CropImageView.CropMode enum under its obfuscated name.
package r9;

public enum c_2 {
    FREE,
    CUSTOM
}
