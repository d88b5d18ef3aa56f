package io.didomi.sdk

import android.view.KeyEvent
import android.view.View

/**
 * DeviceStorageViewHolder with specific logic for showing details and managing clicks in the list
 */
internal class DeviceStorageViewHolder(
    private val binding: DeviceStorageItemBinding
) : BaseViewHolder(binding) {

    /**
     * Bind the text for the disclosure. On click will show details
     */
    fun bind(
        deviceStorageDisclosure: StorageItem.DeviceStorageDisclosure,
        callback: DisclosureActions.DisclosureCallback
    ) {
        // Bind values
        binding.textDisclosureName.text = deviceStorageDisclosure.title

        // Bind click, and trigger it too when the D-pad right key is released
        itemView.setOnClickListener {
            callback.onDeviceStorageDisclosureClicked(deviceStorageDisclosure.disclosure)
        }
        // Only the release of D-pad right is consumed; every other key returns false so default
        // key handling continues.
        itemView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(
                view: View?,
                keyCode: Int,
                event: KeyEvent
            ): Boolean =
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
                    event.action == KeyEvent.ACTION_UP
                ) {
                    // Runs the click listener set above, so keyboard and touch share one path.
                    itemView.callOnClick()
                    true
                } else false
        })
    }
}
