// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.asm4;

/** Stand-in for org.jetbrains.asm4.ClassVisitor: only what this project calls, see stubs/README.md. */
public class ClassVisitor {
  public AnnotationVisitor visitAnnotation(String p0, boolean p1) { return null; }
  public FieldVisitor visitField(int p0, String p1, String p2, String p3, Object p4) { return null; }
  public MethodVisitor visitMethod(int p0, String p1, String p2, String p3, String[] p4) { return null; }
}
