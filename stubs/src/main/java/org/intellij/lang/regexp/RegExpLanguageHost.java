package org.intellij.lang.regexp;

import org.intellij.lang.regexp.psi.RegExpGroup;

/** Stand-in for org.intellij.lang.regexp.RegExpLanguageHost: a host element telling the regexp support which syntax it takes. */
public interface RegExpLanguageHost {
  boolean characterNeedsEscaping(char c);
  boolean supportsPerl5EmbeddedComments();
  boolean supportsPossessiveQuantifiers();
  boolean supportsPythonConditionalRefs();
  boolean supportsNamedGroupSyntax(RegExpGroup group);
}
