/*
 * A thin entry point that hands the logout straight to UserSession.
 */
package app.session

import android.content.Context

/**
 * The user's logout from the settings screen: the session is torn down by [UserSession.logout],
 * whose DELETE ModifyEvent takes the main screen back to sign-in.
 */
object LogoutHelper {

    fun logout(context: Context?) {
        UserSession.logout()
    }
}
