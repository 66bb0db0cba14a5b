/*
 * Turns bytes read from a server file into diff content. The bytes are decoded as text with the
 * charset, and shown with the file type, of the matching local file, so both sides of the
 * comparison are read the same way.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.diff.DiffContent;
import com.intellij.openapi.diff.SimpleContent;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.nio.charset.Charset;

import org.apache.commons.vfs2.FileObject;

/** Comparison of local files with their copies on a server: the server's side as diff content. */
public class CompareLocalVsRemoteTask {
  /** The remote file's bytes as text in the local file's encoding and type. */
  public static DiffContent createRemoteContent(byte[] content, VirtualFile localFile, Project project, FileObject remoteFile) {
    return createRemoteContent(content, localFile.getCharset(), localFile.getFileType(), project, remoteFile);
  }

  public static DiffContent createRemoteContent(byte[] content, Charset charset, FileType fileType, Project project, FileObject remoteFile) {
    // new String with a Charset replaces byte sequences that are invalid in that charset instead
    // of throwing, so the content is always produced.
    return new SimpleContent(new String(content, charset), fileType);
  }
}
