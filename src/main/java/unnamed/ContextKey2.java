/*
 * Empty marker type that serves as a coroutine context key; it declares no members.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey2 implements CoroutineContext.Key {}
