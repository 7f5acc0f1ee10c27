/*
 * Each instance builds an empty FrameLayout from the inflater's context, ignoring container and
 * saved state. FACTORY.create only calls the no-argument constructor, which fragment recreation
 * needs.
 */
package app.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Blank page: what the pager adapters show for a page id they don't know.
 */
class ViewBindingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    companion object FACTORY {
        fun create(): ViewBindingFragment = ViewBindingFragment()
    }
}
