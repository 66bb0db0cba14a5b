package org.intellij.images.util;

/** Stand-in for org.intellij.images.util.ImageInfoReader (host images plug-in): an image's size and colour depth. */
public class ImageInfoReader {
  public static class Info {
    public int width;
    public int height;
    public int bpp;

    public Info(int width, int height, int bpp) {
      this.width = width;
      this.height = height;
      this.bpp = bpp;
    }
  }
}
