/*
 * Carries the PsiBuilder, a stack of element types shared with every MutableMarker it creates, and
 * a one-shot flag recording that a statement separator was just parsed.
 */
package com.intellij.sql.psi.impl.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.pratt.MutableMarker;
import com.intellij.psi.tree.IElementType;

import java.util.LinkedList;

public class SqlParserContext {
  private final PsiBuilder myBuilder;
  private final LinkedList<IElementType> myStack;
  private boolean mySeparatorParsed;

  public SqlParserContext(PsiBuilder builder) {
    myBuilder = builder;
    myStack = new LinkedList<>();
  }

  public PsiBuilder getBuilder() {
    return myBuilder;
  }

  public LinkedList<IElementType> getStack() {
    return myStack;
  }

  public MutableMarker mark() {
    return new MutableMarker(myStack, myBuilder.mark(), myStack.size());
  }

  /**
   * Answers true unless a separator was recorded since the last call, and clears the flag either
   * way; isStatementSeparatorParsed reads the flag without clearing it.
   */
  public boolean shouldParseStatementSeparator() {
    boolean result = !mySeparatorParsed;
    mySeparatorParsed = false;
    return result;
  }

  public void statementSeparatorParsed() {
    mySeparatorParsed = true;
  }

  public boolean isStatementSeparatorParsed() {
    return mySeparatorParsed;
  }
}
