/*
 * Gives each tab made by a TabLayoutMediator the title of the showcase at the same position in the
 * fragment's showcases list.
 */
package app.playback;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.matkit.base.fragment.GroupShowcaseFragment;

/** Names each tab of a showcase group after its showcase. */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final GroupShowcaseFragment fragment;

    public TabConfigurator(GroupShowcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Position indexes showcases directly, so the list must hold at least as many entries as
        // there are tabs, otherwise get throws.
        tab.setText(fragment.showcases.get(position).title);
    }
}
