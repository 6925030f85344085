/*
 * Converts the custom ACL rules' bypass hostname list to and from newline-separated text, and
 * holds a mode string that observers can read through LiveData.
 */
package app.acl

import androidx.lifecycle.MutableLiveData
import com.github.shadowsocks.acl.Acl
import com.github.shadowsocks.utils.asIterable

class BypassHostsModel {
    private var bypassMode = "all"
    private val modeLiveData = MutableLiveData<String>(bypassMode)

    fun getHostsText():String{
        return Acl.customRules.bypassHostnames.asIterable().joinToString("\n")
    }
    fun getModeLiveData(): MutableLiveData<String> {
        return modeLiveData
    }

    fun setHostsText(hosts:String){
        val customRules = Acl.customRules
        customRules.bypass = false
        customRules.bypassHostnames.clear()
        // Every split piece is trimmed and added, so blank lines become empty entries and the old
        // list is fully replaced.
        hosts.split("\n").forEach { customRules.bypassHostnames.add(it.trim()) }
        Acl.customRules = customRules
    }
}
