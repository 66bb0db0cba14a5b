/*
 * Toolbar button that shows the query behind a table result panel in a resizable popup. The title
 * comes from the open file, or from the console and its first content tab. The popup's size is
 * taken from a stored dimension key when one exists, and it is placed under the button,
 * right-aligned with it.
 */
package com.intellij.persistence.run.actions;

import com.intellij.codeInsight.documentation.DocumentationComponent;
import com.intellij.codeInsight.documentation.DocumentationManager;
import com.intellij.execution.ui.layout.ViewContext;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ui.configuration.actions.IconWithTextAction;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.DimensionService;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.ui.content.Content;
import com.intellij.util.ui.EmptyIcon;
import com.intellij.util.ui.UIUtil;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

public class ShowQueryAction extends IconWithTextAction implements DumbAware {

  @Override
  public JComponent createCustomComponent(final Presentation presentation) {
    JComponent component = super.createCustomComponent(presentation);
    Insets i = new JCheckBox().getInsets();
    component.setBorder(new EmptyBorder(i));
    return component;
  }

  @Override
  public void update(final AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    e.getPresentation().setEnabled(resultPanel != null && resultPanel.getQueryText() != null);
    e.getPresentation().setDisabledIcon(EmptyIcon.ICON_0);
    e.getPresentation().setIcon(EmptyIcon.ICON_0);
  }

  public void actionPerformed(final AnActionEvent e) {
    TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
    // The toolbar's custom component, used later to anchor the popup. It is null when the action
    // runs outside a toolbar.
    JComponent button = (JComponent)e.getPresentation().getClientProperty("customComponent");
    if (resultPanel == null) return;
    VirtualFile virtualFile = PlatformDataKeys.VIRTUAL_FILE.getData(e.getDataContext());
    String title;
    if (virtualFile != null) {
      title = virtualFile.getPresentableName();
    }
    else {
      AbstractQueryLanguageConsole console = AbstractQueryLanguageConsole.QL_CONSOLE.getData(e.getDataContext());
      if (console != null) {
        title = console.getTitle();
        Content[] contents = ViewContext.CONTENT_KEY.getData(e.getDataContext());
        Content content = contents != null && contents.length > 0 ? contents[0] : null;
        if (content != null) {
          title += " - " + content.getTabName();
        }
      }
      else {
        title = "";
      }
    }
    // Builds the title. For example, console "Console" with tab "Result 2" gives "Console - Result
    // 2: Original Query", while no file and no console give just "Original Query".
    title += (title.isEmpty() ? "" : ": ") + "Original Query";
    Project project = e.getProject();
    DocumentationManager documentationManager = DocumentationManager.getInstance(project);
    final DocumentationComponent component = new DocumentationComponent(documentationManager);
    component.setText(resultPanel.getQueryText(), null, false);
    UIUtil.getParentOfType(Content.class, resultPanel);
    // Reuses the "javadoc.popup" key, so this popup shares its stored size with other popups saved
    // under that key.
    String dimensionServiceKey = "javadoc.popup";
    JBPopup hint = JBPopupFactory.getInstance().createComponentPopupBuilder(component, component.getComponent()).
      setDimensionServiceKey(project, dimensionServiceKey, false).
      setResizable(true).
      setMovable(true).
      setRequestFocus(true).
      setTitle(title).
      createPopup();
    // The documentation component is registered with the popup, so it is disposed when the popup
    // closes.
    Disposer.register(hint, component);
    component.setHint(hint);
    // The stored size if there is one, otherwise the popup's preferred size. It is only used to
    // compute the position.
    Dimension size = DimensionService.getInstance().getSize(dimensionServiceKey, project);
    if (size == null) {
      size = hint.getContent().getPreferredSize();
    }
    if (button != null) {
      // The popup's left edge is placed at the button width minus the popup width, at the button's
      // bottom. For example, a 60-pixel button and a 400-pixel popup give x = -340, so the right
      // edges line up.
      hint.show(new RelativePoint(button, new Point(button.getWidth() - size.width, button.getHeight())));
    }
    else {
      // Without a button component, the platform picks the position from the data context.
      hint.showInBestPositionFor(e.getDataContext());
    }
  }
}
