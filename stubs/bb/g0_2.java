// Stand-in for an obfuscated route type (ActionHolder kind 20 registry entry).
package bb;

public class g0_2 {
}
