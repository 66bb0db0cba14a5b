/*
 * Result of a match: one or more candidate parameter definitions for the target plus the
 * ParamContext they apply to, and a package-private flag marking the next sibling as an
 * alternative too.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher;

import com.intellij.openapi.util.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDef;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.UnboundParamDef;

/**
 * Class holds information about what parameter definitions are
 * chosen for current call
 *
 * @see org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDef
 */
public class MatchResult {
  private final List<ParamDef> alternatives;

  private ParamContext context;

  private boolean nextSiblingAlternative;

  public MatchResult(@NotNull ParamDef paramDef, ParamContext context) {
    this.alternatives = new ArrayList<ParamDef>();
    alternatives.add(paramDef);
    this.context = context;
  }

  public ParamDef getParamDef() {
    // The first alternative is the primary definition.
    return alternatives.get(0);
  }

  public ParamContext getContext() {
    return context;
  }

  public List<ParamDef> getAlternatives() {
    return alternatives;
  }

  public void addAlternatives(List<ParamDef> paramDefs, ParamContext newContext) {
    // A lone UnboundParamDef is a placeholder: the first real alternatives replace it and bring
    // their own context; otherwise new definitions are appended and the original context stays.
    if (alternatives.size() == 1 && alternatives.get(0) instanceof UnboundParamDef) {
      alternatives.clear();
      context = newContext;
    }
    alternatives.addAll(paramDefs);
  }

  void nextSiblingIsAlternative() {
    nextSiblingAlternative = true;
  }

  boolean isNextSiblingAlternative() {
    return nextSiblingAlternative;
  }

  public String toString() {
    // Alternatives joined by vertical bars, for example MatchResult[a|b].
    return "MatchResult[" + StringUtil.join(alternatives, StringUtil.createToStringFunction(ParamDef.class), "|") + "]";
  }
}
