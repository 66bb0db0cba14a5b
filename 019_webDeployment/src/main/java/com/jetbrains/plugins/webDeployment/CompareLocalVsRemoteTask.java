// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.diff.DiffContent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.nio.charset.Charset;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileType;

/** Written from its callers in this project: only the members that they use. */
public class CompareLocalVsRemoteTask {
  public static <R> R createRemoteContent(Object p0, VirtualFile p1, Project p2, FileObject p3) { return null; }
  public static DiffContent createRemoteContent(byte[] p0, Charset p1, FileType p2, Project p3, FileObject p4) { return null; }
}
