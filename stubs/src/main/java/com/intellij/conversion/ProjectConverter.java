// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.conversion;

/** Stand-in for com.intellij.conversion.ProjectConverter: only what this project calls, see stubs/README.md. */
public class ProjectConverter {
  public ConversionProcessor<ModuleSettings> createModuleFileConverter() { return null; }
}
