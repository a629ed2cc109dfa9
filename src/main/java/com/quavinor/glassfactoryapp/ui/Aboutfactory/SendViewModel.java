/*
 * Holds a LiveData string that the constructor sets to a fixed text and that getText exposes as
 * read-only LiveData.
 */
package com.quavinor.glassfactoryapp.ui.Aboutfactory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SendViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SendViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is send fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
