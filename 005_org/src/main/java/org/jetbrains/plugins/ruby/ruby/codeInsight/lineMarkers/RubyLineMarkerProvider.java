/*
 * Builds method separator line markers for Ruby elements. The caller's RubyLineSeparatorProvider
 * first says whether an element may carry a separator. getLineSeparator then makes sure some
 * non-blank text comes before the element, by climbing the PSI tree and scanning earlier siblings
 * at each level. Only then does it create a LineMarkerInfo drawn as a line above the element. The
 * class holds no state and exposes only a static method.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.lineMarkers;

import com.intellij.codeHighlighting.Pass;
import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.openapi.editor.colors.CodeInsightColors;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.editor.markup.SeparatorPlacement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Method separators of Ruby files, shared by the line marker providers that draw them (test
 * methods, examples, step definitions...).
 */
public class RubyLineMarkerProvider {
  /**
   * Private constructor: the class is used only through its static method.
   */
  private RubyLineMarkerProvider() {
  }

  /**
   * A separator line above element, in the scheme's method separator colour, when provider allows
   * one there; none for an element with nothing but blanks before it in the file.
   */
  @Nullable
  public static LineMarkerInfo<PsiElement> getLineSeparator(@NotNull final RubyLineSeparatorProvider provider,
                                                            @NotNull final PsiElement element) {
    // The provider's check runs first, so the tree walk is skipped for elements that never get a
    // separator; failing either check means no marker at all.
    if (!provider.isSeparatorAllowed(element) || !hasTextBefore(element)) {
      return null;
    }
    // Anchored at the element's start offset, with no icon, tooltip or navigation handler; only
    // the separator fields set below matter.
    final LineMarkerInfo<PsiElement> info = new LineMarkerInfo<PsiElement>(element, element.getTextRange().getStartOffset(), null,
                                                                           Pass.UPDATE_ALL, null, null,
                                                                           GutterIconRenderer.Alignment.RIGHT);
    // The colour is read from the global scheme when the marker is built, so a later scheme change
    // only affects markers built after it.
    info.separatorColor = EditorColorsManager.getInstance().getGlobalScheme().getColor(CodeInsightColors.METHOD_SEPARATORS_COLOR);
    info.separatorPlacement = SeparatorPlacement.TOP;
    return info;
  }

  /** Whether anything but white space (code or a comment) comes before element in its file. */
  private static boolean hasTextBefore(@NotNull final PsiElement element) {
    // Climbs from the element through its ancestors and stops below the file, so text before an
    // enclosing block also counts. For example, a method inside a class has the class header
    // before it. For the first element of a file, every level has only blank siblings and the
    // result is false.
    for (PsiElement e = element; e != null && !(e instanceof PsiFile); e = e.getParent()) {
      for (PsiElement prev = e.getPrevSibling(); prev != null; prev = prev.getPrevSibling()) {
        if (prev instanceof PsiWhiteSpace || prev.getTextLength() == 0) continue;
        // a leaf of blanks, such as a line end token, does not count
        if (prev.getFirstChild() == null && prev.getText().trim().length() == 0) continue;
        // The first non-blank sibling found at any level settles it.
        return true;
      }
    }
    return false;
  }
}
