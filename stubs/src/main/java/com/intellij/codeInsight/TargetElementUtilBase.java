package com.intellij.codeInsight;

/** Stand-in for com.intellij.codeInsight.TargetElementUtilBase: only what this project calls, see stubs/README.md. */
public class TargetElementUtilBase {
  public static final int REFERENCED_ELEMENT_ACCEPTED = 0x01;
  public static final int ELEMENT_NAME_ACCEPTED = 0x02;

  /** The offset moved back onto an identifier that ends right at it. */
  public static int adjustOffset(com.intellij.psi.PsiFile file, com.intellij.openapi.editor.Document document, int offset) {
    String text = file == null ? null : file.getText();
    if (text == null || offset <= 0 || offset > text.length()) return offset;
    boolean atIdentifier = offset < text.length() && Character.isJavaIdentifierPart(text.charAt(offset));
    return !atIdentifier && Character.isJavaIdentifierPart(text.charAt(offset - 1)) ? offset - 1 : offset;
  }
}
