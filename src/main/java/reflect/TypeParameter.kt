/*
 * A type parameter treated as a classifier that can carry annotations.
 */
package reflect

import kotlin.reflect.KClassifier
import kotlin.reflect.KAnnotatedElement

public interface TypeParameter<T> : KClassifier, KAnnotatedElement
