/*
 * Declaration node that works everything out from its direct children: the name from the tokens
 * before ":", the value from its CssTermList child, and importance from a CSS_IMPORTANT child.
 * Shorthand queries go through the property descriptor that CssDescriptorsUtil finds for the name.
 * equalityHashCode compares declarations by normalized text rather than by identity.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ArrayUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** "name: value [!important]". The name is the text of the tokens before ':' ("*zoom" for a hack). */
class CssDeclarationImpl extends CssElementImpl implements CssDeclaration {
  CssDeclarationImpl() {
    super(CssElementTypes.CSS_DECLARATION);
  }

  @NotNull
  public String getPropertyName() {
    final StringBuilder name = new StringBuilder();
    for (ASTNode child = getFirstChildNode(); child != null; child = child.getTreeNext()) {
      final IElementType type = child.getElementType();
      // Stops at ":" or at the value, so a declaration with no colon still yields its leading
      // tokens as the name.
      if (type == CssElementTypes.CSS_COLON || child.getPsi() instanceof CssTermList) break;
      // Whitespace, comments and error nodes are skipped, so "*  zoom" reads as "*zoom".
      if (type == CssElementTypes.CSS_WHITE_SPACE || type == CssElementTypes.CSS_COMMENT || type == TokenType.ERROR_ELEMENT) continue;
      name.append(child.getText());
    }
    return name.toString().trim();
  }


  @Nullable
  public CssTermList getValue() {
    return findChildOfClass(CssTermList.class);
  }

  public boolean isImportant() {
    return findChildNodeOfType(CssElementTypes.CSS_IMPORTANT) != null;
  }

  public boolean isHack() {
    final String name = getPropertyName();
    // Needs a character after the prefix: "*" alone is not a hack, but "_height" is.
    return name.length() > 1 && (name.charAt(0) == '*' || name.charAt(0) == '_');
  }

  @Nullable
  public CssPropertyDescriptor getDescriptor() {
    return CssDescriptorsUtil.getPropertyDescriptor(getPropertyName(), this);
  }

  public boolean isShorthandProperty() {
    final CssPropertyDescriptor descriptor = getDescriptor();
    // Unknown properties have no descriptor and so are never shorthand.
    return descriptor != null && descriptor.isShorthandValue();
  }

  @NotNull
  public String[] expandShorthandProperty() {
    final CssPropertyDescriptor descriptor = getDescriptor();
    // With no descriptor the result is an empty array, not null.
    return descriptor != null ? descriptor.expand(this) : ArrayUtil.EMPTY_STRING_ARRAY;
  }

  @Nullable
  public String[] getShorthandValue(@NotNull String longhandPropertyName) {
    final CssPropertyDescriptor descriptor = getDescriptor();
    // Null when the name has no descriptor or the descriptor gives no elements for that longhand;
    // otherwise each element's source text, in order.
    if (descriptor == null) return null;
    final PsiElement[] elements = descriptor.getShorthandPsiValue(this, longhandPropertyName);
    if (elements == null) return null;
    final String[] result = new String[elements.length];
    for (int i = 0; i < elements.length; i++) {
      result[i] = elements[i].getText();
    }
    return result;
  }

  public int equalityHashCode() {
    final CssTermList value = getValue();
    // Whitespace runs become one space, so "red  ,blue" and "red ,blue" hash alike; a missing
    // value counts as "".
    final String valueText = value != null ? value.getText().replaceAll("\\s+", " ").trim() : "";
    // Name case is ignored but value case is not; importance adds 1 at the end, so otherwise
    // identical declarations differ.
    return (getPropertyName().toLowerCase().hashCode() * 31 + valueText.hashCode()) * 31 + (isImportant() ? 1 : 0);
  }

  public void navigate(boolean requestFocus) {
    // Delegates when another element stands in for this one for navigation; otherwise opens the
    // containing file at this declaration's text offset, and does nothing when there is no virtual
    // file.
    final PsiElement navigationElement = getNavigationElement();
    if (navigationElement instanceof Navigatable && navigationElement != this) {
      ((Navigatable)navigationElement).navigate(requestFocus);
    }
    else {
      final PsiFile file = getContainingFile();
      final VirtualFile virtualFile = file != null ? file.getVirtualFile() : null;
      if (virtualFile != null) {
        new OpenFileDescriptor(getProject(), virtualFile, getTextOffset()).navigate(requestFocus);
      }
    }
  }

  public boolean canNavigate() {
    return true;
  }

  public boolean canNavigateToSource() {
    return true;
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    // CSS visitors get the typed callback; any other visitor sees a plain element.
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssDeclaration(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
