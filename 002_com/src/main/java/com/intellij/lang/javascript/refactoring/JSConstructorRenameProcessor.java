/*
 * Redirects renaming a class constructor to its class. canProcessElement accepts a JSFunction that
 * is a constructor and whose parent, found by JSResolveUtil.findParent, is a JSClass.
 * substituteElementToRename returns that same parent, so the class is what gets renamed.
 */
package com.intellij.lang.javascript.refactoring;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.rename.RenamePsiElementProcessor;

import org.jetbrains.annotations.NotNull;

public class JSConstructorRenameProcessor extends RenamePsiElementProcessor {

  @Override
  public boolean canProcessElement(@NotNull final PsiElement element) {
    return element instanceof JSFunction && ((JSFunction)element).isConstructor() && JSResolveUtil.findParent(element) instanceof JSClass;
  }

  @Override
  public PsiElement substituteElementToRename(final PsiElement element, final Editor editor) {
    return JSResolveUtil.findParent(element);
  }
}
