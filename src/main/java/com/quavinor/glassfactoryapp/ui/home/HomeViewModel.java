package com.quavinor.glassfactoryapp.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * View model of the home screen; HomeFragment creates it but reads nothing from it.
 */
public class HomeViewModel extends ViewModel {
}
