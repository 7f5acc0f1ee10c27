/*
 * Narrows Callable to functions, adding inline, external, operator and infix flags.
 */
package reflect

public interface Function<R> : Callable<R>, kotlin.Function<R> {
	public abstract override val isSuspend: Boolean
	public abstract val isInline: Boolean
	public abstract val isExternal: Boolean
	public abstract val isOperator: Boolean
	public abstract val isInfix: Boolean
}
