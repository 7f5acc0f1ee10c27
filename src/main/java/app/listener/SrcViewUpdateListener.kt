package app.listener

/**
 * Told which page the image/video viewer shows, so the source view can follow it: the viewer
 * popup's own listener type (XPopup's OnSrcViewUpdateListener), under the name the app's popup
 * helpers use.
 */
typealias SrcViewUpdateListener = com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
