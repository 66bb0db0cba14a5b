/*
 * Name node usable as a qualified name that can also be given a new name.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RQualifiedName;

public interface RName extends RPsiElement, RQualifiedName {
  void setName(String name);
}
