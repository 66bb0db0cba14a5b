/*
 * Supplies the stopping offsets for method up/down navigation in JavaScript. The root is the whole
 * file for a JSFile, or the JSEmbeddedContent around the caret for an XML file. Any other file, or
 * an XML caret outside embedded JavaScript, yields null. A recursive visitor collects classes,
 * their closing braces and function declarations, and MethodUpDownUtil turns these into offsets.
 */
package com.intellij.lang.javascript.navigation;

import com.intellij.codeInsight.navigation.MethodNavigationOffsetProvider;
import com.intellij.codeInsight.navigation.MethodUpDownUtil;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSEmbeddedContent;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;

import java.util.ArrayList;

public class JSMethodNavigationOffsetProvider implements MethodNavigationOffsetProvider {

  public int[] getMethodNavigationOffsets(final PsiFile file, final int caretOffset) {
    PsiElement rootElement = null;
    if (file instanceof JSFile) {
      rootElement = file;
    } else if (file instanceof XmlFile) {
      PsiElement elementAtCaret = file.findElementAt(caretOffset);
      // Only the embedded block that contains the caret is scanned, not every script block in the
      // XML file.
      JSEmbeddedContent embeddedContent = (JSEmbeddedContent) PsiTreeUtil.getParentOfType(elementAtCaret, JSEmbeddedContent.class);
      if (embeddedContent != null) {
        rootElement = embeddedContent;
      }
    }
    if (rootElement == null) return null;
    final ArrayList<PsiElement> array = new ArrayList<PsiElement>();
    rootElement.accept(new JSRecursiveElementVisitor() {

      @Override public void visitJSClass(final JSClass aClass) {
        array.add(aClass);
        // Adding the closing brace gives navigation a stop at the end of the class body as well as
        // at its start. A class with no RBRACE node gets only its start.
        final ASTNode rBrace = aClass.getNode().findChildByType(JSTokenTypes.RBRACE);
        if (rBrace != null) {
          array.add(rBrace.getPsi());
        }
        // The super call carries the visit into the class members, so methods inside classes are
        // collected.
        super.visitJSClass(aClass);
      }

      @Override public void visitJSFunctionDeclaration(final JSFunction node) {
        // Unlike visitJSClass, this method does not call super, so the function's children are not
        // visited further from here.
        array.add(node);
      }
    });
    return MethodUpDownUtil.offsetsFromElements(array);
  }
}
