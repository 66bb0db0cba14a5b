package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

// Parser rules for DB2 procedural SQL: function options, function parameter definitions and
// parameter lists, and general condition values.
public class Db2PlParsing {

  // MODIFIES | READS
  private static boolean function_option_15_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ makes the rule fail once level_ passes the guard's limit, instead of
    // recursing without bound.
    if (!recursion_guard_(builder_, level_, "function_option_15_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_MODIFIES);
    // READS is tried only when MODIFIES did not match, and only one of the two keywords is
    // consumed.
    if (!result_) result_= consumeToken(builder_, DB2_READS);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SCRATCHPAD number?
  private static boolean function_option_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_16")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_SCRATCHPAD);
    result_ = result_ && function_option_16_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // number?
  private static boolean function_option_16_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_16_1")) return false;
    // Any number is optional, so SCRATCHPAD alone succeeds. The parseNumber result is ignored.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  // FINAL CALL
  private static boolean function_option_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_17")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    // consumeTokens with pin 0 can stop part-way through the sequence, for example after FINAL
    // when CALL is missing. The rollback below undoes the tokens already eaten, so the option
    // fails with the input unchanged.
    result_= consumeTokens(builder_, 0, DB2_FINAL, DB2_CALL);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // DISALLOW PARALLEL
  private static boolean function_option_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_18")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_DISALLOW, DB2_PARALLEL);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ALLOW PARALLEL (EXECUTE ON ALL (DATABASE PARTITIONS)? RESULT TABLE DISTRIBUTED)?
  private static boolean function_option_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_19")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_ALLOW, DB2_PARALLEL);
    result_ = result_ && function_option_19_2(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (EXECUTE ON ALL (DATABASE PARTITIONS)? RESULT TABLE DISTRIBUTED)?
  private static boolean function_option_19_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_19_2")) return false;
    // The optional tail's result is ignored, so ALLOW PARALLEL alone is a complete option.
    function_option_19_2_0(builder_,level_+1);
    return true;
  }

  // EXECUTE ON ALL (DATABASE PARTITIONS)? RESULT TABLE DISTRIBUTED
  private static boolean function_option_19_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_19_2_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_EXECUTE, DB2_ON, DB2_ALL);
    // DATABASE PARTITIONS is optional. "EXECUTE ON ALL RESULT TABLE DISTRIBUTED" is accepted too.
    result_ = result_ && function_option_19_2_0_3(builder_, level_ + 1);
    // If RESULT TABLE DISTRIBUTED is missing, the whole EXECUTE ON ALL clause rolls back. The
    // outer option then accepts plain ALLOW PARALLEL and leaves EXECUTE for the next rule.
    result_ = result_ && consumeTokens(builder_, 0, DB2_RESULT, DB2_TABLE, DB2_DISTRIBUTED);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (DATABASE PARTITIONS)?
  private static boolean function_option_19_2_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_19_2_0_3")) return false;
    function_option_19_2_0_3_0(builder_,level_+1);
    return true;
  }

