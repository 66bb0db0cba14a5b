/*
 * Lists the node types the CoffeeScript parser marks. Extending JSElementTypes makes the
 * JavaScript node types available under this interface; OBJECT and ASSIGN_EXPRESSION are
 * JavaScript types under other names, and only INDENT_BLOCK is new.
 */
package org.bralarex.lang.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.impl.JSBlockStatementImpl;
import com.intellij.psi.tree.IElementType;

/**
 * Element types of the CoffeeScript tree. A CoffeeScript construct that has a JavaScript counterpart is built as
 * that JavaScript element (so an if is a JSIfStatement and JavaScript inspections apply); only what JavaScript
 * lacks is CoffeeScript's own.
 */
public interface CoffeeScriptElementTypes extends JSElementTypes {
  /** An indented block of statements (the body of an if, a loop, a function, a class...): a block statement. */
  IElementType INDENT_BLOCK = new JSCompositeElementType("INDENT_BLOCK") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSBlockStatementImpl(node);
    }
  };

  /** An object literal, with or without braces. */
  IElementType OBJECT = OBJECT_LITERAL_EXPRESSION;

  /**
   * The parser marks both "a = b" and "a += b" with it.
   */
  IElementType ASSIGN_EXPRESSION = ASSIGNMENT_EXPRESSION;
}
