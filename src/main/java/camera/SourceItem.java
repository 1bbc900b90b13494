package camera;

/** An item an ItemSource hands out; its holders only pass it on. */
public interface SourceItem {
}
