package com.intellij.javascript.debugger.impl;

import com.intellij.openapi.vfs.VirtualFile;

/**
 * A script made by eval in the browser: it has no file of its own, only its text.
 */
public class EvalScriptVirtualFile extends VirtualFile {
  private final String myName;
  private final String myText;

  public EvalScriptVirtualFile(String name, String text) {
    myName = name;
    myText = text;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public String getPath() {
    return myName;
  }

  @Override
  public String getUrl() {
    return "eval://" + myName;
  }

  @Override
  public boolean isValid() {
    return true;
  }

  @Override
  public byte[] contentsToByteArray() {
    return myText.getBytes(java.nio.charset.StandardCharsets.UTF_8);
  }

  @Override
  public long getLength() {
    return contentsToByteArray().length;
  }
}
