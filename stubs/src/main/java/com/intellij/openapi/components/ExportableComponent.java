// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.components;

/** Stand-in for com.intellij.openapi.components.ExportableComponent: only what this project calls, see stubs/README.md. */
public interface ExportableComponent {
  java.io.File[] getExportFiles();

  String getPresentableName();
}
