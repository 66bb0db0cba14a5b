/*
 * Lets an element list the global variables assigned in its body; the list is annotated not null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.holders;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;

import java.util.List;

/**
 * An element whose body assigns global variables ($name).
 */
public interface RGlobalVarHolder extends PsiElement {
  @NotNull
  List<RGlobalVariable> getGlobalVarDefinitions();
}
