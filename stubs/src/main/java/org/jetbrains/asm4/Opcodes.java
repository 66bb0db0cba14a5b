// Stand-in for the host's bundled org.jetbrains.asm4.Opcodes: the ASM API version and access flags.
package org.jetbrains.asm4;

public interface Opcodes {
  int ASM4 = 4 << 16;
  int ACC_PUBLIC = 0x0001;
  int ACC_PRIVATE = 0x0002;
  int ACC_PROTECTED = 0x0004;
  int ACC_STATIC = 0x0008;
  int ACC_FINAL = 0x0010;
  int ACC_INTERFACE = 0x0200;
  int ACC_ABSTRACT = 0x0400;
  int ACC_ANNOTATION = 0x2000;
  int ACC_ENUM = 0x4000;
}
