/*
 * Fills the profile screen from three values, email, userId and name, each with its own setter and
 * dirty bit. executeBindings takes and clears the bits under the lock and builds each label from
 * string resources. It updates only the views whose bit is set, plus all of them on the initial
 * pass. Clicks on the four views reach onClick, which acts on the fragment held by the layout
 * binding. Each action first checks that the fragment is non-null and, for dialogs and links, that
 * it still has a context.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import chat.ai.client.R;
import chat.ai.client.control.fragment.ProfileFragment;

import app.chat.control.DismissDialogListener;
import app.chat.control.PaymentUrlSuspendLambda;
import app.chat.control.SignOutDialogListener;

import androidx.appcompat.app.AlertDialog;

import util.IntentUtils;

import callback.ClickCallbackHandler;
import callback.ClickListener;

import app.coroutine.CoroutineLaunchers;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Binds the profile layout and routes its four click listeners through onClick by id. Dirty bits:
 * 2 is email, 8 is name, 4 is userId (the token balance), and 16 is the initial full pass.
 */
public final class ProfileFragmentBinding extends ProfileLayoutBinding implements ClickCallbackHandler {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ClickListener actionListener;
    public final ClickListener signOutListener;
    public final ClickListener telegramListener;
    public final ClickListener webListener;
    public long dirtyFlags;

    public ProfileFragmentBinding(View root) {
        // Twelve slots: 1 through 8 are the views passed to the superclass, 0 is the
        // ConstraintLayout, and 9 to 11 are the three spaces, mapped by id but kept in no field.
        this(root, ViewDataBinding.mapBindings(root, 12, viewIds));
    }

