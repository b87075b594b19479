/*
 * Keeps the main screen's views in step with four boolean LiveData fields of the view model, and
 * routes taps on three image views back into the fragment and view model. Each observed field owns
 * one dirty bit: micEnabled 1, canSend 2, listening 4, busy 8. onFieldChange sets that bit, and
 * executeBindings snapshots and clears the flags, then recomputes and applies only the views whose
 * mask matches. Bit 64 marks the first full pass requested from init. One button can drive another
 * through performClick in onClick.
 */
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

/**
 * Binds the main fragment layout to the view model's LiveData. bindings holds the 10 views in slots
 * fixed by the layout; 7 to 9 come from sViewsWithIds and 0 is the root ConstraintLayout.
 */
public class MainFragmentBindingImpl private constructor(
    root: View,
    bindings: Array<Any?>,
) : MainFragmentBinding(root, bindings[5] as Group, bindings[1] as Group, bindings[4] as ImageView, bindings[6] as ImageView,
    bindings[3] as ImageView, bindings[9] as FrameLayout, bindings[7] as RecyclerView, bindings[8] as SearchView,
    bindings[2] as TextView), ClickCallbackHandler {
  /**
   * Starts with every bit set, and init narrows it to 64. Setters and change callbacks write it
   * while executeBindings reads and clears it, so every access goes through synchronized(this).
   */
  @JvmField
  public var dirtyFlags: Long = -1

  /**
   * The three listeners carry ids 3, 2 and 1, the values onClick switches on. executeBindings
   * attaches id 1 to imageThree, 2 to imageOne and 3 to imageTwo.
   */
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
    (bindings[0] as ConstraintLayout).tag = null
    titleText.tag = null
    // Stores this binding on the root under R.id.dataBinding so it can be found from the view.
    root.setTag(R.id.dataBinding, this)
    mCallback3 = ClickListener(this, 3, 0)
    mCallback2 = ClickListener(this, 2, 0)
    mCallback1 = ClickListener(this, 1, 0)
    // 64 is part of every mask in executeBindings, so the first pass attaches the listeners and
    // evaluates every LiveData block.
    synchronized (this) {
        dirtyFlags = 64
    }
    requestRebind()
  }

  public constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 10, sViewsWithIds))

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
        // Bit 16 is in none of the masks, so a new fragment alone updates no view; the fragment is
        // read only when a tap reaches onClick.
        dirtyFlags = dirtyFlags or 16
    }
    notifyPropertyChanged(4)
    requestRebind()
  }

  public override fun executeBindings() {
    var enabled: Boolean = false
    var groupTwoVisibility: Int = 0
    var sendOrMicDrawable: Drawable? = null
    var stopOrMicDrawable: Drawable? = null
    var groupOneVisibility: Int = 0
    var liveValue: Boolean = false
    var titleVisibility: Int = 0
    var bindingFlags: Long
    val boundViewModel = run {
        synchronized(this) {
            // Copying and resetting under the lock means a change that lands during this pass
            // leaves a fresh bit for the next pass instead of being lost.
            bindingFlags = dirtyFlags
            dirtyFlags = 0
        }
        viewModel
    }
    // 111 is 64|32|8|4|2|1, the union of the four inner masks; each inner mask adds one field's
    // bit to 64|32, e.g. 97 for micEnabled and 104 for busy.
    if ((bindingFlags.and(111)) != 0L) {
            if ((bindingFlags.and(97)) != 0L) {
                // Registers this LiveData under local id 0, the id onFieldChange receives when it
                // changes. With a null view model every value falls back to false: groupOne shows,
                // groupTwo and the title hide, imageOne stays clickable, and the mic icons are
                // used.
                updateLiveDataRegistration(0, boundViewModel?.micEnabled)
                enabled = boundViewModel?.micEnabled?.value ?: false
                if (enabled) {
                    bindingFlags = bindingFlags.or(1024).or(4096)
                } else {
                    bindingFlags = bindingFlags.or(512).or(2048)
                }
                if (enabled) {
                    // When the mic is enabled, groupTwo shows and groupOne hides.
                    groupTwoVisibility = View.VISIBLE
                } else {
                    groupTwoVisibility = View.GONE
                }
                if (enabled) {
                    groupOneVisibility = View.GONE
                } else {
                    groupOneVisibility = View.VISIBLE
                }
            }
            // 98 is 64|32|2. Bit 2 is the one onChangeCanSend sets for registration 1, which is
            // canSend.
            if ((bindingFlags.and(98)) != 0L) {
                updateLiveDataRegistration(1, boundViewModel?.canSend)
                liveValue = boundViewModel?.canSend?.value ?: false
                if (liveValue) {
                    bindingFlags = bindingFlags.or(16384)
                } else {
                    bindingFlags = bindingFlags.or(8192)
                }
                if (liveValue) {
                    titleVisibility = View.VISIBLE
                } else {
                    titleVisibility = View.GONE
                }
            }
            if ((bindingFlags.and(100)) != 0L) {
                updateLiveDataRegistration(2, boundViewModel?.listening)
                liveValue = boundViewModel?.listening?.value ?: false
                if (liveValue) {
                    bindingFlags = bindingFlags.or(65536)
                } else {
                    bindingFlags = bindingFlags.or(32768)
                }
                // enabled is reused here to hold "not listening". Any flags matching
                // mask 100 also run this block, so setClickable always reads this value.
                if (liveValue) {
                    enabled = false
                } else {
                    enabled = true
                }
                // listening true puts the stop icon on imageThree, otherwise the large mic icon;
                // onClick case 1 reads the same flag to choose between stopping and starting.
                stopOrMicDrawable = if(liveValue) {
                ContextCompat.getDrawable(imageThree.context, R.drawable.ic_stop)
                } else {
                ContextCompat.getDrawable(imageThree.context, R.drawable.ic_micro_big)
                }
            }
            if ((bindingFlags.and(104)) != 0L) {
                updateLiveDataRegistration(3, boundViewModel?.busy)
                liveValue = boundViewModel?.busy?.value ?: false
                if (liveValue) {
                    bindingFlags = bindingFlags.or(256)
                } else {
                    bindingFlags = bindingFlags.or(128)
                }
                // busy true puts the send icon on imageTwo, otherwise the mic icon; onClick case 3
                // reads busy the same way.
                sendOrMicDrawable = if(liveValue) ContextCompat.getDrawable(imageTwo.context, R.drawable.ic_send) else ContextCompat.getDrawable(imageTwo.context, R.drawable.ic_micro)
            }
        }
        
        if ((bindingFlags.and(97)) != 0L) {
            groupOne.visibility = groupOneVisibility
            groupTwo.visibility = groupTwoVisibility
        }
        // Listeners are attached only on the initial pass, since the callbacks never change.
        if ((bindingFlags.and(64)) != 0L) {
            imageTwo.setOnClickListener(mCallback3)
            imageThree.setOnClickListener(mCallback1)
        }
        if ((bindingFlags.and(100)) != 0L) {
            imageOne.setOnClickListener(mCallback2)
            // setOnClickListener makes the view clickable, so setClickable must come after it;
            // while listening imageOne ignores taps.
            imageOne.setClickable(enabled)
            imageThree.setImageDrawable(stopOrMicDrawable)
        }
        if ((bindingFlags.and(104)) != 0L) {
            imageTwo.setImageDrawable(sendOrMicDrawable)
        }
        if ((bindingFlags.and(98)) != 0L) {
            titleText.visibility = titleVisibility
        }
  }

  /**
   * Maps a change by local id (0 micEnabled, 1 canSend, 2 listening, 3 busy) to its dirty bit. It
   * returns true only when a bit was set, which needs fieldId 0; any other field or unknown id
   * returns false.
   */
  public override fun onFieldChange(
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
        return onChangeCanSend(fieldId)
      }
      2 -> {
        observable as MutableLiveData<*>?
        return onChangeListening(fieldId)
      }
      3 -> {
        observable as MutableLiveData<*>?
        return onChangeBusy(fieldId)
      }
    }
    return false
  }

  /**
   * The three onChange handlers differ only in their bit, busy 8, canSend 2 and listening 4, and
   * each reacts only to fieldId 0.
   */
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

  public fun onChangeCanSend(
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

  public fun onChangeListening(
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


  /**
   * Ids: 1 toggles speech input from imageThree, 2 switches to typing from imageOne, 3 sends or
   * starts listening from imageTwo.
   */
  public override fun onClick(sourceView: Int) {
        when(sourceView) {
            1 -> {
                val fragment = this.fragment
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val listening = viewModel.listening
                    if (listening != null) {
                        if (listening.value!!) {
                            // Stopping destroys the recognizer and creates a fresh one for next
                            // time. A trailing message of type 3 is removed, and messagesChanged
                            // is set so observers refresh.
                            val recognizer = viewModel.recognizer
                            recognizer.destroy()
                            viewModel.initRecognizer()
                            val msgs = viewModel.messages
                            val last = msgs.last()
                            if (last.getType() == 3) {
                                msgs.removeAt(msgs.size - 1)
                                viewModel.messagesChanged.value = true
                            }
                            listening.value = false
                        } else if (fragment != null) {
                            // canSend false hides titleText on the next pass. Without RECORD_AUDIO
                            // the launcher asks for it instead of starting recognition.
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
                    // Focuses the search view and toggles the soft keyboard. Clearing micEnabled
                    // and canSend then shows groupOne and hides groupTwo and the title.
                    fragment.binding.searchView.requestFocus()
                    val context = fragment.getContext()
                    if (context != null) {
                        val imm: InputMethodManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(0, 0)
                    }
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
                        // A send icon is shown while busy, so the tap sends. Otherwise micEnabled
                        // is set true and imageThree is clicked, which reaches case 1 through
                        // mCallback1.
                        if (busyData.value!!) {
                            if (fragment != null) {
                                fragment.sendQuery()
                            }
                        } else if (fragment != null) {
                            fragment.viewModel.micEnabled.value = true
                            fragment.binding.imageThree.performClick()
                        }
                    }
                }
            }
        }
    }
  public companion object {
    /**
     * Shared by all instances and filled once in the companion init. It is passed to mapBindings
     * with the view count 10.
     */
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray()
    init {
      // Each value is the slot in bindings that the constructor casts, e.g. the search view at 8.
      sViewsWithIds.put(R.id.recycler_view, 7)
      sViewsWithIds.put(R.id.searchview, 8)
      sViewsWithIds.put(R.id.layout_ad, 9)
    }
  }
}
