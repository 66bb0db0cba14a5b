package com.intellij.execution.ui;

import com.intellij.execution.ui.layout.LayoutStateDefaults;
import com.intellij.execution.ui.layout.LayoutViewOptions;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;
import java.util.HashMap;
import java.util.Map;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** Stand-in for com.intellij.execution.ui.RunnerLayoutUi: the tabs of a run or debug session. */
public class RunnerLayoutUi {
  private final ContentManager myContentManager = new ContentManager();
  private final Map<Content, String> myIds = new HashMap<Content, String>();
  private final LayoutStateDefaults myDefaults = new LayoutStateDefaults();
  private final LayoutViewOptions myOptions = new LayoutViewOptions();
  private final JComponent myComponent = new JPanel();
  private boolean myDisposed;

  /** Makes the layouts of runners. */
  public static class Factory {
    private static final Factory ourInstance = new Factory();

    /**
     * Ignores the project and hands out one shared factory, where the IDE keeps one per project as
     * a service.
     */
    public static Factory getInstance(Project project) {
      return ourInstance;
    }

    /** A layout, disposed with parent. */
    public RunnerLayoutUi create(String runnerId, String runnerTitle, String sessionName, Disposable parent) {
      final RunnerLayoutUi ui = new RunnerLayoutUi();
      Disposer.register(parent, new Disposable() {
        public void dispose() {
          ui.myDisposed = true;
        }
      });
      return ui;
    }
  }

  public Content createContent(String contentId, JComponent component, String displayName, Icon icon, JComponent toFocus) {
    Content content = new Content(component, displayName, icon);
    content.setPreferredFocusableComponent(toFocus);
    myIds.put(content, contentId);
    return content;
  }

  /**
   * Ignores the tab id, grid place and minimized flag, only adding the content to the manager,
   * whereas the IDE places it in that tab and grid cell.
   */
  public Content addContent(Content content, int defaultTabId, PlaceInGrid defaultPlace, boolean defaultIsMinimized) {
    myContentManager.addContent(content);
    return content;
  }

  public Content[] getContents() { return myContentManager.getContents(); }

  /** The first content made with the id, or null. */
  public Content findContent(String contentId) {
    for (Content content : getContents()) {
      if (contentId.equals(myIds.get(content))) return content;
    }
    return null;
  }

  public ContentManager getContentManager() { return myContentManager; }

  public LayoutStateDefaults getDefaults() { return myDefaults; }

  public LayoutViewOptions getOptions() { return myOptions; }

  public JComponent getComponent() { return myComponent; }

  public boolean isDisposed() { return myDisposed; }

  /** Keeps the tabs' layout: the stand-in keeps none. */
  public void saveUiState() { }

  /** Selects the content; done at once. */
  public ActionCallback selectAndFocus(Content content, boolean requestFocus, boolean forced) {
    myContentManager.setSelectedContent(content, requestFocus);
    ActionCallback callback = new ActionCallback();
    callback.setDone();
    return callback;
  }

  /** Draws attention to the content's tab: the stand-in shows no tabs. */
  public void setBouncing(Content content, boolean activate) {
  }
}
