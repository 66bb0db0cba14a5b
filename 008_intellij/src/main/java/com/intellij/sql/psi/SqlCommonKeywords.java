/*
 * Holds token types of shared keywords, each looked up once by its spelling in SqlTokenRegistry
 * when the interface is first initialized.
 */
package com.intellij.sql.psi;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Keywords every dialect shares, as the PSI classes look them up among their children.
 */
public interface SqlCommonKeywords {
  SqlTokenType SQL_AS = SqlTokenRegistry.getType("AS");
  SqlTokenType SQL_FOR = SqlTokenRegistry.getType("FOR");
  SqlTokenType SQL_SELECT = SqlTokenRegistry.getType("SELECT");
  SqlTokenType SQL_TABLE = SqlTokenRegistry.getType("TABLE");
}
