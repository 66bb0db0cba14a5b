/*
 * Declares GO, UNKNOWN and COLLATE as optional keyword tokens from the shared registry;
 * SybaseParser uses ASE_GO as its batch separator.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface SybaseOptionalKeywords extends AseTypes {
  SqlTokenType ASE_GO = SqlTokenRegistry.getType("GO");

  SqlTokenType ASE_UNKNOWN = SqlTokenRegistry.getType("UNKNOWN");
  SqlTokenType ASE_COLLATE = SqlTokenRegistry.getType("COLLATE");
}
