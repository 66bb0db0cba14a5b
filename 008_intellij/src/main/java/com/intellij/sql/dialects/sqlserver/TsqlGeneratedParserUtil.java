/*
 * Empty subclass that exposes SqlGeneratedParserUtil's inherited static parsing helpers unchanged.
 */
package com.intellij.sql.dialects.sqlserver;

import com.intellij.sql.dialects.SqlGeneratedParserUtil;

public class TsqlGeneratedParserUtil extends SqlGeneratedParserUtil {
}
