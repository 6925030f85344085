package com.quaterel.view.home

import app.ui.binding.CardItemBinding
import com.quaterel.R

/**
 * Style of the server switch dialog: its icon in the accent colour.
 */
object ChannelDialogIcons : (CardItemBinding) -> Unit {
    override fun invoke(binding: CardItemBinding) =
        binding.imageView.setColorFilter(binding.root.resources.getColor(R.color.colorAccent))
}
