// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.fileTemplates;

import com.intellij.openapi.actionSystem.AnAction;

/** Stand-in for com.intellij.ide.fileTemplates.CreateFromTemplateActionReplacer: only what this project calls, see stubs/README.md. */
public interface CreateFromTemplateActionReplacer {
  default AnAction replaceCreateFromFileTemplateAction(FileTemplate p0) { return null; }
}
