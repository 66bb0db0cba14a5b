package org.jetbrains.plugins.ruby.ruby.codeInsight.usages;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * Write access whose assigned value can be read back. It may be null when there is no value.
 */
public interface AssignAccess extends WriteAccess {
  /**
   * Returns value element for og_assign access operator
   *
   * @return rvalue = or <code>null</code> if There isn't value
   */
  @Nullable
  RPsiElement getValue();
}
