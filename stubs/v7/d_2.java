// Stand-in for Kotlin's Result failure factory (ResultKt.createFailure).
package v7;

public class d_2 {
    public static Object d(Throwable t) {
        return kotlin.ResultKt.createFailure(t);
    }
}
