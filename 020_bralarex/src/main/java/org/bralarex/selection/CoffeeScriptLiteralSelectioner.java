/*
 * Overrides the JavaScript string-literal selectioner so that extending a selection on a literal
 * offers one range, the literal's full text range.
 */
package org.bralarex.selection;

import com.intellij.lang.javascript.syntaxSelection.JavaScriptStringLiteralSelectioner;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.util.SmartList;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CoffeeScriptLiteralSelectioner extends JavaScriptStringLiteralSelectioner {
  // Selects the whole literal, or nothing when it is empty.
  public List<TextRange> select(@NotNull PsiElement e) {
    // A zero-length element gives an empty list, so no empty range is offered; a literal spanning
    // offsets 10 to 15 yields just the range 10–15.
    return e.getTextLength() > 0 ? new SmartList<TextRange>(e.getTextRange()) : Collections.<TextRange>emptyList();
  }

}
