/*
 * A visibility manager that adds nothing to its empty base behaviour.
 */
package com.intellij.persistence.database.uml;

import com.intellij.diagram.EmptyDiagramVisibilityManager;

public class DbUmlVisibilityManager extends EmptyDiagramVisibilityManager {
}
