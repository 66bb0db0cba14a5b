/*
 * Keeps a fixed table of 32 counter element types, built once when the class loads. Each type is
 * named SQL_COUNTER_i and carries its index i, so the type for index i is getTypes()[i].
 */
package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.impl.SqlCompositeElement;

import org.jetbrains.annotations.NotNull;

/**
 * Element types that carry a number: the parser marks which of a function's prototypes it matched
 * with an empty node of the type whose number is the prototype's index.
 */
public class SqlCounterElementType extends SqlCompositeElementType {
  private static final SqlCounterElementType[] ourTypes = new SqlCounterElementType[32];

  static {
    for (int i = 0; i < ourTypes.length; i++) {
      ourTypes[i] = new SqlCounterElementType(i);
    }
  }

  private final int myI;

  /**
   * The constructor is private, so the static block is the only place instances are made, and each
   * number 0 to 31 has exactly one type.
   */
  private SqlCounterElementType(int i) {
    super("SQL_COUNTER_" + i);
    myI = i;
  }

  public int getI() {
    return myI;
  }

  /**
   * Returns the shared array itself, not a copy.
   */
  public static SqlCounterElementType[] getTypes() {
    return ourTypes;
  }

  /** The PSI of a counter node. */
  public static class Element extends SqlCompositeElement {
    public Element(@NotNull ASTNode node) {
      super(node);
    }
  }
}
