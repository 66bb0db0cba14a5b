/*
 * PSI element for one instruction of an ALTER TABLE statement, built from a syntax tree or from a
 * stub. Both queries read the stub when one is present and otherwise walk the tree's direct
 * children.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlAlterTableInstructionElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedCompositeElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlAlterTableInstructionImpl extends SqlStubbedCompositeElement<SqlAlterTableInstructionElementStub> implements SqlAlterTableInstruction, StubBasedPsiElement<SqlAlterTableInstructionElementStub> {
  public SqlAlterTableInstructionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlAlterTableInstructionImpl(SqlAlterTableInstructionElementStub stub) {
    super(stub, stub.getStubType());
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlAlterTableInstruction(this);
  }

  public IElementType getInstructionType() {
    SqlAlterTableInstructionElementStub stub = getStub();
    if (stub != null) {
      return stub.getInstructionType();
    }

    // the instruction type is the element type of the first child
    PsiElement firstChild = getFirstChild();
    // An instruction with no children yields null; when assertions are on, a child without an AST
    // node fails the assertion.
    if (firstChild != null) {
      final ASTNode node = firstChild.getNode();
      assert node != null;
      return node.getElementType();
    }
    return null;
  }

  public List<SqlDefinition> getDefinitions() {
    // A new list is built on each call; it is empty when no child is a definition.
    final ArrayList<SqlDefinition> result = new ArrayList<SqlDefinition>();

    final SqlAlterTableInstructionElementStub stub = getStub();
    if (stub != null) {
      // In stub mode, each child stub is turned into PSI and only the definitions are kept.
      for (StubElement e : stub.getChildrenStubs()) {
        PsiElement psi = e.getPsi();
        if (psi instanceof SqlDefinition) {
          result.add(((SqlDefinition)psi));
        }
      }
    } else {
      // In tree mode, only direct children are checked, not nested ones, and they are kept in
      // source order.
      for (PsiElement e = getFirstChild(); e != null; e = e.getNextSibling()) {
        if (e instanceof SqlDefinition) {
          result.add(((SqlDefinition) e));
        }
      }
    }

    return result;
  }
}
