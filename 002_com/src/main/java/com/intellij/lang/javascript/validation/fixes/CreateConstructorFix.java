// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.lang.javascript.psi.JSCallExpression;

/** Written from its callers in this project: only the members that they use. */
public class CreateConstructorFix {
  public static LocalQuickFix createIfApplicable(JSCallExpression p0) { return null; }
}
