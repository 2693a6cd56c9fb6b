/*
 * Describes one project entry; all nine fields are non-null strings, including the treatment state
 * and time.
 */
package com.mivevio.live.data.bean

data class ProjectListBean(
    val id: String,
    val live_member_is_auth: String,
    val project_desc: String,
    val project_id: String,
    val project_image: String,
    val project_title: String,
    val treatment_remark: String,
    val treatment_state: String,
    val treatment_time: String
)
