package app.util

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.StringUtils
import com.vellavo.sx.R

/**
 * Decode the string: a char with code <= 60 closes the current group, every other char
 * becomes a bit (1 if its code is <= 95, else 0); the bits are then binary-decoded.
 *
 * @receiver encoded string
 * @return decoded string
 */
fun String.decodeBinaryString(): String {
    val list = mutableListOf<MutableList<Boolean>>()
    var items = mutableListOf<Boolean>()
    for (char in this) {
        val code = char.code
        // Codes up to 60 close a group; of the rest, codes up to 95 give bit 1 and higher codes
        // give 0. For example, 'A' (65) gives 1, 'a' (97) gives 0 and '<' (60) separates groups.
        if (code - 60 <= 0) {
            list += items
            items = mutableListOf()
            continue
        }
        val boolean = code - 95 <= 0
        items.add(boolean)
    }
    // The last group has no closing char, so it is added here; when the string ends in a separator
    // it is empty and its trailing space is trimmed.
    list += items // last item
    return EncodeUtils.binaryDecode(list.joinBinaryBits())
}

/**
 * 将二维布尔列表转化为以空格分隔的'0'/'1'字符串
 *
 * @return 去掉首尾空白的二进制字符串
 */
private fun List<MutableList<Boolean>>.joinBinaryBits(): String {
    val builder = StringBuilder()
    for (group in this) {
        for (bit in group) builder.append(if (bit) 1 else 0) // convert boolean to num String
        builder.append(" ") // add ' ' to separate
    }
    // For example, groups [true, false] and [true] give "10 1".
    return builder.toString().trim()
}

/**
 * Binary-decode the string resource
 */
fun getConfigText(): String {
    return EncodeUtils.binaryDecode(StringUtils.getString(R.string.CONFIG_TEXT))
}

fun buildKeyChars(x: Int, y: Char): String {
    val first = x - 9
    val second = Char(x + 20)
    return buildString {
        append(Char(first))
        append(second)
        append(Char(y.code + 10))
        append(Char(x - 12))
    }
}

/**
 * Decode the string resource to bytes and then with [decodeBinaryString]
 */
fun loadDecodedKey() = EncodeUtils.base64Decode(StringUtils.getString(R.string.SERVER_KEY))?.let { String(it).decodeBinaryString() }

/**
 * Returns the decoded string resource followed by the given input.
 */
fun String?.appendDecodedSuffix() = EncodeUtils.base64Decode(StringUtils.getString(R.string.SERVER_KEY0))?.let { String(it).decodeBinaryString() + this }

/**
 * Returns the cipher transformation
 *
 * @return The cipher transformation as a string
 */
fun getCipherTransformation(): String = "AES/CBC/PKCS7Padding"
