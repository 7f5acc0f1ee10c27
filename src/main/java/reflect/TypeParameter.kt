package reflect

import kotlin.reflect.KClassifier as Classifier
import kotlin.reflect.KAnnotatedElement as Annotated

public interface TypeParameter<T> : Classifier, Annotated
