/*
 * Final PSI element implementing RArrayToArguments over an AST node; it only hands the node to
 * RPsiElementBase and adds no members.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall;

import com.intellij.lang.ASTNode;

import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RArrayToArguments;

public final class RArrayToArgumentsImpl extends RPsiElementBase implements RArrayToArguments {
  public RArrayToArgumentsImpl(ASTNode node) {
    super(node);
  }
}
