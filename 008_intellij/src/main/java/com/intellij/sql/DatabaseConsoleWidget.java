/*
 * Status bar widget that shows the title of the JDBC console attached to the file in the current
 * editor and lets the user switch consoles. The title is found by mapping the editor's document to
 * its PsiFile and asking JdbcConsoleProvider for the attached console; an empty title hides the
 * widget. Clicking opens a list of the project's active consoles above the widget, and choosing
 * one attaches it to the current file. Text and layout are refreshed through update on install,
 * click, console choice, file open and editor selection change.
 */
package com.intellij.sql;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.CustomStatusBarWidget;
import com.intellij.openapi.wm.StatusBar;
import com.intellij.openapi.wm.StatusBarWidget;
import com.intellij.openapi.wm.impl.status.EditorBasedWidget;
import com.intellij.openapi.wm.impl.status.TextPanel;
import com.intellij.persistence.database.console.JdbcConsole;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.ui.ClickListener;
import com.intellij.ui.awt.RelativePoint;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseConsoleWidget extends EditorBasedWidget implements CustomStatusBarWidget {
  public static final String WIDGET_ID = "DatabaseConsoleWidget";
  /**
   * Shows the attached console's title, or empty text when none is attached, with an arrows icon
   * drawn after it.
   */
  private final TextPanel myComponent;

  public DatabaseConsoleWidget(Project project) {
    super(project);
    myComponent = new TextPanel("") {
      @Override
      protected String getTextForPreferredSize() {
        // Preferred size follows the current text, so the panel resizes as console titles change.
        return getText();
      }

      @Override
      protected void paintComponent(@NotNull Graphics g) {
        super.paintComponent(g);
        // The icon is drawn only when there is text, matching the visibility rule in update.
        if (StringUtil.isNotEmpty(getText())) {
          Rectangle r = getBounds();
          Insets insets = getInsets();

          // draw the arrows icon at the right edge, vertically centered
          final Icon icon = AllIcons.Ide.Statusbar_arrows;
          // For width 100, right inset 3 and icon width 7, x = 100 - 3 - 7 - 2 = 88; y centres the
          // icon vertically.
          icon.paintIcon(this, g, r.width - insets.right - icon.getIconWidth() - 2, r.height / 2 - icon.getIconHeight() / 2);
        }
      }

      @Override
      public Insets getInsets() {
        return super.getInsets();
      }

      @Override
      public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        // Widens the text's size by the icon width plus 4 pixels so the arrows drawn in
        // paintComponent fit beside the text.
        return new Dimension(preferredSize.width + AllIcons.Ide.Statusbar_arrows.getIconWidth() + 4, preferredSize.height);
      }
    };

    new ClickListener() {
      @Override
      public boolean onClick(MouseEvent e, int clickCount) {
        showPopup(e);
        // Refreshes after the popup is shown so the panel reflects the current attachment.
        update();
        return true;
      }
    }.installOn(myComponent);

    myComponent.setBorder(WidgetBorder.INSTANCE);
  }

  @Override
  public void install(@NotNull StatusBar statusBar) {
    super.install(statusBar);
    // Runs after super.install so a later update can relayout the status bar when the text grows.
    update();
  }

  @NotNull
  public String ID() {
    return WIDGET_ID;
  }

  public WidgetPresentation getPresentation(@NotNull PlatformType type) {
    return null;
  }

  public JComponent getComponent() {
    return myComponent;
  }

  private void showPopup(MouseEvent e) {
    ListPopup popup = getPopupStep();
    if (popup == null) return;

    Dimension dimension = popup.getContent().getPreferredSize();
    // The offset (0, -height) relative to the clicked component places the popup's bottom edge at
    // the component's top; a 120-pixel-tall list starts at y = -120.
    final Point at = new Point(0, -dimension.height);
    popup.show(new RelativePoint(e.getComponent(), at));
    // Registers the popup under this widget so disposing the widget also disposes an open popup.
    Disposer.register(this, popup);
  }

  public void dispose() {
    super.dispose();
  }

  private ListPopup getPopupStep() {
    final Editor editor = getEditor();
    Project project = getProject();
    // The file is null when there is no editor or project, and is still passed to attachConsole on
    // selection.
    final PsiFile file = editor != null && project != null ? PsiDocumentManager.getInstance(project).getPsiFile(editor.getDocument()) : null;
    return JBPopupFactory.getInstance().createListPopup(new BaseListPopupStep<JdbcConsole>("", JdbcConsole.getActiveConsoles(project)) {

      @Override
      public PopupStep onChosen(JdbcConsole selectedValue, boolean finalChoice) {
        JdbcConsoleProvider.attachConsole(selectedValue, editor, file, false);
        update();
        // FINAL_CHOICE ends the popup after a single pick.
        return FINAL_CHOICE;
      }

      @NotNull
      @Override
      public String getTextFor(JdbcConsole value) {
        return value.getTitle();
      }

      @Override
      public Icon getIconFor(JdbcConsole aValue) {
        return aValue.getToolWindowIcon();
      }
    });
  }

  @Override
  public void selectionChanged(FileEditorManagerEvent event) {
    // Skipped in unit test mode, so tests see no refresh on selection changes.
    if (ApplicationManager.getApplication().isUnitTestMode()) {
      return;
    }
    update();
  }

  @Override
  public void fileOpened(FileEditorManager source, VirtualFile file) {
    update();
  }

  private void update() {
    myComponent.setText(getSelectedText());
    // Hidden when no console is attached, since the text is then empty.
    myComponent.setVisible(StringUtil.isNotEmpty(myComponent.getText()));
    myComponent.setToolTipText("Attach selected file to another database console");
    if (myStatusBar != null) {
      final JComponent statusbar = myStatusBar.getComponent();
      final int width = myComponent.getWidth();

      // If the panel is narrower than its preferred width the status bar is invalidated and laid
      // out again so the panel can grow; otherwise a repaint is enough.
      if (width < myComponent.getPreferredSize().width) {
        myComponent.invalidate();
        statusbar.invalidate();
        statusbar.doLayout();
        statusbar.repaint();
      } else {
        myComponent.repaint();
      }
    }
  }

  public String getSelectedText() {
    JdbcConsole console = getAttachedConsole();
    // Empty string when no console is attached, which hides the widget.
    return console == null ? "" : console.getTitle();
  }

  @Nullable
  private JdbcConsole getAttachedConsole() {
    Editor editor = getEditor();
    Project project = getProject();
    // The file is looked up again on each call, so the title follows whichever editor is current.
    PsiFile file = editor != null && project != null ? PsiDocumentManager.getInstance(project).getPsiFile(editor.getDocument()) : null;
    return JdbcConsoleProvider.getAttachedConsole(file);
  }

}
