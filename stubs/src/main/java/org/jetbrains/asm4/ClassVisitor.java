package org.jetbrains.asm4;

/** Stand-in for org.jetbrains.asm4.ClassVisitor: only what this project calls, see stubs/README.md. */
public class ClassVisitor {
  public AnnotationVisitor visitAnnotation(String p0, boolean p1) { return null; }
  public FieldVisitor visitField(int p0, String p1, String p2, String p3, Object p4) { return null; }
  public MethodVisitor visitMethod(int p0, String p1, String p2, String p3, String[] p4) { return null; }
  protected final int api;
  /**
   * ASM itself has no no-argument constructor; this stub adds one that uses ASM4.
   */
  public ClassVisitor() { this(Opcodes.ASM4); }
  public ClassVisitor(int api) { this.api = api; }
  public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) { }
  public void visitEnd() { }
}
