// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.refactoring.introduce;

import com.intellij.psi.PsiElement;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class IntroduceValidator {
  public Object myElement;
  public List<PsiElement> myOccurrences;
  public String check(RubyIntroduceSettings p0) { return null; }
  public String checkPossibleName(String p0) { return null; }
  public boolean isNameValid(String p0) { return false; }
}
