package com.intellij.ui.content;

import javax.swing.Icon;
import javax.swing.JComponent;

/** Stand-in for com.intellij.ui.content.Content: a tab with its component; disposing it ends what was registered under it. */
public class Content implements com.intellij.openapi.Disposable {
  private final JComponent myComponent;
  private final String myDisplayName;
  private final Icon myIcon;
  private JComponent myPreferredFocusableComponent;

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
  public Icon getIcon() { return myIcon; }
  public JComponent getPreferredFocusableComponent() { return myPreferredFocusableComponent; }
  public void setPreferredFocusableComponent(JComponent component) { myPreferredFocusableComponent = component; }
}
