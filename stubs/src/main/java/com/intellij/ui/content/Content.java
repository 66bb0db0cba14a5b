package com.intellij.ui.content;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;

import javax.swing.Icon;
import javax.swing.JComponent;

/** Stand-in for com.intellij.ui.content.Content: a tab with its component; disposing it ends what was registered under it. */
public class Content extends com.intellij.openapi.util.UserDataHolderBase implements com.intellij.openapi.Disposable {
  private final JComponent myComponent;
  private String myDisplayName;
  private Icon myIcon;
  private JComponent myPreferredFocusableComponent;
  private Disposable myDisposer;
  private ContentManager myManager;
  private String myDescription;
  private boolean myCloseable = true;
  private boolean myValid = true;

  public Content() {
    this(null, null, null);
  }

  public Content(JComponent component, String displayName, Icon icon) {
    myComponent = component;
    myDisplayName = displayName;
    myIcon = icon;
  }

  public JComponent getComponent() { return myComponent; }
  public String getDisplayName() { return myDisplayName; }
  public void setDisplayName(String displayName) { myDisplayName = displayName; }
  public String getDescription() { return myDescription; }
  public void setDescription(String description) { myDescription = description; }
  public Icon getIcon() { return myIcon; }
  public void setIcon(Icon icon) { myIcon = icon; }
  public JComponent getPreferredFocusableComponent() { return myPreferredFocusableComponent; }
  public void setPreferredFocusableComponent(JComponent component) { myPreferredFocusableComponent = component; }
  public Disposable getDisposer() { return myDisposer; }
  public void setDisposer(Disposable disposer) { myDisposer = disposer; }
  public ContentManager getManager() { return myManager; }
  void setManager(ContentManager manager) { myManager = manager; }
  public boolean isSelected() { return myManager != null && myManager.getSelectedContent() == this; }
  public boolean isValid() { return myValid; }
  public void setCloseable(boolean closeable) { myCloseable = closeable; }
  /**
   * Ignored here; IntelliJ shows these actions in the content's toolbar.
   */
  public void setActions(ActionGroup actions, String place, JComponent contextComponent) { }

  @Override
  public void dispose() {
    myValid = false;
    if (myDisposer != null) myDisposer.dispose();
  }
  public String getTabName() { return myDisplayName; }
}
