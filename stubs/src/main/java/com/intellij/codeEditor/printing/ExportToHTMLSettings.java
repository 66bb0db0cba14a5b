// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeEditor.printing;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.codeEditor.printing.ExportToHTMLSettings: only what this project calls, see stubs/README.md. */
public class ExportToHTMLSettings {
  public String OUTPUT_DIRECTORY;
  public boolean OPEN_IN_BROWSER;
  public static ExportToHTMLSettings getInstance(Project p0) { return null; }
}
