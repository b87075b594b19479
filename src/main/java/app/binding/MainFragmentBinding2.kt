package app.binding

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import callback.ClickCallbackHandler
import callback.ClickListener
import chat.ai.client.R
import chat.ai.client.control.fragment.MainFragment
import com.bumptech.glide.d_2

/**
 * Binds the main fragment layout to the view model's LiveData. os holds the 10 views in slots
 * fixed by the layout; 7 to 9 come from sViewsWithIds and 0 is the root ConstraintLayout.
 */
public class MainFragmentBinding2 private constructor(
    root: View,
    os: Array<Any?>,
) : MainFragmentBinding(root, os[5] as Group, os[1] as Group, os[4] as ImageView, os[6] as ImageView,
    os[3] as ImageView, os[9] as FrameLayout, os[7] as RecyclerView, os[8] as SearchView,
    os[2] as TextView), ClickCallbackHandler {
  /**
   * Dirty bits: 1 micEnabled, 2 canSend, 4 listening, 8 busy, 16 fragment, 64 full rebind. The
   * masks in executeBindings also include 32.
   */
  @JvmField
  public var dirtyFlags: Long = -1

  @JvmField
  public val mCallback3: ClickListener

  @JvmField
  public val mCallback2: ClickListener

  @JvmField
  public val mCallback1: ClickListener

  init {
    groupOne.tag = null
    groupTwo.tag = null
    imageOne.tag = null
    imageTwo.tag = null
    imageThree.tag = null
    (os[0] as ConstraintLayout).tag = null
    titleText.tag = null
    root.setTag(R.id.dataBinding, this)
    // The ids 1, 2 and 3 are the sourceView values onClick switches on.
    mCallback3 = ClickListener(this, 3, 0)
    mCallback2 = ClickListener(this, 2, 0)
    mCallback1 = ClickListener(this, 1, 0)
    synchronized (this) {
        // Bit 64 is in every mask checked by executeBindings, so the first pass binds every view
        // and attaches the click listeners.
        dirtyFlags = 64
    }
    requestRebind()
  }

  public constructor(view: View) : this(view, ViewDataBinding.g(view, 10, sViewsWithIds))

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
          return true
      }
      return false
    }
  }

  public override fun setFragment(fragment: MainFragment?) {
    this.fragment = fragment
    synchronized (this) {
        // Bit 16 is in none of the masks executeBindings checks; the fragment is only read when a
        // click arrives.
        dirtyFlags = dirtyFlags or 16
    }
    notifyPropertyChanged(4)
    requestRebind()
  }

  public override fun executeBindings() {
    var iVmGetMicEnabled0: Boolean = false
    var groupVISIBLEGroupGONE: Int = 0
    var ivImageTwoAndroidxCoreContentContextContextCompatGetDrawableImageTwoGetContextUrBDrawableIcMicroIVmGetBusyInt0x7f0600e4AndroidxCoreContentContextContextCompatGetDrawableImageTwoGetContextUrBDrawableIcSendIVmGetBusyInt0x7f0600e5: Drawable? = null
    var ivImageThreeAndroidxCoreContentContextContextCompatGetDrawableImageThreeGetContextUrBDrawableIcStopIVmGetListeningInt0x7f0600f6AndroidxCoreContentContextContextCompatGetDrawableImageThreeGetContextUrBDrawableIcMicroBigIVmGetListeningBoolean10x7f06008c: Drawable? = null
    var groupGONEGroupVISIBLE: Int = 0
    var iVmGetRecording0NotRecording: Boolean = false
    var textViewTitleTextVISIBLEViewVISIBLEViewGONE: Int = 0
    var bindingFlags: Long
    // The flags are copied and cleared under the lock, so a change that arrives during binding
    // sets fresh bits for a later pass.
    val isBusMicEnabled1 = run {
        synchronized(this) {
            bindingFlags = dirtyFlags
            dirtyFlags = 0
        }
        viewModel
    }
    // 111 is 64|32|8|4|2|1, so any LiveData change or a full rebind gets past this check.
    if ((bindingFlags.and(111)) != 0L) {
            // 97 is 64|32|1: micEnabled changed or a full rebind.
            if ((bindingFlags.and(97)) != 0L) {
                updateLiveDataRegistration(0, isBusMicEnabled1?.micEnabled)
                iVmGetMicEnabled0 = isBusMicEnabled1?.micEnabled?.value ?: false
                if (iVmGetMicEnabled0) {
                    bindingFlags = bindingFlags.or(1024).or(4096)
                } else {
                    bindingFlags = bindingFlags.or(512).or(2048)
                }
                if (iVmGetMicEnabled0) {
                    // 0 is View.VISIBLE and 8 is View.GONE. When the mic is enabled, groupTwo
                    // shows and groupOne hides.
                    groupVISIBLEGroupGONE = 0
                } else {
                    groupVISIBLEGroupGONE = 8
                }
                if (iVmGetMicEnabled0) {
                    groupGONEGroupVISIBLE = 8
                } else {
                    groupGONEGroupVISIBLE = 0
                }
            }
            // 98 is 64|32|2. Bit 2 is the one onChangeRecording sets for registration 1, which is
            // canSend.
            if ((bindingFlags.and(98)) != 0L) {
                updateLiveDataRegistration(1, isBusMicEnabled1?.canSend)
                iVmGetRecording0NotRecording = isBusMicEnabled1?.canSend?.value ?: false
                if (iVmGetRecording0NotRecording) {
                    bindingFlags = bindingFlags.or(16384)
                } else {
                    bindingFlags = bindingFlags.or(8192)
                }
                if (iVmGetRecording0NotRecording) {
                    textViewTitleTextVISIBLEViewVISIBLEViewGONE = 0
                } else {
                    textViewTitleTextVISIBLEViewVISIBLEViewGONE = 8
                }
            }
            if ((bindingFlags.and(100)) != 0L) {
                updateLiveDataRegistration(2, isBusMicEnabled1?.listening)
                iVmGetRecording0NotRecording = isBusMicEnabled1?.listening?.value ?: false
                if (iVmGetRecording0NotRecording) {
                    bindingFlags = bindingFlags.or(65536)
                } else {
                    bindingFlags = bindingFlags.or(32768)
                }
                // iVmGetMicEnabled0 is reused here to hold "not listening". Any flags matching
                // mask 100 also run this block, so setClickable always reads this value.
                if (iVmGetRecording0NotRecording) {
                    iVmGetMicEnabled0 = false
                } else {
                    iVmGetMicEnabled0 = true
                }
                ivImageThreeAndroidxCoreContentContextContextCompatGetDrawableImageThreeGetContextUrBDrawableIcStopIVmGetListeningInt0x7f0600f6AndroidxCoreContentContextContextCompatGetDrawableImageThreeGetContextUrBDrawableIcMicroBigIVmGetListeningBoolean10x7f06008c = if(iVmGetRecording0NotRecording) {
                d_2.t(imageThree.context, R.drawable.ic_stop)
                } else {
                d_2.t(imageThree.context, R.drawable.ic_micro_big)
                }
            }
            if ((bindingFlags.and(104)) != 0L) {
                updateLiveDataRegistration(3, isBusMicEnabled1?.busy)
                iVmGetRecording0NotRecording = isBusMicEnabled1?.busy?.value ?: false
                // While busy, imageTwo shows the send icon; otherwise it shows the mic icon.
                if (iVmGetRecording0NotRecording) {
                    bindingFlags = bindingFlags.or(256)
                } else {
                    bindingFlags = bindingFlags.or(128)
                }
                ivImageTwoAndroidxCoreContentContextContextCompatGetDrawableImageTwoGetContextUrBDrawableIcMicroIVmGetBusyInt0x7f0600e4AndroidxCoreContentContextContextCompatGetDrawableImageTwoGetContextUrBDrawableIcSendIVmGetBusyInt0x7f0600e5 = if(iVmGetRecording0NotRecording) d_2.t(imageTwo.context, R.drawable.ic_send) else d_2.t(imageTwo.context, R.drawable.ic_micro)
            }
        }
        
        if ((bindingFlags.and(97)) != 0L) {
            groupOne.visibility = groupGONEGroupVISIBLE
            groupTwo.visibility = groupVISIBLEGroupGONE
        }
        // Bit 64 is set only in init, so these listeners are attached on the first pass only.
        if ((bindingFlags.and(64)) != 0L) {
            imageTwo.setOnClickListener(mCallback3)
            imageThree.setOnClickListener(mCallback1)
        }
        if ((bindingFlags.and(100)) != 0L) {
            imageOne.setOnClickListener(mCallback2)
            // imageOne accepts clicks only while speech recognition is not listening.
            imageOne.setClickable(iVmGetMicEnabled0)
            imageThree.setImageDrawable(ivImageThreeAndroidxCoreContentContextContextCompatGetDrawableImageThreeGetContextUrBDrawableIcStopIVmGetListeningInt0x7f0600f6AndroidxCoreContentContextContextCompatGetDrawableImageThreeGetContextUrBDrawableIcMicroBigIVmGetListeningBoolean10x7f06008c)
        }
        if ((bindingFlags.and(104)) != 0L) {
            imageTwo.setImageDrawable(ivImageTwoAndroidxCoreContentContextContextCompatGetDrawableImageTwoGetContextUrBDrawableIcMicroIVmGetBusyInt0x7f0600e4AndroidxCoreContentContextContextCompatGetDrawableImageTwoGetContextUrBDrawableIcSendIVmGetBusyInt0x7f0600e5)
        }
        if ((bindingFlags.and(98)) != 0L) {
            titleText.visibility = textViewTitleTextVISIBLEViewVISIBLEViewGONE
        }
  }

  /**
   * localFieldId is the registration index used in executeBindings (0 micEnabled, 1 canSend, 2
   * listening, 3 busy). Only fieldId 0 marks anything dirty; every other value returns false.
   */
  public override fun h(
    observable: Any?,
    localFieldId: Int,
    fieldId: Int,
  ): Boolean {
    when (localFieldId) {
      0 -> {
        observable as MutableLiveData<*>?
        if (fieldId == 0) {
          synchronized (this) {
              dirtyFlags = dirtyFlags or 1
          }
          return true
        }
        return false
      }
      1 -> {
        observable as MutableLiveData<*>?
        return onChangeRecording(fieldId)
      }
      2 -> {
        observable as MutableLiveData<*>?
        return onChangeSendEnabled(fieldId)
      }
      3 -> {
        observable as MutableLiveData<*>?
        return onChangeBusy(fieldId)
      }
    }
    return false
  }

  public fun onChangeBusy(
    fieldId: Int,
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized (this) {
            dirtyFlags = dirtyFlags or 8
        }
        return true
      }
    }
    return false
  }

  public fun onChangeRecording(
    fieldId: Int,
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized (this) {
            dirtyFlags = dirtyFlags or 2
        }
        return true
      }
    }
    return false
  }

  public fun onChangeSendEnabled(
    fieldId: Int,
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized (this) {
            dirtyFlags = dirtyFlags or 4
        }
        return true
      }
    }
    return false
  }


  public override fun onClick(sourceView: Int) {
        when(sourceView) {
            1 -> {
                val fragment = this.fragment
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val listening = viewModel.listening
                    if (listening != null) {
                        // This throws if listening holds no value yet.
                        if (listening.value!!) {
                            val recognizer = viewModel.recognizer
                            recognizer.destroy()
                            viewModel.initRecognizer()
                            val msgs = viewModel.messages
                            // last() throws on an empty message list, so at least one message must
                            // exist.
                            val last = msgs.last()
                            // A trailing type-3 entry is dropped when listening stops, and
                            // messagesChanged is signalled.
                            if (last.getType() == 3) {
                                msgs.removeAt(msgs.size - 1)
                                viewModel.messagesChanged.value = true
                            }
                            listening.value = false
                        } else if (fragment != null) {
                            // Sending is disabled before the permission check, so it stays off
                            // while the permission request is pending.
                            fragment.viewModel.canSend.value = false // disable send
                            if (ContextCompat.checkSelfPermission(
                                    fragment.requireContext(), Manifest.permission.RECORD_AUDIO
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                fragment.startSpeechRecognition()
                            } else {
                                fragment.requestMicroPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                            }
                        }
                    }
                }
            }
            2 -> {
                val fragment = this.fragment
                if (fragment != null) {
                    fragment.binding.searchView.requestFocus()
                    val context = fragment.getContext()
                    if (context != null) {
                        val imm: InputMethodManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(0, 0)
                    }
                    // Switching to typed input turns off both the mic and the send state.
                    fragment.viewModel.micEnabled.value = false
                    fragment.viewModel.canSend.value = false
                }
            }
            3 -> {
                val fragment = this.fragment
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val busyData = viewModel.busy
                    if (busyData != null) {
                        if (busyData.value!!) {
                            if (fragment != null) {
                                fragment.sendQuery()
                            }
                        } else if (fragment != null) {
                            fragment.viewModel.micEnabled.value = true
                            // If fragment.binding is this binding, this click goes to mCallback1
                            // and takes the sourceView 1 path, which starts listening.
                            fragment.binding.imageThree.performClick()
                        }
                    }
                }
            }
        }
    }
  public companion object {
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray()
    init {
      // Each value is the slot in os that the constructor casts, e.g. the search view at 8.
      sViewsWithIds.put(R.id.recycler_view, 7)
      sViewsWithIds.put(R.id.searchview, 8)
      sViewsWithIds.put(R.id.layout_ad, 9)
    }
  }
}
