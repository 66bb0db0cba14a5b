package com.intellij.sql.dialects.hsqldb;

/**
 * Joins the reserved keywords and the grammar's element types into one type. It declares nothing of
 * its own.
 */
public interface HsqlTokens extends HsqlReservedKeywords, HsqlTypes {
}
