/*
 * Shows a read-only CSS viewer holding the text of the ruleset, or failing that the XML attribute,
 * that encloses a given declaration. A toolbar action navigates to that declaration.
 * setDeclaration fills the viewer's document inside a write command and records the navigation
 * target, which the action reads later. The editor is created when the object is built and
 * released by dispose, so dispose should be the last call.
 */
package com.intellij.psi.css.browse;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.EditorSettings;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.ex.util.LexerEditorHighlighter;
import com.intellij.openapi.ui.ComponentWithActions;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.impl.util.CssHighlighter;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssSourcePreview implements ComponentWithActions, Disposable {

  /**
   * Created during field initialization and owned by this object; dispose releases it through the
   * EditorFactory and sets it to null.
   */
  private Editor myViewer = createEditor();
  private CssDeclaration myDeclaration;
  private final ActionGroup myActions = initActions();

  /**
   * Navigation target for the toolbar action; only setDeclaration with a non-null argument assigns
   * it, so passing null keeps the previous target.
   */
  private CssDeclaration myNavigateToElement;

  public CssSourcePreview() {
  }

  @Override
  public ActionGroup getToolbarActions() {
    return myActions;
  }

  @Override
  public JComponent getSearchComponent() {
    return null;
  }

  @Override
  public String getToolbarPlace() {
    return ActionPlaces.UNKNOWN;
  }

  @Override
  public JComponent getToolbarContextComponent() {
    return null;
  }

  @NotNull
  @Override
  public JComponent getComponent() {
    return myViewer.getComponent();
  }

  @Override
  public boolean isContentBuiltIn() {
    return false;
  }

  @Nullable
  public static Icon getIcon() {
    return CssFileType.INSTANCE.getIcon();
  }

  private ActionGroup initActions() {
    DefaultActionGroup group = new DefaultActionGroup();
    group.add(new AnAction(CssBundle.message("css.browser.actions.navigate.to.style.source"),
                           CssBundle.message("css.browser.actions.navigate.to.style.source.description"),
                           AllIcons.Actions.Preview) {

      public void actionPerformed(AnActionEvent e) {
        // The stored declaration may have been invalidated by edits made after it was set, so
        // validity is checked before navigating.
        if (myNavigateToElement != null && myNavigateToElement.isValid()) {
          myNavigateToElement.navigate(true);
        }
      }
    });
    return group;
  }

  private static Editor createEditor() {
    EditorFactory editorFactory = EditorFactory.getInstance();

    // Viewer over an initially empty document; the lexer-based highlighter colors whatever text is
    // set as CSS, using the viewer's color scheme.
    Editor viewer = editorFactory.createViewer(editorFactory.createDocument(""));
    ((EditorEx)viewer).setHighlighter(new LexerEditorHighlighter(new CssHighlighter(), viewer.getColorsScheme()));
    ((EditorEx)viewer).setEmbeddedIntoDialogWrapper(true);
    ((EditorEx)viewer).setCaretVisible(false);

    EditorSettings editorSettings = viewer.getSettings();
    editorSettings.setLineMarkerAreaShown(false);
    editorSettings.setIndentGuidesShown(false);
    editorSettings.setLineNumbersShown(false);
    editorSettings.setFoldingOutlineShown(false);
    editorSettings.setAdditionalColumnsCount(0);
    // One extra blank line is shown below the text, and no extra columns to the right.
    editorSettings.setAdditionalLinesCount(1);

    return viewer;
  }

  public void setDeclaration(@Nullable CssDeclaration declaration) {
    myDeclaration = declaration;
    if (declaration != null) {
      // A one-element array gives the anonymous write command access to a value that is assigned
      // twice below.
      final PsiElement[] element = new PsiElement[1];
      element[0] = PsiTreeUtil.getParentOfType(declaration, CssRuleset.class);
      if (element[0] == null) {
        element[0] = PsiTreeUtil.getParentOfType(declaration, XmlAttribute.class);
      }

      // If neither a ruleset nor an attribute encloses the declaration, the viewer keeps its
      // previous text, but the navigation target is still updated.
      if (element[0] != null) {
        // Replacing document text requires a write action, so the change runs inside a
        // WriteCommandAction for the declaration's project.
        new WriteCommandAction(declaration.getProject()) {
          protected void run(Result result) throws Throwable {
            myViewer.getDocument().setText(element[0].getText());
          }
        }.executeSilently();
      }
      myNavigateToElement = declaration;
    }
  }

  public void dispose() {
    if (myViewer != null) {
      EditorFactory.getInstance().releaseEditor(myViewer);
      myViewer = null;
    }
    myDeclaration = null;
  }

}
