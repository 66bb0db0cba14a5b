/*
 * Lets a class or module list its methods and find one by name.
 */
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

  /** The first method of the holder with the given name, or null. */
  default RMethod findMethodByName(final String name) {
    for (RMethod method : getMethods()) {
      // A null name never matches, so the method returns null; when several methods share the
      // name, the first in getMethods order wins.
      if (name != null && name.equals(method.getName())) {
        return method;
      }
    }
    return null;
  }
}
