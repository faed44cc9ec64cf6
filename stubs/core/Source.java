// Stand-in for the versionedparcelable source of a parcel wrapper.
package core;

public interface Source {
}
