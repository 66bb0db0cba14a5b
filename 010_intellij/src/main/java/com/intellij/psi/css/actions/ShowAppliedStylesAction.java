/*
 * Opens a tab listing the styles applied to the XML tag at the caret. update shows and enables the
 * action only in files that support embedded CSS, when the caret is inside a tag's markup rather
 * than its content. actionPerformed then finds the tag again from the caret and passes it to the
 * project's styles manager.
 */
package com.intellij.psi.css.actions;

import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.css.browse.BrowseCssStylesManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlTag;

public class ShowAppliedStylesAction extends AnAction {
  public void actionPerformed(AnActionEvent e) {
    // File and editor are not null-checked here; update enables the action only when both were
    // present.
    PsiFile file = (PsiFile)LangDataKeys.PSI_FILE.getData(e.getDataContext());
    Editor editor = (Editor)PlatformDataKeys.EDITOR.getData(e.getDataContext());
    PsiElement element = file.findElementAt(editor.getCaretModel().getOffset());
    final XmlTag tag = PsiTreeUtil.getParentOfType(element, XmlTag.class);

    Project project = (Project)PlatformDataKeys.PROJECT.getData(e.getDataContext());
    BrowseCssStylesManager browseCssStylesManager = BrowseCssStylesManager.getInstance(project);

    // Without a manager or an enclosing tag nothing happens.
    if (browseCssStylesManager!=null && tag!=null) {
      browseCssStylesManager.addStylesTab(tag);
    }
  }

  @Override
  public void update(final AnActionEvent e) {
    PsiFile file = (PsiFile)LangDataKeys.PSI_FILE.getData(e.getDataContext());
    boolean forCss = file != null && CssSupportLoader.isInFileThatSupportsEmbeddedCss(file);

    if (forCss) {
      // Reset so the action stays hidden unless an editor and an enclosing tag are found below.
      forCss = false;

      final Editor editor = (Editor)PlatformDataKeys.EDITOR.getData(e.getDataContext());
      if (editor != null) {
        int offset = editor.getCaretModel().getOffset();
        // An element in injected code at the caret is preferred, with the host file's element as
        // the fallback.
        PsiElement element = InjectedLanguageManager.getInstance(editor.getProject()).findInjectedElementAt(file, offset);
        if(element == null) element = file.findElementAt(offset);
        XmlTag tag = PsiTreeUtil.getParentOfType(element, XmlTag.class);
        if(tag != null){
          final TextRange range = tag.getValue().getTextRange();
          // The tag value is the text between the start and end tags: in <p>text</p>, a caret on p
          // enables the action and a caret on text disables it.
          forCss = !(range.contains(offset));
        }
      }
    }

    // Enabled and visible always match.
    e.getPresentation().setEnabled(forCss);
    e.getPresentation().setVisible(forCss);
    e.getPresentation().setText(CssBundle.message("show.applied.styles.for.tag.action.name"));

    super.update(e);
  }
}
