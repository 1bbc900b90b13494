package format;

/** Gives the label for a numeric value (an index or a level). */
public interface LabelSource {
    String getLabel(int value);
}
