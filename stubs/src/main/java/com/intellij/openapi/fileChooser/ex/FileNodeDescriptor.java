// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileChooser.ex;

/** Stand-in for com.intellij.openapi.fileChooser.ex.FileNodeDescriptor: only what this project calls, see stubs/README.md. */
public class FileNodeDescriptor {
}
