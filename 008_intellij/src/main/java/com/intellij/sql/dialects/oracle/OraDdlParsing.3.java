package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * DDL column constraints, column properties, and composite partition
 * definitions of the Oracle dialect.
 */
public class OraDdlParsing {

  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    // The rule can only start with CONSTRAINT (a named constraint) or NOT, so any other token ends
    // it before a marker or error section is opened, but only when replaceVariants also returns
    // true.
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_NOT)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, ORA_NOT, ORA_NULL);
    // Pinned once NOT NULL is matched, so from here on the element is kept and the rule reports
    // success even if the trailing state fails.
    pinned_ = result_;
    result_ = result_ && column_not_null_constraint_definition_3(builder_, level_ + 1);
    // A pinned partial match is still completed as a node rather than rolled back, so the caller
    // does not try other alternatives over the same tokens.
    if (result_ || pinned_) {
      marker_.done(ORA_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // The section exit may change result_, and the return still counts a pinned match as success.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional trailing constraint state, so this always succeeds once past the recursion guard.
   */
  private static boolean column_not_null_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition_3")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_NULL)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_NULL);
    // As with NOT NULL, the node is pinned once the NULL keyword is consumed.
    pinned_ = result_;
    result_ = result_ && column_nullable_constraint_definition_2(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(ORA_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_nullable_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  /**
   * Ordered choice in which the first alternative to succeed wins, so a virtual column is tried
   * before a plain column definition gets a chance at the same tokens.
   */
  static boolean column_or_virtual_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_or_virtual_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdl2Parsing.virtual_column_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.column_definition(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_PRIMARY)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, ORA_PRIMARY, ORA_KEY);
    pinned_ = result_;
    result_ = result_ && column_primary_key_definition_3(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(ORA_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_3")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  /**
   * Ordered choice over four property forms. The marker is rolled back only when all four fail, so
   * nothing is consumed on failure.
   */
  static boolean column_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_type_col_properties(builder_, level_ + 1);
    if (!result_) result_ = nested_table_definition(builder_, level_ + 1);
    if (!result_) result_ = column_property_2(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.xmltype_column_properties(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * VARRAY or LOB storage properties, each optionally followed by a parenthesised list of LOB
   * partitions.
   */
  private static boolean column_property_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_property_2_0(builder_, level_ + 1);
    result_ = result_ && column_property_2_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean column_property_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = varray_col_properties(builder_, level_ + 1);
    if (!result_) result_ = lob_storage_clause(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * The partition list is optional and its result is ignored, so this always succeeds.
   */
  private static boolean column_property_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1")) return false;
    column_property_2_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Needs at least one partition inside the parentheses, e.g. "( p1 , p2 )" gives one
   * lob_partition_definition and then one comma-led repeat. If the closing parenthesis is missing,
   * the whole group is rolled back.
   */
  private static boolean column_property_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && lob_partition_definition(builder_, level_ + 1);
    result_ = result_ && column_property_2_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Zero or more ", lob_partition_definition" repeats. Always succeeds, stopping at the first
   * repeat that does not match.
   */
  private static boolean column_property_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_property_2_1_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever, so the guard is
      // called and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_property_2_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean column_property_2_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && lob_partition_definition(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Either "SCOPE IS table" or "WITH ROWID". Unlike the other constraint rules this one has no
   * pin, so a partial match is fully rolled back and no node is created here.
   */
  static boolean column_ref_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_SCOPE) && !nextTokenIs(builder_, ORA_WITH)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = column_ref_constraint_definition_0(builder_, level_ + 1);
    if (!result_) result_ = column_ref_constraint_definition_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    // Passes false for pinned because this rule never pins.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean column_ref_constraint_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SCOPE, ORA_IS);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean column_ref_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_ROWID);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_UNIQUE)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_UNIQUE);
    pinned_ = result_;
    result_ = result_ && column_unique_constraint_definition_2(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(ORA_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_unique_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  /**
   * Shape: PARTITION BY HASH (columns), subpartition description, then either a list of individual
   * partitions or a partition count. Any missing part rolls back the whole clause.
   */
  static boolean composite_hash_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_hash_partitions")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && subpartition_desc(builder_, level_ + 1);
    result_ = result_ && composite_hash_partitions_5(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Individual partitions are tried before the count form.
   */
  private static boolean composite_hash_partitions_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_hash_partitions_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Shape: PARTITION, optional name, list partition description. It builds the same
   * ORA_PARTITION_DEFINITION node as the range form below, so callers cannot tell them apart by
   * node type.
   */
  public static boolean composite_list_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && composite_list_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.list_partition_desc(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * The partition name is optional and its result is ignored.
   */
  private static boolean composite_list_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partition_definition_1")) return false;
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  /**
   * Shape: PARTITION BY LIST (one column), a subpartitioning clause, then a parenthesised list of
   * at least one partition definition, e.g. "(PARTITION p1 ..., PARTITION p2 ...)". Only a single
   * column reference is accepted between the first parentheses.
   */
  static boolean composite_list_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_LIST);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && composite_list_partitions_6(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && composite_list_partition_definition(builder_, level_ + 1);
    result_ = result_ && composite_list_partitions_9(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * The subpartitioning clause is required here and is chosen in the order range, hash, list.
   */
  private static boolean composite_list_partitions_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subpartition_by_range(builder_, level_ + 1);
    if (!result_) result_ = subpartition_by_hash(builder_, level_ + 1);
    if (!result_) result_ = subpartition_by_list(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Zero or more ", partition" repeats after the first definition. The offset guard stops the loop
   * if a repeat consumes nothing.
   */
  private static boolean composite_list_partitions_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!composite_list_partitions_9_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "composite_list_partitions_9");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean composite_list_partitions_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && composite_list_partition_definition(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Range counterpart of composite_list_partition_definition: PARTITION, optional name, range
   * partition description.
   */
  public static boolean composite_range_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && composite_range_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.range_partition_desc(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }
}
