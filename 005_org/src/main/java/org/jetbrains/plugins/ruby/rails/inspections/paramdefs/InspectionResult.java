/*
 * An immutable outcome of checking one argument value against a parameter definition: a Type, the
 * element checked, and for problems a message, a highlight type and quick fixes. Each kind has a
 * factory method, and the non-problem factories set no message or highlight type. Several results
 * can be merged into one problem. createWarningResult over an array merges their messages and
 * fixes. createResultByNotApplicables turns "wrong kind" results into one problem that names every
 * kind that would have fit.
 */
package org.jetbrains.plugins.ruby.rails.inspections.paramdefs;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What a parameter definition says about the value written for a method call argument: fine,
 * probably fine, of a kind it doesn't apply to, ignored, not bound to any definition, or a problem
 * to report with a message (and possibly fixes).
 */
public class InspectionResult {
  public enum Type {
    /** The value is what the definition expects. */
    OK,
    /** The value can't be checked (e.g. computed at run time) but may well be right. */
    PROBABLY_OK,
    /** The definition doesn't cover values of this kind. */
    NOT_APPLICABLE,
    /** The value is not inspected. */
    IGNORED,
    /** No definition is bound to the value. */
    UNBOUND,
    /** Nothing was inspected. */
    EMPTY,
    /** The value is wrong; the message says why. */
    PROBLEM
  }

  private final Type myType;
  private final PsiElement myElement;
  private final String myMessage;
  private final ProblemHighlightType myHighlightingType;
  /**
   * Never null when built by the factories: with no fix passed, varargs gives an empty array.
   */
  private final LocalQuickFix[] myFixes;

  protected InspectionResult(@NotNull final Type type, @Nullable final PsiElement element, @Nullable final String message,
                             @Nullable final ProblemHighlightType highlightingType, final LocalQuickFix... fixes) {
    myType = type;
    myElement = element;
    myMessage = message;
    myHighlightingType = highlightingType;
    myFixes = fixes;
  }

  @NotNull
  public Type getType() {
    return myType;
  }

  @Nullable
  public PsiElement getElement() {
    return myElement;
  }

  /** The problem text; null unless the type is PROBLEM. */
  @Nullable
  public String getMessage() {
    return myMessage;
  }

  /** How a problem is shown; null unless the type is PROBLEM. */
  @Nullable
  public ProblemHighlightType getHighlightingType() {
    return myHighlightingType;
  }

  @NotNull
  public LocalQuickFix[] getFixes() {
    return myFixes;
  }

  public boolean isProblem() {
    // Only PROBLEM counts; NOT_APPLICABLE results also carry a message and highlight type but are
    // not problems here.
    return myType == Type.PROBLEM;
  }

  public static InspectionResult createEmptyResult(final PsiElement element) {
    return new InspectionResult(Type.EMPTY, element, null, null);
  }

  public static InspectionResult createOkResult(final PsiElement element) {
    return new InspectionResult(Type.OK, element, null, null);
  }

  public static InspectionResult createProbablyAcceptibleResult(final PsiElement element) {
    return new InspectionResult(Type.PROBABLY_OK, element, null, null);
  }

  public static InspectionResult createIgnoredResult(final PsiElement element) {
    return new InspectionResult(Type.IGNORED, element, null, null);
  }

  public static InspectionResult createUnboundResult(final PsiElement element) {
    return new InspectionResult(Type.UNBOUND, element, null, null);
  }

  /**
   * The value is a kind of element the definition doesn't take, e.g. actual "String literal" where
   * expected is "Symbol".
   */
  public static NotApplicableInspectionResult createNotApplicableResult(final PsiElement element, final String actual,
                                                                        final String expected) {
    return new NotApplicableInspectionResult(element, actual, expected);
  }

  /** A value the definition can't resolve: reported like an unknown symbol. */
  public static InspectionResult createDefaultWarningResult(final PsiElement element) {
    // A null element gives empty quoted text instead of failing.
    final String text = element == null ? "" : element.getText();
    return new InspectionResult(Type.PROBLEM, element, "Cannot resolve '" + text + "'", ProblemHighlightType.LIKE_UNKNOWN_SYMBOL);
  }

