// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ui;

/** Stand-in for com.intellij.openapi.ui.DialogBuilder: only what this project calls, see stubs/README.md. */
public class DialogBuilder {
}
