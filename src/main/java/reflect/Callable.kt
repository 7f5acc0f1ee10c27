/*
 * Describes a callable declaration: its modifiers, parameters, return type, type parameters and
 * visibility. It can be invoked two ways, call with positional arguments or callBy with arguments
 * keyed by KParameter.
 */
package reflect

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KParameter
import kotlin.reflect.KType

public interface Callable<R> : KAnnotatedElement {
	public abstract val isSuspend: Boolean
	public abstract val isAbstract: Boolean
	public abstract fun call(vararg args: Any?): R
	public abstract fun callBy(args: Map<KParameter, Any?>): R
	public abstract val parameters: List<KParameter>
	public abstract val returnType: KType
	public abstract val typeParameters: List<Any>
	public abstract val visibility: Visibility
	public abstract fun isFinal(): Boolean
	public abstract fun isOpen(): Boolean
}
