/*
 * Groups a user's interest tags into six categories. Each category may be null and defaults to an
 * empty list.
 */
package com.vellavo.chat.entity

class UserInterests(
    val food: ArrayList<Tag>? = arrayListOf<Tag>(),
    val movie: ArrayList<Tag>? = arrayListOf<Tag>(),
    val music: ArrayList<Tag>? = arrayListOf<Tag>(),
    val pastime: ArrayList<Tag>? = arrayListOf<Tag>(),
    val sport: ArrayList<Tag>? = arrayListOf<Tag>(),
    val travel: ArrayList<Tag>? = arrayListOf<Tag>()
){

    /**
     * Returns true only when every category is null or empty. A single tag in any list makes it
     * false.
     */
    fun isALlNull(): Boolean{
        return food.isNullOrEmpty() && movie.isNullOrEmpty() && music.isNullOrEmpty() && pastime.isNullOrEmpty()
                && sport.isNullOrEmpty() && travel.isNullOrEmpty()
    }
}
