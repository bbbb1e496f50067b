package app.function;

import kotlin.jvm.functions.Function0;

/**
 * A deferred piece of work with no arguments: builds a sheet's content, or runs an action once the
 * page has answered.
 */
public interface SheetContent extends Function0<Object> {
}
