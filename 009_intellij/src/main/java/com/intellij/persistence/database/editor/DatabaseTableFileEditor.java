package com.intellij.persistence.database.editor;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.util.UserDataHolderBase;

/**
 * The file editor of a database table's data; the table actions that apply only inside such an editor (the
 * properties of the result shown) test for this type.
 */
public abstract class DatabaseTableFileEditor extends UserDataHolderBase implements FileEditor {
}
