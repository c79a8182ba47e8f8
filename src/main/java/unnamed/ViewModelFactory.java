/*
 * Creates a view model without using the requested class: kind 0 yields a RetainedStateViewModel
 * built with true, and any other kind a LoaderStateViewModel.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider.Factory;

public final class ViewModelFactory
  implements ViewModelProvider.Factory
{
  public final int kind;
  
  public ViewModelFactory(int paramInt)
  {
    kind = paramInt;
  }
  
  @Override
  public final ViewModel create(Class paramClass)
  {
    switch (kind)
    {
    default: 
      return new LoaderStateViewModel();
    case 0: 
      return new RetainedStateViewModel(true);
    }
  }
}
