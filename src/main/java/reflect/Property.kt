/*
 * Marks a callable that stands for a property with value type V.
 */
package reflect

public interface Property<V> : Callable<V>
