package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    private vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {

    // A ViewModelProvider calls this; it has no project extras to pass.
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.Empty)

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        // The last initializer registered for the class wins
        var model: T? = null
        for (item in initializers) {
            if (item.clazz == modelClass) {
                // Every matching initializer is invoked, so earlier matches still run and their
                // results are dropped.
                model = item.initializer(extras) as? T
            }
        }

        // The class must be equal to modelClass, so subclasses and supertypes never match.
        model ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")

        return model
    }
}
