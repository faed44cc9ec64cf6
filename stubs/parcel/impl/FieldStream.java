// Stand-in for androidx versionedparcelable's VersionedParcel (only the members ParcelFieldStream overrides).
package parcel.impl;

import androidx.collection.ArrayMap;

public abstract class FieldStream {
    protected final ArrayMap nullMapStack;
    protected final ArrayMap listStack;
    protected final ArrayMap semanticTypeStack;

    public FieldStream(ArrayMap nullMapStack, ArrayMap listStack, ArrayMap semanticTypeStack) {
        this.nullMapStack = nullMapStack;
        this.listStack = listStack;
        this.semanticTypeStack = semanticTypeStack;
    }

    public abstract FieldStream beginNested();

    public abstract void beginField(int id);

    public abstract boolean hasField(int id);
}
