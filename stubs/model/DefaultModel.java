// Stand-in for androidx loader's LoaderViewModel.
package model;

import androidx.lifecycle.ViewModel;

public class DefaultModel extends ViewModel {
}
