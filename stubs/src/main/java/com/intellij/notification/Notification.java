package com.intellij.notification;

/** Stand-in for com.intellij.notification.Notification: a message shown to the user outside of dialogs. */
public class Notification {
  private final String myGroupId;
  private final String myTitle;
  private final String myContent;
  private final NotificationType myType;
  private final NotificationListener myListener;
  private boolean myExpired;

  public Notification(String groupId, String title, String content, NotificationType type) {
    this(groupId, title, content, type, null);
  }

  public Notification(String groupId, String title, String content, NotificationType type, NotificationListener listener) {
    myGroupId = groupId;
    myTitle = title;
    myContent = content;
    myType = type;
    // The listener is kept but never called here, unlike the platform, which passes it the
    // content's hyperlink clicks.
    myListener = listener;
  }

  public String getGroupId() { return myGroupId; }
  public String getTitle() { return myTitle; }
  public String getContent() { return myContent; }
  public NotificationType getType() { return myType; }
  public boolean isExpired() { return myExpired; }
  public void expire() { myExpired = true; }
  public void notify(com.intellij.openapi.project.Project project) { Notifications.Bus.notify(this, project); }
}
