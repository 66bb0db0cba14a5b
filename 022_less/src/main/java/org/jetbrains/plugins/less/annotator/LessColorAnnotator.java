/*
 * Adds a color swatch to the gutter beside LESS variable usages whose declared value is a color.
 * The visitor resolves each usage through its first reference to a LESSVariableDeclaration and
 * reads a color from that declaration's value. It then attaches a LESSColorGutterRenderer to an
 * info annotation. Nothing is shown when the editor's CSS color preview option is off.
 */
package org.jetbrains.plugins.less.annotator;

import com.intellij.application.options.editor.WebEditorOptions;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.browse.AbstractColorGutterRenderer;
import com.intellij.psi.util.PsiTreeUtil;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.psi.impl.LESSElementVisitor;
import org.jetbrains.plugins.less.psi.impl.LESSVariableDeclaration;
import org.jetbrains.plugins.less.psi.impl.LESSVariableImpl;

public class LessColorAnnotator implements Annotator {
  public void annotate(@NotNull final PsiElement psiElement, @NotNull final AnnotationHolder holder) {
    WebEditorOptions options = WebEditorOptions.getInstance();
    if (options == null || !options.isShowCssColorPreviewInGutter()) {
      return;
    }
    psiElement.accept(new LESSElementVisitor() {
      @Override
      public void visitLESSVariable(LESSVariableImpl lessVariable) {
        final PsiReference[] references = lessVariable.getReferences();
        if (references.length == 0) return;
        // The name on the left of a declaration is skipped, so in "@c: #fff; a { color: @c }" only
        // the second "@c" gets a swatch.
        if (isDeclaration(lessVariable)) return;
        // Only the first reference is resolved, and a result that is not a variable declaration
        // produces no icon.
        final PsiElement resolved = references[0].resolve();
        if (resolved instanceof LESSVariableDeclaration) {
          final Color color = AbstractColorGutterRenderer.getColor(((LESSVariableDeclaration) resolved).getValue());
          if (color != null) {
            final Annotation annotation = holder.createInfoAnnotation((PsiElement)lessVariable, null);
            annotation.setGutterIconRenderer(new LESSColorGutterRenderer(lessVariable, color));
          }
        }
      }
    });
  }

  /**
   * True only when the nearest enclosing declaration names this very variable; a usage inside some
   * declaration's value returns false.
   */
  private static boolean isDeclaration(final LESSVariableImpl lessVariable) {
    final LESSVariableDeclaration parentOfType = PsiTreeUtil.getParentOfType(lessVariable, LESSVariableDeclaration.class);
    if (parentOfType == null) return false;
    return lessVariable.equals(parentOfType.getNameIdentifier());
  }
}
