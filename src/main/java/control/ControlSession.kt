/*
 * Passes a ControlBundle straight to BaseParams and adds nothing of its own.
 */
package control

import app.base.BaseParams
import faceunity.entity.ControlBundle

class ControlSession(controlBundle: ControlBundle) :
    BaseParams(controlBundle)
