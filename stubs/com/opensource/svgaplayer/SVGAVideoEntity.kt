// Small stand-in for SVGAPlayer (com.opensource.svgaplayer), written from the app's calls; a parsed animation (frame count and rate
// only; nothing is drawn).
package com.opensource.svgaplayer

class SVGAVideoEntity @JvmOverloads constructor(var frames: Int = 1, var FPS: Int = 20)
