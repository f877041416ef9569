/*
 * Shows a screen whose two images both open one link from string resources in an outside viewer.
 * Its back button and back image both hide the host activity's fragment container instead of
 * popping a back stack. The binding is only set in onCreateView, so the listeners are attached in
 * onViewCreated, once it exists.
 */
package com.dradevik.sotcompanion.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dradevik.sotcompanion.MainActivity
import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.databinding.FragmentRTOutpostBinding

class RTOutpostFragment : Fragment() {
    lateinit var binding: FragmentRTOutpostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRTOutpostBinding.inflate(inflater, container, false).also {
            // The empty listener makes the root clickable, so taps on blank areas stop here
            // instead of reaching views behind the fragment.
            it.root.setOnClickListener {  }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.outpostLayout.rtOutpostUrlImage1.setOnClickListener {
            openUrl()
        }

        binding.outpostLayout.rtOutpostUrlImage2.setOnClickListener {
            openUrl()
        }

        // This does nothing unless the host is a MainActivity.
        binding.rtOutpostBackButton.setOnClickListener {
            (activity as? MainActivity)?.binding?.also {
                it.fragmentLayout.visibility = View.GONE
            }
        }

        binding.rtOutpostBackImage.setOnClickListener {
            (activity as? MainActivity)?.binding?.also {
                it.fragmentLayout.visibility = View.GONE
            }
        }
    }

    private fun openUrl() {
        // Throws if the fragment is not attached to a context.
        val url = context!!.resources.getString(R.string.rare_thief_outpost_url)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
