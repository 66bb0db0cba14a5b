/*
 * Registers the bundled SQL live template resource as a default template set and reports null for
 * hidden template files.
 */
package com.intellij.sql;

import com.intellij.codeInsight.template.impl.DefaultLiveTemplatesProvider;

public class SqlLiveTemplateProvider implements DefaultLiveTemplatesProvider {
  public static final String[] TEMPLATE_FILES = {"liveTemplates/sqlLiveTemplates"};

  public String[] getDefaultLiveTemplateFiles() {
    return TEMPLATE_FILES;
  }

  public String[] getHiddenLiveTemplateFiles() {
    return null;
  }
}
