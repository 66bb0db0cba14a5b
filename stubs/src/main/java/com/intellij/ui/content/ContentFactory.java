// Stand-in for the host's com.intellij.ui.content.ContentFactory: makes contents.
package com.intellij.ui.content;

import javax.swing.JComponent;

public class ContentFactory {
  /**
   * isLockable is ignored here; IntelliJ makes such a content pinnable.
   */
  public Content createContent(JComponent component, String displayName, boolean isLockable) {
    return new Content(component, displayName, null);
  }

  public static class SERVICE {
    private static final ContentFactory ourInstance = new ContentFactory();
    public static ContentFactory getInstance() { return ourInstance; }
  }
}
