// Stand-in for a gms client's obfuscated connection callback interface.
package n7;

public interface d_2 {
}
