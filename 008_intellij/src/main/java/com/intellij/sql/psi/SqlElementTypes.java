package com.intellij.sql.psi;

/** All base SQL token and node types under one name. */
public interface SqlElementTypes extends SqlTokens, SqlCompositeElementTypes {
}
