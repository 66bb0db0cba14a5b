/*
 * Helpers that find a block's background image url and resolve it to the image file, so that the
 * image's size can be read. findBackgroundImagePropertyValue supplies the CssUri that
 * resolveImageFileFromUri takes.
 */
package com.intellij.psi.css.actions;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nullable;

/** Finds the background image of a CSS block, whose size is offered for its width and height. */
public class CssInsertBackgroundImageSizeIntention {

  /**
   * The url() of the block's background image: of its last "background-image" or "background"
   * declaration that has one, as the later declaration wins.
   */
  @Nullable
  public static CssUri findBackgroundImagePropertyValue(CssBlock block) {
    final CssDeclaration[] declarations = block.getDeclarations();
    // Walks from the last declaration backwards, so a later "background" wins over an earlier
    // "background-image"; a matching declaration without a url() falls through to earlier ones.
    for (int i = declarations.length - 1; i >= 0; i--) {
      final String name = declarations[i].getPropertyName();
      if ("background-image".equalsIgnoreCase(name) || "background".equalsIgnoreCase(name)) {
        // Searches the whole declaration subtree, not only direct children, for the url().
        final CssUri uri = PsiTreeUtil.findChildOfType(declarations[i], CssUri.class);
        if (uri != null) return uri;
      }
    }
    return null;
  }

  /** The image file the url() names: its path's last segment resolved, or null. */
  @Nullable
  public static PsiFile resolveImageFileFromUri(CssUri uri) {
    final PsiElement value = uri.getValueElement();
    if (value == null) return null;
    final PsiReference[] references = value.getReferences();
    // With no references the result is null, and a target that is a directory or anything other
    // than a file also gives null.
    final PsiElement resolved = references.length == 0 ? null : references[references.length - 1].resolve();
    return resolved instanceof PsiFile ? (PsiFile)resolved : null;
  }
}
