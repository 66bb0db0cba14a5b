package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

/** Stand-in for com.intellij.openapi.actionSystem.Presentation: only what this project calls, see stubs/README.md. */
public class Presentation {
  private String myText;
  private String myDescription;
  private Icon myIcon;
  private boolean myVisible = true;
  private boolean myEnabled = true;
  private final java.util.Map<String, Object> myClientProperties = new java.util.HashMap<String, Object>();

  public Presentation() { }
  public Presentation(String text) { myText = text; }

  public String getText() { return myText; }
  public void setText(String text) { myText = text; }
  public String getDescription() { return myDescription; }
  public void setDescription(String description) { myDescription = description; }
  public Icon getIcon() { return myIcon; }
  public void setIcon(Icon icon) { myIcon = icon; }
  public boolean isVisible() { return myVisible; }
  public void setVisible(boolean visible) { myVisible = visible; }
  public boolean isEnabled() { return myEnabled; }
  public void setEnabled(boolean enabled) { myEnabled = enabled; }
  public void setEnabledAndVisible(boolean enabled) { myEnabled = enabled; myVisible = enabled; }
  public Object getClientProperty(String key) { return myClientProperties.get(key); }
  public void putClientProperty(String key, Object value) {
    if (value == null) myClientProperties.remove(key); else myClientProperties.put(key, value);
  }
  private javax.swing.Icon myHoveredIcon;
  public javax.swing.Icon getHoveredIcon() { return myHoveredIcon; }
  public void setHoveredIcon(javax.swing.Icon icon) { myHoveredIcon = icon; }
  /**
   * The flag is ignored: this and setText keep mnemonic marks in the text, which the platform
   * turns into a mnemonic.
   */
  public void setText(String text, boolean mayContainMnemonic) { setText(text); }
  /**
   * Leaves the disabled icon as it was; the platform's copyFrom copies it too.
   */
  public void copyFrom(Presentation presentation) { if (presentation == null) return; setText(presentation.getText()); setDescription(presentation.getDescription()); setIcon(presentation.getIcon()); setHoveredIcon(presentation.getHoveredIcon()); setVisible(presentation.isVisible()); setEnabled(presentation.isEnabled()); }
  private javax.swing.Icon myDisabledIcon;
  public javax.swing.Icon getDisabledIcon() { return myDisabledIcon; }
  public void setDisabledIcon(javax.swing.Icon icon) { myDisabledIcon = icon; }
}
