// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileChooser;

/** Stand-in for com.intellij.openapi.fileChooser.FileSaverDialog: only what this project calls, see stubs/README.md. */
public class FileSaverDialog {
}
