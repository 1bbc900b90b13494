package chart;

/** Turns an axis or slider value into the label shown for it. */
public interface LabelFormatter {
    String format(Object value);
}
