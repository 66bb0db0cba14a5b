// Stand-in for the host's com.intellij.injected.editor.DocumentWindowImpl.
package com.intellij.injected.editor;

/** Stand-in for com.intellij.injected.editor.DocumentWindowImpl. */
public class DocumentWindowImpl extends DocumentWindow {
}
