/*
 * Supplies the main fragment's options menu and routes item clicks. Clicks are acted on only while
 * the view model's waiting value is false. The share item then opens a share chooser over the view
 * model's messages. Any other item goes to NavigationUI, which navigates to the destination whose
 * id matches the item.
 */
package app.chat.control;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import chat.ai.client.R;
import chat.ai.client.control.fragment.MainFragment;

import kotlin.jvm.internal.Intrinsics;
import util.IntentUtils;
import androidx.core.view.MenuProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

/**
 * A provider for handling actions in a fragment's menu.
 */
public final class MainMenuProvider implements MenuProvider {

    public final MainFragment fragment;

    public MainMenuProvider(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepareMenu(Menu menu) {}

    /**
     * Inflates the fragment's menu.
     */
    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.menu_items_fragment_main, menu);
    }

    /**
     * Handles the selected menu action item.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        MainFragment localMain = fragment;
        // A waiting value that is true or still null fails this check, so the click is reported as
        // unhandled and nothing happens.
        if (Intrinsics.areEqual(localMain.getViewModel().waiting.getValue(), Boolean.FALSE)) {
            if (menuItem.getItemId() == R.id.action_share) {
                Context context = localMain.getContext();
                if (context != null) {
                    IntentUtils.startShareChooser(
                            context,
                            localMain.getViewModel().messages,
                            IntentUtils.createShareIntent(
                                    localMain.getViewModel().messages
                            )
                    );
                }
                // Share counts as handled even when no context is attached and no chooser is
                // shown.
                return true;
            }
            // NavigationUI returns false when no destination in the graph matches the item id.
            return NavigationUI.onNavDestinationSelected(menuItem, NavHostFragment.findNavController(localMain));
        }
        return false;
    }

    @Override
    public final void onMenuClosed(Menu menu) {}

}
