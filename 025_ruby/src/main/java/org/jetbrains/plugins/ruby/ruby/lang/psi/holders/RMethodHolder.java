package org.jetbrains.plugins.ruby.ruby.lang.psi.holders;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

import java.util.List;

/**
 * An element (class, module) whose body defines methods.
 */
public interface RMethodHolder extends PsiElement {
  @NotNull
  List<RMethod> getMethods();
}
