/*
 * Presents a named LESS element in navigation lists. The text is the element's name, the location
 * is its file name in parentheses, for example "(site.less)", and the icon is the element's own
 * icon. The location is null for an element that is not in a file.
 */
package org.jetbrains.plugins.less;

import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Presentation of a named LESS element (mixin, variable declaration): its name, located by its
 * file name.
 */
public class LessNamedItemPresentation implements ItemPresentation {
  private final PsiNamedElement myElement;

  public LessNamedItemPresentation(@NotNull PsiNamedElement element) {
    myElement = element;
  }

  public String getPresentableText() {
    return myElement.getName();
  }

  @Nullable
  public String getLocationString() {
    final PsiFile file = myElement.getContainingFile();
    return file != null ? "(" + file.getName() + ")" : null;
  }

  @Nullable
  public Icon getIcon(boolean unused) {
    // The boolean argument is ignored, and the element is always asked with flags 0.
    return myElement.getIcon(0);
  }
}
