// Stand-in for androidx fragment's package-private FragmentManagerViewModel.
package fragment;

import androidx.lifecycle.ViewModel;

/**
 * Keeps only the auto-save flag.
 */
public class FragmentStateModel extends ViewModel {
    public final boolean stateAutomaticallySaved;

    public FragmentStateModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
