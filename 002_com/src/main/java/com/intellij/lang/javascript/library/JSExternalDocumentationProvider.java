// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.library;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSExternalDocumentationProvider {
  public Object myDocUrl;
  public JSExternalDocumentationProvider() {}
  public JSExternalDocumentationProvider(String p0) {}
  public String fetchExternalDocumentation(Project p0, PsiElement p1, List<String> p2) { return null; }
  public boolean startsWith(String p0) { return false; }
  public <R> R substring(int p0) { return null; }
}
