package org.jetbrains.yaml;

/** Stand-in for the host's YAML plug-in file type (org.jetbrains.yaml.YAMLFileType): .yml and .yaml files of the YAML language. */
public class YAMLFileType extends com.intellij.openapi.fileTypes.LanguageFileType {
  public static final YAMLFileType YML = new YAMLFileType();

  protected YAMLFileType() {
    super(YAMLLanguage.INSTANCE);
  }

  public String getName() { return "YAML"; }

  public String getDescription() { return "YAML"; }

  public String getDefaultExtension() { return "yml"; }
}
