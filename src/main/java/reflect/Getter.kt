/*
 * A property accessor that also works as a no-argument function returning the value.
 */
package reflect

public interface Getter<V> : Property<V>, () -> V {
	public abstract fun get(): V
}
