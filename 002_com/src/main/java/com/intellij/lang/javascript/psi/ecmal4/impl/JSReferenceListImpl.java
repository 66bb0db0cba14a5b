/*
 * Reads the reference expressions among its children and offers them as elements, as source text
 * or resolved to classes, building a fresh collection on each call.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.psi.PsiElement;
import java.util.ArrayList;
import java.util.List;

/** A class's extends or implements list: the references to its supertypes. */
public class JSReferenceListImpl extends JSElementImpl implements JSReferenceList {
  public JSReferenceListImpl(ASTNode node) {
    super(node);
  }

  @Override
  public JSReferenceExpression[] getExpressions() {
    return findChildrenByClass(JSReferenceExpression.class);
  }

  @Override
  public List<String> getReferenceTexts() {
    // A new list each call; qualified names keep their dots as written.
    List<String> texts = new ArrayList<String>();
    for (JSReferenceExpression expression : getExpressions()) texts.add(expression.getText());
    return texts;
  }

  /** The classes the references resolve to (those that resolve to none left out). */
  @Override
  public JSClass[] getReferencedClasses() {
    List<JSClass> classes = new ArrayList<JSClass>();
    for (JSReferenceExpression expression : getExpressions()) {
      // Resolves every reference on each call, with no caching.
      PsiElement resolved = expression.resolve();
      if (resolved instanceof JSClass) classes.add((JSClass)resolved);
    }
    // Passing the zero-length shared array makes toArray allocate one of the right size, and an
    // empty result is that shared array itself.
    return classes.toArray(JSClass.EMPTY_ARRAY);
  }
}
