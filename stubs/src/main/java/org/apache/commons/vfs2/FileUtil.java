package org.apache.commons.vfs2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the file system library's file utilities (see stubs/README.md). */
public final class FileUtil {
  private FileUtil() {
  }

  public static byte[] getContent(FileObject file) throws IOException {
    InputStream in = file.getContent().getInputStream();
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) > 0) {
        out.write(buffer, 0, read);
      }
      return out.toByteArray();
    }
    finally {
      in.close();
    }
  }
}
