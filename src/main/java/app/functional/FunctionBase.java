/*
 * Base for Kotlin suspend lambdas: a ContinuationImpl that also reports the fixed arity given at
 * construction. toString uses the continuation's own text when a completion exists. Otherwise it
 * prints the class's first generic interface and cuts the 21-character kotlin.jvm.functions.
 * prefix.
 */
package app.functional;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.runtime.Kotlin;
import app.runtime.LambdaRenderer;

public abstract class FunctionBase extends ContinuationImpl implements kotlin.jvm.internal.FunctionBase<Object> {
    public final int arity;

    public FunctionBase(int i, Continuation continuation) {
        super(continuation);
        this.arity = i;
    }

    @Override // kotlin.jvm.internal.FunctionBase
    public final int getArity() {
        return this.arity;
    }

    // Without a completion the lambda is rendered by its function type.
    @Override
    public final String toString() {
        if (getCompletion() != null) {
            return super.toString();
        }
        LambdaRenderer.factory.getClass();
        String string = getClass().getGenericInterfaces()[0].toString();
        if (string.startsWith("kotlin.jvm.functions.")) {
            // For example, kotlin.jvm.functions.Function2<A, B, C> becomes Function2<A, B, C>; a
            // type outside that package is printed whole.
            string = string.substring(21);
        }
        Kotlin.checkNotNull(string, "renderLambdaToString(...)");
        return string;
    }
}
