/*
 * Shows a venue page from five public fields and sends its coordinates to an external map app.
 * initialize inflates the binding, runs the base class, then copies the fields into the views
 * once, while openMapApp reads them again on each tap.
 */
package com.caldaro.android.azuki.events.event

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.databinding.ActivityEventMapsBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The event's venue: its name and address, and a button that opens the venue's coordinates in a
 * map app. Started from the event page with EventMapsActivity_IntentBuilder.
 */
@AndroidEntryPoint
class EventMapsActivity : Hilt_EventMapsActivity() {

    override lateinit var binding: ActivityEventMapsBinding

    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var venueName: String? = null
    var address: String? = null
    var eventName: String? = null

    override fun initialize() {
        // Assigned before super.initialize() because binding overrides the base class's property,
        // and reading a lateinit property before it is assigned throws.
        binding = ActivityEventMapsBinding.inflate(layoutInflater)
        super.initialize()
        binding.toolbar.title = eventName
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.titleText.text = venueName
        binding.subtitleText.text = address
        binding.primaryButton.setText(R.string.open_in_maps)
        binding.primaryButton.setOnClickListener { openMapApp() }
        binding.secondaryButton.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    private fun openMapApp() {
        // The label falls back from venue name to address; Uri.encode escapes spaces and query
        // characters, so Blue Hall becomes Blue%20Hall.
        val label = Uri.encode(venueName ?: address ?: "")
        // With latitude 35.5 and longitude 139.7 this gives
        // geo:35.5,139.7?q=35.5,139.7(Blue%20Hall); coordinates left at 0.0 point at 0,0.
        val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude($label)")
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No map app: the venue's name and address stay on screen.
        }
    }
}