  public static InspectionResult createWarningResult(final PsiElement element, final String message) {
    return new InspectionResult(Type.PROBLEM, element, message, ProblemHighlightType.GENERIC_ERROR_OR_WARNING);
  }

  /** A problem offering the fix; a null fix gives a plain warning. */
  public static InspectionResult createWarningResultWithFix(final PsiElement element, final String message,
                                                            @Nullable final LocalQuickFix fix) {
    // Branches so that a null fix is never placed into the fixes array.
    return fix == null
           ? createWarningResult(element, message)
           : new InspectionResult(Type.PROBLEM, element, message, ProblemHighlightType.GENERIC_ERROR_OR_WARNING, fix);
  }

  /**
   * One problem from several: the distinct messages joined with " or ", the fixes of all, shown
   * like an unknown symbol when any of them is.
   */
  public static InspectionResult createWarningResult(final InspectionResult[] results) {
    // LinkedHashSet keeps first-seen order and drops repeats: messages "A", "B", "A" are joined as
    // "A or B".
    final Set<String> messages = new LinkedHashSet<String>();
    final List<LocalQuickFix> fixes = new ArrayList<LocalQuickFix>();
    PsiElement element = null;
    ProblemHighlightType highlightType = ProblemHighlightType.GENERIC_ERROR_OR_WARNING;
    for (InspectionResult result : results) {
      // The merged problem is anchored at the first non-null element among the results.
      if (element == null) element = result.getElement();
      final String message = result.getMessage();
      if (message != null) messages.add(message);
      for (LocalQuickFix fix : result.getFixes()) fixes.add(fix);
      // One LIKE_UNKNOWN_SYMBOL result is enough for the merged problem to be shown that way;
      // otherwise the generic highlight stays.
      if (result.getHighlightingType() == ProblemHighlightType.LIKE_UNKNOWN_SYMBOL) {
        highlightType = ProblemHighlightType.LIKE_UNKNOWN_SYMBOL;
      }
    }
    return new InspectionResult(Type.PROBLEM, element, join(messages, " or "), highlightType,
                                fixes.toArray(new LocalQuickFix[fixes.size()]));
  }

  /** The value fits none of the definitions: "<actual> found, but <expected1> or <expected2> expected". */
  public static InspectionResult createResultByNotApplicables(final NotApplicableInspectionResult[] results) {
    // Expected kinds are deduplicated in order; the element and the actual kind come from the
    // first result that has them.
    final Set<String> expected = new LinkedHashSet<String>();
    PsiElement element = null;
    String actual = null;
    for (NotApplicableInspectionResult result : results) {
      if (element == null) element = result.getElement();
      if (actual == null) actual = result.getActual();
      expected.add(result.getExpected());
    }
    // Results expecting "Symbol" and "Hash" for a "String literal" give "String literal found, but
    // Symbol or Hash expected".
    return createWarningResult(element, NotApplicableInspectionResult.message(actual, join(expected, " or ")));
  }

  private static String join(final Iterable<String> parts, final String separator) {
    final StringBuilder builder = new StringBuilder();
    for (String part : parts) {
      // The separator goes only between parts, so an empty input gives an empty string.
      if (builder.length() > 0) builder.append(separator);
      builder.append(part);
    }
    return builder.toString();
  }

  /** The definition doesn't apply to the value's kind; it knows what it would have taken. */
  public static class NotApplicableInspectionResult extends InspectionResult {
    private final String myActual;
    private final String myExpected;

    public NotApplicableInspectionResult(final PsiElement element, final String actual, final String expected) {
      // The message is built at construction, so a not-applicable result has text even though
      // isProblem() is false for it.
      super(Type.NOT_APPLICABLE, element, message(actual, expected), ProblemHighlightType.GENERIC_ERROR_OR_WARNING);
      myActual = actual;
      myExpected = expected;
    }

    public String getActual() {
      return myActual;
    }

    public String getExpected() {
      return myExpected;
    }

    static String message(final String actual, final String expected) {
      // A null actual reads as "Value": actual null with expected "Symbol" gives "Value found, but
      // Symbol expected".
      return (actual == null ? "Value" : actual) + " found, but " + expected + " expected";
    }
  }
}
