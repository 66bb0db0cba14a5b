package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for com.intellij.openapi.vfs.newvfs.FileAttribute: a named, versioned piece of data stored per file.
 * The stand-in keeps the values in memory, by attribute id and file path.
 */
public class FileAttribute {
  private static final Map<String, byte[]> ourValues = new ConcurrentHashMap<String, byte[]>();

  private final String myId;
  private final int myVersion;
  private final boolean myFixedSize;

  public FileAttribute(String id, int version, boolean fixedSize) {
    myId = id;
    myVersion = version;
    myFixedSize = fixedSize;
  }

  private String key(VirtualFile file) {
    // Keyed by path, so a renamed or moved file loses its value here, unlike the platform, which
    // ties it to the file's record.
    return myId + "#" + myVersion + ":" + file.getPath();
  }

  /** The stored value, or null when none was written for the file. */
  public DataInputStream readAttribute(VirtualFile file) {
    final byte[] bytes = ourValues.get(key(file));
    return bytes == null ? null : new DataInputStream(new ByteArrayInputStream(bytes));
  }

  /** A stream whose content becomes the file's value when it is closed. */
  public DataOutputStream writeAttribute(final VirtualFile file) {
    final String key = key(file);
    return new DataOutputStream(new ByteArrayOutputStream() {
      public void close() throws IOException {
        super.close();
        ourValues.put(key, toByteArray());
      }
    });
  }
}
