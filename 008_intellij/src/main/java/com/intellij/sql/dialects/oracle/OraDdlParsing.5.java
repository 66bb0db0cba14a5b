package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {
  private static boolean constructor_declaration_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_declaration_5_0_0")) return false;
    constructor_declaration_5_0_0_0(builder_, level_ + 1);
    return true;
  }

  // SELF IN OUT data_type COMMA
  private static boolean constructor_declaration_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_declaration_5_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SELF, ORA_IN, ORA_OUT);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ( FINAL )? ( INSTANTIABLE )? CONSTRUCTOR FUNCTION data_type ( LEFT_PAREN ( SELF IN OUT data_type COMMA )? procedure_prototype RIGHT_PAREN )?
  //        RETURN SELF AS RESULT ( is_as call_spec )?
  static boolean constructor_spec(PsiBuilder builder_, int level_) {
    // The recursion guard returns false past the depth limit, so very deep or cyclic input fails
    // this rule instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "constructor_spec")) return false;
    boolean result_ = false;
    // The marker only groups the sequence for rollback. On success it is dropped, so
    // constructor_spec adds no node of its own.
    Marker marker_ = builder_.mark();
    result_ = constructor_spec_0(builder_, level_ + 1);
    result_ = result_ && constructor_spec_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_CONSTRUCTOR, ORA_FUNCTION);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && constructor_spec_5(builder_, level_ + 1);
    // RETURN SELF AS RESULT must come as one run. A partial match fails the whole spec and the
    // marker at the top rolls back every token read so far.
    result_ = result_ && consumeTokens(builder_, 0, ORA_RETURN, ORA_SELF, ORA_AS, ORA_RESULT);
    result_ = result_ && constructor_spec_10(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( FINAL )?
  private static boolean constructor_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_0")) return false;
    // Whether FINAL is present or not, this returns true, so a missing keyword never fails the
    // spec.
    consumeToken(builder_, ORA_FINAL);
    return true;
  }

  // ( INSTANTIABLE )?
  private static boolean constructor_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_1")) return false;
    consumeToken(builder_, ORA_INSTANTIABLE);
    return true;
  }

  // ( LEFT_PAREN ( SELF IN OUT data_type COMMA )? procedure_prototype RIGHT_PAREN )?
  private static boolean constructor_spec_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_5")) return false;
    // An optional group always reports success. Its inner sequence restores the position when it
    // fails, so nothing is consumed.
    constructor_spec_5_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN ( SELF IN OUT data_type COMMA )? procedure_prototype RIGHT_PAREN
  private static boolean constructor_spec_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && constructor_spec_5_0_1(builder_, level_ + 1);
    // If procedure_prototype or the closing paren fails, the whole parenthesised group rolls back,
    // including any SELF IN OUT prefix already read. The spec then goes on as if there were no
    // parameter list.
    result_ = result_ && procedure_prototype(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( SELF IN OUT data_type COMMA )?
  private static boolean constructor_spec_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_5_0_1")) return false;
    constructor_spec_5_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SELF IN OUT data_type COMMA
  private static boolean constructor_spec_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_5_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SELF IN OUT must come as three tokens together. Without the full prefix and its trailing
    // COMMA, the group rolls back and the list is parsed as a plain procedure_prototype.
    result_ = consumeTokens(builder_, 0, ORA_SELF, ORA_IN, ORA_OUT);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( is_as call_spec )?
  private static boolean constructor_spec_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_10")) return false;
    constructor_spec_10_0(builder_, level_ + 1);
    return true;
  }

  // is_as call_spec
  private static boolean constructor_spec_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // is_as and call_spec succeed or fail together. A bare IS or AS with no call_spec after it is
    // left unconsumed.
    result_ = is_as(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.call_spec(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // WITH INDEX CONTEXT COMMA SCAN CONTEXT type_reference ( COMPUTE ANCILLARY DATA )? ( WITH COLUMN CONTEXT )? | WITH COLUMN CONTEXT
  public static boolean context_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause")) return false;
    // Both alternatives start with WITH, so a cheap look at the next token rejects everything else
    // before a marker is created.
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The longer INDEX CONTEXT form is tried first. Its marker rolls back on failure, so
    // context_clause_1 starts again from the same WITH.
    result_ = context_clause_0(builder_, level_ + 1);
    if (!result_) result_ = context_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_CONTEXT_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // WITH INDEX CONTEXT COMMA SCAN CONTEXT type_reference ( COMPUTE ANCILLARY DATA )? ( WITH COLUMN CONTEXT )?
  private static boolean context_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // WITH INDEX CONTEXT and SCAN CONTEXT are two token runs split by COMMA, so a missing comma
    // fails the whole alternative and it rolls back.
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_INDEX, ORA_CONTEXT);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeTokens(builder_, 0, ORA_SCAN, ORA_CONTEXT);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    result_ = result_ && context_clause_0_7(builder_, level_ + 1);
    // A trailing WITH COLUMN CONTEXT is taken here as part of the first form, so the second
    // alternative only matches when it stands alone.
    result_ = result_ && context_clause_0_8(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( COMPUTE ANCILLARY DATA )?
  private static boolean context_clause_0_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0_7")) return false;
    context_clause_0_7_0(builder_, level_ + 1);
    return true;
  }

  // COMPUTE ANCILLARY DATA
  private static boolean context_clause_0_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_COMPUTE, ORA_ANCILLARY, ORA_DATA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( WITH COLUMN CONTEXT )?
  private static boolean context_clause_0_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0_8")) return false;
    context_clause_0_8_0(builder_, level_ + 1);
    return true;
  }

  // WITH COLUMN CONTEXT
  private static boolean context_clause_0_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_COLUMN, ORA_CONTEXT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH COLUMN CONTEXT
  private static boolean context_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_COLUMN, ORA_CONTEXT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE CLUSTER cluster_reference LEFT_PAREN cluster_element ( COMMA cluster_element )* RIGHT_PAREN cluster_property*
  public static boolean create_cluster_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_CLUSTER);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE);
    // The pin counts grammar elements. CREATE and CLUSTER are two, and cluster_reference is the
    // third. Once the name is read, the statement is committed: later failures are reported as
    // errors instead of rolling back, so another statement rule does not get to try this text.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // The pinned_ test comes first and result_ last, so every element after the pin is still
    // parsed and reported even when an earlier one failed. Moving result_ to the front would
    // short-circuit and skip the rest of the statement.
    result_ = pinned_ && report_error_(builder_, cluster_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_cluster_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    // This element has no report_error_ because a zero-or-more loop always returns true and can
    // never fail on its own.
    result_ = pinned_ && create_cluster_statement_7(builder_, level_ + 1) && result_;
    // When pinned, the node is completed even if result_ is false, so a partly written statement
    // still gets a CREATE CLUSTER node carrying the reported errors.
    if (result_ || pinned_) {
      marker_.done(ORA_CREATE_CLUSTER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // exitErrorRecordingSection may replace result_, so the value returned comes from this call
    // and not from the parse steps above.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( COMMA cluster_element )*
  private static boolean create_cluster_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement_5")) return false;
    // The offset is sampled before each pass so that a successful but empty match can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_cluster_statement_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration returns true but the offset has not moved, the element matched nothing.
      // Looping again would never end, so the guard reports it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_cluster_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA cluster_element
  private static boolean create_cluster_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && cluster_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // cluster_property*
  private static boolean create_cluster_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!cluster_property(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_cluster_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE or_replace CONTEXT namespace_reference USING package_reference (INITIALIZED (EXTERNALLY|GLOBALLY) | (ACCESSED GLOBALLY))?
  public static boolean create_context_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_CONTEXT);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_NAMESPACE_REFERENCE);
    // The pin is the fourth element: CREATE, or_replace, CONTEXT and namespace_reference. A
    // missing USING or package name is then reported inside a CREATE CONTEXT node.
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_USING));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE)) && result_;
    result_ = pinned_ && create_context_statement_6(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(ORA_CREATE_CONTEXT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (INITIALIZED (EXTERNALLY|GLOBALLY) | (ACCESSED GLOBALLY))?
  private static boolean create_context_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6")) return false;
    create_context_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // INITIALIZED (EXTERNALLY|GLOBALLY) | (ACCESSED GLOBALLY)
  private static boolean create_context_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // INITIALIZED is tried before ACCESSED. The first alternative rolls back if the word after
    // INITIALIZED is neither EXTERNALLY nor GLOBALLY, so ACCESSED is checked from the same
    // position.
    result_ = create_context_statement_6_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_context_statement_6_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INITIALIZED (EXTERNALLY|GLOBALLY)
  private static boolean create_context_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INITIALIZED);
    result_ = result_ && create_context_statement_6_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXTERNALLY|GLOBALLY
  private static boolean create_context_statement_6_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_EXTERNALLY);
    if (!result_) result_ = consumeToken(builder_, ORA_GLOBALLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ACCESSED GLOBALLY
  private static boolean create_context_statement_6_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ACCESSED, ORA_GLOBALLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE CONTROLFILE ( REUSE )? ( SET )? DATABASE database_reference, followed by the remaining controlfile options
  public static boolean create_controlfile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_controlfile_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_CONTROLFILE);
    result_ = result_ && create_controlfile_statement_2(builder_, level_ + 1);
    result_ = result_ && create_controlfile_statement_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_DATABASE);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    // The pin is the sixth element: CREATE, CONTROLFILE, the optional REUSE and SET, DATABASE, and
    // database_reference. Optional elements count even when absent.
    pinned_ = result_; // pin = 6
    // Only this first step after the pin is gated on result_. It is always true at this point,
    // because pinned_ was just copied from it.
    result_ = result_ && report_error_(builder_, create_controlfile_statement_6(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_controlfile_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_controlfile_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_controlfile_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_controlfile_statement_10(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(ORA_CREATE_CONTROLFILE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( REUSE )?
  private static boolean create_controlfile_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_controlfile_statement_2")) return false;
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // ( SET )?
  private static boolean create_controlfile_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_controlfile_statement_3")) return false;
    consumeToken(builder_, ORA_SET);
    return true;
  }

}
