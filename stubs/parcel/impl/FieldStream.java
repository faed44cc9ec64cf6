// Stand-in for androidx versionedparcelable's VersionedParcel (only the members ParcelFieldStream overrides).
package parcel.impl;

import collection.ObjectMap;

public abstract class FieldStream {
    protected final ObjectMap nullMapStack;
    protected final ObjectMap listStack;
    protected final ObjectMap semanticTypeStack;

    public FieldStream(ObjectMap nullMapStack, ObjectMap listStack, ObjectMap semanticTypeStack) {
        this.nullMapStack = nullMapStack;
        this.listStack = listStack;
        this.semanticTypeStack = semanticTypeStack;
    }

    public abstract FieldStream beginNested();

    public abstract void beginField(int id);

    public abstract boolean hasField(int id);
}
