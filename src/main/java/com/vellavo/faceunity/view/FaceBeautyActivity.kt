/*
 * Inflates the control panel, sets its title and makes the back button finish the screen. The
 * registration check runs once, in onCreate, so the panel does not change while it stays open.
 */
package com.vellavo.faceunity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ControlPanelBinding
import renderkit.RenderRegistry

/**
 * The beauty settings screen (from Settings): the control panel. The beauty renderer works only
 * after its licence registration; while it is not registered the panel says so and its controls
 * are off.
 */
class FaceBeautyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and then set as the whole content view.
        val binding = ControlPanelBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.titleText.text = "美颜"
        binding.button.setOnClickListener { finish() }
        // When registered, the controls keep whatever state the layout gives them.
        if (!RenderRegistry.isRegistered) {
            binding.emptyText.visibility = View.VISIBLE
            binding.emptyText.text = RenderRegistry.MESSAGE_LICENCE_REFUSED
            binding.seekBar.isEnabled = false
            binding.checkGroup.isEnabled = false
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FaceBeautyActivity::class.java))
        }
    }
}
