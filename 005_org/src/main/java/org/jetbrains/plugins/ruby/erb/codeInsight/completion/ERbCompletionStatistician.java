/*
 * Gives empty statistics info to completion items that start with '%', which are the ERb tag
 * items, when completion happens in an ERb template root. Every other item gets null, which leaves
 * the decision to other statisticians.
 */
package org.jetbrains.plugins.ruby.erb.codeInsight.completion;

import com.intellij.codeInsight.completion.CompletionLocation;
import com.intellij.codeInsight.completion.CompletionStatistician;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.statistics.StatisticsInfo;

import org.jetbrains.plugins.ruby.erb.psi.ERbPsiUtil;

public class ERbCompletionStatistician extends CompletionStatistician {
  public StatisticsInfo serialize(final LookupElement element, final CompletionLocation location) {
    if (ERbPsiUtil.isTemplateLanguageRoot(location.getCompletionParameters().getOriginalFile())) {
      final String s = element.getLookupString();
      if (s.startsWith("%")) {
        return StatisticsInfo.EMPTY;
      }
    }
    return null;
  }
}
