package app.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Common base of the editor's full-screen tool dialogs.
 */
public class BaseFragment extends DialogFragment {
}
