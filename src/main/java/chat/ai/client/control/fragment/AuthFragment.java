/*
 * Signs the user in through the FirebaseUI sign-in screen with Google or email, and sends a user
 * who is already signed in straight to the profile screen. The constructor registers the result
 * launcher, and the binding receives the fragment so that layout expressions can reach
 * startSignIn. The sign-in result goes to a SignInCallback built with this fragment.
 */
package chat.ai.client.control.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import chat.ai.client.R;

import app.binding.AuthLayoutBinding;

import androidx.navigation.fragment.NavHostFragment;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import control.SignInCallback;

public final class AuthFragment extends Fragment {

   
    public static final int REQUEST_CODE = 0;
    /**
     * Created in the constructor because registerForActivityResult must be called before the
     * fragment is created. Registering it later, for example on a button press, throws
     * IllegalStateException.
     */
    public final ActivityResultLauncher signInLauncher;


    public final void startSignIn() {
        Log.d("_firebase_auth", "try to sign in by email or google");
        // Offers two providers, Google and email. setRequireName(false) lets someone create an
        // email account without typing a name.
        Intent signInIntent = AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(new ArrayList<>(Arrays.asList(new AuthUI.IdpConfig[]{new AuthUI.IdpConfig.GoogleBuilder().build(), new AuthUI.IdpConfig.EmailBuilder().setRequireName(false).build()})))
                .build();
        Intrinsics.checkNotNullExpressionValue(signInIntent, "getInstance()\n          …ers)\n            .build()");
        // The FirebaseUI result does not come back here as a return value. It arrives through the
        // contract and callback registered in the constructor.
        signInLauncher.launch(signInIntent);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_auth, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, …t_auth, container, false)");
        AuthLayoutBinding layoutBinding = (AuthLayoutBinding) binding;
        layoutBinding.setFragment(this);
        layoutBinding.setLifecycleOwner(this);
        View root = layoutBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }




    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();
        CharSequence email = user == null ? null : user.getEmail();
        // Three cases count as not signed in: no user, a user whose email is null, and a user
        // whose email is empty. In each one the method returns and the sign-in screen stays
        // visible.
        boolean isEmpty = email == null || email.length() == 0;
        if (isEmpty) {
            return;
        }
        Log.d("_firebase_auth", "user check: uid = " + (user == null ? null : user.getUid()) + ", email = " + (user == null ? null : user.getEmail()));
        // Reached only for a user with a non-empty email, who skips sign-in and goes directly to
        // the profile screen.
        NavHostFragment.findNavController(this).navigate(R.id.action_auth_to_profile, new Bundle(), null);
    }


    public AuthFragment() {
        signInLauncher = registerForActivityResult(new FirebaseAuthUIActivityResultContract(), new SignInCallback(this, 3));
    }
}
