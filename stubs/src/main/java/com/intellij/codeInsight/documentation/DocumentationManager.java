package com.intellij.codeInsight.documentation;

/** Stand-in for com.intellij.codeInsight.documentation.DocumentationManager: only what this project calls, see stubs/README.md. */
public class DocumentationManager {
  private static final DocumentationManager ourInstance = new DocumentationManager();
  /**
   * The same instance serves every project here; IntelliJ keeps one per project.
   */
  public static DocumentationManager getInstance(com.intellij.openapi.project.Project project) { return ourInstance; }
  /** The stand-in shows no documentation popup. */
  public com.intellij.openapi.ui.popup.JBPopup getDocInfoHint() { return null; }
  /**
   * Always false here.
   */
  public boolean hasActiveDockedDocWindow() { return false; }
  public static final String PSI_ELEMENT_PROTOCOL = "psi_element://";
  /** Appends a link to the element named refText, labelled label (shown as code unless plainLink). */
  public static void createHyperlink(StringBuilder buffer, String refText, String label, boolean plainLink) {
    buffer.append("<a href=\"").append(PSI_ELEMENT_PROTOCOL).append(refText).append("\">");
    buffer.append(plainLink ? label : "<code>" + label + "</code>");
    buffer.append("</a>");
  }
}
