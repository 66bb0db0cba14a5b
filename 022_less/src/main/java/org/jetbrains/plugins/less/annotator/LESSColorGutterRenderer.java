/*
 * Shows a color swatch in the gutter for a LESS element; changeColor writes a newly picked color
 * back by replacing the element with a freshly parsed property value.
 */
package org.jetbrains.plugins.less.annotator;

import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.browse.AbstractColorGutterRenderer;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;

public class LESSColorGutterRenderer extends AbstractColorGutterRenderer {
  public LESSColorGutterRenderer(@NotNull PsiElement myElement, Color color) {
    super(myElement, color);
  }

  public void changeColor(final Color color, final Project project, String colorHex) {
    final CssTermList expression = CssElementFactory.getInstance(project).createPropertyValue(colorHex);

    // Skips the edit if the hex string does not parse into a value or the element has left the
    // tree since the icon was made.
    if (expression != null && myElement.isValid()) {
      new WriteCommandAction(project) {
        @Override
        protected void run(Result result) throws Throwable {
          // replace returns the inserted element, and keeping it lets later color changes act on
          // what is now in the tree.
          myElement = myElement.replace(expression);
          myColor = color;
        }
      }.execute();
    }
  }
}
