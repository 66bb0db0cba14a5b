// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.fileTemplates;

/** Stand-in for com.intellij.ide.fileTemplates.FileTemplateManager: only what this project calls, see stubs/README.md. */
public class FileTemplateManager {
}
