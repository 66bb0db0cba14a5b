/*
 * Container node for a routine's parameter declarations; getParameters returns its direct
 * SqlParameterDefinition children in tree order, skipping every other child.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlParameterList;

import java.util.List;

public class SqlParameterListImpl extends SqlCompositeElement implements SqlParameterList {
  public SqlParameterListImpl(ASTNode node) {
    super(node);
  }

  @Override
  public List<SqlParameterDefinition> getParameters() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, SqlParameterDefinition.class);
  }
}
