package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE;

public class OraDdlParsing {

  // SECUREFILE | BASICFILE
  private static boolean partitioning_storage_option_5_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_storage_option_5_4_0")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SECUREFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_BASICFILE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [datafile_spec_clause] tablespace_option*
  static boolean permanent_tablespace_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permanent_tablespace_tail")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parts are optional and always return true, so this succeeds on empty input and the
    // rollback only fires when a recursion guard trips.
    result_ = permanent_tablespace_tail_0(builder_, level_ + 1);
    result_ = result_ && permanent_tablespace_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean permanent_tablespace_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permanent_tablespace_tail_0")) return false;

    datafile_spec_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean permanent_tablespace_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permanent_tablespace_tail_1")) return false;

    int offset_ = builder_.getCurrentOffset();
    while (tablespace_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // A tablespace_option that matched without consuming anything would loop forever, so the
      // loop stops once the offset stays the same.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "permanent_tablespace_tail_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * PCTFREE      NUMBER
   * PCTUSED      NUMBER
   * INITRANS     NUMBER
   * MAXTRANS     NUMBER
   * storage_clause
   */
  static boolean physical_attribute(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_attribute")) return false;
    boolean result_ = false;

    // Ordered choice: the first alternative that matches wins, and the rest are not tried.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = physical_attribute_0(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_1(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_2(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_3(builder_, level_ + 1);
    if (!result_) result_ = storage_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_attribute_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_attribute_0")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PCTFREE);
    // The keyword alone is not enough. Without a following number the keyword is un-consumed and
    // the next alternative is tried.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_attribute_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_attribute_1")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PCTUSED);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_attribute_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_attribute_2")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INITRANS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_attribute_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_attribute_3")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXTRANS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * deferred_segment_creation |
   * segment_attribute_clause |
   * table_compression |
   * ORGANIZATION ( HEAP ... | INDEX ... | EXTERNAL ... ) |
   * CLUSTER cluster_reference column_list
   */
  static boolean physical_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first match is kept. segment_attribute_clause
    // is tried before table_compression.
    result_ = deferred_segment_creation(builder_, level_ + 1);
    if (!result_) result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3(builder_, level_ + 1);
    if (!result_) result_ = physical_property_4(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }


  private static boolean physical_property_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, ORA_ORGANIZATION);
    // ORGANIZATION must be followed by HEAP, INDEX or EXTERNAL. Otherwise the ORGANIZATION token
    // is rolled back too.
    result_ = result_ && physical_property_3_1(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_property_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = physical_property_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3_1_2(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_property_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, ORA_HEAP);
    // Both tails are optional, so a bare ORGANIZATION HEAP is accepted.
    result_ = result_ && physical_property_3_1_0_1(builder_, level_ + 1);
    result_ = result_ && physical_property_3_1_0_2(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_property_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_0_1")) return false;

    // segment_attribute_clause*
    int offset_ = builder_.getCurrentOffset();
    // Stops when an iteration consumes nothing, which guards against an empty match repeating
    // forever.
    while (segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "physical_property_3_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean physical_property_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_0_2")) return false;

    table_compression(builder_, level_ + 1);
    return true;
  }

  private static boolean physical_property_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, ORA_INDEX);
    // As with HEAP, both tails are optional, so ORGANIZATION INDEX alone is accepted.
    result_ = result_ && physical_property_3_1_1_1(builder_, level_ + 1);
    result_ = result_ && physical_property_3_1_1_2(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_property_3_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_1_1")) return false;

    // segment_attribute_clause*
    int offset_ = builder_.getCurrentOffset();
    while (segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "physical_property_3_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean physical_property_3_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_1_2")) return false;

