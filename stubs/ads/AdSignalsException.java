// Stand-in for the ads SDK's ad-signals exception.
package ads;

public class AdSignalsException extends Exception {

    public AdSignalsException(String message) {
        super(message);
    }
}
