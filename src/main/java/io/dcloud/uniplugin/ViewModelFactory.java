/*
 * ViewModel factory that builds any requested ViewModel class by reflection, through its public
 * no-argument constructor.
 */
package io.dcloud.uniplugin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // Class.newInstance needs an accessible no-arg constructor; both checked failures are
            // rethrown unchecked with the class named.
            return modelClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
