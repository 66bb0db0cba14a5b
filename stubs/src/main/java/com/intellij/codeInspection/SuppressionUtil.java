package com.intellij.codeInspection;

/** Stand-in for com.intellij.codeInspection.SuppressionUtil: reading the ids of a suppression comment. */
public class SuppressionUtil {
  /** The id that suppresses every inspection. */
  public static final String ALL = "ALL";

  /**
   * The comment right before the nearest enclosing statement of statementClass (or the place itself) whose text
   * matches the in-line suppression pattern and names the tool; null when there is none.
   */
  public static com.intellij.psi.PsiElement getStatementToolSuppressedIn(com.intellij.psi.PsiElement place, String toolId,
      Class<? extends com.intellij.psi.PsiElement> statementClass, java.util.regex.Pattern suppressInLineCommentPattern) {
    com.intellij.psi.PsiElement statement = com.intellij.psi.util.PsiTreeUtil.getNonStrictParentOfType(place, statementClass);
    if (statement == null) return null;
    com.intellij.psi.PsiElement prev = statement.getPrevSibling();
    while (prev instanceof com.intellij.psi.PsiWhiteSpace) prev = prev.getPrevSibling();
    if (prev instanceof com.intellij.psi.PsiComment) {
      java.util.regex.Matcher matcher = suppressInLineCommentPattern.matcher(prev.getText());
      if (matcher.matches() && isInspectionToolIdMentioned(matcher.group(1), toolId)) return prev;
    }
    return null;
  }

  /** Whether the comma-separated list of ids in a suppression comment names the tool (or ALL). */
  public static boolean isInspectionToolIdMentioned(String inspectionsList, String inspectionToolID) {
    for (String id : inspectionsList.split("[, ]")) {
      String trimmed = id.trim();
      if (trimmed.equals(inspectionToolID) || trimmed.equals(ALL)) return true;
    }
    return false;
  }
}
