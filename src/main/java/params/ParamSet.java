/*
 * Seven untyped, mutable slots with no constructor; each stays null until a caller sets it.
 */
package params;

/**
 * Seven parameters handed together.
 */
public class ParamSet {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
