// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInspection.export;

/** Stand-in for com.intellij.codeInspection.export.ExportToHTMLDialog: only what this project calls, see stubs/README.md. */
public class ExportToHTMLDialog {
}
