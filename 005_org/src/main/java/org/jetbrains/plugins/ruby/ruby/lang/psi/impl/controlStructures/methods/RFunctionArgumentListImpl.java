/*
 * Marks the parenthesized argument list as its own interface type while taking all argument
 * reading and editing from the command-form list.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RFunctionArgumentList;

/** The arguments of a method definition in parentheses: def m(a, b = 1, *rest, &block). */
public class RFunctionArgumentListImpl extends RCommandArgumentListImpl implements RFunctionArgumentList {
  public RFunctionArgumentListImpl(@NotNull final ASTNode node) {
    super(node);
  }
}
