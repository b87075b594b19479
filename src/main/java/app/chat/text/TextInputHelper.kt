/*
 * Groups several unrelated helpers behind one open class. construct builds an empty collection or
 * map whose kind is chosen by collectionType, which the constructors set. The menu,
 * transformation, key listener and input connection hooks either pass their argument through or do
 * nothing, and subclasses can override them. The companion object builds NavBackStackEntry
 * objects, rebuilds a SavedStateHandle from a bundle, and deletes whole emoji spans around a
 * collapsed cursor. It uses two private scanners that step over a given number of code points
 * while checking surrogate pairs.
 */
package app.chat.text

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

open class TextInputHelper : MenuPresenter.Callback, ObjectConstructor<Any> {
    /**
     * This field is public and mutable, so changing it after construction changes what later
     * construct calls return.
     */
    @JvmField
    var collectionType: Int = 0

    /**
     * Type 15 is not matched in construct, so the default gives an ArrayList.
     */
    constructor() {
        this.collectionType = 15
    }

    /**
     * Keeps any type as given; construct maps 0 to 7 to specific collections and everything else
     * to ArrayList.
     */
    constructor(type: Int) {
        this.collectionType = type
    }

    // Only 2 and 20..29 are kept; any other type falls back to 1
    constructor(type: Int, typeValue: Int) {
        this.collectionType = type
        // For example, type 5 becomes 1 (ConcurrentHashMap), while 25 stays 25 and construct
        // returns an ArrayList.
        collectionType = when (type) {
            2 -> 2
            else -> if (type in 20..29) type else 1
        }
    }

    /**
     * Each call returns a new empty instance. For example, type 4 gives Gson's LinkedTreeMap, type
     * 7 an ArrayDeque, and -1 an ArrayList.
     */
    override fun construct(): Any {
        return when (this.collectionType) {
            0 -> ConcurrentSkipListMap<Any, Any>()
            1 -> ConcurrentHashMap<Any, Any>()
            2 -> TreeMap<Any, Any>()
            3 -> LinkedHashMap<Any, Any>()
            4 -> LinkedTreeMap<Any, Any>()
            5 -> TreeSet<Any>()
            6 -> LinkedHashSet<Any>()
            7 -> ArrayDeque<Any>()
            else -> ArrayList<Any>()
        }
    }

    /**
     * This is always false unless a subclass overrides it.
     */
    open val isEnabled: Boolean
        get() = false

    /**
     * Returning false reports that this callback does not handle the submenu.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean = false

    override fun onCloseMenu(menu: MenuBuilder, closing: Boolean) {}

    open fun updateTransformation(enabled: Boolean) {}
    open fun setEnabled(enabled: Boolean) {}

    open fun filterInputs(filters: Array<InputFilter>?): Array<InputFilter>? = filters

    /**
     * This is not open and always returns false, whatever it is given.
     */
    fun containsEmoji(charSequence: Spannable?): Boolean = false

    open fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod? {
        return transformationMethod
    }

    open fun onCreateInputConnection(inputConnection: InputConnection?, editorInfo: EditorInfo?): InputConnection? {
        return inputConnection
    }

    fun setStrictMode(enabled: Boolean) {}
    fun setVerbose(enabled: Boolean) {}

