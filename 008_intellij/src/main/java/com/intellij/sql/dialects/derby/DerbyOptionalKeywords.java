/*
 * Keywords that Derby treats as optional rather than reserved.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface DerbyOptionalKeywords extends DerbyTypes {
  /**
   * Each type is looked up in the registry by its keyword text, such as UNKNOWN.
   */
  SqlTokenType DERBY_UNKNOWN = SqlTokenRegistry.getType("UNKNOWN");
  SqlTokenType DERBY_TRUE = SqlTokenRegistry.getType("TRUE");
  SqlTokenType DERBY_FALSE = SqlTokenRegistry.getType("FALSE");
}
