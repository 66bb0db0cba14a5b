/*
 * Connects Ruby classes and modules to the diagram framework. findInDataContext picks the
 * container to open a diagram on from the action's data context: either the selected class or
 * module, or the class named after the current Ruby file. The other methods describe a node:
 * getNodeElements lists its members, isAcceptableAsNode limits nodes to classes and modules, and
 * getPresentableName builds its display text, preferring the fully qualified symbol name. The only
 * state is the result of the last lookup, kept in a field between calls of findInDataContext.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.AbstractDiagramElementManager;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.ui.SimpleColoredText;
import com.intellij.ui.SimpleTextAttributes;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RConstantHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RFieldHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RMethodHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.utils.NamingConventions;

public class RubyUmlElementManager extends AbstractDiagramElementManager<RContainer> {

  /**
   * Last result of findInDataContext; cleared at the start of each lookup, so a lookup that finds
   * nothing returns null.
   */
  private RContainer myUmlElement;

  public RContainer findInDataContext(DataContext context) {
    Project project = (Project)PlatformDataKeys.PROJECT.getData(context);
    // Without a project the method returns at once, before the stored result is reset.
    if (project == null) return null;
    myUmlElement = null;

    PsiElement element = (PsiElement)LangDataKeys.PSI_ELEMENT.getData(context);
    // A selected class or module is used directly; any other selection falls back to a file.
    if (element instanceof RClass || element instanceof RModule) {
      myUmlElement = (RContainer)element;
    }
    else {
      // If the selected element is itself a file, that file is used; otherwise the file from the
      // context is taken.
      PsiFile psiFile = element instanceof PsiFile ? (PsiFile)element : (PsiFile)LangDataKeys.PSI_FILE.getData(context);
      // Only Ruby files are searched; any other file leaves the result null.
      if (psiFile != null && psiFile instanceof RFile) {
        VirtualFile virtualFile = psiFile.getVirtualFile();
        // A file with no virtual file has no name to match, so the result stays null.
        if (virtualFile != null) {
          RContainer container = (RContainer)psiFile;
          // look up the class named after the file
          myUmlElement = RContainerUtil.findClassByName(container, NamingConventions.toCamelCase(virtualFile.getNameWithoutExtension()));
        }
      }
    }
    return myUmlElement;
  }

  /**
   * Members come in a fixed order: methods, then field declarations, then constant declarations.
   * Any other container, or a class or module with no members, yields the shared empty array
   * instead of a new one.
   */
  public Object[] getNodeElements(RContainer container) {
    if (container instanceof RClass || container instanceof RModule) {
      List<Object> elements = new ArrayList<Object>();
      elements.addAll(((RMethodHolder)container).getMethods());
      elements.addAll(((RFieldHolder)container).getFieldsDeclarations());
      elements.addAll(((RConstantHolder)container).getConstantDeclarations());
      return elements.isEmpty() ? PsiElement.EMPTY_ARRAY : elements.toArray();
    }
    return PsiElement.EMPTY_ARRAY;
  }

  public boolean isAcceptableAsNode(Object element) {
    return element instanceof RClass || element instanceof RModule;
  }

  public String getElementTitle(RContainer element) {
    return element.getName();
  }

  public SimpleColoredText getPresentableName(Object element, DiagramState presentation) {
    String text = null;
    // An invalid container skips this branch and is handled as a plain named element below.
    if (element instanceof RContainer && ((RContainer) element).isValid()) {
      if (element instanceof RClass || element instanceof RModule){
        // Classes and modules show their fully qualified symbol name; with no symbol the text
        // stays null and toString is used further down.
        Symbol symbol = SymbolUtil.getSymbolByContainer((RContainer) element);
        if (symbol != null) {
          text = SymbolUtil.getSymbolFullQualifiedName(symbol);
        }
      } else {
        text = ((RContainer) element).getName();
      }
    }
    else if (element instanceof PsiNamedElement) {
      text = ((PsiNamedElement) element).getName();
    }
    else {
      // Other objects get an empty text, not toString, because only null triggers the fallback
      // below.
      text = "";
    }

    if (text == null) {
      text = element.toString();
    }
    return new SimpleColoredText(text, SimpleTextAttributes.REGULAR_ATTRIBUTES);
  }

  @Nullable
  public String getElementDescription(RContainer element) {
    // No element has a description.
    return null;
  }
}