    private ProfileFragmentBinding(View root, Object[] bindings) {
        super(root, (ImageView) bindings[8], (ImageView) bindings[7], (AppCompatButton) bindings[5], (AppCompatButton) bindings[6], (ProgressBar) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.avatarImage.setTag((Object) null);
        this.editImage.setTag((Object) null);
        this.saveButton.setTag((Object) null);
        this.logoutButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.emailText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // The id given to each listener picks the onClick case: 1 is the save button, 2 logout, 3
        // the edit image and 4 the avatar image.
        this.telegramListener = new ClickListener(this, 4, 0);
        this.signOutListener = new ClickListener(this, 2, 0);
        this.webListener = new ClickListener(this, 3, 0);
        this.actionListener = new ClickListener(this, 1, 0);
        synchronized(this) {
            // Bit 16 makes the first pass fill every view and attach the click listeners.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        long dirtyFlags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String email = this.email;
        Object obj = this.userId;
        String name = this.userName;
        String emailLabel = null;
        // Masks 18, 20 and 24 are bit 16 combined with the email, userId and name bits.
        if ((flags & 18L) != 0L) {
            // Plain string concatenation writes a null email as the text null after the label's
            // line break.
            emailLabel = this.emailText.getResources().getString(R.string.text_email) + "\n" + email;
        }
        long tokensFlags = flags & 20L;
        int alpha = 0;
        if (tokensFlags != 0L) {
            boolean hasValue = obj != null ? true : false;
            if ((flags & 20L) != 0L) {
                if (hasValue) {
                    // Bits 32 to 256 lie outside masks 16, 18, 20 and 24, so the checks below give
                    // the same result on dirtyFlags as on flags.
                    dirtyFlags = flags | 64L | 256L;
                } else {
                    dirtyFlags = flags | 32L | 128L;
                }
            } else {
                dirtyFlags = flags;
            }

            // 8 is View.GONE and 0 is View.VISIBLE, so the progress bar shows only while userId
            // is null.
            alpha = hasValue ? 8 : 0;
        } else {
            dirtyFlags = flags;
        }

        String tokensText = null;
        String status = null;
        if ((flags & 24L) != 0L) {
            status = this.statusText.getResources().getString(R.string.text_buy_explanation, name);
        }

        if ((flags & 20L) != 0L) {
            if (alpha == 0) {
                // With userId null, alpha is 0, so the value is replaced by the R.string.empty
                // resource. Example: userId 120 gives alpha 8, a hidden progress bar, and the
                // text_tokens label followed by a space and 120.
                obj = this.nameText.getResources().getString(R.string.empty);
            }

            tokensText = this.nameText.getResources().getString(R.string.text_tokens) + " " + obj;
        }

        if ((dirtyFlags & 16L) != 0L) {
            // Listeners are attached only on the initial pass, because later passes never set bit
            // 16.
            this.avatarImage.setOnClickListener(this.telegramListener);
            this.editImage.setOnClickListener(this.webListener);
            this.saveButton.setOnClickListener(this.actionListener);
            this.logoutButton.setOnClickListener(this.signOutListener);
        }

        if ((dirtyFlags & 20L) != 0L) {
            // alpha holds a visibility constant, not an opacity.
            this.progressBar.setVisibility(alpha);
            TextViewBindingAdapter.setText(this.nameText, tokensText);
        }

        if ((dirtyFlags & 18L) != 0L) {
            TextViewBindingAdapter.setText(this.emailText, emailLabel);
        }

        if ((dirtyFlags & 24L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, status);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(Object object, int localFieldId, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int i) {
        switch (i) {
            case 1:
                //save button click
                ProfileFragment profileFragment = this.fragment;
                if (profileFragment != null) {
                    // The payment lambda runs in the fragment's lifecycle scope, so the coroutine
                    // is cancelled when that lifecycle is destroyed.
                    CoroutineLaunchers.launch(LifecycleOwnerKt.getLifecycleScope(profileFragment), null, new PaymentUrlSuspendLambda(profileFragment, null), 3);
                }
                break;
            case 2:
                //logout button click
                ProfileFragment signOutFragment = this.fragment;
                if (signOutFragment != null) {
                    Context dialogContext = signOutFragment.getContext();
                    if (dialogContext != null) {
                        String title = signOutFragment.getString(R.string.alert_sign_out);
                        String negativeButton = signOutFragment.getString(R.string.basic_no);
                        String positiveButton = signOutFragment.getString(R.string.basic_yes);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(dialogContext);
                        dialog.setTitle(title);
                        // The dialog cannot be cancelled by tapping outside it, so it closes only
                        // through No, which uses DismissDialogListener, or Yes, which passes the
                        // fragment to SignOutDialogListener.
                        dialog.setCancelable(false);

                        dialog.setNegativeButton(negativeButton, new DismissDialogListener(5));
                        dialog.setPositiveButton(positiveButton, new SignOutDialogListener(signOutFragment));
                        dialog.create().show();

                    }
                }

                break;
            case 3:
                Fragment webFragment = this.fragment;
                if (webFragment != null) {
                    Context context = webFragment.getContext();
                    if (context != null) {
                        String url = webFragment.getString(R.string.url_web);
                        // The web and Telegram cases differ only in the URL resource; both do
                        // nothing when the fragment is detached.
                        IntentUtils.openUrl(context, url);
                    }
                }

                break;
            case 4:
                Fragment telegramFragment = this.fragment;
                if (telegramFragment != null) {
                    Context context = telegramFragment.getContext();
                    if (context != null) {
                        String url = telegramFragment.getString(R.string.url_tg);
                        IntentUtils.openUrl(context, url);
                    }
                }
        }
    }

    @Override
    public final void setName(String name) {
        this.userName = name;
        synchronized(this) {
            this.dirtyFlags |= (long)8;
        }
        // setName and setEmail send a property change as well as a rebind request, while setUserId
        // only requests a rebind.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }
        super.requestRebind();
    }

    @Override
    public final void setEmail(String email) {
        this.email = email;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }


    static {
        // These spaces take slots 9 to 11 only so that mapBindings can place them; no field keeps
        // them.
        viewIds.put(R.id.space1, 9);
        viewIds.put(R.id.space2, 10);
        viewIds.put(R.id.space3, 11);
    }
}
