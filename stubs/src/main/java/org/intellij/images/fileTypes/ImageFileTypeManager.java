// Generated from this project's calls; remove this line before editing by hand.
package org.intellij.images.fileTypes;

/** Stand-in for org.intellij.images.fileTypes.ImageFileTypeManager: only what this project calls, see stubs/README.md. */
public class ImageFileTypeManager {
}
