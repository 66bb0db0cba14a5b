package org.intellij.images.index;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.indexing.FileBasedIndex;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/** Stand-in for org.intellij.images.index.ImageInfoIndex (host images plug-in): the size of each image file. */
public class ImageInfoIndex {
  public static class ImageInfo {
    public final int width;
    public final int height;
    public final int bpp;

    public ImageInfo(int width, int height, int bpp) {
      this.width = width;
      this.height = height;
      this.bpp = bpp;
    }
  }

  /** Gives the file's image info to the processor: read from its content here, nothing when it is no readable image. */
  public static void processValues(VirtualFile file, FileBasedIndex.ValueProcessor<ImageInfo> processor, Project project) {
    // The project argument is ignored, and the file is decoded on every call rather than read from
    // an index.
    try {
      byte[] content = file == null ? null : file.contentsToByteArray();
      BufferedImage image = content == null ? null : ImageIO.read(new ByteArrayInputStream(content));
      if (image != null) processor.process(file, new ImageInfo(image.getWidth(), image.getHeight(), image.getColorModel().getPixelSize()));
    }
    catch (IOException ignored) {
    }
  }
}
