/*
 * Wraps the object part of a singleton definition and exposes the Ruby expression inside it, so
 * callers can reach the object that receives the definition.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RClassObject;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

/** The object of class << OBJECT and def OBJECT.name. */
public class RClassObjectImpl extends RPsiElementBase implements RClassObject {
  public RClassObjectImpl(@NotNull final ASTNode node) {
    super(node);
  }

  /** The Ruby child naming the object; null in broken code. */
  public RPsiElement getExpression() {
    // getChildOfType looks only at direct children and returns the first match, so when there are
    // several Ruby children only the first is returned.
    return PsiTreeUtil.getChildOfType(this, RPsiElement.class);
  }
}
