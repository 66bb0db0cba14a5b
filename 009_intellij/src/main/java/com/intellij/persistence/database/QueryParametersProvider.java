// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database;

import com.intellij.psi.PsiElement;
import java.util.Map;

/** Written from its callers in this project: only the members that they use. */
public class QueryParametersProvider<T> {
  public Map<String, PsiElement> getParameters(T p0) { return null; }
}
