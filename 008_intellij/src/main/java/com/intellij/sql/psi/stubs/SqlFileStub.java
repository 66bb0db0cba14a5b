/*
 * Root stub of an SQL file, built from that file.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.PsiFileStubImpl;
import com.intellij.sql.psi.SqlFile;

public class SqlFileStub extends PsiFileStubImpl<SqlFile> {
  public SqlFileStub(final SqlFile file) {
    super(file);
  }
}
