/*
 * Alternation node of the definition expression tree. Every non-null alternative is tried on its
 * own copy of the context, and the definitions of all that match are merged into the first match's
 * result. canMatch succeeds when any alternative can match, and getArgumentExpectedTypes unites
 * the alternatives' types.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Either of several expressions: each is matched on its own copy of the context, and the
 * definitions of all that match are offered together (the first match's context is kept).
 */
public class ParamDefOr extends ParamDefExpression {
  private final List<ParamDefExpression> myAlternatives;

  public ParamDefOr(final ParamDefExpression... alternatives) {
    // Arrays.asList keeps the given array as its backing store; null entries are skipped by every
    // method.
    myAlternatives = Arrays.asList(alternatives);
  }

  @Override
  @Nullable
  public MatchResult match(final MatchContext context) {
    MatchResult result = null;
    for (ParamDefExpression alternative : myAlternatives) {
      if (alternative == null) {
        continue;
      }
      // A fresh copy for each alternative, so one branch advancing the context does not move the
      // starting position for the next.
      final MatchResult match = alternative.match(context.copy());
      if (match == null) {
        continue;
      }
      if (result == null) {
        result = match;
      }
      else {
        // Later matches add their alternatives to the first result, which is changed in place; for
        // example, Or(Leaf(A), Leaf(B)) at the target yields one result offering both A and B.
        result.addAlternatives(match.getAlternatives(), match.getContext());
      }
    }
    return result;
  }

  @Override
  public boolean canMatch(final MatchContext context, final boolean callerCanHandleExpression) {
    for (ParamDefExpression alternative : myAlternatives) {
      if (alternative != null && alternative.canMatch(context, callerCanHandleExpression)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Set<String> getArgumentExpectedTypes() {
    // LinkedHashSet keeps the alternatives' order and drops repeated type names.
    final Set<String> types = new LinkedHashSet<String>();
    for (ParamDefExpression alternative : myAlternatives) {
      if (alternative != null) {
        types.addAll(alternative.getArgumentExpectedTypes());
      }
    }
    return types;
  }

  @Override
  public String toString() {
    return "Or" + myAlternatives;
  }
}
