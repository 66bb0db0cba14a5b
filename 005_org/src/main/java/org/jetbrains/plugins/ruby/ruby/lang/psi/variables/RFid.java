/*
 * A method name ending in ? or ! is a named element, and getName gives that name.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.variables;

import com.intellij.psi.PsiNamedElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** A method name with a ? or ! suffix (empty?, save!), usable only as a call. */
public interface RFid extends RPsiElement, PsiNamedElement {
  String getName();
}
