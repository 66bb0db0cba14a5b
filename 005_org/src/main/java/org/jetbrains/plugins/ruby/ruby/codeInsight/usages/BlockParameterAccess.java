/*
 * Declares an access to a block parameter that also exposes the block variable list it is declared
 * in, on top of the explicit-type and parameter access contracts.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;

public interface BlockParameterAccess extends ExplicitTypeAccess, ParameterAccess {
  /**
   * @return Block variables for the access
   */
  @NotNull RBlockVariables getBlockVariables();
}
