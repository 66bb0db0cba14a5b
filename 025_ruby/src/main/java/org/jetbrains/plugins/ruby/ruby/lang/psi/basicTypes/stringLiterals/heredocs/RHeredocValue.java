package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.heredocs;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;

/**
 * Describes heredoc values
 */
public interface RHeredocValue extends RStringLiteral {

  /**
   * @return id of this heredoc (without <<, ~ or - signs)
   */
  @Nullable
  String getId();
}
