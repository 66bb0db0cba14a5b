// Generated from this project's calls; remove this line before editing by hand.
package org.intellij.images.index;

/** Stand-in for org.intellij.images.index.ImageInfoIndex: only what this project calls, see stubs/README.md. */
public class ImageInfoIndex {
}
