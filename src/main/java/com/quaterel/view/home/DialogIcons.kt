package com.quaterel.view.home

import app.ui.binding.CardItemBinding
import com.quaterel.R

/**
 * Style of the disconnect dialog: its icon in the warning colour.
 */
object DialogIcons : (CardItemBinding) -> Unit {
    override fun invoke(binding: CardItemBinding) =
        binding.imageView.setColorFilter(binding.root.resources.getColor(R.color.aprivate_signal_red))
}
