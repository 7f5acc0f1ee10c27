/*
 * Centered popup that asks the user to certify their avatar: it shows the session user's avatar,
 * closes on the close icon, and routes the certify button by the avatar's review state.
 */
package com.vellavo.sx.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PersonCertificationBinding
import com.vellavo.sx.ui.mine.certification.head.CertificationPhotoActivity
import com.vellavo.sx.ui.mine.certification.head.CertificationResultActivity
import app.session.UserSession
import app.util.loadAvatarImage
import app.util.setNotFastClickListener

class PersonCertificationPopup(context: Context) : BaseCenterPopup<PersonCertificationBinding>(context) {

    override fun initBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): PersonCertificationBinding {
        return PersonCertificationBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun initPopup() {
        mBinding?.ivClose?.setNotFastClickListener {
            dismiss()
        }

        mBinding?.ivAvatar?.apply {
            loadAvatarImage(UserSession.avatar)
        }

        mBinding?.tvCertify?.setNotFastClickListener {
            // A null user fails the == true check and goes to the photo page. A passed avatar
            // opens the result page with its URL, or with an empty string if that is null. The
            // popup stays open either way.
            if (UserSession.user?.isAvatarPass() == true)  {
                val avatar = UserSession.user?.avatar ?: ""
                CertificationResultActivity.start(
                    context,
                    avatar
                )
            } else {
                CertificationPhotoActivity.start(context)
            }
        }
    }
}
