/*
 * Polls the storm API, keeps the latest response in LiveData and feeds mapped prediction data to a
 * list adapter. Construction starts the first fetch. Each successful response schedules the next
 * fetch for the server's next step start, so polling goes on until a request fails or throws. The
 * inherited loading flag is raised at the start of each fetch and cleared when it ends.
 */
package com.dradevik.sotcompanion.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dradevik.sotcompanion.StormModel
import com.dradevik.sotcompanion.adapters.StormAdapter
import com.dradevik.sotcompanion.remote.RetrofitClient
import com.dradevik.sotcompanion.storm.MapStorm
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.awaitResponse

class StormViewModel : LoadingViewModel() {
    private val _data = MutableLiveData<StormModel?>()
    val data: LiveData<StormModel?> = _data
    private var isLoadingSet = false
    // The polling coroutine. A new fetch replaces it, so only one loop runs.
    private var fetchJob: Job? = null

    // Fetches only when no data has been loaded yet and no fetch is under way
    fun checkApi() {
        if(_data.value == null && !isLoadingSet) {
            fetchItems()
        }
    }

    fun fetchItems() {
        // Set isLoading to true here
        if (!isLoadingSet) {
            setLoading(true)
            isLoadingSet = true
        }

        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            try {
                val call = RetrofitClient.api.getData()
                val response = call.awaitResponse()
                if (response.isSuccessful) {
                    setLoading(false)
                    isLoadingSet = false

                    _data.value = response.body()
                    // The adapter gets a new list only when body, result and prediction are all
                    // non-null, and the mapping uses the current time.
                    data.value?.let { stormData ->
                        stormData.result?.let { resultData ->
                            resultData.prediction?.let { predictionData ->
                                val mappedData = MapStorm.updateStormTracker(predictionData, System.currentTimeMillis())
                                stormAdapter.submitList(mappedData)
                            }
                        }
                    }

                    val body = response.body()
                    Log.d("MyTag", "onResponse: Success: ${body?.result.toString()}")

                    // nextStepStartAt is compared with System.currentTimeMillis, so it is read as
                    // epoch milliseconds; a value 30,000 ahead of now waits 30 seconds.
                    val nextCallTime = body?.result?.stormPositionData?.nextStepStartAt ?: 0L
                    // A step start already in the past, or missing (0), fetches again at once.
                    val delayTime = (nextCallTime - System.currentTimeMillis()).coerceAtLeast(0L)
                    Log.d("Mytag", "onResponse: Next call in $delayTime ms")

                    // Suspend execution for delayTime milliseconds
                    delay(delayTime)
                    // Calling fetchItems from inside this coroutine cancels it and launches the
                    // next loop, so return@launch follows straight after.
                    fetchItems()

                    return@launch
                } else {
                    // A failed status or an exception schedules no further fetch, so polling stops
                    // until fetchItems or checkApi is called again.
                    setLoading(false)
                    isLoadingSet = false

                    Log.d("MyTag", "Error: ${response.message()}")
                }
            } catch (e: Exception) {
                setLoading(false)
                isLoadingSet = false

                Log.e("MyTag", "Exception: ${e.message}")
            } finally {
                setLoading(false)
                isLoadingSet = false

            }
        }
    }

    /**
     * Declared above init so it already exists when the constructor's first fetch submits a list.
     */
    val stormAdapter = StormAdapter()

    init {
        setLoading(false)
        fetchItems()
    }
}
