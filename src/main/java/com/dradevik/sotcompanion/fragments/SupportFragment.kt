/*
 * Shows a support screen whose image opens the support URL from string resources through an
 * ACTION_VIEW intent. Both the back button and the back image hide the host MainActivity's
 * fragment layout instead of removing the fragment, so this fragment stays attached.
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
import com.dradevik.sotcompanion.databinding.FragmentSupportBinding

class SupportFragment : Fragment() {

    lateinit var binding: FragmentSupportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.supportLayout.supportUrlImage.setOnClickListener {
            val supportUrl = context!!.resources.getString(R.string.support_url)
            // ACTION_VIEW with the parsed Uri lets the system choose an app that can open the
            // link, such as a browser.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(supportUrl))
            startActivity(intent)
        }

        // Has the same effect as the back image below, and does nothing when the host is not
        // MainActivity.
        binding.supportBackButton.setOnClickListener {
            val mainActivity = activity as? MainActivity
            mainActivity?.binding?.fragmentLayout?.visibility = View.GONE
        }

        binding.supportBackImage.setOnClickListener {
            val mainActivity = activity as? MainActivity
            mainActivity?.binding?.fragmentLayout?.visibility = View.GONE
        }
    }
}
