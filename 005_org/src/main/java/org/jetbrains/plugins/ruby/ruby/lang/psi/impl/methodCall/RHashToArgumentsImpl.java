/*
 * Final PSI element implementing RHashToArguments over a non-null AST node; all of its behavior is
 * inherited from RPsiElementBase.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RHashToArguments;

public final class RHashToArgumentsImpl extends RPsiElementBase implements RHashToArguments {
  public RHashToArgumentsImpl(@NotNull final ASTNode node) {
    super(node);
  }
}
