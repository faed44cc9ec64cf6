// Stand-in for the ads SDK's ad request (the app does not rebuild ads): holds the request builder it was given.
package ads;

public class ListenerWrapper {

    public final Object builder;

    public ListenerWrapper(Object builder) {
        this.builder = builder;
    }
}
