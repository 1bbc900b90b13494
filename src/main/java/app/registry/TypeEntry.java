package app.registry;

/** One registered conversion: data of parentType can give a result of childType. */
public final class TypeEntry {
    public final Class parentType;
    public final Class childType;

    public TypeEntry(Class parentType, Class childType) {
        this.parentType = parentType;
        this.childType = childType;
    }
}