    open fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        return keyListener
    }

    /**
     * Throws NameNotFoundException for a package that is not installed; the returned array can be
     * null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }

    companion object {
        @JvmField
        var defaultInstance: TextInputHelper? = null

        @JvmStatic
        fun createNavBackStackEntry(
            context: Context?,
            destination: NavDestination?,
            args: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModel: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            // A random UUID gives each entry its own id, and no saved state is passed.
            val uuidRandom = UUID.randomUUID().toString()
            return createNavBackStackEntryWithId(context, destination, args, hostLifecycleState, viewModel, uuidRandom, null)
        }

        @JvmStatic
        fun createNavBackStackEntryWithId(
            context: Context?,
            destination: NavDestination?,
            args: Bundle?,
            hostLifecycleState: Lifecycle.State,
            storeProvider: NavViewModelStoreProvider?,
            entryId: String,
            previousEntryId: Bundle?
        ): NavBackStackEntry {
            // A null destination throws here, even though the parameter is nullable.
            return NavBackStackEntry.create(context, destination!!, args, hostLifecycleState, storeProvider, entryId, previousEntryId)
        }

        @JvmStatic
        fun getSharedStore(): ViewModelProvider.NewInstanceFactory {
            return ViewModelProvider.NewInstanceFactory.instance
        }

        @JvmStatic
        fun restoreSavedStateHandle(savedState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            // With no saved state, the entries of defaultState seed the handle; for example,
            // defaultState {a=1} gives a handle holding a=1. When both are null, the handle is
            // empty.
            if (savedState == null) {
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    SavedStateHandle(
                        defaultState.keySet().associateBy(
                            { key -> key },
                            { key -> defaultState.get(key) }
                        )
                    )
                }
            }

            // The saved bundle holds keys and values as two parallel lists, so index i in one
            // pairs with index i in the other.
            val keys: ArrayList<*>? = savedState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? = savedState.getParcelableArrayList<Parcelable>("values")

            // A missing list or a length mismatch is rejected, which guarantees that both keys[i]
            // and values[i] exist inside the loop.
            if (!(keys != null && values != null && keys.size == values.size)) {
                throw IllegalStateException("Invalid bundle passed as restored state".toString())
            }
            // Entries follow the saved key order, and a repeated key keeps its last value.
            val map = linkedMapOf<String, Any?>()
            for (i in keys.indices) {
                // A key that is not a String throws ClassCastException.
                map[keys[i] as String] = values[i]
            }
            return SavedStateHandle(map)
        }

        @JvmStatic
        fun deleteEmojiAroundCursor(
            inputConnection: InputConnection?,
            editable: Editable?,
            keyCode: Int,
            event: Int,
            flag: Boolean
        ): Boolean {
            var start: Int
            var end: Int

            // keyCode is the count to take before the cursor and event the count after. A negative
            // count or a missing editable or connection does nothing.
            if (editable == null || inputConnection == null || keyCode < 0 || event < 0) {
                return false
            }

            start = Selection.getSelectionStart(editable)
            end = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled, so a selection or a missing cursor falls through
            // to false.
            if (start != -1 && end != -1 && start == end) {
                if (flag) {
                    // With flag set, the counts are code points, and a broken surrogate pair on
                    // either side cancels the deletion.
                    start = findRangeBack(editable, start, maxOf(keyCode, 0))
                    end = findRangeForward(editable, end, maxOf(event, 0))
                    if (start == -1 || end == -1) {
                        return false
                    }
                } else {
                    // Without flag, the counts are chars clamped to the text; for example, cursor
                    // 2, keyCode 5, event 5 and length 4 give the range 0 to 4.
                    start = maxOf(start - keyCode, 0)
                    end = minOf(end + event, editable.length)
                }

                // If no emoji span touches the range, nothing is deleted and the result is false.
                val spans = editable.getSpans(start, end, EmojiSpan::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        // Widens the range to cover each whole span, so a partly covered emoji is
                        // removed entirely; for example, range 4 to 5 with a span at 3 to 7
                        // becomes 3 to 7.
                        start = minOf(spanStart, start)
                        end = maxOf(spanEnd, end)
                    }
                    val finalStart = maxOf(start, 0)
                    val finalEnd = minOf(end, editable.length)
                    // The batch edit groups the deletion into one change for the input method.
                    inputConnection.beginBatchEdit()
                    editable.delete(finalStart, finalEnd)
                    inputConnection.endBatchEdit()
                    return true
                }
            }

            return false
        }

        // Steps back over the given number of code points; -1 on a broken surrogate pair
        private fun findRangeBack(editable: Editable, start: Int, keyCode: Int): Int {
            var startVal = start
            var hasSurrogate = false
            var maxCount = keyCode
            // Rejects a start outside 0 to length or a negative count.
            if (startVal < 0 || editable.length < startVal || maxCount < 0) {
                return -1
            }
            while (true) {
                if (maxCount == 0) {
                    return startVal
                }
                startVal--
                if (startVal < 0) {
                    // Running off the front returns 0, or -1 if a low surrogate is still waiting
                    // for its high half.
                    return if (hasSurrogate) -1 else 0
                }
                val c = editable[startVal]
                // A pending low surrogate must be preceded by a high one, and the pair then counts
                // as one code point; for example, "a" plus one emoji (length 3) with start 3 and
                // count 1 returns 1.
                if (hasSurrogate) {
                    if (!Character.isHighSurrogate(c)) {
                        return -1
                    }
                    hasSurrogate = false
                    maxCount--
                } else if (!Character.isSurrogate(c)) {
                    maxCount--
                } else if (Character.isHighSurrogate(c)) {
                    return -1
                } else {
                    // A low surrogate is not counted until its high half is found.
                    hasSurrogate = true
                }
            }
        }

        // Steps forward over the given number of code points; -1 on a broken surrogate pair
        private fun findRangeForward(editable: Editable, end: Int, event: Int): Int {
            var endVal = end
            var hasSurrogate = false
            var maxCount = event
            val length = editable.length
            if (endVal < 0 || length < endVal || maxCount < 0) {
                return -1
            }
            while (true) {
                if (maxCount == 0) {
                    return endVal
                }
                // Running off the end returns the length, or -1 if a high surrogate is still
                // waiting for its low half.
                if (endVal >= length) {
                    return if (hasSurrogate) -1 else length
                }
                val c = editable[endVal]
                // One emoji at 0 to 1 followed by "b", with end 0 and count 1, returns 2.
                if (hasSurrogate) {
                    if (!Character.isLowSurrogate(c)) {
                        return -1
                    }
                    hasSurrogate = false
                    maxCount--
                    endVal++
                } else if (!Character.isSurrogate(c)) {
                    maxCount--
                    endVal++
                } else if (Character.isLowSurrogate(c)) {
                    return -1
                } else {
                    // A high surrogate is stepped over but not counted until its low half follows.
                    endVal++
                    hasSurrogate = true
                }
            }
        }
    }

}
