// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.components;

/** Stand-in for com.intellij.ui.components.JBTabbedPane: only what this project calls, see stubs/README.md. */
public class JBTabbedPane {
}
