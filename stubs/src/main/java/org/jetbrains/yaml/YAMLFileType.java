package org.jetbrains.yaml;

/** Stand-in for the host's YAML plug-in file type (org.jetbrains.yaml.YAMLFileType): only what this project calls, see stubs/README.md. */
public class YAMLFileType implements com.intellij.openapi.fileTypes.FileType {
  public static final YAMLFileType YML = new YAMLFileType();

  protected YAMLFileType() {
  }

  public String getName() { return "YAML"; }
  public String getDescription() { return "YAML"; }
  public String getDefaultExtension() { return "yml"; }
}
