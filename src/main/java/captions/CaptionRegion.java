package captions;

/**
 * Where a caption region sits: position, line and its type and anchor, width, height, text size
 * and its type, vertical writing type.
 */
public class CaptionRegion {
    public float position = -3.4028235E38F;
    public float line = -3.4028235E38F;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float width = -3.4028235E38F;
    public float height = -3.4028235E38F;
    public float textSize = -3.4028235E38F;
    public int textSizeType = Integer.MIN_VALUE;
    public int verticalType = Integer.MIN_VALUE;
}
