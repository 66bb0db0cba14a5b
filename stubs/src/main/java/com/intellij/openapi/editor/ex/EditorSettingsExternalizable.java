package com.intellij.openapi.editor.ex;

/** Stand-in for com.intellij.openapi.editor.ex.EditorSettingsExternalizable: the application's editor options. */
public class EditorSettingsExternalizable {
  private static final EditorSettingsExternalizable ourInstance = new EditorSettingsExternalizable();

  public static EditorSettingsExternalizable getInstance() {
    return ourInstance;
  }

  public boolean isWheelFontChangeEnabled() {
    // Fixed at false here, whereas IntelliJ returns the user's setting.
    return false;
  }
}
