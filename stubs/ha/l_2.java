// Stand-in for Kotlin's Function1 under its obfuscated name (bridge).
package ha;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
