/*
 * Holds a LiveData string that the constructor sets once to a fixed product-screen text; getText
 * returns it as read-only LiveData.
 */
package com.quavinor.glassfactoryapp.ui.Glassproduct;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SlideshowViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is product  fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
