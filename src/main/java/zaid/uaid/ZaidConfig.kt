/*
 * Immutable settings pairing a UaidConfig with a feature-V2 flag, default off.
 */
package zaid.uaid

import deviceid.UaidConfig

data class ZaidConfig(
    val uaidConfig: UaidConfig = UaidConfig(),
    val enableFeatureV2: Boolean = false
)
