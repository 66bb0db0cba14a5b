// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.popup.list;

/** Stand-in for com.intellij.ui.popup.list.PopupListElementRenderer: only what this project calls, see stubs/README.md. */
public class PopupListElementRenderer {
}
