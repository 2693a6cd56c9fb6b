/*
 * Holds one page of ProjectListBean items along with paging fields and a state value.
 */
package com.mivevio.live.data.bean

data class ProjectBean(val curpage: Int, val hasmore: Boolean, val list: List<ProjectListBean>, val page_total: Int, val state: Int)
