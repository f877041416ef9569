/*
 * Shows a storm list from the activity-scoped StormViewModel in a RecyclerView. It also offers a
 * checkbox that saves the storm show-on-map choice and broadcasts it, and a loading dialog that
 * follows the view model's isLoading LiveData. onCreateView wires the checkbox and builds the
 * dialog before observing isLoading, and onViewCreated attaches the shared adapter and calls
 * checkApi. onStart and onStop start and stop the adapter's updates. The back image only hides the
 * host activity's fragment layout, leaving this fragment attached.
 */
package com.dradevik.sotcompanion.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dradevik.sotcompanion.MainActivity
import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.databinding.FragmentStormBinding
import com.dradevik.sotcompanion.getStormShowOnMapStatus
import com.dradevik.sotcompanion.setStormShowOnMapShared
import com.dradevik.sotcompanion.viewmodel.StormViewModel

class StormFragment : Fragment() {

    lateinit var binding: FragmentStormBinding

    private lateinit var showOnMapCheckBox: CheckBox

    private var loadingDialog: AlertDialog? = null

    /**
     * Scoped to the activity, so the view model and its stormAdapter outlive this view, and a
     * recreated view reattaches the same adapter.
     */
    private val viewModel: StormViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("MyTag", "onCreateView: called")
        binding = FragmentStormBinding.inflate(inflater, container, false)

        showOnMapCheckBox = binding.checkBoxId
        // The saved state is set before the listener is attached, so this initial value is neither
        // saved again nor broadcast.
        showOnMapCheckBox.isChecked = getStormShowOnMapStatus(requireContext())

        showOnMapCheckBox.setOnCheckedChangeListener { _, isChecked ->
            // Save the state based on whether the checkbox is checked or not
            setStormShowOnMapShared(requireContext(), isChecked)

            // Receivers for this action read the new value under "STORM_SHOW_ON_MAP"; if the
            // fragment is detached, context is null and nothing is sent.
            val intent = Intent("STORM_CHECK_CHANGED")
            intent.putExtra("STORM_SHOW_ON_MAP", isChecked)
            context?.applicationContext?.sendBroadcast(intent)
        }

        // Built before observing so that the first isLoading value, delivered once the view
        // lifecycle starts, has a dialog to show or dismiss.
        setupLoadingDialog(inflater)

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stormRecycleView.layoutManager = LinearLayoutManager(requireContext())
        binding.stormRecycleView.adapter = viewModel.stormAdapter

        binding.stormExpandableBackImage.setOnClickListener {
            // With any other host activity the cast yields null and the click does nothing.
            val mainActivity = activity as? MainActivity
            mainActivity?.binding?.fragmentLayout?.visibility = View.GONE
        }

        // Runs on every view creation, and its progress reaches the dialog only through isLoading.
        viewModel.checkApi()
    }

    private fun setupLoadingDialog(inflater: LayoutInflater) {
        val loadingView = inflater.inflate(R.layout.loading_view, null)
        val loadingImageView = loadingView.findViewById<ImageView>(R.id.loadingImageView)

        Glide.with(this)
            .load(R.drawable.sot_companion_spinner)
            .into(loadingImageView)

        val alertDialogBuilder =
            AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.CustomAlertDialog))
                .setView(loadingView)
                .setCancelable(false)
        loadingDialog = alertDialogBuilder.create()
    }

    override fun onDestroyView() {
        // The dialog belongs to this view; a new view builds its own.
        hideLoadingDialog()
        super.onDestroyView()
    }

    private fun showLoadingDialog() {
        loadingDialog?.show()
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Updates run only while the fragment is started, paired with stopUpdates in onStop.
        viewModel.stormAdapter.startUpdates()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stormAdapter.stopUpdates()
    }
}
