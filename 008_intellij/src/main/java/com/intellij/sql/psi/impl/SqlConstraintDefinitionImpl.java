/*
 * Adds nothing to SqlDefinitionImpl and has only a node constructor, so these constraints are
 * always built from parsed AST nodes.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/**
 * A column or table constraint other than a key: CHECK, NOT NULL, NULL, DEFAULT, COLLATE, or a
 * named CONSTRAINT.
 */
public class SqlConstraintDefinitionImpl extends SqlDefinitionImpl {
  public SqlConstraintDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }
}
