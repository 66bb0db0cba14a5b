package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {
  // object_table_substitution?
  private static boolean object_table_2(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth carried in level_. When the guard rejects, the
    // rule returns false before it marks or consumes anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_2"))
      return false;
    // This is optional: the sub-rule's result is ignored, and a failed attempt leaves the position
    // unchanged.
    object_table_substitution(builder_, level_ + 1);
    return true;
  }

  // (LEFT_PAREN object_properties RIGHT_PAREN)?
  private static boolean object_table_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_3"))
      return false;
    object_table_3_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN object_properties RIGHT_PAREN
  private static boolean object_table_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_3_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraDdl2Parsing.object_properties(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    // On failure, rollbackTo returns the builder to where this rule started, so the caller sees no
    // tokens consumed. On success, drop keeps the tokens without adding a node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // object_table_tail?
  private static boolean object_table_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_4"))
      return false;
    object_table_tail(builder_, level_ + 1);
    return true;
  }

  // NOT? SUBSTITUTABLE AT ALL LEVELS
  static boolean object_table_substitution(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_substitution"))
      return false;
    // NOT is optional, so the rule can start with either NOT or SUBSTITUTABLE. Any other token
    // fails at once with nothing consumed.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_NOT)
      || SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBSTITUTABLE))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_table_substitution_0(builder_, level_ + 1);
    // After the optional NOT, all four keywords SUBSTITUTABLE AT ALL LEVELS must follow in this
    // order, or the whole clause is rolled back.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SUBSTITUTABLE, OraTypes.ORA_AT, OraTypes.ORA_ALL, OraTypes.ORA_LEVELS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean object_table_substitution_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_substitution_0"))
      return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOT);
    return true;
  }

  // (ON COMMIT (DELETE | PRESERVE) ROWS)? oid_clause? oid_index_clause?
  static boolean object_table_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_tail"))
      return false;
    // All three parts are optional, so this succeeds whenever the guards pass. It also succeeds on
    // empty input, consuming nothing.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_table_tail_0(builder_, level_ + 1);
    result_ = result_ && object_table_tail_1(builder_, level_ + 1);
    result_ = result_ && object_table_tail_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ON COMMIT (DELETE | PRESERVE) ROWS)?
  private static boolean object_table_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_tail_0"))
      return false;
    object_table_tail_0_0(builder_, level_ + 1);
    return true;
  }

  // ON COMMIT (DELETE | PRESERVE) ROWS
  private static boolean object_table_tail_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_tail_0_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON COMMIT must be followed by DELETE or PRESERVE and then ROWS. A bare ON COMMIT is rolled
    // back and treated as absent.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ON, OraTypes.ORA_COMMIT);
    result_ = result_ && object_table_tail_0_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROWS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DELETE | PRESERVE
  private static boolean object_table_tail_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_tail_0_0_2"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DELETE);
    // PRESERVE is tried only after DELETE did not match. Each is a single token, so the order does
    // not change what is accepted.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PRESERVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // oid_clause?
  private static boolean object_table_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_tail_1"))
      return false;
    oid_clause(builder_, level_ + 1);
    return true;
  }

  // oid_index_clause?
  private static boolean object_table_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_tail_2"))
      return false;
    oid_index_clause(builder_, level_ + 1);
    return true;
  }

  // COLUMN short_column substitutable_column_clause
  static boolean object_type_col_properties(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_col_properties"))
      return false;
    // This lookahead on COLUMN lets the rule fail without creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_COLUMN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLUMN);
    // The column name is parsed as a short column reference element, not a plain identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && substitutable_column_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // invoker_rights_clause? (is_as OBJECT | UNDER type_reference) sqlj_object_type?
  // (LEFT_PAREN object_type_element_definition (COMMA object_type_element_definition)* RIGHT_PAREN)?
  // (NOT? FINAL)? (NOT? INSTANTIABLE)?
  static boolean object_type_def(PsiBuilder builder_, int level_) {
    // Only part 1 (is_as OBJECT or UNDER type) is required. Every other part is optional and
    // succeeds even when absent.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_type_def_0(builder_, level_ + 1);
    result_ = result_ && object_type_def_1(builder_, level_ + 1);
    result_ = result_ && object_type_def_2(builder_, level_ + 1);
    result_ = result_ && object_type_def_3(builder_, level_ + 1);
    result_ = result_ && object_type_def_4(builder_, level_ + 1);
    result_ = result_ && object_type_def_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // invoker_rights_clause?
  private static boolean object_type_def_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_0"))
      return false;
    OraDdl2Parsing.invoker_rights_clause(builder_, level_ + 1);
    return true;
  }

  // is_as OBJECT | UNDER type_reference
  private static boolean object_type_def_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_type_def_1_0(builder_, level_ + 1);
    // The UNDER form is tried only after the is_as OBJECT attempt has been rolled back to this
    // rule's start.
    if (!result_) result_ = object_type_def_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // is_as OBJECT
  private static boolean object_type_def_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = is_as(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OBJECT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNDER type_reference
  private static boolean object_type_def_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_1_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNDER);
    // The supertype after UNDER is parsed as a type reference element.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // sqlj_object_type?
  private static boolean object_type_def_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_2"))
      return false;
    sqlj_object_type(builder_, level_ + 1);
    return true;
  }

  // (LEFT_PAREN object_type_element_definition (COMMA object_type_element_definition)* RIGHT_PAREN)?
  private static boolean object_type_def_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_3"))
      return false;
    object_type_def_3_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN object_type_element_definition (COMMA object_type_element_definition)* RIGHT_PAREN
  private static boolean object_type_def_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_3_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && object_type_element_definition(builder_, level_ + 1);
    // The first element is required, and further elements must each be preceded by COMMA. Empty
    // parentheses make the whole optional list roll back.
    result_ = result_ && object_type_def_3_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA object_type_element_definition)*
  private static boolean object_type_def_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_3_0_2"))
      return false;
    // This guards against an endless loop. If an iteration succeeds without moving the offset (for
    // example 40 before and 40 after), the loop reports it and stops instead of repeating forever.
    int pos_ = builder_.getCurrentOffset();
    while (object_type_def_3_0_2_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, pos_, "object_type_def_3_0_2");
        break;
      }
      pos_ = next_pos_;
    }
    // Zero repetitions is valid, so this always returns true. A stray COMMA not followed by an
    // element is rolled back and left for the closing RIGHT_PAREN check.
    return true;
  }

  // COMMA object_type_element_definition
  private static boolean object_type_def_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_3_0_2_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && object_type_element_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NOT? FINAL)?
  private static boolean object_type_def_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_4"))
      return false;
    object_type_def_4_0(builder_, level_ + 1);
    return true;
  }

  // NOT? FINAL
  private static boolean object_type_def_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_4_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT is optional, so both FINAL and NOT FINAL are accepted. A NOT not followed by FINAL is
    // rolled back and left for INSTANTIABLE.
    result_ = object_type_def_4_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FINAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean object_type_def_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_4_0_0"))
      return false;
    // A missing NOT is not an error here, so the consume result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOT);
    return true;
  }

  // (NOT? INSTANTIABLE)?
  private static boolean object_type_def_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_5"))
      return false;
    object_type_def_5_0(builder_, level_ + 1);
    return true;
  }

  // NOT? INSTANTIABLE
  private static boolean object_type_def_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_5_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT is optional, so both INSTANTIABLE and NOT INSTANTIABLE are accepted. A lone NOT is
    // rolled back.
    result_ = object_type_def_5_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INSTANTIABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean object_type_def_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_5_0_0"))
      return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOT);
    return true;
  }

  // element_spec | attribute_definition
  static boolean object_type_element_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_element_definition"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is an ordered choice. element_spec is tried first, and if it succeeds,
    // attribute_definition is never tried for the same tokens.
    result_ = element_spec(builder_, level_ + 1);
    if (!result_) result_ = attribute_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // of_type_clause (WITH OBJECT IDENTIFIER (DEFAULT | column_list_as_ref_list) | UNDER table_reference)
  // (LEFT_PAREN object_view_element (COMMA object_view_element)* RIGHT_PAREN)?
  public static boolean object_view_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause"))
      return false;
    // This is a cheap lookahead: if the next token is not OF, the rule fails before any marker or
    // error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = of_type_clause(builder_, level_ + 1);
    pinned_ = result_;
    // This runs only when of_type_clause matched. The WITH/UNDER result is passed through
    // report_error_ before it joins result_.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, object_view_clause_1(builder_, level_ + 1));
    // The order here matters: once pinned, object_view_clause_2 still runs even if the WITH/UNDER
    // part failed, so the optional element list is still parsed. Putting result_ last keeps that
    // earlier failure in the result.
    result_ = pinned_ && object_view_clause_2(builder_, level_ + 1) && result_;
    // The marker is rolled back only if of_type_clause itself failed. After OF matched, the node
    // is always closed as ORA_OBJECT_VIEW_CLAUSE, even on later errors, so partly typed input
    // still yields this node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_OBJECT_VIEW_CLAUSE);
    // Once pinned, the caller always sees success, whatever the error-recording section returns.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  // WITH OBJECT IDENTIFIER (DEFAULT | column_list_as_ref_list) | UNDER table_reference
  private static boolean object_view_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_view_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = object_view_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH OBJECT IDENTIFIER (DEFAULT | column_list_as_ref_list)
  private static boolean object_view_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITH OBJECT IDENTIFIER must appear as three consecutive keywords before the DEFAULT-or-list
    // choice.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_WITH, OraTypes.ORA_OBJECT, OraTypes.ORA_IDENTIFIER);
    result_ = result_ && object_view_clause_1_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT
  //     | column_list_as_ref_list
  private static boolean object_view_clause_1_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1_0_3"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT is tried before the column reference list, and either one completes the WITH OBJECT
    // IDENTIFIER form.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    if (!result_) result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNDER table_reference
  private static boolean object_view_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNDER);
    // The parent after UNDER is parsed as a table reference element.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LEFT_PAREN object_view_element (COMMA object_view_element)* RIGHT_PAREN)?
  private static boolean object_view_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2"))
      return false;
    object_view_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN object_view_element (COMMA object_view_element)* RIGHT_PAREN
  private static boolean object_view_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // At least one object_view_element is required inside the parentheses. Empty parentheses roll
    // back the whole optional list.
    result_ = result_ && object_view_element(builder_, level_ + 1);
    result_ = result_ && object_view_clause_2_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA object_view_element)*
  private static boolean object_view_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2_0_2"))
      return false;
    // This uses the same no-progress guard as the element list of object_type_def. A successful
    // iteration that leaves the offset unchanged ends the loop.
    int pos_ = builder_.getCurrentOffset();
    while (object_view_clause_2_0_2_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, pos_, "object_view_clause_2_0_2");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // COMMA object_view_element
  private static boolean object_view_clause_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2_0_2_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && object_view_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identifier followed by object_view_column_alias_definition_1
  static boolean object_view_column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_column_alias_definition"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The identifier must be followed by object_view_column_alias_definition_1. If that fails, the
    // identifier is rolled back too.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && object_view_column_alias_definition_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
