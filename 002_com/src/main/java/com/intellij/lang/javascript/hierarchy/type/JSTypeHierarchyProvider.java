/*
 * Works out which JavaScript element a hierarchy action should open on, and builds the browser for
 * it. getTarget asks getJSClass first, so a class found at the caret or in the selection wins over
 * a function. It falls back to a function from JSHierarchyUtils only when that function sits in a
 * file that is neither an swf file nor in the ECMAL4 dialect. createHierarchyBrowser picks the
 * class-type browser or the function browser from the target's kind. browserActivated then sets
 * the view each browser opens on.
 */
package com.intellij.lang.javascript.hierarchy.type;

import com.intellij.codeInsight.TargetElementUtilBase;
import com.intellij.ide.hierarchy.HierarchyBrowser;
import com.intellij.ide.hierarchy.HierarchyProvider;
import com.intellij.ide.hierarchy.TypeHierarchyBrowserBase;
import com.intellij.lang.javascript.ECMAL4LanguageDialect;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.flex.XmlBackedJSClassImpl;
import com.intellij.lang.javascript.hierarchy.JSHierarchyUtils;
import com.intellij.lang.javascript.hierarchy.type.jsclass.JSTypeHierarchyBrowser;
import com.intellij.lang.javascript.hierarchy.type.jsfunction.JSFunctionHierarchyBrowser;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.ui.content.Content;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTypeHierarchyProvider implements HierarchyProvider {

  @Override
  public PsiElement getTarget(@NotNull DataContext dataContext) {
    final JSClass jsClass = getJSClass(dataContext);

    if (jsClass != null) {
      return jsClass;
    }

    final JSNamedElement function = JSHierarchyUtils.getJSFunction(dataContext, true);

    if (function != null && function.isValid()) {
      VirtualFile contextVirtualFile = function.getContainingFile().getVirtualFile();
      Project project = PlatformDataKeys.PROJECT.getData(dataContext);

      // Functions whose file has no virtual file, has the swf extension, or is in the ECMAL4
      // dialect fall through to the null below, so no hierarchy is offered for them.
      if (contextVirtualFile != null &&
          !"swf".equalsIgnoreCase(contextVirtualFile.getExtension()) &&
          !(JavaScriptSupportLoader.getLanguageDialect(contextVirtualFile, project) instanceof ECMAL4LanguageDialect)) {

        return function;
      }
    }
    return null;
  }

  /**
   * With an editor, it first resolves the reference or name at the caret. If that is not a class,
   * the lookup depends on the file. In XML files it tries the injected-language editor, then the
   * enclosing class at the caret, then the class backing a Flex MXML or Bindows file. In JS files
   * it returns the class enclosing the caret, or null. Without an editor, as from a project view,
   * it uses the selected PSI element: a class, the class found in a JS file, or the class backing
   * an XML file.
   */
  @Nullable
  private static JSClass getJSClass(final DataContext dataContext) {
    final Project project = PlatformDataKeys.PROJECT.getData(dataContext);
    // A project is needed for PsiDocumentManager below, so without one no class can be found.
    if (project == null) return null;

    final Editor editor = PlatformDataKeys.EDITOR.getData(dataContext);
    if (editor != null) {

      PsiElement element = TargetElementUtilBase.findTargetElement(editor, TargetElementUtilBase.REFERENCED_ELEMENT_ACCEPTED | TargetElementUtilBase.ELEMENT_NAME_ACCEPTED);
      if (element instanceof JSClass) {
        return (JSClass)element;
      } else {
        PsiFile file = PsiDocumentManager.getInstance(project).getPsiFile(editor.getDocument());

        if (file instanceof XmlFile) {
          // This is null when the caret is not inside an injected fragment, and the code then goes
          // straight to the MXML/Bindows check.
          final Editor injEditor = InjectedLanguageUtil.getEditorForInjectedLanguageNoCommit(editor, file);
          if (injEditor != null) {
            element = TargetElementUtilBase.findTargetElement(injEditor, TargetElementUtilBase.REFERENCED_ELEMENT_ACCEPTED | TargetElementUtilBase.ELEMENT_NAME_ACCEPTED);
            if (element instanceof JSClass) {
              return (JSClass)element;
            }
            else {
              // Here the host editor's caret offset is used against the host XML file, not the
              // injected one, to look for a class that encloses that position.
              int offset = editor.getCaretModel().getOffset();
              element = file.findElementAt(offset);
              final JSClass jsClass = PsiTreeUtil.getParentOfType(element, JSClass.class);
              if (jsClass != null) return jsClass;
            }
          }
          // This is reached when neither injected lookup found a class, so the caret anywhere in
          // such a file yields the class the whole file stands for.
          if (JavaScriptSupportLoader.isFlexMxmFile(file) || JavaScriptSupportLoader.isBindowsFile(file))  {
            return XmlBackedJSClassImpl.getXmlBackedClass((XmlFile)file);
          }
        }
        else if (file instanceof JSFile){
          int offset = editor.getCaretModel().getOffset();
          element = file.findElementAt(offset);
          // Null when the caret is outside any class; in this case there is no fallback to the
          // selected PSI element.
          return PsiTreeUtil.getParentOfType(element, JSClass.class);
        }
      }
    } else {
      PsiElement element = LangDataKeys.PSI_ELEMENT.getData(dataContext);
      if (element instanceof JSClass) {
        return (JSClass)element;
      } else if (element instanceof JSFile) {
        return JSPsiImplUtils.findClass((JSFile)element);
      } else if (element instanceof XmlFile) {
        return XmlBackedJSClassImpl.getXmlBackedClass((XmlFile)element);
      }
    }
    return null;
  }

  @NotNull
  public HierarchyBrowser createHierarchyBrowser(PsiElement target) {
    if (target instanceof JSClass) {
      final JSClass aClass = (JSClass)target;
      final JSTypeHierarchyBrowser browser = new JSTypeHierarchyBrowser(target.getProject(), aClass);
      if (browser != null) return browser;
    }
    else if (target instanceof JSNamedElement) {
      final JSFunctionHierarchyBrowser browser = new JSFunctionHierarchyBrowser(target.getProject(), (JSNamedElement) target);
      if (browser != null) return browser;
    }
    else {
      final HierarchyBrowser browser = new HierarchyBrowser() {
        public JComponent getComponent() {
          return new JLabel("Not implemented. Target: " + target);
        }

        public void setContent(Content content) {
        }
      };
      if (browser != null) return browser;
    }
    assert false;
    return null;
  }

  /**
   * A class browser opens on the subtypes view for an interface and on the full type hierarchy for
   * a class. A function browser always opens on the type hierarchy view. Other browsers are left
   * as they are.
   */
  public void browserActivated(@NotNull final HierarchyBrowser hierarchyBrowser) {
    if (hierarchyBrowser instanceof JSTypeHierarchyBrowser) {
      final JSTypeHierarchyBrowser browser = (JSTypeHierarchyBrowser) hierarchyBrowser;
      final String typeName = browser.isInterface() ? TypeHierarchyBrowserBase.SUBTYPES_HIERARCHY_TYPE : TypeHierarchyBrowserBase.TYPE_HIERARCHY_TYPE;
      browser.changeView(typeName);
    } else if (hierarchyBrowser instanceof JSFunctionHierarchyBrowser) {
      final JSFunctionHierarchyBrowser browser = ((JSFunctionHierarchyBrowser) hierarchyBrowser);
      final String typeName = TypeHierarchyBrowserBase.TYPE_HIERARCHY_TYPE;
      browser.changeView(typeName);
    }

  }
}
