package app.chat

import com.google.gson.annotations.SerializedName

/**
 * The cloudCustomData JSON of a charged message: the sender writes it (ChatPresenter), the peer's
 * ChatAdapter reads it back to show the points the message earned it ("+N积分").
 * amount is the coin cost (a magnitude), integral the peer's receipt points, type "greet" for a
 * greeting and "" otherwise.
 */
data class CloudCustomData(
    val amount: Int = 0,
    @SerializedName("integral")
    val integral: Float = 0f,
    val type: String = ""
)
