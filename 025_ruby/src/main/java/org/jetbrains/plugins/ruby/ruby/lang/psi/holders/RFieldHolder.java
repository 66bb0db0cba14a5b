/*
 * Lets a file, class or module list the instance and class variables declared in its body; the
 * list is annotated not null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.holders;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;

import java.util.List;

/**
 * An element (file, class, module) whose body declares instance and class variables.
 */
public interface RFieldHolder extends PsiElement {
  @NotNull
  List<RField> getFieldsDeclarations();
}
