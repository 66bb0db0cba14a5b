/*
 * Lets the Java diagram decide which PSI elements become nodes and how elements are named. Only
 * classes and packages found in the data context become nodes, and a class node's content is its
 * fields, methods and inner classes, in that order. Nodes are named by getElementTitle, and
 * members by a signature, a field name or a property name.
 */
package com.intellij.uml.java;

import com.intellij.diagram.AbstractDiagramElementManager;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiType;
import com.intellij.ui.SimpleColoredText;

import java.util.ArrayList;
import java.util.List;

/** Element manager of the Java diagram: classes and packages are nodes, fields and methods their content. */
public class JavaUmlElementManager extends AbstractDiagramElementManager<PsiElement> {
  public PsiElement findInDataContext(DataContext context) {
    PsiElement element = LangDataKeys.PSI_ELEMENT.getData(context);
    // Any other element in the context, or none, gives null, which disables the show-diagram
    // actions.
    return isAcceptableAsNode(element) ? element : null;
  }

  public boolean isAcceptableAsNode(Object element) {
    return element instanceof PsiClass || element instanceof PsiPackage;
  }

  public Object[] getNodeElements(PsiElement parent) {
    // Packages and other non-class parents have no content.
    if (!(parent instanceof PsiClass)) return new Object[0];
    PsiClass psiClass = (PsiClass)parent;
    List<Object> result = new ArrayList<Object>();
    for (PsiField field : psiClass.getFields()) result.add(field);
    // getMethods includes constructors, which the category manager then files separately.
    for (PsiMethod method : psiClass.getMethods()) result.add(method);
    for (PsiClass inner : psiClass.getInnerClasses()) result.add(inner);
    return result.toArray();
  }

  public String getElementTitle(PsiElement element) {
    if (element instanceof PsiClass) return ((PsiClass)element).getName();
    // Packages use the qualified name, while classes use the short name.
    if (element instanceof PsiPackage) return ((PsiPackage)element).getQualifiedName();
    return null;
  }

  public SimpleColoredText getPresentableName(Object element, DiagramState presentation) {
    String name = null;
    // Methods are shown by signature, so overloads stay apart; an element with no name gives null
    // rather than empty text.
    if (element instanceof PsiMethod) name = getMethodSignature((PsiMethod)element);
    else if (element instanceof PsiField) name = ((PsiField)element).getName();
    else if (element instanceof JavaProperty) name = ((JavaProperty)element).getName();
    else if (element instanceof PsiElement) name = getElementTitle((PsiElement)element);
    return name == null ? null : new SimpleColoredText(name, DEFAULT_TITLE_ATTR);
  }

  public String getElementDescription(PsiElement element) {
    // The qualified name tells apart classes with the same short name; for a package the title is
    // already qualified.
    return element instanceof PsiClass ? ((PsiClass)element).getQualifiedName() : getElementTitle(element);
  }

  /** name(type1, type2) */
  public static String getMethodSignature(PsiMethod method) {
    // For a method foo taking an int and a String this builds "foo(int, String)", and a method
    // with no parameters gives "foo()"; parameter names are left out.
    StringBuilder sb = new StringBuilder(method.getName()).append('(');
    PsiParameter[] parameters = method.getParameterList().getParameters();
    for (int i = 0; i < parameters.length; i++) {
      if (i > 0) sb.append(", ");
      PsiType type = parameters[i].getType();
      // A missing parameter type is shown as a question mark.
      sb.append(type == null ? "?" : type.getPresentableText());
    }
    return sb.append(')').toString();
  }
}
