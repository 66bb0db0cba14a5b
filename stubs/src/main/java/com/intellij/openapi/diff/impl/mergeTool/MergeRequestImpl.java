// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.mergeTool;

import com.intellij.openapi.diff.MergeRequest;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.diff.impl.mergeTool.MergeRequestImpl: only what this project calls, see stubs/README.md. */
public class MergeRequestImpl extends MergeRequest {
  public MergeRequestImpl() {}
  /**
   * Ignores every argument; the platform keeps them for the merge.
   */
  public MergeRequestImpl(String p0, MergeVersion.MergeDocumentVersion p1, String p2, Project p3, Object p4, Object p5) {}
}
