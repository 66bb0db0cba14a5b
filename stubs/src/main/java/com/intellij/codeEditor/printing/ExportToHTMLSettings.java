package com.intellij.codeEditor.printing;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.codeEditor.printing.ExportToHTMLSettings: only what this project calls, see stubs/README.md. */
public class ExportToHTMLSettings {
  public String OUTPUT_DIRECTORY;
  public boolean OPEN_IN_BROWSER;
  private static final java.util.Map<Project, ExportToHTMLSettings> ourInstances = new java.util.WeakHashMap<>();
  /** The project's settings of the export to HTML (the host keeps one per project): no output folder set, no browser opened. */
  public static ExportToHTMLSettings getInstance(Project p0) {
    synchronized (ourInstances) {
      return ourInstances.computeIfAbsent(p0, p -> new ExportToHTMLSettings());
    }
  }
}
