/*
 * Identifier reference that adds nothing to RNamedReference. Its constructor passes the project,
 * identifier and resolving context straight through, so renaming and binding work as for any named
 * reference.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

/**
 * The reference of an identifier: a local variable (resolved through the PSI) or a method called without receiver.
 */
public class RIdentifierReference extends RNamedReference {
  public RIdentifierReference(final Project project, @NotNull final RIdentifier element, @NotNull final RPsiElement realContext) {
    super(project, element, realContext);
  }
}
