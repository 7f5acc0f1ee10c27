/*
 * Splits tasks into newer_task and daily_task lists, each defaulting to an empty list.
 */
package com.vellavo.chat.entity

import com.google.gson.annotations.SerializedName

class TaskGroup {
    @SerializedName("newer_task") val newTask: List<TaskItem> = emptyList()
    @SerializedName("daily_task") val dayTask: List<TaskItem> = emptyList()
}
