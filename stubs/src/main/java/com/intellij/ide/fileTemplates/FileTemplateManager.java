package com.intellij.ide.fileTemplates;

/** Stand-in for com.intellij.ide.fileTemplates.FileTemplateManager: the stand-in host holds no file templates. */
public class FileTemplateManager {
  private static final FileTemplateManager INSTANCE = new FileTemplateManager();

  public static FileTemplateManager getInstance() { return INSTANCE; }

  /** The template of that name: none in the stand-in host. */
  public FileTemplate getTemplate(String templateName) { return null; }

  /**
   * Empty here; the host fills in default template variables.
   */
  public java.util.Properties getDefaultProperties(com.intellij.openapi.project.Project project) { return new java.util.Properties(); }
}
