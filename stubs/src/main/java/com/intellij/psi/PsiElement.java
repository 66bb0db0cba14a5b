// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.search.GlobalSearchScope;
import java.util.List;

/** Stand-in for com.intellij.psi.PsiElement: only what this project calls, see stubs/README.md. */
public interface PsiElement extends TextAttributesKey {
  PsiElement[] EMPTY_ARRAY = null;
  default PsiFile getContainingFile() { return null; }
  default PsiElement getParent() { return null; }
  default Project getProject() { return null; }
  default PsiElement getNextSibling() { return null; }
  default ASTNode getNode() { return null; }
  default List<PsiElement> getChildren() { return null; }
  default String getText() { return null; }
  default void accept(Object p0) { }
  default boolean getReference() { return false; }
  default PsiElement getFirstChild() { return null; }
  default <R> R getManager() { return null; }
  default boolean isValid() { return false; }
  default <R> R getIcon(int p0) { return null; }
  default void getTextOffset() { }
  default TextRange getTextRange() { return null; }
  default <R> R getPrevSibling() { return null; }
  default <R> R getLastChild() { return null; }
  default <R> R getContext() { return null; }
  default <R> R getLanguage() { return null; }
  default void putUserData(Key p0, Boolean p1) { }
  default <R> R getUserData(Key p0) { return null; }
  default <R> R addAfter(PsiElement p0, PsiElement p1) { return null; }
  default PsiElement getNavigationElement() { return null; }
  default <R> R getUseScope() { return null; }
  default void replace(PsiElement p0) { }
  default void delete() { }
  default GlobalSearchScope getResolveScope() { return null; }
  default int getTextLength() { return 0; }
}
