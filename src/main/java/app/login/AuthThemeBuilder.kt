/*
 * Turns AuthThemeParams into the one-key login page theme: a fixed layout whose button image,
 * checkbox images, agreement links and custom view come from the caller.
 */
package app.login

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import android.graphics.Color

object AuthThemeBuilder {
  fun createConfig(param: AuthThemeParams): ShanYanUIConfig {
    val builder = ShanYanUIConfig.Builder()
    builder.setFitsSystemWindows(false).setAuthNavHidden(true).setNavReturnImgHidden(true)
      .setLogoHidden(true).setSloganHidden(true)
      .setNumberColor(0xff222222.toInt()).setNumFieldOffsetBottomY(if (param.compact) 210 else 242).setNumberBold(true).setNumberSize(20)
      .setLogBtnText("本机号码一键登录").setLogBtnTextColor(Color.WHITE).setLogBtnImgPath(param.logBtnImage)
      .setLogBtnOffsetBottomY(if (param.compact) 140 else 172).setLogBtnTextSize(16).setLogBtnTextBold(true)
      .setLogBtnWidth(295).setLogBtnHeight(50).setCheckBoxHidden(false)
      .setUncheckedImgPath(param.uncheckedImage).setCheckedImgPath(param.checkedImage).setPrivacyState(false).setCheckBoxMargin(10, 0, 0, 10)
      .setcheckBoxOffsetXY(10, 5).setCheckBoxWH(16, 16)
      .setPrivacyTextSize(12).setPrivacyOffsetBottomY(if (param.compact) 48 else 80).setPrivacyOffsetGravityLeft(false).setAppPrivacyColor(0x4c222222, 0xff222222.toInt())
      .setAppPrivacyOne("用户协议", param.url1).setAppPrivacyTwo("隐私政策", param.url2)
      .setPrivacySmhHidden(true)
      .setOperatorPrivacyAtLast(true).setPrivacyText("我已阅读并同意", "、", "、", "、", "").setCheckBoxTipDisable(true)
      .addCustomView(param.customView, false, false, null)
    return builder.build()
  }
}
