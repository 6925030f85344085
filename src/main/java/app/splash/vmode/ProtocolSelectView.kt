/*
 * Shows a popup list of four protocol options under an anchor view, highlights the current choice
 * and reports taps as indices 0 to 3 to a VmodeOptionSelector. The init block inflates the layout
 * and builds the PopupWindow, and highlightIndex and showAtIndex depend on both. showAtIndex
 * highlights first and then drops the popup 30 pixels below the anchor.
 */
package app.splash.vmode

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.children
import com.github.shadowsocks.core.R

class ProtocolSelectView(context: Context, private val anchorView: View, onProtocolSelectListener: VmodeOptionSelector) {

    companion object : BaseSingletonHolder<VmodeDefaults,Context>(::VmodeDefaults) {
        /**
         * Exposes the private popup window to Java callers as a static method.
         */
        @JvmStatic fun getPopView(view: ProtocolSelectView) = view.popView
    }

    private lateinit var popView: PopupWindow
    private lateinit var selectorView: View

    /**
     * The index must match a child of protocol_options; for an index out of range, getChildAt
     * gives null and the TextView cast throws.
     */
    fun highlightIndex(index: Int) {
        selectorView.findViewById<ViewGroup>(R.id.protocol_options).let { container ->
            container.getChildAt(index).let {
                it as TextView
                it.setTextColor(Color.parseColor("#33dfa7"))
                it.setBackgroundColor(Color.parseColor("#494a64"))
            }
            // Resets every other child to white text with no background, so only one option looks
            // selected; every child must be a TextView.
            container.children.forEachIndexed { childIndex, child ->
                if (index != childIndex) {
                    child as TextView
                    child.setTextColor(Color.WHITE)
                    child.background = null
                }
            }
        }

    }

    init {
        selectorView = LayoutInflater.from(context).inflate(R.layout.protocol_select_pop, null,false)
        // Width comes from a dimension resource, and height wraps the option list.
        popView = PopupWindow(context.resources.getDimensionPixelSize(R.dimen.protocol_pop_width), ViewGroup.LayoutParams.WRAP_CONTENT)
        popView.isOutsideTouchable = true

        popView.contentView = selectorView

        selectorView.findViewById<View>(R.id.auto).setOnClickListener {
            // The popup closes on every tap; when isServiceConnected is false, the choice is
            // dropped without calling select.
            popView.dismiss()
            if(!isServiceConnected) return@setOnClickListener
            // Index 0 is auto, and nix, weather and battle follow as 1, 2 and 3.
            onProtocolSelectListener.select(0)
        }
        selectorView.findViewById<View>(R.id.nix).setOnClickListener {
            popView.dismiss()
            if(!isServiceConnected) return@setOnClickListener
            onProtocolSelectListener.select(1)
        }
        selectorView.findViewById<View>(R.id.weather).setOnClickListener {
            popView.dismiss()
            if(!isServiceConnected) return@setOnClickListener
            onProtocolSelectListener.select(2)
        }
        selectorView.findViewById<View>(R.id.battle).setOnClickListener {
            popView.dismiss()
            if(!isServiceConnected) return@setOnClickListener
            onProtocolSelectListener.select(3)
        }

    }

    fun showAtIndex(index: Int) {
        highlightIndex(index)
        popView.showAsDropDown(anchorView,0,30)
    }
}
