package com.intellij.codeInsight.documentation;

/** Stand-in for com.intellij.codeInsight.documentation.DocumentationComponent: only what this project calls, see stubs/README.md. */
public class DocumentationComponent extends javax.swing.JPanel {
  private String myText;
  private com.intellij.psi.PsiElement myElement;
  public void replaceText(String text, com.intellij.psi.PsiElement element) {
    myText = text;
    myElement = element;
  }
  public String getText() { return myText; }
}
