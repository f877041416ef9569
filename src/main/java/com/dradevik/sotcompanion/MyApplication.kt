/*
 * Sets up the whole process when it starts. On creation it empties the files subdirectory and
 * blanks three stored entries if the update detector's callback reports true. It then gives Remote
 * Config a one-hour minimum fetch interval, logs the messaging token, subscribes to the clear_data
 * topic and calls loadIslandMap. It also registers itself with the process lifecycle, so each
 * return to the foreground builds and connects a fresh billing client. Once connected,
 * subscriptions are queried first and only an empty result falls through to one-time products.
 * Either path ends by storing the purchase flag and broadcasting it.
 */
package com.dradevik.sotcompanion

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ktx.messaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.io.File

/**
 * Serves as the purchases listener for each billing client it builds, and as the observer
 * registered with ProcessLifecycleOwner.
 */
class MyApplication : Application(), PurchasesUpdatedListener, LifecycleObserver {
    /**
     * Replaced by a new client on every foreground start; the query methods use whichever client
     * is current and do nothing while it is null or not ready.
     */
    var mBillingClient: BillingClient? = null

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var remoteConfig: FirebaseRemoteConfig

        /**
         * Has no assignment in this class, so it must be set elsewhere before any read or it
         * throws.
         */
        lateinit var islandMap: HashMap<String, ArrayList<PinData>>
    }

    override fun attachBaseContext(base: Context?) {
        // Passes the base context and LocaleHelper's stored language to LocaleHelper.onAttach,
        // then attaches the returned context in place of the original; base is asserted non-null.
        val newBase = LocaleHelper.onAttach(base!!, LocaleHelper.getLanguage(base))
        super.attachBaseContext(newBase)
    }

    override fun onCreate() {
        super.onCreate()

        //check if the app has been updated
        val sharedPreferences = getSharedPreferences("SHARED_PREF", MODE_PRIVATE)
        // The wipe depends only on the callback's flag; with false nothing is deleted or reset.
        UpdateDetector(applicationContext).doOnUpdate {
            if (it) {
                //clear the data if the app has been just updated to a new version
                val myDir = File(filesDir, "files")
                if (myDir.exists()) {
                    myDir.listFiles()?.forEach { file ->
                        file.delete()
                    }
                    Log.d("Notification", "Data Cleared... Size list : " + myDir.listFiles().size)
                    val editor = sharedPreferences.edit()
                    // One editor carries all three values, and each put is applied on its own.
                    editor.putString("SHARED_MARKER_FILE", "").apply()
                    editor.putString("SHARED_ISLAND_FILE", "").apply()
                    editor.putString("SHARED_TRADE_ROUTE_FILE", "").apply()
                }
            }
        }


        //Set up remote config
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Remote Config will not refetch more often than once per 3600 seconds, which is one
            // hour.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)


        //Check fire base token
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            // A failed token request is not logged or retried.
            if (it.isSuccessful) {
                Log.d("Firebase", "Firebase Token received")
                Log.d("Firebase", "Firebase Token result is : $it")
            }
        }


        //Subscribe to clear_data topic
        Firebase.messaging.subscribeToTopic("clear_data").addOnCompleteListener { task ->
            Log.d("clear_data", "Subscribed to clear_data : ${task.isSuccessful}")
        }

        loadIslandMap(applicationContext)

        // Checks purchases each time the app comes to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * ON_START of the process lifecycle fires on the first launch and again each time the app
     * returns from the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        setupBillingClient()
    }

    fun setupBillingClient() {
        // Each call overwrites the field with a new client that reports purchase updates to this
        // class.
        mBillingClient = BillingClient.newBuilder(applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK setup leads to querying; any other response leaves the stored
                // purchase status as it was.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchasedSubscription()
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    private fun queryPurchasedSubscription() {
        mBillingClient?.let {
            // Without this check, a query would be made before the connection is up.
            if (it.isReady) {
                it.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                        .build()
                ) { _, list ->
                    Log.d("MyTag", "queryPurchasedSubscriptionList: $list")
                    // The billing result is ignored and only the list counts. For example, one
                    // active subscription leads to markPurchased, while zero falls through to
                    // queryPurchasedInApp.
                    if (list.isNotEmpty()) {
                        markPurchased()
                    } else {
                        queryPurchasedInApp()
                    }
                }
            }
        }
    }

    private fun queryPurchasedInApp() {
        mBillingClient?.let {
            if (it.isReady) {
                it.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                        .build()
                ) { _, list ->
                    Log.d("MyTag", "queryPurchasedInAppList: $list ")
                    // Reached only after the subscription list came back empty, so an empty list
                    // here means neither product type has a purchase.
                    if (list.isNotEmpty()) {
                        markPurchased()
                    } else {
                        markUnPurchased()
                    }
                }
            }
        }
    }

    private fun markPurchased() {
        // Stores the flag through setPurchaseStatus first, then broadcasts the same value.
        setPurchaseStatus(applicationContext, true)
        sendBroadcastPurchased(true)
    }

    private fun markUnPurchased() {
        setPurchaseStatus(applicationContext, false)
        sendBroadcastPurchased(false)
    }

    private fun sendBroadcastPurchased(purchase: Boolean) {
        // Receivers must register for this exact action string; the Boolean is sent under
        // PURCHASE_DONE.
        val intent = Intent("PURCHASE_BROADCASt")
        intent.putExtra("PURCHASE_DONE", purchase)
        applicationContext.sendBroadcast(intent)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

    }

    /**
     * Mutable layout settings held in memory for the life of the process; this class does not
     * persist them.
     */
    var gridCountIslandFinder = 1
    var imageMultiplierIslandFinder = 2.0F

    var gridLayoutShopPreview = 1
    var imageMultiplierShopPreview = 2.0F
}
