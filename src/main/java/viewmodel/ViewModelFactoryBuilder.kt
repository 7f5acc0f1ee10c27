/*
 * Collects class-and-lambda pairs, then build hands a snapshot array of them to
 * InitializerViewModelFactory, so later additions do not reach a factory already built. If a class
 * is added more than once, that factory uses the last pair added.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {

    private val initializers = mutableListOf<Initializer<*>>()

    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (CreationExtras) -> T
    ) {
        initializers.add(Initializer(clazz = clazz.java, initializer = initializer))
    }

    fun build(): ViewModelProvider.Factory {
        return InitializerViewModelFactory(initializers = *initializers.toTypedArray())
    }
}
