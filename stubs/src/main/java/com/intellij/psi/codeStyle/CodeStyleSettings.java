package com.intellij.psi.codeStyle;

/** Stand-in for com.intellij.psi.codeStyle.CodeStyleSettings: only what this project calls, see stubs/README.md. */
public class CodeStyleSettings {
  private final CommonCodeStyleSettings.IndentOptions myIndentOptions = new CommonCodeStyleSettings.IndentOptions();

  public CommonCodeStyleSettings.IndentOptions getIndentOptions() { return myIndentOptions; }
  private final java.util.Map<Class<?>, Object> myCustomSettings = new java.util.HashMap<>();

  /** The settings of the class held here, made on first use (with this container when its constructor takes one). */
  @SuppressWarnings("unchecked")
  public <R> R getCustomSettings(Class p0) {
    return (R)myCustomSettings.computeIfAbsent(p0, c -> {
      try {
        try {
          return ((Class<?>)c).getConstructor(CodeStyleSettings.class).newInstance(this);
        }
        catch (NoSuchMethodException e) {
          return ((Class<?>)c).getConstructor().newInstance();
        }
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("cannot create " + c, e);
      }
    });
  }
  public <R> R getCommonSettings(Object p0) { return null; }
  public CommonCodeStyleSettings.IndentOptions getIndentOptions(Object fileType) { return myIndentOptions; }
  public String getLineSeparator() { return null; }
  /** The indent size for files of the given type: the platform default of 4 spaces. */
  public int getIndentSize(com.intellij.openapi.fileTypes.FileType fileType) { return 4; }
}
