/*
 * Builds the custom face configuration that chat init loads. It has three groups, each paged five
 * columns by two rows, with every face 55 dp wide and high and its asset path in a folder named
 * after the group ID.
 */
package chat

import app.util.dpToPx
import com.vellavo.sx.ShixinApplication
import com.tencent.qcloud.tim.uikit.component.face.CustomFace
import com.tencent.qcloud.tim.uikit.component.face.CustomFaceGroup
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig

object FaceConfigBuilder {
	private fun buildFaceGroup(groupId: Int, maxIndex: Int, prefix: String): CustomFaceGroup {
		val customFaceGroup = CustomFaceGroup()
		val dpToPx = ShixinApplication.Companion.getInstance().dpToPx(55)
		customFaceGroup.setPageColumnCount(5)
		customFaceGroup.setPageRowCount(2)
		customFaceGroup.setFaceGroupId(groupId)
		customFaceGroup.setFaceIconPath("" + groupId)
		customFaceGroup.setFaceIconName(groupId.toString())
		// Faces run from 0 through maxIndex inclusive, and a negative maxIndex leaves the group
		// empty.
		if (maxIndex >= 0) {
			var index = 0
			while (true) {
				val customFace = CustomFace()
				var str = "" + index
				// Single digits get a leading zero, so 7 becomes 07 while 12 stays 12.
				if (index < 10) {
					str = "0" + index
				}
				customFace.setAssetPath("" + groupId + "/" + prefix + str + "@2x.png")
				customFace.setFaceName(prefix + str + "")
				customFace.setFaceWidth(dpToPx)
				customFace.setFaceHeight(dpToPx)
				customFaceGroup.addCustomFace(customFace)
				if (index == maxIndex) {
					break
				}
				index++
			}
		}
		return customFaceGroup
	}

	fun buildConfig(): CustomFaceConfig {
		val customFaceConfig = CustomFaceConfig()
		// Because maxIndex is inclusive, the three groups hold 18, 16 and 17 faces.
		customFaceConfig.addFaceGroup(buildFaceGroup(1, 17, ""))
		customFaceConfig.addFaceGroup(buildFaceGroup(2, 15, ""))
		customFaceConfig.addFaceGroup(buildFaceGroup(3, 16, ""))
		return customFaceConfig
	}
}
