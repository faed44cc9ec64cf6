package app.filter;

/**
 * One entry of a filter or effect list: its shown name and its filter config.
 */
public class FilterItem {
    /**
     * The label shown to the user.
     */
    public String name;
    /**
     * The config string passed to the native filter handler.
     */
    public String filter;

    public FilterItem(String name, String filter) {
        this.name = name;
        this.filter = filter;
    }
}
