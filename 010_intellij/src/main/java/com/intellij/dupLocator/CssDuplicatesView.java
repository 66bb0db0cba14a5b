/*
 * Shows two duplicate occurrences side by side. A toolbar with the Find and $Copy actions sits
 * above a splitter whose halves are two MySide instances. setContent hands one code node to each
 * side. Each side resolves the node's file under a read action, opens a CSS editor on the node's
 * diff document, labels it with the node's title and highlights the duplicated fragment.
 */
package com.intellij.dupLocator;

import com.intellij.codeInsight.highlighting.HighlightManager;
import com.intellij.dupLocator.resultUI.CodeNode;
import com.intellij.dupLocator.resultUI.DuplicatesForm;
import com.intellij.dupLocator.resultUI.DuplicatesView;
import com.intellij.dupLocator.resultUI.InvalidatedException;
import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diff.DiffContent;
import com.intellij.openapi.diff.impl.util.LabeledEditor;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Splitter;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.css.CssFileType;
import com.intellij.usageView.UsageInfo;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class CssDuplicatesView extends DuplicatesView {

  private final Project myProject;
  private final JPanel myPanel;
  private final MySide myLeft = new MySide();
  private final MySide myRight = new MySide();

  public CssDuplicatesView(@NotNull final Project project) {
    myPanel = new JPanel(new BorderLayout());
    myProject = project;
    final DefaultActionGroup actionGroup = new DefaultActionGroup();
    final ActionManager actionManager = ActionManager.getInstance();
    actionGroup.add(actionManager.getAction("Find"));
    actionGroup.add(actionManager.getAction("$Copy"));
    final ActionToolbar toolBar = actionManager.createActionToolbar("unknown", actionGroup, true);
    myPanel.add(toolBar.getComponent(), BorderLayout.NORTH);
    // Splitter(false) places the two sides left and right rather than stacked.
    final Splitter splitter = new Splitter(false);
    splitter.setFirstComponent(myLeft.getComponent());
    splitter.setSecondComponent(myRight.getComponent());
    myPanel.add(splitter, BorderLayout.CENTER);
  }

  @NotNull
  public JComponent getComponent() {
    return myPanel;
  }

  /**
   * node1 always goes to the left and node2 to the right; each side updates on its own, so one
   * side can keep its previous editor when the other node's file or document is unavailable.
   */
  public void setContent(@NotNull CodeNode node1, @NotNull CodeNode node2) {
    myLeft.setCodeNode(node1);
    myRight.setCodeNode(node2);
  }

  private class MySide {
    private final LabeledEditor myEditorPanel = new LabeledEditor();
    private Disposable myEditorDisposable;

    /**
     * Every early return leaves the editor already shown in place: an invalidated node, no PSI
     * file for its virtual file, no valid diff content, or content without a document.
     */
    public void setCodeNode(@NotNull final CodeNode node) {
      final EditorFactory factory = EditorFactory.getInstance();
      VirtualFile virtualFile;
      try {
        virtualFile = node.getVirtualFile();
      } catch (InvalidatedException e) {
        return;
      }
      // The PSI lookup runs in a read action; the resulting file is used only to stop when none is
      // found.
      final PsiFile file = ApplicationManager.getApplication().runReadAction(
        new Computable<PsiFile>() {
          public PsiFile compute() {
            return PsiManager.getInstance(myProject).findFile(virtualFile);
          }
        });
      if (file == null) return;
      final DiffContent content = node.getDiffContentIfValid();
      if (content == null) return;
      final Document document = content.getDocument();
      if (document == null) return;
      final EditorEx editor = (EditorEx)factory.createEditor(document, myProject, CssFileType.INSTANCE, true);
      // Each editor is released when the next call to setCodeNode replaces it, or when the
      // whole view is disposed.
      final Disposable editorDisposable = new Disposable() {
        public void dispose() {
          factory.releaseEditor(editor);
        }
      };
      // Registering under the view means disposing the view releases whichever editor is still
      // current.
      Disposer.register(CssDuplicatesView.this, editorDisposable);
      myEditorPanel.setComponent(editor.getComponent(), new JLabel(node.getTitle(false).getText()));
      // The previous editor is disposed only after the new component is installed, and the new
      // disposable becomes the one the next call will release.
      if (myEditorDisposable != null) Disposer.dispose(myEditorDisposable);
      myEditorDisposable = editorDisposable;
      highlightDuplicate(editor, node);
    }

    /**
     * Highlighting needs the fragment's usage element; when there is no usage info or it has no
     * element, the editor is shown without highlights. The element's text offset is passed as the
     * base offset for highlightPsiFragment.
     */
    private void highlightDuplicate(EditorEx editor, CodeNode node) {
      HighlightManager highlightManager = HighlightManager.getInstance(myProject);
      PsiFragment fragment = node.getFragment();
      UsageInfo usageInfo = fragment.getUsageInfo();
      if (usageInfo != null) {
        PsiElement parentElement = usageInfo.getElement();
        if (parentElement != null) {
          int firstOffset = parentElement.getTextOffset();
          DuplicatesForm.highlightPsiFragment(editor, fragment, highlightManager, firstOffset);
        }
      }
    }

    public JComponent getComponent() {
      return myEditorPanel;
    }
  }
}
