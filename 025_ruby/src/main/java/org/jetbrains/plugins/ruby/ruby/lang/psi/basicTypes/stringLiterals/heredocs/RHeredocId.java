package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.heredocs;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

/**
 * Describes id of heredoc
 */
public interface RHeredocId extends RExpression {

  /**
   * @return heredoc value that corresponds to this id element
   */
  @Nullable RHeredocValue getHeredocValue();

  /**
   * @return id without marking signs
   */
  String getId();
}
