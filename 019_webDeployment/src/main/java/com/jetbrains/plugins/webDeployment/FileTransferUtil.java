/*
 * Copies a file's bytes in 64 KiB steps, either to another file object or into a byte array. copy
 * is the shared loop: before each write it checks the progress indicator for cancel, and when a
 * context is given it reports the fraction done.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.progress.ProgressIndicator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.vfs2.FileObject;
import org.jetbrains.annotations.Nullable;

/** Moves the bytes of one file to another (or into memory), checking for cancel and telling the progress. */
public class FileTransferUtil {
  private static final int BUFFER_SIZE = 64 * 1024;

  public static byte[] getContent(FileObject file, @Nullable ProgressIndicator pi) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    InputStream in = file.getContent().getInputStream();
    try {
      // No context is passed, so reading into memory reports no fraction; only cancel is checked.
      copy(in, out, file.getContent().getSize(), pi, null);
    }
    finally {
      in.close();
    }
    return out.toByteArray();
  }

  public static void copyContent(FileObject source, FileObject target, ExecutionContext context) throws IOException {
    // The size is read before the streams open; it is the divisor for the fraction.
    long size = source.getContent().getSize();
    InputStream in = source.getContent().getInputStream();
    try {
      OutputStream out = target.getContent().getOutputStream();
      try {
        copy(in, out, size, context.getProgressIndicator(), context);
      }
      finally {
        // The output closes before the input, each in its own finally, so a failed copy still
        // closes both.
        out.close();
      }
    }
    finally {
      in.close();
    }
  }

  private static void copy(InputStream in, OutputStream out, long size, @Nullable ProgressIndicator pi, @Nullable ExecutionContext context)
    throws IOException {
    byte[] buffer = new byte[BUFFER_SIZE];
    long done = 0;
    int read;
    // The loop ends when read returns -1 at the end of the stream.
    while ((read = in.read(buffer)) > 0) {
      // checkCanceled throws when the run is cancelled, ending the copy; whatever was already
      // written stays written.
      if (pi != null) pi.checkCanceled();
      out.write(buffer, 0, read);
      done += read;
      // A size of 0 skips the division. With 200 KiB and full reads, the fractions go 0.32, 0.64,
      // 0.96, then 1.0.
      if (context != null && size > 0) context.setCurrentFileFraction((double)done / size);
    }
  }
}
