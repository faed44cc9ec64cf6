// Stand-in for the ads SDK's flag holder (the search-ad path flag and the background-loading flag, which is off).
package ads;

public final class Flag {

    public static final Flag SEARCH_AD_PATH = new Flag("");

    public static final Flag BACKGROUND_LOADING = new Flag(Boolean.FALSE);

    public final Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
