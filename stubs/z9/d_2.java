// Stand-in for Kotlin's Continuation under its obfuscated name (bridge).
package z9;

public interface d_2 extends kotlin.coroutines.Continuation<Object> {
}
