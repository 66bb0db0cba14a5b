package com.intellij.codeInsight.documentation;

/** Stand-in for com.intellij.codeInsight.documentation.DocumentationComponent: only what this project calls, see stubs/README.md. */
public class DocumentationComponent extends javax.swing.JPanel implements com.intellij.openapi.Disposable {
  public void dispose() { }
  private String myText;
  private com.intellij.psi.PsiElement myElement;
  public void replaceText(String text, com.intellij.psi.PsiElement element) {
    myText = text;
    myElement = element;
  }
  public String getText() { return myText; }
  private com.intellij.openapi.ui.popup.JBPopup myHint;
  public DocumentationComponent() { }
  /**
   * The manager is ignored here; IntelliJ's component keeps it.
   */
  public DocumentationComponent(DocumentationManager manager) { }
  public void setText(String text, com.intellij.psi.PsiElement element, boolean clean) { replaceText(text, element); }
  public void setHint(com.intellij.openapi.ui.popup.JBPopup hint) { myHint = hint; }
  public javax.swing.JComponent getComponent() { return this; }
}
