/*
 * Parses a JSON array of Request entries and stores each entry's apply value under its name
 * through SharePrefRemote, and reads a stored value back by name. An empty string is skipped, and
 * malformed JSON is only logged; parsing fails before the loop, so no entry from that call is
 * stored.
 */
package com.renviria.detectorapp.detectorapp.remote_update

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class JsonRemoteUtilsKotlin {
    companion object{
        private const val TAG = "xxxxx"
        fun jsonToMap(jsonString: String, context: Context) {
            if (jsonString.isNotEmpty()) {
                val gson = Gson()
                try {
                    // Entries without an apply field keep the default "1" from Request.
                    val items = gson.fromJson(jsonString, Array<Request>::class.java)!!
                    val itemList = items.toList()
                    Log.e(TAG, "jsonToMap: $itemList")
                    itemList.forEach { item ->
                        SharePrefRemote.set_config_string(
                            context,
                            item.name,
                            item.apply
                        )
                        Log.e(TAG, "item.apply: ${item.apply}")


                    }

                } catch (e: JsonSyntaxException) {
                    Log.e(TAG, "Error parsing JSON: ${e.message}")
                }
            }

        }

        fun checkRemote(name: String, context: Context): String {
            Log.d(TAG, "check: ${SharePrefRemote.get_config_string(context, name)}")
            return SharePrefRemote.get_config_string(context, name)
        }
    }

}
