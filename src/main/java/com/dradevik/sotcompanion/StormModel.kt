/*
 * Describes the storm JSON response for Gson: a top-level error value and a result that holds a
 * path of number arrays, a list of predictions and the storm's position timing data. Each field is
 * bound to its JSON key by @SerializedName.
 */
package com.dradevik.sotcompanion

import com.google.gson.annotations.SerializedName

/**
 * error is typed Any, so Gson fills it with whatever JSON value arrives, such as a map, list,
 * string, number or boolean.
 */
data class StormModel(
    @SerializedName("error")
    val error: Any,
    @SerializedName("result")
    val result: Result
) {
    data class Result(
        @SerializedName("path")
        val path: List<List<Double>>,
        @SerializedName("prediction")
        val prediction: List<Prediction>,
        @SerializedName("stormPositionData")
        val stormPositionData: StormPositionData
    ) {
        /**
         * Only index and sunkenKingdom are non-nullable. The other fields are nullable, so a
         * prediction that lacks those keys still parses. The JSON key sunken_kingdom maps to
         * sunkenKingdom.
         */
        data class Prediction(
            @SerializedName("coordinates")
            val coordinates: String?,
            @SerializedName("directionEnd")
            val directionEnd: String?,
            @SerializedName("directionStart")
            val directionStart: String?,
            @SerializedName("index")
            val index: Int,
            @SerializedName("name")
            val name: String?,
            @SerializedName("region")
            val region: String?,
            @SerializedName("stormEnd")
            val stormEnd: Long?,
            @SerializedName("stormStart")
            val stormStart: Long?,
            @SerializedName("sunken_kingdom")
            val sunkenKingdom: Boolean
        )

        /**
         * Step counts and durations are plain Int, and timestamps are Long. Nothing here converts
         * or checks their units.
         */
        data class StormPositionData(
            @SerializedName("currentStep")
            val currentStep: Int,
            @SerializedName("currentStepStartedAt")
            val currentStepStartedAt: Long,
            @SerializedName("currentStepTime")
            val currentStepTime: Int,
            @SerializedName("nextStepStartAt")
            val nextStepStartAt: Long,
            @SerializedName("oneStepDuration")
            val oneStepDuration: Int,
            @SerializedName("oneStepPoints")
            val oneStepPoints: Int
        )
    }
}
