/*
 * Implements FragmentHolder by holding a MainFragment reference; the class adds no behavior of its
 * own.
 */
package app.chat.control;

import androidx.appcompat.widget.FragmentHolder;

import chat.ai.client.control.fragment.MainFragment;

public final class FragmentHolderListener implements FragmentHolder {

    public final MainFragment fragment;

    public FragmentHolderListener(MainFragment fragment) {
        this.fragment = fragment;
    }

}
