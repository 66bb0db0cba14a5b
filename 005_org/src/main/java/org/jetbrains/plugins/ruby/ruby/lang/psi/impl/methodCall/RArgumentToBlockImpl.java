/*
 * PSI element implementing RArgumentToBlock over an AST node; all of its behavior comes from
 * RPsiElementBase.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall;

import com.intellij.lang.ASTNode;

import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RArgumentToBlock;

public class RArgumentToBlockImpl extends RPsiElementBase implements RArgumentToBlock {
  public RArgumentToBlockImpl(ASTNode node) {
    super(node);
  }

 }
