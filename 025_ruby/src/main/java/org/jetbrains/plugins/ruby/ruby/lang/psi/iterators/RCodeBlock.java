/*
 * Code block node whose compound statement is always present; block variables, block call, lambda
 * call and block-local variables are all nullable.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.iterators;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.RLambdaCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.controlStructures.RBlockLocalVariables;

public interface RCodeBlock extends RPsiElement {
  @Nullable
  RBlockVariables getBlockVariables();

  @NotNull
  RCompoundStatement getCompoundStatement();

  /**
   * Either the block call or the lambda call may be missing, so check each for null.
   */
  @Nullable
  RBlockCall getBlockCall();

  @Nullable
  RLambdaCall getLambdaCall();

  @Nullable
  RBlockLocalVariables getBlockLocalVariables();
  
}
