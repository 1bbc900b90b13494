package metadata;

/**
 * A handler's metadata (AbstractHandler.getMetadata, isBridgeFor); no member of it is read.
 */
public interface Metadata {
}
