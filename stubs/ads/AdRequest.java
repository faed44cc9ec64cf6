// Stand-in for the ads SDK's ad request (the app does not rebuild ads): holds the request builder it was given.
package ads;

public class AdRequest {

    public final Object builder;

    public AdRequest(Object builder) {
        this.builder = builder;
    }
}
