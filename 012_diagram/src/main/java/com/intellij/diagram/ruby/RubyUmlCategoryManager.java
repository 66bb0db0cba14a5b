/*
 * Defines the three kinds of member a Ruby node can list (fields, methods and constants) and sorts
 * each element into them by its PSI type. The presentation state is not consulted.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.presentation.DiagramState;

import icons.RubyIcons;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;

public class RubyUmlCategoryManager implements DiagramNodeContentManager {
    public static final DiagramCategory FIELDS = new DiagramCategory("Fields", RubyIcons.Ruby.Nodes.Variable);
    public static final DiagramCategory METHODS = new DiagramCategory("Methods", org.jetbrains.plugins.ruby.ruby.RubyIcons.RUBY_METHOD_NODE);
    public static final DiagramCategory CONSTANTS = new DiagramCategory("Constants", RubyIcons.Ruby.Nodes.Constant);
    /**
     * Filled by the static block at the end, which runs after the three category fields above are
     * set, so the array holds no nulls.
     */
    private static final DiagramCategory[] CATEGORIES;

    public RubyUmlCategoryManager() {
    }

    public DiagramCategory[] getContentCategories() {
      return CATEGORIES;
    }

    public boolean isInCategory(Object element, DiagramCategory category, DiagramState presentation) {
      // Categories are compared with equals, so any other category yields false for every element.
      if (FIELDS.equals(category)) {
        return element instanceof RField;
      } else if (METHODS.equals(category)) {
        return element instanceof RMethod;
      } else if (CONSTANTS.equals(category)) {
        return element instanceof RConstant;
      } else {
        return false;
      }
    }

    static {
      CATEGORIES = new DiagramCategory[]{FIELDS, METHODS, CONSTANTS};
    }
}
