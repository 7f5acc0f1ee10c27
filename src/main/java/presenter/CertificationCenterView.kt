package presenter

import com.vellavo.photopicker.base.LoadingView

/** The certification center as its presenter reports to it. */
interface CertificationCenterView : LoadingView {
    /** The recorded intro could not be uploaded or saved; the row keeps its status. */
    fun onRecordingFinished()

    /** The intro audio was saved: the cached user now has it under review (status 2). */
    fun onIntroAudioStatusChanged()
}
