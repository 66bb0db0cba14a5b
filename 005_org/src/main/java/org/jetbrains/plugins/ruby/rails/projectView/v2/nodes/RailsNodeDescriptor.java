/*
 * Common contract for Rails project-view nodes: an optional condition for preselecting a "new"
 * action, whether the node can be deleted, and its sort data. SortInfo pairs a weight with two
 * type sort weights. getTypeSortWeight returns the alternate value when sortByType is true and the
 * normal value otherwise. Constants built with two arguments use the same value for both modes.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.util.Condition;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RailsNodeDescriptor {
  /**
   * Base type sort ids; several constants below derive offsets from them so related kinds sit next
   * to each other in type order.
   */
  int FOLDER_SORT_TYPE_ID = 2;
  int CLASS_SORT_TYPE_ID = 5;
  int METHOD_SORT_TYPE_ID = 10;
  int FILE_SORT_TYPE_ID = 15;

  @Nullable
  @NonNls
  Condition<AnAction> getPreselectNewActionCondition();

  @NotNull
  SortInfo getSortInformation();

  boolean canDelete();

  enum SortInfo {
    /**
     * Integer.MAX_VALUE is used as the type sort weight in both modes.
     */
    DEFAULT_NODE(0, Integer.MAX_VALUE),
    FOLDER(200, FOLDER_SORT_TYPE_ID),
    MIGRATION_FILE(480, FILE_SORT_TYPE_ID),
    FILE(500, FILE_SORT_TYPE_ID),    
    CLASS(0, CLASS_SORT_TYPE_ID),
    METHOD(0, METHOD_SORT_TYPE_ID),

    APPLICATION_FOLDER(10, FOLDER_SORT_TYPE_ID),
    CONTROLLERS_FOLDER(20, FOLDER_SORT_TYPE_ID),
    ASSETS_FOLDER(25, FOLDER_SORT_TYPE_ID),
    MODELS_FOLDER(30, FOLDER_SORT_TYPE_ID),
    CONFIG_FOLDER(40, FOLDER_SORT_TYPE_ID),
    HELPERS_PARTIAL_FOLDER(50, FOLDER_SORT_TYPE_ID),
    LAYOUTS_FOLDER(60, FOLDER_SORT_TYPE_ID),
    SHARED_PARTIALS_FOLDER(61, FOLDER_SORT_TYPE_ID),
    VIEWS_PARTIAL_FOLDER(70, FOLDER_SORT_TYPE_ID),
    LIB_FOLDER(80, FOLDER_SORT_TYPE_ID),
    PUBLIC_FOLDER(81, FOLDER_SORT_TYPE_ID),
    TEST_UNIT_TESTS_FOLDER(90, FOLDER_SORT_TYPE_ID),
    RSPEC_TESTS_FOLDER(100, FOLDER_SORT_TYPE_ID),
    VENDOR_FOLDER(150, FOLDER_SORT_TYPE_ID),

    // Assets layout folders
    ASSETS_IMAGES_FOLDER(60, FOLDER_SORT_TYPE_ID),
    ASSETS_STYLESHEETS_FOLDER(80, FOLDER_SORT_TYPE_ID),
    ASSETS_JS_FOLDER(100, FOLDER_SORT_TYPE_ID),
    ASSETS_CUSTOM_FOLDER(120, FOLDER_SORT_TYPE_ID),
    ASSETS_DEFAULT_FOLDER(150, FOLDER_SORT_TYPE_ID),

    /**
     * Weight 0 from CLASS; type sort 5 normally, and 3 when sorting by type, which puts
     * controllers ahead of models (4) and helpers (6).
     */
    CONTROLLER(CLASS.getWeight(), CLASS_SORT_TYPE_ID, CLASS_SORT_TYPE_ID - 2),
    HELPER(0, CLASS_SORT_TYPE_ID + 1),
    PARTIALS_FOLDER(0, CLASS_SORT_TYPE_ID + 2),
    /**
     * ACTION is 10 normally and 8 by type, while VIEW is 10 and 9, so by type an action precedes
     * its views.
     */
    ACTION(METHOD.getWeight(), METHOD_SORT_TYPE_ID, METHOD_SORT_TYPE_ID - 2),
    VIEW(METHOD.getWeight(), METHOD_SORT_TYPE_ID, METHOD_SORT_TYPE_ID - 1),
    MIGRATIONS_FOLDER(0, FOLDER_SORT_TYPE_ID - 1),
    MODEL_CLASS(CLASS.getWeight(), CLASS_SORT_TYPE_ID, CLASS_SORT_TYPE_ID - 1),
    DB_SCHEMA(0, METHOD_SORT_TYPE_ID),
    /**
     * FILE_SORT_TYPE_ID - 14 gives 1 in both modes.
     */
    DB_FIELD(0, FILE_SORT_TYPE_ID - 14),
    /**
     * Reads DB_FIELD, which is legal because enum constants are initialised in declaration order.
     * A reference to a later constant would be null here. Result: weight 0, type sort 1, and 20
     * when sorting by type.
     */
    DB_ASSOCIATION(DB_FIELD.getWeight(), DB_FIELD.getTypeSortWeight(false), 20);

    private final int weight;
    private final int typeSortWeight;
    private final int alternateTypeSortWeight;

    SortInfo(int weight, int typeSortWeight, int alternateTypeSortWeight) {
      this.weight = weight;
      this.typeSortWeight = typeSortWeight;
      this.alternateTypeSortWeight = alternateTypeSortWeight;
    }

    SortInfo(int weight, int typeSortWeight) {
      this(weight, typeSortWeight, typeSortWeight);
    }

    /**
     * Gives a type sort weight of 0 in both modes.
     */
    SortInfo(int weight) {
      this(weight, 0);
    }

    public int getWeight() {
      return weight;
    }

    public int getTypeSortWeight(boolean sortByType) {
      return sortByType ? alternateTypeSortWeight : typeSortWeight;
    }
  }
}
