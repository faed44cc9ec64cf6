// Stand-in for the ads SDK's future success value.
package ads;

public class LoadSuccess {
    public final Object result;
    public final int code;

    public LoadSuccess(Object result, int code) {
        this.result = result;
        this.code = code;
    }
}
