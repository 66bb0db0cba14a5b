// Stand-in for the host's com.intellij.ide.util.frameworkSupport.FrameworkSupportProvider.
package com.intellij.ide.util.frameworkSupport;

/** Stand-in for com.intellij.ide.util.frameworkSupport.FrameworkSupportProvider: a support offered when a module is set up. */
public class FrameworkSupportProvider {
  private final String myId;
  private final String myTitle;

  public FrameworkSupportProvider() {
    this(null, null);
  }

  protected FrameworkSupportProvider(String id, String title) {
    myId = id;
    myTitle = title;
  }

  public String getId() { return myId; }

  public String getTitle() { return myTitle; }
}
