/*
 * Holds login ids, tokens and status; refresh updates them in place from another AuthInfo.
 */
package com.vellavo.chat.entity

class AuthInfo(
    var userId: Int?,
    var token: String?,
    var tokenIM: String?,
    var status: Int,
    var tencent_id: String?
) {
    fun refresh(auth: AuthInfo) {
        status = auth.status
        // Null fields in auth leave the current values untouched.
        auth.userId?.let { userId = it }
        auth.token?.let { token = it }
        auth.tokenIM?.let { tokenIM = it }
        auth.tencent_id?.let { tencent_id = it }
    }
}
