// Small stand-in for XPopup (com.lxj.xpopup), written from the app's calls; a popup's state.
package com.lxj.xpopup.enums;

public enum PopupStatus { Showing, Show, Dismissing, Dismiss }
