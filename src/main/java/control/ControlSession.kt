package control

import params.BaseParams
import faceunity.entity.ControlBundle

/**
 * Adds nothing to BaseParams and only binds it to a ControlBundle.
 */
class ControlSession(controlBundle: ControlBundle) :
    BaseParams(controlBundle)
