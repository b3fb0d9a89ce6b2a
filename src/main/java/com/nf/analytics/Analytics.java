/*
 * Collects analytics name strings in an annotation type. With SOURCE retention the annotation
 * itself is dropped at compile time, while its string fields are compile-time constants that
 * callers read like interface constants.
 */
package com.nf.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Analytics {

    /**
     * The e_ constants hold library names with an nf_ prefix; d_name holds nf_name.
     */
    String e_google_games_lib = "nf_google_games_lib";

    String e_admob_lib = "nf_admob_lib";

    String e_flat_lib = "nf_flat_lib";

    String e_tp_lib = "nf_tp_lib";

    String e_max_lib = "nf_max_lib";

    String d_name = "nf_name";

    String v_login_success = "login_success";

    /**
     * The v_ values are grouped by the prefixes int, b, nb and rv, each with show, load success
     * and load fail forms; int also has request.
     */
    String v_int_show = "int_show";

    String v_int_load_success = "int_load_success";

    String v_int_request = "int_request";

    String v_b_show = "b_show";

    String v_b_load_success = "b_load_success";
    String v_nb_show = "nb_show";

    String v_nb_load_success = "nb_load_success";
    String v_rv_show = "rv_show";

    String v_rv_load_success = "rv_load_success";
    String v_rv_load_fail = "rv_load_fail";

    String v_int_load_fail = "int_load_fail";


    String v_b_load_fail = "b_load_fail";
    String v_nb_load_fail = "nb_load_fail";
    String v_board_success = "board_success";
    String v_board_fail = "board_fail";
    String v_submit_success = "submit_success";
    String v_submit_fail = "submit_fail";
}
