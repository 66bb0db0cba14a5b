// Stand-in for the host's bundled org.jetbrains.asm4.ClassReader: reads a class file's header (name, access, super types).
package org.jetbrains.asm4;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ClassReader {
  public static final int SKIP_CODE = 1;
  public static final int SKIP_DEBUG = 2;
  public static final int SKIP_FRAMES = 4;

  private final int myVersion;
  private final int myAccess;
  private final String myName;
  private final String mySuperName;
  private final String[] myInterfaces;

  /** Reads the constant pool and the class header; the stand-in does not read fields, methods or attributes. */
  public ClassReader(InputStream inputStream) throws IOException {
    DataInputStream in = new DataInputStream(inputStream);
    if (in.readInt() != 0xCAFEBABE) throw new IOException("Not a class file");
    int minor = in.readUnsignedShort();
    int major = in.readUnsignedShort();
    myVersion = minor << 16 | major;
    int count = in.readUnsignedShort();
    String[] utf8 = new String[count];
    int[] classNameIndex = new int[count];
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      switch (tag) {
        case 1: utf8[i] = in.readUTF(); break;
        case 7: classNameIndex[i] = in.readUnsignedShort(); break;
        case 8: case 16: case 19: case 20: in.readUnsignedShort(); break;
        case 15: in.readUnsignedByte(); in.readUnsignedShort(); break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: in.readInt(); break;
        case 5: case 6: in.readLong(); i++; break;
        default: throw new IOException("Bad constant pool tag " + tag);
      }
    }
    myAccess = in.readUnsignedShort();
    myName = utf8[classNameIndex[in.readUnsignedShort()]];
    int superIndex = in.readUnsignedShort();
    mySuperName = superIndex == 0 ? null : utf8[classNameIndex[superIndex]];
    myInterfaces = new String[in.readUnsignedShort()];
    for (int i = 0; i < myInterfaces.length; i++) myInterfaces[i] = utf8[classNameIndex[in.readUnsignedShort()]];
  }

  public String getClassName() { return myName; }
  public int getAccess() { return myAccess; }
  public String[] getInterfaces() { return myInterfaces; }

  /** Reports the class header to the visitor, then ends the visit. */
  public void accept(ClassVisitor visitor, int flags) {
    // Unlike ASM, flags are ignored, the signature is always null, and no fields, methods,
    // annotations or attributes are visited.
    visitor.visit(myVersion, myAccess, myName, null, mySuperName, myInterfaces);
    visitor.visitEnd();
  }
}
