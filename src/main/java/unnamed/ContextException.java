/*
 * Carries a coroutine context as an unchecked exception whose localized message is that context's
 * string form and whose stack trace is left empty.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class ContextException extends RuntimeException {
    @NotNull
    public final CoroutineContext context;

    @NotNull
    @Override
    public final String getLocalizedMessage() {
        return this.context.toString();
    }

    @NotNull
    @Override
    public final Throwable fillInStackTrace() {
        // Not calling super skips walking the stack; an empty trace is stored instead.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public ContextException(@NotNull CoroutineContext context) {
        this.context = context;
    }
}
