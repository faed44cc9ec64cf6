// Stand-in for a gms client's connection callback interface.
package gms;

public interface ConnectionCallback {
}
