package com.intellij.openapi.fileTypes;

/** Stand-in for com.intellij.openapi.fileTypes.InternalFileType: only what this project calls, see stubs/README.md. */
public interface InternalFileType extends FileType {
}