  // DATABASE PARTITIONS
  private static boolean function_option_19_2_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_19_2_0_3_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_DATABASE, DB2_PARTITIONS);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // TRANSFORM GROUP transform_reference
  private static boolean function_option_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_21")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_TRANSFORM, DB2_GROUP);
    // The name after TRANSFORM GROUP is parsed as a DB2_TRANSFORM_REFERENCE element, not a plain
    // identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TRANSFORM_REFERENCE);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // INHERIT (SPECIAL REGISTERS | ISOLATION LEVEL with_without LOCK REQUEST)
  private static boolean function_option_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_22")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_INHERIT);
    result_ = result_ && function_option_22_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SPECIAL REGISTERS | ISOLATION LEVEL with_without LOCK REQUEST
  private static boolean function_option_22_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_22_1")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    // SPECIAL REGISTERS is tried first. The ISOLATION LEVEL branch starts from the same position
    // because the first branch rolls back on failure.
    result_=function_option_22_1_0(builder_,level_+1);
    if (!result_) result_=function_option_22_1_1(builder_,level_+1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SPECIAL REGISTERS
  private static boolean function_option_22_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_22_1_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_SPECIAL, DB2_REGISTERS);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ISOLATION LEVEL with_without LOCK REQUEST
  private static boolean function_option_22_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_22_1_1")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_ISOLATION, DB2_LEVEL);
    // with_without must match between LEVEL and LOCK REQUEST. Without it the whole ISOLATION LEVEL
    // branch fails and rolls back.
    result_ = result_ && Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_LOCK, DB2_REQUEST);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // PREDICATES '(' predicate_specification ')'
  private static boolean function_option_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_23")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_PREDICATES);
    // Both parentheses are required. A missing ')' rolls back the whole PREDICATES option,
    // including the keyword.
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && predicate_specification(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SOURCE (SPECIFIC function_reference | function_reference argument_type_list?)
  private static boolean function_option_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_24")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_SOURCE);
    result_ = result_ && function_option_24_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SPECIFIC function_reference | function_reference argument_type_list?
  private static boolean function_option_24_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_24_1")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    // The SPECIFIC form is tried first. On failure its own marker rolls back, so the bare
    // reference alternative starts at the same token.
    result_=function_option_24_1_0(builder_,level_+1);
    if (!result_) result_=function_option_24_1_1(builder_,level_+1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SPECIFIC function_reference
  private static boolean function_option_24_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_24_1_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_SPECIFIC);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // function_reference argument_type_list?
  private static boolean function_option_24_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_24_1_1")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // The argument type list is optional. A bare function reference after SOURCE is enough.
    result_ = result_ && function_option_24_1_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // argument_type_list?
  private static boolean function_option_24_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_24_1_1_1")) return false;
    Db2Ddl2Parsing.argument_type_list(builder_, level_ + 1);
    return true;
  }

  // AS TEMPLATE
  private static boolean function_option_25(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_option_25")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_AS, DB2_TEMPLATE);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (IN | OUT | INOUT)? name_type_element_opt default_clause? (AS LOCATOR)?
  public static boolean function_parameter_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_definition")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    // The label names what is expected when this rule fails inside the section.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<function parameter definition>");
    result_=function_parameter_definition_0(builder_,level_+1);
    // name_type_element_opt is the only required part of a definition. Mode, default clause and AS
    // LOCATOR all parse as optional and always return true.
    result_=result_ && Db2DdlParsing.name_type_element_opt(builder_,level_+1);
    result_=result_ && function_parameter_definition_2(builder_,level_+1);
    result_=result_ && function_parameter_definition_3(builder_,level_+1);
    if (result_) {
      // The DB2_PARAMETER_DEFINITION node is built only on full success. Any failure rolls the
      // builder back to before the optional mode keyword.
      marker_.done(DB2_PARAMETER_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    // The section exit decides the final result and may add an error. The returned value comes
    // from here, not from result_ above.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (IN | OUT | INOUT)?
  private static boolean function_parameter_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_0")) return false;
    function_parameter_definition_0_0(builder_,level_+1);
    return true;
  }

  // IN | OUT | INOUT
  private static boolean function_parameter_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_0_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeToken(builder_, DB2_IN);
    if (!result_) result_= consumeToken(builder_, DB2_OUT);
    // At most one mode keyword is consumed. When none is present the enclosing optional wrapper
    // still succeeds without consuming anything.
    if (!result_) result_= consumeToken(builder_, DB2_INOUT);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // default_clause?
  private static boolean function_parameter_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_2")) return false;
    Db2DdlParsing.default_clause(builder_, level_ + 1);
    return true;
  }

  // (AS LOCATOR)?
  private static boolean function_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_3")) return false;
    function_parameter_definition_3_0(builder_,level_+1);
    return true;
  }

  // AS LOCATOR
  private static boolean function_parameter_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_definition_3_0")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    result_= consumeTokens(builder_, 0, DB2_AS, DB2_LOCATOR);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // '(' (function_parameter_definition (',' function_parameter_definition)*)? ')'
  public static boolean function_parameter_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_list")) return false;
    // Cheap early exit. No marker or error section is opened unless the next token is '('.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_=false, pinned_=false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_=consumeToken(builder_,DB2_LEFT_PAREN);
    // Pin at the opening paren. From here on, the rule reports success and keeps the
    // DB2_PARAMETER_LIST node even if the body or ')' is broken, so errors are recorded inside the
    // list instead of the whole list rolling back.
    pinned_=result_; // pin = 1
    // report_error_ records an error at the failed spot when the optional body fails. Because the
    // body is optional and always succeeds, this only matters for tokens it cannot absorb.
    result_=result_ && report_error_(builder_, function_parameter_list_1(builder_, level_ + 1));
    // The closing paren is tried even when the parameter body failed, because result_ comes last
    // in the chain. A list like "(IN x INT" still gets its ')' consumed when present, and the
    // outcome stays false unless both the body and ')' succeed.
    result_=pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_PARAMETER_LIST);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when only pinned_ holds tells the caller that a list was started here. A
    // caller will not retry another alternative over "(" once it has been consumed.
    return result_ || pinned_;
  }

  // (function_parameter_definition (',' function_parameter_definition)*)?
  private static boolean function_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_list_1")) return false;
    function_parameter_list_1_0(builder_,level_+1);
    return true;
  }

  // function_parameter_definition (',' function_parameter_definition)*
  private static boolean function_parameter_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_list_1_0")) return false;
    boolean result_=false, pinned_=false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_=function_parameter_definition(builder_,level_+1);
    // Once the first definition parses, the list is pinned. A broken ", ..." tail still yields
    // true and keeps what was parsed, with the error left in the tree.
    pinned_=result_; // pin = 1
    result_=result_ && function_parameter_list_1_0_1(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' function_parameter_definition)*
  private static boolean function_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_list_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (function_parameter_list_1_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // A zero-width success would loop forever. The guard reports it at this offset and stops.
      // Each real iteration must consume at least the comma.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "function_parameter_list_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' function_parameter_definition
  private static boolean function_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_parameter_list_1_0_1_0")) return false;
    boolean result_=false, pinned_=false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_=consumeToken(builder_,DB2_COMMA);
    // Pinned on the comma. A trailing "," with no valid definition after it still counts as
    // progress, so the loop above keeps advancing instead of rolling the comma back.
    pinned_=result_; // pin = 1
    result_=result_ && function_parameter_definition(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sqlexception_or_warning (',' sqlexception_or_warning)*
  static boolean general_condition_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_condition_value")) return false;
    boolean result_=false;
    Marker marker_ = builder_.mark();
    // Nothing is pinned here. If the first item fails, the rule rolls back and fails with the
    // input unchanged.
    result_=sqlexception_or_warning(builder_,level_+1);
    result_=result_ && general_condition_value_1(builder_,level_+1);
    if (result_) {
      marker_.drop();
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (',' sqlexception_or_warning)*
  private static boolean general_condition_value_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "general_condition_value_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (general_condition_value_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress guard as the parameter loop. It stops when an iteration succeeds without
      // moving the offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "general_condition_value_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
