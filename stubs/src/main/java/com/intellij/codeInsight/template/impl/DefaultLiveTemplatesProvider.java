// Stand-in for the host's com.intellij.codeInsight.template.impl.DefaultLiveTemplatesProvider.
package com.intellij.codeInsight.template.impl;

/** Stand-in for com.intellij.codeInsight.template.impl.DefaultLiveTemplatesProvider: a plug-in's live template files (extension point defaultLiveTemplatesProvider). */
public interface DefaultLiveTemplatesProvider {
  /** Resource paths (without ".xml") of template sets, found by the provider's class loader. */
  String[] getDefaultLiveTemplateFiles();

  String[] getHiddenLiveTemplateFiles();
}
