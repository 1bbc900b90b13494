package sheet;

/**
 * One pending settle step of a side sheet: the behaviour it moves, the state it heads for, and
 * whether the step is already posted (DispatchTask case 23 runs the step).
 */
public final class SheetSettler {
    public Object behavior;
    public int targetState;
    public boolean posted;
}
