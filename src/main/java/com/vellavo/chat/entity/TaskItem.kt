/*
 * Describes a task with coin and integration rewards, completed-of-total progress, and a mutable
 * status.
 */
package com.vellavo.chat.entity

class TaskItem(
    val task_id: String = "",
    val task_type: Int = 0,
    val title: String = "",
    val content: String = "",
    val coin: Int? = null,
    val integration: Double? = null,
    var status: Int = 0,
    val total: Int = 0,
    val completed: Int = 0,
    val icon: String? = null,
)
