// Generated from this project's calls; remove this line before editing by hand.
package org.intellij.images.util;

/** Stand-in for org.intellij.images.util.ImageInfoReader: only what this project calls, see stubs/README.md. */
public class ImageInfoReader {
}
