package com.intellij.injected.editor;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.injected.editor.VirtualFileWindow: the file of a fragment injected into another file. */
public class VirtualFileWindow extends VirtualFile {
}
