/*
 * Builds the settings screen: a plan-voyage switch, a language picker, notification and link text,
 * and a subscription that removes ads. onViewCreated wires every control and reads the saved
 * purchase flag, which decides whether a BillingClient is created at all. Language changes travel
 * as a LOCALE_CHANGED broadcast that this fragment also receives, so its text is refreshed from
 * resources in the new locale. Purchases go initPurchase, then the billing flow, then
 * onPurchasesUpdated, which acknowledges each completed purchase and calls markPurchased. Voyage
 * changes are sent as LIST_UPDATED broadcasts for other parts of the app.
 */
package com.dradevik.sotcompanion.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.dradevik.sotcompanion.LocaleHelper
import com.dradevik.sotcompanion.MainActivity
import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.databinding.FragmentSettingsBinding
import com.dradevik.sotcompanion.getPlanVoyage
import com.dradevik.sotcompanion.getPurchaseStatus
import com.dradevik.sotcompanion.setPlanVoyage
import com.dradevik.sotcompanion.setPurchaseStatus

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsFragment : Fragment(), PurchasesUpdatedListener {

    lateinit var spinner: Spinner
    lateinit var binding: FragmentSettingsBinding
    /**
     * Stays null when the saved purchase flag is already true, because setupBillingClient is then
     * never called; initPurchase dereferences it with !!.
     */
    private var mBillingClient: BillingClient? = null
    /**
     * Copy of the stored purchase flag, read once in onViewCreated.
     */
    var purchaseStatuse = false
    lateinit var removeAdLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        view?.let { initialize(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         initialize(view)
        // The !! turns a missing context into a crash rather than a default of false.
        purchaseStatuse = context?.let { getPurchaseStatus(it) }!!
        // A buyer never gets a billing connection, and the remove-ads row is hidden. Anyone else
        // gets a client so that initPurchase can later find it ready.
        if (!purchaseStatuse) setupBillingClient() else binding.removeAdsRL.visibility= View.GONE

        // The new state is saved every time. Only switching it off also broadcasts a voyage clear.
        binding.switchPlanVoyage.setOnCheckedChangeListener { _, isChecked ->
            context?.let {
                setPlanVoyage(it, isChecked)
                if (!isChecked){
                    sendBroadCast(true)
                }
            }
        }
        binding.clearVoyageTV.setOnClickListener {
            sendBroadCast(true)
        }
        // Toggles the purchase panel open or closed, and swaps the arrow icon to match the new
        // state.
        binding.removeAdsRL.setOnClickListener {
            if (removeAdLayout.visibility == View.GONE){
                removeAdLayout.visibility =  View.VISIBLE
                binding.removeAdsIcon.setImageDrawable(context!!.resources.getDrawable(R.drawable.up_arrow))
            }else{
                removeAdLayout.visibility = View.GONE
                binding.removeAdsIcon.setImageDrawable(context!!.resources.getDrawable(R.drawable.down_arrow))
            }

        }

        // Hides MainActivity's fragment container instead of popping a back stack. The image below
        // does the same, so both back controls act alike.
        binding.settingsBackButton.setOnClickListener {
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE

        }

        binding.settingsBackImage.setOnClickListener {
            (activity as? MainActivity)?.binding?.fragmentLayout?.visibility = View.GONE

        }

        registerLocaleChangedReceiver(localeChangedReceiver)
        binding.tVNotification.setOnClickListener {
            // Opens the system notification settings for this app's package. NEW_TASK lets the
            // settings screen start as its own task.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            ).putExtra(Settings.EXTRA_APP_PACKAGE, "com.dradevik.sotcompanion")
            startActivity(intent)
        }
    }

    private fun registerLocaleChangedReceiver(receiver: BroadcastReceiver) {
       // Listens for the same action string that sendBroadcastLocaleChanged sends.
       val localeIntentFilter = IntentFilter("LOCALE_CHANGED")
        // From API 33 (TIRAMISU) a context-registered receiver must declare whether it is
        // exported. Older versions take no flag.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.TIRAMISU){
            // Registered on the application context, so the receiver outlives this fragment's view
            // until onPause unregisters it.
            context?.applicationContext?.registerReceiver(
                receiver,
                localeIntentFilter, Context.RECEIVER_EXPORTED
            )
        }else{
            context?.applicationContext?.registerReceiver(receiver, localeIntentFilter)
        }
    }

    private fun initialize(view:View) {

        // Sets the switch before its listener is attached in onViewCreated, so restoring the saved
        // value does not broadcast a clear.
        binding.switchPlanVoyage.isChecked = getPlanVoyage(context!!)
        spinner = binding.languageSpinner
        removeAdLayout = binding.removeAdsLayout.root


        // Languages and language_codes are read as parallel arrays. The spinner shows names, and
        // the same position indexes the code, so both arrays must keep the same order and length.
        val languages: Array<out String> = context!!.resources.getStringArray(R.array.Languages)
        val languagesCodes: Array<out String> = context!!.resources.getStringArray(R.array.language_codes)
        //creates an ArrayAdapter using the string array languages and the spinner item layout
        if (spinner != null) {
            val adapter = ArrayAdapter(context!!, R.layout.spinner_item_layout, languages)
            spinner.adapter = adapter
            // Selects the current language by finding its lowercased code in language_codes. For
            // example, a stored "DE" becomes "de", and its index picks the matching name. The
            // false argument selects without animation.
            spinner.setSelection(
                languagesCodes.indexOf(
                    LocaleHelper.getLanguage(
                        activity!!
                    )?.lowercase(
                        Locale.ROOT
                    )
                ),false
            )

        }
        binding.removeAdsLayout.buttonPurchase.setOnClickListener{
            initPurchase()
        }

        // Picking a language stores the code at that position through LocaleHelper. It then
        // broadcasts LOCALE_CHANGED, which reaches localeChangedReceiver and redraws the text.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {

                LocaleHelper.setLocale(activity!!, languagesCodes[position])
                sendBroadcastLocaleChanged()
            }
            override fun onNothingSelected(parentView: AdapterView<*>?) {

            }
        }
        showExtraTextview()
    }
    /**
     * Reloads every locale-dependent string from resources. It runs both at setup and after a
     * locale change, so the screen follows the new language without being recreated.
     */
    private fun showExtraTextview(){

        binding.settingsTitle.text = context!!.resources.getString(R.string.settings_title)

        binding.tVNotification.text = context!!.resources.getString(R.string.settings_notification)

        textviewClicable(binding.tVSettingsUrl0,R.string.translate_credit)
        textviewClicable(binding.tVSettingsUrl1,R.string.sot_game_status)
        textviewClicable(binding.tVSettingsUrl2,R.string.contact)
        textviewClicable(binding.tVSettingsUrl3,R.string.terms_of_use)
        textviewClicable(binding.tVSettingsUrl4,R.string.privacy_policy)
        // The translation credit row and its divider show only for non-English languages. A null
        // language compares unequal to "en", so the row stays visible in that case.
        if (LocaleHelper.getLanguage(context!!).equals("en")){
            binding.tVSettingsUrl0.visibility = View.GONE
            binding.tVSettingsUrl0Divider.visibility = View.GONE
        }else{
            binding.tVSettingsUrl0.visibility = View.VISIBLE
            binding.tVSettingsUrl0Divider.visibility = View.VISIBLE
        }


    }
    /**
     * Parses an HTML string resource into styled text. LinkMovementMethod makes the anchors in
     * that text respond to taps.
     */
    private fun textviewClicable(textview: TextView,stringId: Int) {

        textview.text = HtmlCompat.fromHtml(
            context!!.resources.getString(stringId), HtmlCompat.FROM_HTML_MODE_LEGACY)
        textview.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Broadcasts LIST_UPDATED through the application context. The CLEAR_VOYAGE extra is attached
     * only when clearing is requested, so receivers see it as true or absent.
     */
    private fun sendBroadCast(clearVoyge:Boolean) {
        val i = Intent("LIST_UPDATED")
        if (clearVoyge){
            i.putExtra("CLEAR_VOYAGE",clearVoyge)
        }
        Log.d("MyTag", "Sending broadcast: $i with clearVoyge = $clearVoyge")
        context?.applicationContext?.sendBroadcast(i)



    }

    private fun sendBroadcastLocaleChanged() {
        val i  = Intent("LOCALE_CHANGED")
        context!!.applicationContext.sendBroadcast(i)

    }

    /**
     * The isAdded check stops showExtraTextview from touching context and binding while the
     * fragment is detached but the receiver is still registered.
     */
    private val localeChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (isAdded) {
                showExtraTextview()
            }
        }
    }

    private fun setupBillingClient() {
        // Passing this as the listener routes every purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context!!).setListener(this)
            .enablePendingPurchases().build()
        // The connection callbacks do nothing. Readiness is checked later through isReady in
        // initPurchase.
        mBillingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
            }

            override fun onBillingServiceDisconnected() {
            }

        })
    }
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Results that arrive while the fragment has no context are dropped.
        context?.let {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Pending purchases are filtered out. For example, a list with one PENDING and
                    // one PURCHASED item acknowledges only the second and calls markPurchased
                    // once.
                    val completed = purchases?.filter {
                        purchase -> purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    }.orEmpty()
                    if (completed.isNotEmpty()) {
                        completed.forEach { purchase -> acknowledgeIfNeeded(purchase) }
                        markPurchased()
                    }
                }

                // An existing subscription counts as bought, so the saved flag and hidden ad views
                // are restored here too.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    Toast.makeText(it, "You has already purchased this product", Toast.LENGTH_SHORT)
                        .show()
                    markPurchased()
                }

                else -> {
                    Toast.makeText(it, "Purchase Failed", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    /**
     * Already-acknowledged purchases are skipped. The acknowledge result is only logged.
     */
    private fun acknowledgeIfNeeded(purchase: Purchase) {
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            mBillingClient?.acknowledgePurchase(params) { result ->
                Log.d("Mytag", "acknowledgePurchase: " + result.responseCode)
            }
        }
    }

    /**
     * Paired with the unregister in onPause, so the receiver is active only while the fragment is
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        registerLocaleChangedReceiver(localeChangedReceiver)
    }

    override fun onPause() {
        super.onPause()
        context?.applicationContext?.unregisterReceiver(localeChangedReceiver)

    }

    /**
     * Saves the purchase flag so later launches skip billing setup. It also hides MainActivity's
     * ad view and both remove-ads views. The cast requires the host activity to be MainActivity.
     */
    private fun markPurchased() {
        setPurchaseStatus(context!!, true)
        (context as MainActivity).mPublisherAdView.visibility = View.GONE
        binding.removeAdsRL.visibility= View.GONE
        binding.removeAdsLayout.root.visibility = View.GONE
    }

    // initPurchase for subscription
    private fun initPurchase() {
        // Needs a client from setupBillingClient whose connection has finished. Otherwise only a
        // toast is shown.
        if (mBillingClient!!.isReady) {
            // Queries the single subscription product "adfreesub".
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("adfreesub")
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        )
                    )
                    .build()

            mBillingClient!!.queryProductDetailsAsync(
                queryProductDetailsParams
            ) { billingResult, productDetailsList ->
                // Check if the product details list is not empty
                if (productDetailsList.isNotEmpty()) {
                    // Builds the flow parameters off the main thread, using one
                    // ProductDetailsParams per returned product and the first subscription offer's
                    // token.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Convert each ProductDetails object in the list to a BillingFlowParams.ProductDetailsParams object
                        val productDetailsParamsList = productDetailsList.map { productDetails ->
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(
                                    productDetails.subscriptionOfferDetails?.first()?.offerToken
                                        ?: ""
                                )
                                .build()
                        }

                        // Create a BillingFlowParams object with the list of ProductDetailsParams objects
                        val billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build()

                        Log.d("Mytag", "initPurchase: " + billingFlowParams)
                        // launchBillingFlow takes an Activity and runs on the main thread. The
                        // host context is cast to Activity for it, and the outcome then arrives in
                        // onPurchasesUpdated.
                        withContext(Dispatchers.Main) {
                            // Launch the billing flow
                            val responseCode = mBillingClient!!.launchBillingFlow(
                                context as Activity,
                                billingFlowParams
                            )
                            Log.d("Mytag", "initPurchase: " + responseCode.responseCode)
                        }
                    }
                } else {
                    // Show a toast message if the product details list is empty
                    Toast.makeText(
                        context!!,
                        context!!.resources.getString(R.string.no_internet),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

        } else {
            Toast.makeText(context!!, "BillingClient Is Not Ready", Toast.LENGTH_SHORT).show()
        }
    }
}
