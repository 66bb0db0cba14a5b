package com.intellij.lang;

import com.intellij.ide.plugins.IdeaPluginDescriptor;

/** Stand-in for com.intellij.lang.LanguageExtensionPoint: a language extension's descriptor entry (language, class, owning plug-in). */
public class LanguageExtensionPoint {
  public String language;
  public String implementationClass;
  private IdeaPluginDescriptor myPluginDescriptor;
  private Object myInstance;

  public IdeaPluginDescriptor getPluginDescriptor() {
    return myPluginDescriptor;
  }

  /**
   * Always null in this stub, which never sets it, while the host's creates an instance of the
   * implementation class.
   */
  public Object getInstance() {
    return myInstance;
  }
}
