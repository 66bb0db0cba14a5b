package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {
  // identifier?
  private static boolean composite_range_partition_definition_1(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check. The level passed on is always one more than this
    // rule's own.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "composite_range_partition_definition_1")) return false;
    // The result is ignored. A missing identifier is accepted and consumes nothing.
    SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  /**
   * Composite partitions
   * : (PARTITION BY RANGE column_list_as_ref_list (INTERVAL '(' value_expression ')' store_in_clause?)? subpartition_desc '(' composite_range_partition_definition (',' composite_range_partition_definition)* ')')
   */
  static boolean composite_range_partitions(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "composite_range_partitions")) return false;
    // Cheap check on the first token, done before a marker is created. Input not starting with
    // PARTITION fails at once.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_PARTITION)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_PARTITION, OraTypes.ORA_BY, OraTypes.ORA_RANGE);
    r = r && OraGeneratedParser.column_list_as_ref_list(b, l + 1);
    r = r && composite_range_partitions_4(b, l + 1);
    r = r && subpartition_desc(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && composite_range_partition_definition(b, l + 1);
    r = r && composite_range_partitions_8(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    // All or nothing. On any failure the tokens consumed so far, such as PARTITION BY RANGE, are
    // given back to the caller.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (INTERVAL '(' value_expression ')' store_in_clause?)?
  private static boolean composite_range_partitions_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "composite_range_partitions_4")) return false;
    // The INTERVAL clause is optional. Its result is ignored, and a partial match has already been
    // rolled back inside.
    composite_range_partitions_4_0(b, l + 1);
    return true;
  }

  // INTERVAL '(' value_expression ')' store_in_clause?
  private static boolean composite_range_partitions_4_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "composite_range_partitions_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INTERVAL);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    r = r && composite_range_partitions_4_0_4(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // store_in_clause?
  private static boolean composite_range_partitions_4_0_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "composite_range_partitions_4_0_4")) return false;
    store_in_clause(b, l + 1);
    return true;
  }

  // (',' composite_range_partition_definition)*
  private static boolean composite_range_partitions_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "composite_range_partitions_8")) return false;
    int c = b.getCurrentOffset();
    while (composite_range_partitions_8_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // The loop stops when an iteration succeeds without moving the offset. Without this, an
      // element that matches empty input would loop forever.
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "composite_range_partitions_8");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' composite_range_partition_definition
  private static boolean composite_range_partitions_8_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "composite_range_partitions_8_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    // If a comma is not followed by a definition, the comma is rolled back. The loop then ends,
    // and the closing-paren check in the caller sees the comma and fails the whole rule.
    r = r && composite_range_partition_definition(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * compound_trigger_block
   * : COMPOUND TRIGGER trigger_declare_section? compound_trigger_item_list END trigger_reference?
   * ;
   */
  static boolean compound_trigger_block(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "compound_trigger_block")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_COMPOUND)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_COMPOUND, OraTypes.ORA_TRIGGER);
    // Pin. Once COMPOUND TRIGGER is consumed, the marker is kept even if later parts fail, and "r
    // || p" makes the rule report success with errors recorded.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, compound_trigger_block_2(b, l + 1));
    // The sub-rule call sits before "&& r", so it still runs after an earlier part failed. Once
    // the tokens are pinned, later parts keep being parsed and reported instead of being skipped.
    r = p && SqlGeneratedParserUtil.report_error_(b, compound_trigger_item_list(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_END)) && r;
    r = p && compound_trigger_block_5(b, l + 1) && r;
    // Rollback happens only when nothing was pinned. A partly valid block stays in the tree so
    // error recovery has something to attach to.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // trigger_declare_section?
  private static boolean compound_trigger_block_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "compound_trigger_block_2")) return false;
    OraDdlParsing.trigger_declare_section(b, l + 1);
    return true;
  }

  // trigger_reference?
  private static boolean compound_trigger_block_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "compound_trigger_block_5")) return false;
    // The trailing trigger reference is optional. Its result is ignored, so the block ends after
    // END even without a name.
    SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    return true;
  }

  /**
   * compound_trigger_item_list
   * : (timing_point_section ';')+
   * ;
   */
  static boolean compound_trigger_item_list(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "compound_trigger_item_list")) return false;
    // This fast path returns false without creating a marker unless the next token is AFTER or
    // BEFORE.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_AFTER)
        && !SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_BEFORE)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = timing_point_section(b, l + 1);
    // Pinned on the first timing point section. A later missing semicolon or a bad following item
    // is reported, but the list still counts as present.
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SEMICOLON));
    r = p && compound_trigger_item_list_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (timing_point_section ';')*
  private static boolean compound_trigger_item_list_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "compound_trigger_item_list_2")) return false;
    int c = b.getCurrentOffset();
    while (compound_trigger_item_list_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "compound_trigger_item_list_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // timing_point_section ';'
  private static boolean compound_trigger_item_list_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "compound_trigger_item_list_2_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = timing_point_section(b, l + 1);
    p = r; // pin = 1
    // The missing-semicolon case is not passed to report_error_ here. Because of the pin, the
    // section still counts as parsed and the loop goes on.
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SEMICOLON);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * constraint_attribute
   * : (constraint_attribute1 constraint_attribute1?)
   * | RELY
   * | NORELY
   * | using_index_clause
   * | (ENABLE | DISABLE)
   * | VALIDATE
   * | NOVALIDATE
   * | exceptions_clause
   * ;
   */
  static boolean constraint_attribute(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Alternatives are tried in order and the first match wins. Putting the deferral pair first
    // lets INITIALLY or NOT DEFERRABLE be consumed before any single keyword is tried.
    r = constraint_attribute_0(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RELY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NORELY);
    if (!r) r = OraDdl2Parsing.using_index_clause(b, l + 1);
    if (!r) r = enable_disable(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_VALIDATE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NOVALIDATE);
    if (!r) r = OraDdl2Parsing.exceptions_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // constraint_attribute1 constraint_attribute1?
  private static boolean constraint_attribute_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // This accepts up to two attributes in a row, for example INITIALLY DEFERRED followed by
    // DEFERRABLE.
    r = constraint_attribute1(b, l + 1);
    r = r && constraint_attribute_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // constraint_attribute1?
  private static boolean constraint_attribute_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute_0_1")) return false;
    constraint_attribute1(b, l + 1);
    return true;
  }

  /**
   * constraint_attribute1
   * : (INITIALLY (DEFERRED | IMMEDIATE))
   * | NOT? DEFERRABLE
   * ;
   */
  static boolean constraint_attribute1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = constraint_attribute1_0(b, l + 1);
    if (!r) r = constraint_attribute1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // INITIALLY (DEFERRED | IMMEDIATE)
  private static boolean constraint_attribute1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INITIALLY);
    r = r && constraint_attribute1_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_attribute1_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DEFERRED);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_IMMEDIATE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // NOT? DEFERRABLE
  private static boolean constraint_attribute1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute1_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // NOT is optional and consumed eagerly. If DEFERRABLE does not follow, the rollback below
    // gives NOT back to the caller.
    r = constraint_attribute1_1_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DEFERRABLE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // NOT?
  private static boolean constraint_attribute1_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute1_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NOT);
    return true;
  }

  /**
   * constraint_name
   * : (CONSTRAINT constraint_name_condition constraint_reference)?
   * ;
   */
  static boolean constraint_name(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name")) return false;
    // The whole clause is optional, so this always returns true, including when CONSTRAINT is
    // absent.
    constraint_name_0(b, l + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_CONSTRAINT);
    // After CONSTRAINT is consumed, a failure in the name check or the reference still returns
    // true with an error recorded, rather than backtracking.
    p = r; // pin = 1
    r = r && constraint_name_condition(b, l + 1);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // !(CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE)
  static boolean constraint_name_condition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // The result is negated. This returns true only when none of the listed keywords comes next,
    // and also when the input ends here.
    r = !constraint_name_condition_0(b, l + 1);
    // The marker is always rolled back, so this check only looks ahead and never consumes input,
    // whatever the result. It exists so that a keyword such as CHECK or PRIMARY right after
    // CONSTRAINT is not taken as the constraint's name.
    m.rollbackTo();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_CHECK);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_FOREIGN);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NOT);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NULL);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_PRIMARY);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_REFERENCES);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_UNIQUE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * constraint_state
   * : constraint_attribute+
   * ;
   */
  static boolean constraint_state(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_state")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = constraint_attribute(b, l + 1);
    int c = b.getCurrentOffset();
    // "r &&" keeps the loop from running when the first attribute failed, so at least one
    // attribute is always required.
    while (r && constraint_attribute(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "constraint_state");
        break;
      }
      c = next;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * constructor_declaration
   * : FINAL? INSTANTIABLE? CONSTRUCTOR FUNCTION data_type (... procedure_prototype)? RETURN SELF AS RESULT is_as procedure_body
   * ;
   */
  static boolean constructor_declaration(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constructor_declaration")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = constructor_declaration_0(builder_, level_ + 1);
    result_ = result_ && constructor_declaration_1(builder_, level_ + 1);
    // CONSTRUCTOR FUNCTION comes after the two optional modifiers, so a declaration may start with
    // FINAL, INSTANTIABLE or CONSTRUCTOR.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CONSTRUCTOR, OraTypes.ORA_FUNCTION);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && constructor_declaration_5(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_RETURN, OraTypes.ORA_SELF,
        OraTypes.ORA_AS, OraTypes.ORA_RESULT);
    result_ = result_ && is_as(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.procedure_body(builder_, level_ + 1);
    // The rollback also restores any FINAL or INSTANTIABLE consumed earlier, so a failed
    // constructor leaves the input as it was.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FINAL?
  private static boolean constructor_declaration_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constructor_declaration_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FINAL);
    return true;
  }

  // INSTANTIABLE?
  private static boolean constructor_declaration_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constructor_declaration_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INSTANTIABLE);
    return true;
  }

  // (... procedure_prototype)?
  private static boolean constructor_declaration_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constructor_declaration_5")) return false;
    constructor_declaration_5_0(builder_, level_ + 1);
    return true;
  }

  // constructor_declaration_5_0_0 procedure_prototype
  private static boolean constructor_declaration_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constructor_declaration_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = constructor_declaration_5_0_0(builder_, level_ + 1);
    result_ = result_ && procedure_prototype(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
