package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VirtualFileVisitor: only what this project calls, see stubs/README.md. */
public class VirtualFileVisitor {
  /** A walk option. */
  public static class Option {
    private Option() { }
  }

  /** The walk does not give the root itself to visitFile. */
  public static final Option SKIP_ROOT = new Option();

  private final boolean mySkipRoot;

  public VirtualFileVisitor() {
    this(new Option[0]);
  }

  public VirtualFileVisitor(Option... options) {
    mySkipRoot = java.util.Arrays.asList(options).contains(SKIP_ROOT);
  }

  boolean isSkipRoot() { return mySkipRoot; }

  /**
   * Returns false, so a walk goes no deeper, unlike the platform's default of true.
   */
  public boolean visitFile(VirtualFile p0) { return false; }
}
