package reflect

import kotlin.reflect.KAnnotatedElement as Annotated
import kotlin.reflect.KParameter as Parameter
import kotlin.reflect.KType as Type

public interface Callable<R> : Annotated {
	public abstract val isSuspend: Boolean
	public abstract val isAbstract: Boolean
	public abstract fun call(vararg args: Any?): R
	public abstract fun callBy(args: Map<Parameter, Any?>): R
	public abstract val parameters: List<Parameter>
	public abstract val returnType: Type
	public abstract val typeParameters: List<Any>
	public abstract val visibility: Visibility
	public abstract fun isFinal(): Boolean
	public abstract fun isOpen(): Boolean
}
