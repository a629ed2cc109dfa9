/*
 * Offers a static bind for a category holder and its item view; the body does nothing.
 */
package com.quavinor.glassfactoryapp.adapters;

import android.view.View;

class ButterKnife {
    public static void bind(Catogryadapter.ViewHolder viewHolder, View itemView) {
    }
}
