package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.DimensionService: only what this project calls, see stubs/README.md. */
public class DimensionService {
  private static final DimensionService ourInstance = new DimensionService();
  private final java.util.Map<String, java.awt.Dimension> mySizes = new java.util.HashMap<String, java.awt.Dimension>();
  public static DimensionService getInstance() { return ourInstance; }
  /**
   * Ignores the project and keeps sizes only in memory; the host saves them.
   */
  public java.awt.Dimension getSize(String key, com.intellij.openapi.project.Project project) { return mySizes.get(key); }
  public void setSize(String key, java.awt.Dimension size, com.intellij.openapi.project.Project project) { mySizes.put(key, size); }
}
