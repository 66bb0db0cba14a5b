// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ui.popup;

/** Stand-in for com.intellij.openapi.ui.popup.LightweightWindowEvent: only what this project calls, see stubs/README.md. */
public class LightweightWindowEvent {
}
