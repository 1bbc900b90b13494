package workconstraints;

import kotlin.jvm.functions.Function1;

/** Names a constraint controller in the constraint log by its class's simple name. */
public final class ControllerNameFormatter implements Function1<Object, CharSequence> {

    public static final ControllerNameFormatter INSTANCE = new ControllerNameFormatter();

    @Override
    public CharSequence invoke(Object controller) {
        return controller.getClass().getSimpleName();
    }
}
