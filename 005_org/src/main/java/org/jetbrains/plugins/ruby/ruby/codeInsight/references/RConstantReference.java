/*
 * Named reference for constants that offers no completion when the constant element is a
 * parameter, and otherwise takes completion from RNamedReference.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RConstantImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;

public class RConstantReference extends RNamedReference {

  public RConstantReference(final Project project, final RConstant element, final RPsiElement realContext) {
    super(project, element, realContext);
  }

  @NotNull
  public Object[] getVariants() {
    // A constant in parameter position gets an empty variant list.
    if (((RConstantImpl) myElement).isParameter()) {
      return EMPTY_ARRAY;
    } else {
      return super.getVariants();
    }
  }
}
