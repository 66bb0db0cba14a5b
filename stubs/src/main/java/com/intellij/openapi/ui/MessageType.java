package com.intellij.openapi.ui;

/** Stand-in for com.intellij.openapi.ui.MessageType: only what this project calls, see stubs/README.md. */
public class MessageType {
  public static final MessageType ERROR = new MessageType();
  public static final MessageType INFO = new MessageType();
  public static final MessageType WARNING = new MessageType();
  public com.intellij.notification.NotificationType toNotificationType() {
    return this == ERROR ? com.intellij.notification.NotificationType.ERROR : this == WARNING ? com.intellij.notification.NotificationType.WARNING
                                                                                           : com.intellij.notification.NotificationType.INFORMATION;
  }
  /**
   * Here every type has no icon and a white background; IntelliJ's differ by type.
   */
  public javax.swing.Icon getDefaultIcon() { return null; }
  public java.awt.Color getPopupBackground() { return java.awt.Color.WHITE; }
}
