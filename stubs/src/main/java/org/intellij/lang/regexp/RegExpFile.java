package org.intellij.lang.regexp;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.Language;
import com.intellij.psi.FileViewProvider;

/** Stand-in for org.intellij.lang.regexp.RegExpFile: a file of a regexp language. */
public class RegExpFile extends PsiFileBase {
  public RegExpFile(FileViewProvider viewProvider, Language language) {
    super(viewProvider, language);
  }
}
