/*
 * Resolves the database element behind the current file for Select In navigation. An element file
 * maps to its element, which is null once the element is gone. A console file maps to its data
 * source, and any other file maps to null.
 */
package com.intellij.persistence.database.editor;

import com.intellij.ide.SelectInContext;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.util.NullableFunction;

public class DatabaseElementSelectInProvider implements NullableFunction<SelectInContext, DbElement> {
  public DbElement fun(final SelectInContext selectInContext) {
    final VirtualFile virtualFile = selectInContext.getVirtualFile();
    if (virtualFile instanceof DatabaseElementVirtualFileImpl) {
      DatabaseElementVirtualFileImpl fileImpl = (DatabaseElementVirtualFileImpl)virtualFile;
      return fileImpl.findElement();
    } else if (virtualFile instanceof DatabaseElementVirtualFileImpl.Console) {
      return ((DatabaseElementVirtualFileImpl.Console)virtualFile).getDataSource();
    }
    return null;
  }
}
