// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.popup;

/** Stand-in for com.intellij.ui.popup.AbstractPopup: only what this project calls, see stubs/README.md. */
public class AbstractPopup {
}
