// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

/** Stand-in for com.intellij.ui.HoverHyperlinkLabel: only what this project calls, see stubs/README.md. */
public class HoverHyperlinkLabel {
}
