// Stand-in for the ads library's AdmobApi: calls no server; ad ids come from the JSON array
// ({"name", "ads_id"} objects) that AsyncSplash.init received.
package com.welvora.library.ads.admob

import org.json.JSONArray

class AdmobApi private constructor() {
    private val idsByName = mutableMapOf<String, MutableList<String>>()

    /** The ads_id values listed under [name], in JSON order; empty when none. */
    fun getListIDByName(name: String): MutableList<String> =
        idsByName[name]?.toMutableList() ?: mutableListOf()

    internal fun setListIds(json: String) {
        idsByName.clear()
        val array = JSONArray(json)
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            idsByName.getOrPut(item.optString("name")) { mutableListOf() }.add(item.optString("ads_id"))
        }
    }

    companion object {
        private val instance = AdmobApi()

        @JvmStatic
        fun getInstance(): AdmobApi = instance
    }
}
