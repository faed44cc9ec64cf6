// Stand-in for a provided library component chosen by index (StickerHelper.get).
package app.sticker;

public class ProvidedComponent {
    public final int index;

    public ProvidedComponent(int index) {
        this.index = index;
    }
}
