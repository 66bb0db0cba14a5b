/*
 * File-level stub type for SQL files: it sets the stub format version and builds stubs only for
 * files that carry a SQL dialect mapping.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.tree.IStubFileElementType;
import com.intellij.sql.dialects.SqlDialectMappings;

import org.jetbrains.annotations.NonNls;

public class SqlFileElementType extends IStubFileElementType<SqlFileStub> {
  /**
   * Raise this whenever any serialize or deserialize layout in these element types changes, so
   * stubs stored in the old layout are rebuilt.
   */
  public static final int VERSION = 3;

  public SqlFileElementType(@NonNls final String debugName, Language language) {
    super(debugName, language);
  }

  public int getStubVersion() {
    return VERSION;
  }

  @Override
  public void indexStub(final SqlFileStub stub, final IndexSink sink) { }

  public boolean shouldBuildStubFor(final VirtualFile file) {
    // A file with no dialect set in its user data gets no stub tree.
    return file.getUserData(SqlDialectMappings.SQL_DIALECT_KEY) != null;
  }
}
