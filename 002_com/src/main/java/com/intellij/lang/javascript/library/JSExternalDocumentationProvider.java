/*
 * Holds the documentation URL of a library and the hook that turns URLs into HTML for an element.
 * As written here, the hook finds documentation for no element.
 */
package com.intellij.lang.javascript.library;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import java.util.List;

/**
 * The documentation of a JavaScript library kept outside the project, at one URL (a file:// URL for
 * a local file); each kind of library reads its own format.
 */
public class JSExternalDocumentationProvider {
  /**
   * Protected, so subclasses can read the URL directly.
   */
  protected final String myDocUrl;

  public JSExternalDocumentationProvider(String docUrl) {
    myDocUrl = docUrl;
  }

  public String getDocUrl() {
    return myDocUrl;
  }

  /** The HTML documentation of the element from the given URLs, or null when this library has none for it. */
  public String fetchExternalDocumentation(Project project, PsiElement original, List<String> docUrls) {
    return null;
  }
}
