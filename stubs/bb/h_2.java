// Stand-in for an obfuscated lock object (ActionHolder.lock).
package bb;

public class h_2 {
}