    index_org_table_clause_part(builder_, level_ + 1);
    return true;
  }

  private static boolean physical_property_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, ORA_EXTERNAL);
    // Unlike HEAP and INDEX, EXTERNAL needs external_table_clause to match, or the whole
    // ORGANIZATION branch fails.
    result_ = result_ && external_table_clause(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_property_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    // CLUSTER needs both a cluster reference and a column list. A missing part rewinds to before
    // CLUSTER.
    result_ = consumeToken(builder_, ORA_CLUSTER);
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_CLUSTER_REFERENCE);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  static boolean pragma_flag(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_flag")) return false;
    boolean result_ = false;

    // Exactly one of the five flag tokens is consumed. Since each attempt is a single token, the
    // rollback only undoes the empty mark.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RNDS);
    if (!result_) result_ = consumeToken(builder_, ORA_WNDS);
    if (!result_) result_ = consumeToken(builder_, ORA_RNPS);
    if (!result_) result_ = consumeToken(builder_, ORA_WNPS);
    if (!result_) result_ = consumeToken(builder_, ORA_TRUST);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * constraint_name PRIMARY KEY column_list_as_ref_list [constraint_state]
   */
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // Quick exit before any marker is made, since only CONSTRAINT or PRIMARY can start this rule.
    // replaceVariants is evaluated last, so it runs only when neither token is next.
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_PRIMARY)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, ORA_PRIMARY, ORA_KEY);
    // The rule is pinned once the constraint name and PRIMARY KEY have matched. After that it
    // never rolls back: the node is completed even if later parts fail, and the method returns
    // true.
    pinned_ = result_;
    // report_error_ keeps a missing column list from undoing the pin. It is skipped entirely when
    // the head failed, because pinned_ is then false.
    result_ = result_ && report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so constraint_state is still attempted after a bad
    // column list. That lets a trailing ENABLE/DISABLE-style state be consumed rather than left as
    // stray tokens.
    result_ = pinned_ && primary_key_definition_4(builder_, level_ + 1) && result_;
    // Rolls back only when nothing was pinned, so a partial PRIMARY KEY clause still yields an
    // ORA_PRIMARY_KEY_DEFINITION node for error highlighting.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_PRIMARY_KEY_DEFINITION);
    }
    // The section must be exited on every path, success or failure, to stay balanced with the
    // enter call above.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [constraint_state]
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  /**
   * PROCEDURE reference [parameter_list] is_as (call_spec | procedure_body)
   */
  static boolean proc_decl_in_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proc_decl_in_type")) return false;
    // The token check avoids creating a marker when PROCEDURE is absent. Unlike procedure_spec
    // this rule is not pinned, so any later failure rewinds to before PROCEDURE.
    if (!nextTokenIs(builder_, ORA_PROCEDURE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, ORA_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    result_ = result_ && proc_decl_in_type_2(builder_, level_ + 1);
    result_ = result_ && is_as(builder_, level_ + 1);
    // Ordered choice: call_spec is tried before procedure_body, and the first one that matches
    // wins.
    result_ = result_ && proc_decl_in_type_4(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean proc_decl_in_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proc_decl_in_type_2")) return false;

    OraPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  private static boolean proc_decl_in_type_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proc_decl_in_type_4")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraPlParsing.call_spec(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.procedure_body(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // identifier data_type (',' identifier data_type)*
  static boolean procedure_prototype(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_prototype")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    // At least one identifier/data_type pair is required. Further pairs are each introduced by a
    // comma.
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && procedure_prototype_2(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean procedure_prototype_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_prototype_2")) return false;

    int offset_ = builder_.getCurrentOffset();
    // Zero or more extra pairs. The loop ends once a pair fails or consumes nothing.
    while (procedure_prototype_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "procedure_prototype_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' identifier data_type
  private static boolean procedure_prototype_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_prototype_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    // A comma not followed by a full identifier and data_type is rolled back, leaving the comma
    // for the caller to handle.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PROCEDURE reference [parameter_list] [is_as call_spec]
   */
  public static boolean procedure_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_spec")) return false;
    if (!nextTokenIs(builder_, ORA_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    // Pinned after PROCEDURE and its name. From here on a broken parameter list or call spec still
    // produces an ORA_PROCEDURE_DEFINITION node instead of backtracking.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, procedure_spec_2(builder_, level_ + 1));
    // The optional call spec is tried before result_ is checked, so it is still parsed after an
    // earlier error.
    result_ = pinned_ && procedure_spec_3(builder_, level_ + 1) && result_;

    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_PROCEDURE_DEFINITION);
    }

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [parameter_list]
  private static boolean procedure_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_spec_2")) return false;

    OraPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  // [is_as call_spec]
  private static boolean procedure_spec_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_spec_3")) return false;

    // The result is ignored on purpose, since the clause is optional. On failure
    // procedure_spec_3_0 has already rewound, so a lone IS/AS is left unconsumed.
    procedure_spec_3_0(builder_, level_ + 1);
    return true;
  }

  // is_as call_spec
  private static boolean procedure_spec_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_spec_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = is_as(builder_, level_ + 1);
    // IS or AS counts only when a call spec follows it.
    result_ = result_ && OraPlParsing.call_spec(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }
}
