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
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.p_2
import androidx.lifecycle.z0_2
import menu.MenuBuilder
import menu.MenuPresenterCallback
import navigation.BackStackEntry
import navigation.ControllerViewModel
import navigation.Destination
import navigation.ViewModelStoreProvider
import reflection.LinkedTreeMap
import reflection.ObjectConstructor
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

class TextInputHelper : MenuPresenterCallback, ObjectConstructor {
    @JvmField
    var collectionType: Int = 0

    /**
     * Type 15 is not matched in getCollection, so the default gives an ArrayList.
     */
    constructor() {
        this.collectionType = 15
    }

    constructor(type: Int) {
        this.collectionType = type
    }

    // Only 2 and 20..29 are kept; any other type falls back to 1
    constructor(type: Int, typeValue: Int) {
        this.collectionType = type
        // For example, type 5 becomes 1 (ConcurrentHashMap), while 25 stays 25 and getCollection
        // returns an ArrayList.
        collectionType = when (type) {
            2 -> 2
            else -> if (type in 20..29) type else 1
        }
    }

    /**
     * Types 0 to 7 pick a container; any other value, including negatives, gives an ArrayList.
     * Types 0, 2 and 5 are sorted, so their elements need a natural ordering.
     */
    override fun getCollection(): Any {
        return when (this.collectionType) {
            0 -> ConcurrentSkipListMap<Any, Any>()
            1 -> ConcurrentHashMap<Any, Any>()
            2 -> TreeMap<Any, Any>()
            3 -> LinkedHashMap<Any, Any>()
            4 -> LinkedTreeMap()
            5 -> TreeSet<Any>()
            6 -> LinkedHashSet<Any>()
            7 -> ArrayDeque<Any>()
            else -> ArrayList<Any>()
        }
    }

    val isEnabled: Boolean
        get() = false

    override fun onOpenSubMenu(menu: MenuBuilder?): Boolean = false

    override fun onCloseMenu(menu: MenuBuilder?, closing: Boolean) {}

    fun setTrackingEnabled(enabled: Boolean) {}
    fun setEnabledFlag(enabled: Boolean) {}

    fun filterInputs(filters: Array<InputFilter>?): Array<InputFilter>? = filters

    fun containsEmoji(charSequence: Spannable?): Boolean = false

    fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod? {
        return transformationMethod
    }

    fun wrapInputConnection(inputConnection: InputConnection?, editorInfo: EditorInfo?): InputConnection? {
        return inputConnection
    }

    fun setStrictMode(enabled: Boolean) {}
    fun setVerbose(enabled: Boolean) {}

    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        return keyListener
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }

    companion object {
        @JvmField
        var instance: TextInputHelper? = null

        @JvmStatic
        fun createNavBackStackEntry(
            context: Context?,
            destination: Destination?,
            args: Bundle?,
            hostLifecycleState: p_2,
            viewModel: ControllerViewModel?
        ): BackStackEntry {
            // A fresh random id keeps two entries for the same destination distinct.
            val uuidRandom = UUID.randomUUID().toString()
            return createNavBackStackEntryWithId(context, destination, args, hostLifecycleState, viewModel, uuidRandom, null)
        }

        @JvmStatic
        fun createNavBackStackEntryWithId(
            context: Context?,
            destination: Destination?,
            args: Bundle?,
            hostLifecycleState: p_2,
            storeProvider: ViewModelStoreProvider?,
            entryId: String,
            previousEntryId: Bundle?
        ): BackStackEntry {
            return BackStackEntry(context, destination, args, hostLifecycleState, storeProvider, entryId, previousEntryId)
        }

        @JvmStatic
        fun getSharedStore(): z0_2 {
            // Created on the first call and shared by every later call.
            if (z0_2.a == null) {
                z0_2.a = z0_2()
            }
            return checkNotNull(z0_2.a)
        }

        @JvmStatic
        fun restoreSavedStateHandle(savedState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            // With no saved state, the defaults are copied key by key; with neither bundle, the
            // handle starts empty.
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

            // Restored state holds keys and values as two parallel lists; the key at index i pairs
            // with the value at index i.
            val keys: ArrayList<*>? = savedState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? = savedState.getParcelableArrayList<Parcelable>("values")

            // A missing list or a length mismatch throws rather than pairing keys with the wrong
            // values.
            if (!(keys != null && values != null && keys.size == values.size)) {
                throw IllegalStateException("Invalid bundle passed as restored state".toString())
            }
            val map = linkedMapOf<String, Any?>()
            for (i in keys.indices) {
                // Every key must be a String or the cast throws. Insertion order is kept, and a
                // repeated key keeps its last value.
                map[keys[i] as String] = values[i]
            }
            return SavedStateHandle(map)
        }

        /**
         * keyCode and event are counts before and after the cursor. With flag set they count code
         * points, otherwise chars. Returns true only when an emoji span was found and deleted.
         */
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

            // Missing input or a negative count deletes nothing.
            if (editable == null || inputConnection == null || keyCode < 0 || event < 0) {
                return false
            }

            start = Selection.getSelectionStart(editable)
            end = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled; a real selection returns false untouched.
            if (start != -1 && end != -1 && start == end) {
                if (flag) {
                    // Counting by code points; a broken surrogate pair on either side aborts the
                    // delete.
                    start = findRangeBack(editable, start, maxOf(keyCode, 0))
                    end = findRangeForward(editable, end, maxOf(event, 0))
                    if (start == -1 || end == -1) {
                        return false
                    }
                } else {
                    // Char counts are clamped to the text; for example, cursor 3 with keyCode 5
                    // gives start 0.
                    start = maxOf(start - keyCode, 0)
                    end = minOf(end + event, editable.length)
                }

                // The range widens to cover every emoji span it touches, so an emoji is never half
                // deleted.
                val spans = editable.getSpans(start, end, EmojiSpan::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        start = minOf(spanStart, start)
                        end = maxOf(spanEnd, end)
                    }
                    val finalStart = maxOf(start, 0)
                    val finalEnd = minOf(end, editable.length)
                    // A batch edit makes the deletion reach the input method as one change.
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
            if (startVal < 0 || editable.length < startVal || maxCount < 0) {
                return -1
            }
            while (true) {
                if (maxCount == 0) {
                    return startVal
                }
                startVal--
                if (startVal < 0) {
                    // Running out of text mid-pair is an error; otherwise the start is clamped to
                    // 0 even if some count remains.
                    return if (hasSurrogate) -1 else 0
                }
                val c = editable[startVal]
                // A low surrogate seen one step later must be preceded by a high one, and the pair
                // counts as one code point. For example, "a" plus one emoji from offset 3 with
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
                if (endVal >= length) {
                    // Reaching the end mid-pair is an error; otherwise the end is clamped to the
                    // length.
                    return if (hasSurrogate) -1 else length
                }
                val c = editable[endVal]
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
                    // A high surrogate is consumed and must be followed by a low one before it
                    // counts.
                    endVal++
                    hasSurrogate = true
                }
            }
        }
    }

}
