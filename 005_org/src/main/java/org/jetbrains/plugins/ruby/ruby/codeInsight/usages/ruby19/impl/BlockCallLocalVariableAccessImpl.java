/*
 * Records a block-local variable together with the code block that declares it. It is a
 * WriteAccess even though no value is assigned, because a declaration counts as giving the name a
 * value.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.ruby19.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.WriteAccess;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.AccessImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;

/**
 * A block-local variable declaration: y in { |x; y| ... }.
 */
public class BlockCallLocalVariableAccessImpl extends AccessImpl implements WriteAccess {
  private final RCodeBlock myCodeBlock;

  public BlockCallLocalVariableAccessImpl(final RPsiElement element, final RCodeBlock codeBlock) {
    super(element);
    myCodeBlock = codeBlock;
  }

  public RCodeBlock getCodeBlock() {
    return myCodeBlock;
  }
}
