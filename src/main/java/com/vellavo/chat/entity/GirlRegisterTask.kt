/*
 * Holds a task id and a subsidy amount; both may be null.
 */
package com.vellavo.chat.entity

data class GirlRegisterTask(val taskId: String?, val subsidy: Double?)
