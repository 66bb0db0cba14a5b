/*
 * Works out the indentation text of a line by reading the whitespace element that ends just before
 * a given offset.
 */
package org.jetbrains.plugins.ruby.erb.codeInsight;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;

public class ERbEditUtil {
  private ERbEditUtil() {}

  /**
   * Returns an empty string when the offset is 0 or the preceding element is not whitespace.
   * Example: whitespace "\n    " yields four spaces, and whitespace with no newline is returned
   * whole.
   */
  public static String getIndentAt(final PsiFile file, final int offset) {
    String indent = "";
    if (offset > 0) {
      final PsiElement prevElem = file.findElementAt(offset - 1);
      if (prevElem instanceof PsiWhiteSpace) {
        indent = prevElem.getText();
        int line_begin = indent.lastIndexOf('\n');
        if (line_begin >= 0) {
          indent = indent.substring(line_begin + 1);
        }
      }
    }

    return indent;
  }
}
