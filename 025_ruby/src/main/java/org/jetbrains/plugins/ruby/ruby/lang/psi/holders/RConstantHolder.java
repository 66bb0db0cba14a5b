/*
 * Lets a file, class or module list the constants declared in its body; the list is annotated not
 * null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.holders;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;

import java.util.List;

/**
 * An element (file, class, module) whose body declares constants; nested holders keep their own.
 */
public interface RConstantHolder extends PsiElement {
  @NotNull
  List<RConstant> getConstantDeclarations();
}
