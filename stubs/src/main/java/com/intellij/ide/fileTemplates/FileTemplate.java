package com.intellij.ide.fileTemplates;

/** Stand-in for com.intellij.ide.fileTemplates.FileTemplate: only what this project calls, see stubs/README.md. */
public class FileTemplate {
  /** The extension of the files the template makes; the stand-in's templates have none. */
  public String getExtension() { return ""; }
}
