/*
 * In the platform FileStatus is an interface, but this stub is a class with fixed colours.
 */
package com.intellij.openapi.vcs;

import java.awt.Color;

/** Stand-in for the host's VCS file status: a named status with its colour. */
public class FileStatus {
  public static final FileStatus NOT_CHANGED = new FileStatus("NOT_CHANGED", null);
  public static final FileStatus ADDED = new FileStatus("ADDED", new Color(0, 128, 0));
  public static final FileStatus MODIFIED = new FileStatus("MODIFIED", new Color(0, 50, 160));
  public static final FileStatus DELETED = new FileStatus("DELETED", new Color(97, 97, 97));

  private final String myId;
  private final Color myColor;

  public FileStatus(String id, Color color) {
    myId = id;
    myColor = color;
  }

  public String getId() { return myId; }
  public Color getColor() { return myColor; }
  public String toString() { return myId; }
}
