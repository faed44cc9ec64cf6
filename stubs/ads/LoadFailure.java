// Stand-in for the ads SDK's future failure value.
package ads;

public class LoadFailure {
    public final String message;
    public final int code;

    public LoadFailure(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
