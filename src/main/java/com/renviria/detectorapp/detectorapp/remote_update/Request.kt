/*
 * Holds one element of the array that jsonToMap parses; fields absent from the JSON keep these
 * defaults.
 */
package com.renviria.detectorapp.detectorapp.remote_update

import com.google.gson.annotations.SerializedName

data class Request(

    @SerializedName("name")
    var name: String = "",

    @SerializedName("desc")
    var desc: String = "",

    @SerializedName("date")
    var date: String = "",

    @SerializedName("apply")
    var apply: String = "1"

)
