/*
 * Offers at-keyword completions by asking the CSS at-keyword variant getter for the keywords valid
 * at the caret, dropping the first character of each string, and adding one lookup item per result
 * plus a fixed "import-once" entry. Every item shares one keyword insert handler.
 */
package org.jetbrains.plugins.less.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.css.impl.util.completion.getter.AtKeywordVariantGetter;
import com.intellij.psi.css.impl.util.completion.handler.CssKeywordInsertHandler;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSUtil;

public class LessAtKeywordsCompletionProvider extends CompletionProvider<CompletionParameters> {

  /**
   * The raw cast lets the CSS keyword handler be stored as an InsertHandler<LookupElement>, and
   * one shared instance serves every item this provider creates.
   */
  private static final InsertHandler<LookupElement> INSERT_HANDLER = (InsertHandler)new CssKeywordInsertHandler();
  private static final AtKeywordVariantGetter VARIANT_GETTER = new AtKeywordVariantGetter();

  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
    //add predefined at-keywords
    for (Object o : VARIANT_GETTER.get(parameters.getPosition(), null)) {
      // Variants that are not strings are skipped silently.
      if (o instanceof String) {
        String title = (String)o;
        // A title of length one or less would be empty after substring(1), so it is skipped; a
        // four-character title yields its last three characters.
        if (title.length() > 1) {
          result.addElement(LESSUtil.createKeywordLookupItem(title.substring(1), INSERT_HANDLER));
        }
      }
    }
    //add import-once
    result.addElement(LESSUtil.createKeywordLookupItem("import-once", INSERT_HANDLER));
  }
}
