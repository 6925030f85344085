/*
 * Shows the personal-center menu and wires its five items. Items 1, 2 and 3 go through the
 * navigation controller to the feedback, account and about destinations, and item 2 logs a
 * tracking event first. Item 4 opens the app's store listing in a viewer, and item 5 starts a
 * share intent carrying a promotional text with that listing link. The binding is set in
 * onCreateView, so the listeners in onViewCreated depend on that call order.
 */
package com.quaterel.view.vpn

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.acl.EventManager
import app.ui.binding.MainMenuBinding as FragmentMeBinding
import com.blankj.utilcode.util.IntentUtils
import com.quaterel.R

/**
 * describe:个人中心页面
 */
class MeFragment : Fragment() {

    /**
     * Assigned on each onCreateView and still held after onDestroyView.
     */
    private lateinit var binding: FragmentMeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the fragment attaches the returned root itself.
        binding = FragmentMeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.item2.setOnClickListener {

            EventManager.trackWithParam(
                "vmode_page",
                "Details",
                "click_personal_center"
            )
            NavHostFragment.findNavController(this).navigate(R.id.account_action)
        }
        binding.item1.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.feedback_action)
        }
        binding.item4.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.vpn.private.app")
                )
            )
        }

        binding.item5.setOnClickListener {
            val text =
                "Try the best Private VPN：https://play.google.com/store/apps/details?id=com.vpn.private.app"
            startActivity(IntentUtils.getShareTextIntent(text))
        }
        binding.item3.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.about_action)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
